/*
 * Pages flash-sale items into a RecyclerView, 20 per request, with pull-to-refresh and load-more.
 * newInstance stores categoryId in the arguments, and initIntentData reads it back from there.
 * initView wires three things: item clicks open ActivityFlashSaleGoodsDetail, load-more requests
 * page mPage, and pull-to-refresh calls initData, which restarts at page 1. getData sends current
 * and size, reads the items from data.records, and on a non-empty page hands them to the adapter
 * and advances mPage. mPage is the state shared between the load-more listener and the response
 * handler. A failed or rejected request for page 1 closes the hosting activity.
 */
package com.weltevo.wyzj.ui.flashsale;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterFlashSaleGoodsList;
import com.weltevo.wyzj.entity.PackBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.fragment.FragmentSociax;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 秒杀的商品列表
 */
public class FragmentFlashSale extends FragmentSociax {
    MySwipeRefreshLayout refresh_layout;
    RecyclerView rv_goods_list;
    RelativeLayout rl_root;
    private String categoryId;
    private AdapterFlashSaleGoodsList mAdapter;
    /**
     * Holds the next page for load-more. It starts at 1 and is set to page + 1 after each
     * non-empty page. Example: after pages 1 and 2 load it is 3, and a refresh that reloads page 1
     * sets it back to 2.
     */
    private int mPage = 1;

    /**
     * 创建一个Fragment
     */
    public static FragmentFlashSale newInstance(String categoryId) {
        Bundle args = new Bundle();
        // A null categoryId is stored as-is, and initIntentData reads it back as null.
        args.putString("categoryId", categoryId);
        FragmentFlashSale fragmentFlashSale = new FragmentFlashSale();
        fragmentFlashSale.setArguments(args);
        return fragmentFlashSale;
    }

    @Override
    public void initView() {
        rl_root.setBackgroundColor(getResources().getColor(R.color.transparent));
        rv_goods_list.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        mAdapter = new AdapterFlashSaleGoodsList(mActivity, new ArrayList<>());
        rv_goods_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item's id is sent to the detail screen under the extra key "promotion_id".
                PackBean packBean = mAdapter.getItem(position);
                Intent intent = new Intent(context, ActivityFlashSaleGoodsDetail.class);
                intent.putExtra("promotion_id", packBean.getId());
                startActivity(intent);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the page after the last non-empty one. mPage changes only in the
                // response handler.
                getData(mPage);
            }
        }, rv_goods_list);
        refresh_layout.setHeaderView(UnitSociax.createHeadView(mActivity));
        refresh_layout.setTargetScrollWithLayout(true);
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh goes through initData, so it always fetches page 1, whatever mPage is.
                initData();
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
    public void initListener() {
    }

    @Override
    public void initIntentData() {
        categoryId = getArguments().getString("categoryId");
    }

    @Override
    public void initData() {
        getData(1);
    }

    public void getData(final int page) {
        Map<String, String> paramMap = new HashMap<>();
        // Pages are 1-based and sent as the "current" parameter, with a fixed page size of 20.
        paramMap.put("current", String.valueOf(page));
        paramMap.put("size", "20");
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-promotion/flashSale/list", paramMap,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int rspCode, JSONObject rspObj) {
                        // The refresh indicator is stopped before the response is checked, so it
                        // stops for successful and rejected responses alike.
                        refresh_layout.setRefreshing(false);
                        if (JsonUtil.getInstance().isSuccess(rspObj)) {
                            try {
                                JSONObject dataObj = rspObj.getJSONObject("data");
                                // The items sit under data.records, not directly under data. If
                                // data is not an object, a JSONException is printed and a later
                                // page is reported to the adapter as a failure.
                                List<PackBean> beanList = JsonUtil.getInstance().getDataArrayByName(dataObj, "records", PackBean.class);
                                if (!NullUtil.isListEmpty(beanList)) {
                                    UnitSociax.dealAdapter(mAdapter, page, beanList);
                                    // Advanced only when the page had items. Example: page 3
                                    // returning 20 items sets mPage to 4, while an empty page
                                    // leaves it unchanged.
                                    mPage = page + 1;
                                } else {
                                    UnitSociax.dealEnd(mAdapter, page);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (page != 1) {
                                    UnitSociax.dealFailure(mAdapter, page);
                                }
                            }
                        } else {
                            // A rejected first page closes the hosting activity; dealEnd still
                            // runs for the requested page either way.
                            if (page == 1) {
                                mActivity.finish();
                            }
                            UnitSociax.dealEnd(mAdapter, page);
                        }
                    }

                    @Override
                    public void onFailure(int rspCode, String extraMsg) {
                        // The toast appears for every transport failure. Page 1 then closes the
                        // activity, and later pages are reported to the adapter as failed.
                        ToastUtil.showToastWithImg(context, extraMsg, 30);
                        if (page == 1) {
                            mActivity.finish();
                        } else {
                            UnitSociax.dealFailure(mAdapter, page);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        // Uses the shared recycler layout, whose recycler_view id the binding maps to
        // rv_goods_list.
        return R.layout.activity_common_recyclerview;
    }
}
