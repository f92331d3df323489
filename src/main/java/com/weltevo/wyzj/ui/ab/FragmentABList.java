/*
 * Paginated two-column product grid for a category id and sort order taken from the fragment
 * arguments. initData loads page 1, pull-to-refresh reloads page 1, and the adapter's load-more
 * hook requests mPage, the next page to fetch. getData sends the category, page, a page size of 20
 * and the order as query parameters. Its callback stops the refresh spinner and gives the adapter
 * new items, an end-of-list signal or a failure. Tapping an item opens the goods detail screen for
 * that product and its promotion.
 */
package com.weltevo.wyzj.ui.ab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterGridABGoods;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.fragment.FragmentSociax;
import com.weltevo.wyzj.ui.goods.ActivityGoodsDetail;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;
import com.weltevo.wyzj.view.StaggeredGridDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentABList extends FragmentSociax {
    private String categoryId;
    /**
     * Sort order sent as the order parameter; FragmentAB creates lists with 1 and 2, and 1 is also
     * the fallback when the argument is absent.
     */
    private int order = 1;
    /**
     * Advanced only after a non-empty page arrives, so a failed or empty load-more asks for the
     * same page next time.
     */
    private int mPage = 1;//当前请求的页数
    @BindView(R.id.swipe_layout)
    MySwipeRefreshLayout swipe_layout;
    @BindView(R.id.rv_goods_list)
    RecyclerView rv_goods_list;
    private AdapterGridABGoods mAdapter;

    public static FragmentABList newInstance(String catId, int order) {
        FragmentABList fragmentABList = new FragmentABList();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", catId);
        bundle.putInt("order", order);
        fragmentABList.setArguments(bundle);
        return fragmentABList;
    }

    @Override
    public void initView() {
        ((SimpleItemAnimator) rv_goods_list.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_goods_list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv_goods_list.addItemDecoration(new StaggeredGridDivider(mActivity, 12));
        mAdapter = new AdapterGridABGoods(getActivity(), new ArrayList<GoodsBean>());
        rv_goods_list.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses mPage rather than a fixed number; after page 1 loads, mPage is 2, so this
                // requests page 2.
                getData(mPage, categoryId, order);
            }
        }, rv_goods_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean item = mAdapter.getItem(position);
                Intent intent = new Intent(context, ActivityGoodsDetail.class);
                intent.putExtra("goods_id", item.getId());
                intent.putExtra("promotion_id", item.getPromotionId());
                intent.putExtra("type", 22);
                startActivity(intent);
            }
        });
        swipe_layout.setHeaderView(UnitSociax.createHeadView(mActivity));
        swipe_layout.setTargetScrollWithLayout(true);
        swipe_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1; when it succeeds, the list is cleared and
                // mPage is reset to 2.
                getData(1, categoryId, order);
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });
    }

    @Override
    public void initIntentData() {
        categoryId = getArguments().getString("categoryId");
        order = getArguments().getInt("order", 1);
    }

    @Override
    public void initData() {
        getData(1, categoryId, order);
    }

    /**
     * page is final so the callback can tell a first-page load from a later one.
     */
    public void getData(final int page, String catId, int sort) {
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", catId);
        params.put("current", String.valueOf(page));
        params.put("size", "20");
        params.put("order", String.valueOf(sort));
        OKhttpUtils.getInstance()
                .doGet(mActivity, "https://api.shop.example/blade-promotion/front/ab/select-promotion-product-page", params,
                        new JsonResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, JSONObject response) {
                                // Runs first on every completed request, before any adapter
                                // update.
                                swipe_layout.setRefreshing(false);
                                if (JsonUtil.getInstance().isSuccess(response)) {
                                    try {
                                        JSONObject data = response.getJSONObject("data");
                                        List<GoodsBean> goodsInfoList = JsonUtil.getInstance()
                                                .getDataArrayByName(data, "records", GoodsBean.class);
                                        // A page-3 request returning 20 records appends them and
                                        // sets mPage to 4; zero records is treated as the end of
                                        // the list.
                                        if (!NullUtil.isListEmpty(goodsInfoList)) {
                                            if (page == 1) {
                                                // Old rows are dropped only when fresh first-page
                                                // data has arrived, so a refresh that returns
                                                // nothing keeps what was shown.
                                                mAdapter.getData().clear();
                                            }
                                            UnitSociax.dealAdapter(mAdapter, page, goodsInfoList);
                                            mPage = page + 1;
                                        } else {
                                            UnitSociax.dealEnd(mAdapter, page);
                                        }
                                    } catch (JSONException e) {
                                        // A missing or non-object data field is logged and
                                        // reported to the adapter as a failure.
                                        e.printStackTrace();
                                        UnitSociax.dealFailure(mAdapter, page);
                                    }

                                } else {
                                    // A response the server marks as unsuccessful is handled as
                                    // the end of the list, not as a failure.
                                    UnitSociax.dealEnd(mAdapter, page);
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String error_msg) {
                                swipe_layout.setRefreshing(false);
                                // Only the adapter is told about a network failure; mPage stays
                                // unchanged.
                                UnitSociax.dealFailure(mAdapter, page);
                            }
                        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ab_list;
    }
}
