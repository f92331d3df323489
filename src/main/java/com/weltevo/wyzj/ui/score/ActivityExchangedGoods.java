/*
 * Lists goods the user has already redeemed with points, in a two-column staggered grid fetched 20
 * at a time. onCreate sets up the grid, load-more and pull-to-refresh, and then loads page 1.
 * initData serves all three and advances mPage only after a non-empty page. A server or network
 * failure on the first page closes the screen, while one on a later page is passed to the adapter
 * as a load-more failure.
 */
package com.weltevo.wyzj.ui.score;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterScoreGoodsList;
import com.weltevo.wyzj.entity.ScoreGoods;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.video.ActivityVideoBiLi;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已兑换的商品列表
 */
public class ActivityExchangedGoods extends BaseActivity {
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refresh_layout;
    /**
     * Next page to request, starting at 1. Refresh resets it, and a non-empty reply advances it.
     */
    private int mPage = 1;
    private AdapterScoreGoodsList mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a white background on the root of the shared list layout.
        rl_root.setBackgroundColor(getResources().getColor(R.color.white));
        mAdapter = new AdapterScoreGoodsList(this, new ArrayList<>());
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        // Two columns scrolling vertically, so items of different heights pack into whichever
        // column is shorter.
        recycler_view.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ScoreGoods scoreGoods = mAdapter.getItem(position);
            // Only goods of type 3 react, opening the video player with their URL as "video_url";
            // tapping any other type does nothing.
            if (scoreGoods.getType() == 3) {
                Intent intent = new Intent(context, ActivityVideoBiLi.class);
                intent.putExtra("video_url", scoreGoods.getVideoUrl());
                startActivity(intent);
            }
        });

        // Load-more calls initData with the current mPage and does not reset it.
        mAdapter.setOnLoadMoreListener(ActivityExchangedGoods.this::initData, recycler_view);
        refresh_layout.setHeaderView(UnitSociax.createHeadView(this));
        refresh_layout.setTargetScrollWithLayout(true);
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging from the first page before reloading.
                mPage = 1;
                initData();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });

        // The first load is sent only after all listeners are set.
        initData();
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("current", String.valueOf(mPage));// 当前页
        params.put("size", "20");
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-business/pointsredeemproduct/conversionList", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                // The header is stopped on every successful HTTP reply, even one whose body
                // reports failure.
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        List<ScoreGoods> scoreGoodsList = JsonUtil.getInstance().getDataArrayByName(data, "records", ScoreGoods.class);
                        // A non-empty page is handed over with its page number, and then mPage
                        // advances. For example, 20 items for page 2 make the next load-more ask
                        // for page 3. An empty page reports the end at the current page instead.
                        if (!NullUtil.isListEmpty(scoreGoodsList)) {
                            UnitSociax.dealAdapter(mAdapter, mPage, scoreGoodsList);
                            mPage++;
                        } else {
                            UnitSociax.dealEnd(mAdapter, mPage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // On the first page a parse error is only logged: no end or failure is
                        // reported, and the screen stays open, unlike a server or network error.
                        if (mPage != 1) {
                            UnitSociax.dealFailure(mAdapter, mPage);
                        }
                    }
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                    // The server reported no success. On page 1 the activity finishes after the
                    // toast; on later pages the loaded rows stay and the adapter is told this page
                    // failed.
                    if (mPage == 1) {
                        finish();
                    } else {
                        UnitSociax.dealFailure(mAdapter, mPage);
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                ToastUtil.showToastWithImg(context, errorMsg, 30);
                // A network failure is handled like the server failure above: the screen closes on
                // page 1, and later pages report a load-more failure.
                if (mPage == 1) {
                    finish();
                } else {
                    UnitSociax.dealFailure(mAdapter, mPage);
                }
            }
        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public String getTitleCenter() {
        return "已兑商品";
    }
}
