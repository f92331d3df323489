/*
 * Shows one paged list of goods filtered by the isNoBuy flag given to newInstance, with
 * pull-to-refresh and load-more. initIntentData reads the flag from the arguments. initView builds
 * the list and connects both gestures to initData, which requests page mPage of 20 and passes the
 * result to the UnitSociax helpers. mPage is the shared cursor: refresh resets it to 1, and each
 * non-empty page moves it forward. Every non-empty page also posts a QuickGoodsNum with the
 * server's total, which FindFragment uses for its tab labels.
 */
package com.weltevo.wyzj.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterMedicineList;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.entity.QuickGoodsNum;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.goods.ActivityGoodsDetail;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentQuickBuyGoods extends FragmentSociax {
    private RecyclerView recycler_view;
    private MySwipeRefreshLayout refresh_layout;
    private AdapterMedicineList mAdapter;
    /**
     * Holds the next page to request, counting from 1. It only increases after a page that
     * returned records.
     */
    private int mPage = 1;
    /**
     * Holds 0 or 1. It is sent unchanged as the isNoBuy query value and echoed back in
     * QuickGoodsNum.
     */
    private int isNoBuy;

    /**
     * Keeping the flag in the arguments Bundle rather than only in a field lets it survive the
     * system recreating the fragment.
     */
    public static FragmentQuickBuyGoods newInstance(int isNoBuy) {
        Bundle args = new Bundle();
        args.putInt("isNoBuy", isNoBuy);
        FragmentQuickBuyGoods fragment = new FragmentQuickBuyGoods();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public void initIntentData() {
        // If the key is absent, the flag falls back to 0.
        isNoBuy = getArguments().getInt("isNoBuy", 0);
    }

    @Override
    public void initView() {
        smallDialog = new LoadingDialog(mActivity);
        refresh_layout = (MySwipeRefreshLayout) findViewById(R.id.refresh_layout);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);

        mAdapter = new AdapterMedicineList(mActivity, 88, new ArrayList<>(), smallDialog);
        //解决Item条目闪烁
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        recycler_view.setAdapter(mAdapter);
        //点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mActivity, ActivityGoodsDetail.class);
            // Both values come from the clicked GoodsBean, and the detail screen receives the id
            // under "goods_id".
            intent.putExtra("goods_id", mAdapter.getItem(position).getId());
            intent.putExtra("isRecentExpiration", mAdapter.getItem(position).getIsRecentExpiration());
            startActivity(intent);
        });

        refresh_layout.setHeaderView(UnitSociax.createHeadView(getActivity()));
        refresh_layout.setTargetScrollWithLayout(true);
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the request ask for the first page again and hands mPage 1
                // to the UnitSociax helpers.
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

        // Load more calls initData with the current mPage, which already points at the next page.
        mAdapter.setOnLoadMoreListener(this::initData, recycler_view);
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        // For example, after two successful pages mPage is 3, so this request sends current=3 and
        // size=20.
        map.put("current", String.valueOf(mPage));
        map.put("size", "20");
        // isRecentExpiration is fixed at 0 and isHaveStock at 1, so only the page and isNoBuy
        // change between requests.
        map.put("isRecentExpiration","0");
        map.put("isHaveStock", "1");
        map.put("isNoBuy", String.valueOf(isNoBuy));
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-business/product/page", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The pull indicator is stopped before parsing, so it ends whether the request
                // succeeds, the server reports an error, or parsing fails.
                refresh_layout.setRefreshing(false);

                if (JsonUtil.getInstance().isSuccess(response)) {
                    JSONObject object;
                    try {
                        object = response.getJSONObject("data");
                        List<GoodsBean> goodsBeanList = JsonUtil.getInstance().getDataArrayByName(object, "records", GoodsBean.class);

                        if (!NullUtil.isListEmpty(goodsBeanList)) {
                            // The count comes from data.total rather than from the size of this
                            // page. getLong throws JSONException if total is absent, and in that
                            // case the adapter update below is skipped.
                            EventBus.getDefault().post(new QuickGoodsNum(isNoBuy, response.getJSONObject("data").getLong("total")));
                            UnitSociax.dealAdapter(mAdapter, mPage, goodsBeanList);
                            // mPage advances only after the page reaches the adapter, so an empty
                            // or failed page is requested again with the same number.
                            mPage++;
                        } else {
                            // An empty page goes to dealEnd with mPage unchanged.
                            UnitSociax.dealEnd(mAdapter, mPage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A failure reported by the server takes the same path as a network failure,
                    // carrying the server's message.
                    UnitSociax.dealFailure(mAdapter, mPage, R.drawable.img_no_net, JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                refresh_layout.setRefreshing(false);

                UnitSociax.dealFailure(mAdapter, mPage, R.drawable.img_no_net, error_msg);
            }
        });
    }



    @Override
    public void initListener() {
    }
}
