/*
 * Shows the OrderGoods returned by the order service's oftenBuy endpoint in a two-column staggered
 * grid, paged 20 at a time with pull-to-refresh and load-more. initView sets up the grid and
 * connects both gestures to initData. initData posts page mPage and, on success, passes the items
 * under data.content to UnitSociax.dealAdapter, advancing mPage only after a non-empty page.
 * Clicking a cell opens the goods detail screen for that item's goods id.
 */
package com.weltevo.wyzj.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterRecentBuy;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.entity.OrderGoods;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.goods.ActivityGoodsDetail;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;
import com.weltevo.wyzj.view.StaggeredGridDivider2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentRecentBuy extends FragmentSociax {
    private RecyclerView recycler_view;
    private MySwipeRefreshLayout refresh_layout;
    private AdapterRecentBuy mAdapter;
    /**
     * This page cursor counts from 1 and is shared by refresh, load more and the response handler.
     */
    private int mPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grid_list;
    }

    @Override
    public void initIntentData() {
    }

    @Override
    public void initView() {
        smallDialog = new LoadingDialog(mActivity);
        refresh_layout = (MySwipeRefreshLayout) findViewById(R.id.refresh_layout);
        recycler_view = (RecyclerView) findViewById(R.id.rv_goods);

        mAdapter = new AdapterRecentBuy(mActivity, new ArrayList<>(), smallDialog);
        // 解决Item条目闪烁
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        // The grid has two columns and scrolls vertically. StaggeredGridDivider2 adds the spacing
        // between cells.
        recycler_view.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recycler_view.addItemDecoration(new StaggeredGridDivider2(mActivity, 12));
        recycler_view.setAdapter(mAdapter);
        // 点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mActivity, ActivityGoodsDetail.class);
            // The detail screen is keyed by the item's getGoodsId, passed as "goods_id".
            intent.putExtra("goods_id", mAdapter.getItem(position).getGoodsId());
            intent.putExtra("isRecentExpiration", mAdapter.getItem(position).getIsRecentExpiration());
            startActivity(intent);
        });

        refresh_layout.setHeaderView(UnitSociax.createHeadView(getActivity()));
        refresh_layout.setTargetScrollWithLayout(true);
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next request fetch the first page again.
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

        // Load more reuses initData, and because mPage was advanced after the last non-empty page,
        // it fetches the following one.
        mAdapter.setOnLoadMoreListener(this::initData, recycler_view);
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("current", String.valueOf(mPage));
        map.put("size", "20");
        // Unlike FragmentQuickBuyGoods, this request is a POST with no isNoBuy or isHaveStock
        // parameter, and the items come back under "content" instead of "records".
        map.put("isRecentExpiration", "0");
        OKhttpUtils.getInstance().doPost(mActivity, "https://api.shop.example/blade-order/order/oftenBuy", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The indicator is stopped before parsing, so every outcome ends the pull
                // animation.
                refresh_layout.setRefreshing(false);

                if (JsonUtil.getInstance().isSuccess(response)) {
                    JSONObject object;
                    try {
                        object = response.getJSONObject("data");
                        List<OrderGoods> orderGoodsList = JsonUtil.getInstance().getDataArrayByName(object, "content", OrderGoods.class);

                        if (!NullUtil.isListEmpty(orderGoodsList)) {
                            UnitSociax.dealAdapter(mAdapter, mPage, orderGoodsList);
                            // For example, if page 1 returns 20 items, mPage becomes 2 and the
                            // next load-more posts current=2.
                            mPage++;
                        } else {
                            // With no items, dealEnd receives mPage unchanged, so a later load
                            // more asks for the same page again.
                            UnitSociax.dealEnd(mAdapter, mPage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A failure reported by the server takes the network-failure path, carrying
                    // the server's message.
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
