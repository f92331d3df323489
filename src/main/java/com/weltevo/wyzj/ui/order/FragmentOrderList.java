/*
 * Shows a list of orders for one status, fetched page by page. Each page of 20 is requested over
 * HTTP using the status from the fragment arguments and the current page number, and the reply
 * goes to the UnitSociax adapter helpers. Pull-to-refresh and RefreshOrder events restart at page
 * 1, while load-more continues from mPage. A per-request sequence number makes only the newest
 * reply touch the list and the refresh spinner. The fragment registers on the default EventBus in
 * onCreate and unregisters in onDestroy.
 */
package com.weltevo.wyzj.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterOrderList;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.entity.OrderBean;
import com.weltevo.wyzj.entity.RefreshOrder;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.fragment.FragmentSociax;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 订单列表
 *
 */
public class FragmentOrderList extends FragmentSociax {
    /**
     * Order status filter sent with every page request. It is set from the arguments in
     * initIntentData, so that must run before initData or the request carries a null status.
     */
    private String status;
    /**
     * Next page to fetch, starting at 1. It advances only after a non-empty page arrives and is
     * reset to 1 by pull refresh and by RefreshOrder events.
     */
    private int mPage = 1;
    /**
     * Counts requests issued by initData. A reply is applied only if the number it captured still
     * equals this field.
     */
    private int mRequestSeq;
    private AdapterOrderList mAdapter;
    private MySwipeRefreshLayout refresh_layout;
    private RecyclerView recycler_view;

    /**
     * Keeps status in the argument Bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static FragmentOrderList newInstance(String status) {
        Bundle args = new Bundle();
        args.putString("status", status);
        FragmentOrderList fragment = new FragmentOrderList();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so RefreshOrder events reach this fragment only
        // between those two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public void initView() {
        smallDialog = new LoadingDialog(mActivity);
        refresh_layout = (MySwipeRefreshLayout) findViewById(R.id.refresh_layout);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        mAdapter = new AdapterOrderList(mActivity, new ArrayList<>(), smallDialog);
        recycler_view.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, ActivityOrderDetail.class);
                // Opens the detail screen for the tapped row, passing that order's id under
                // "order_id".
                intent.putExtra("order_id", mAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });

        refresh_layout.setHeaderView(UnitSociax.createHeadView(getActivity()));
        refresh_layout.setTargetScrollWithLayout(true);
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging restarts from the first page before the request is sent.
                mPage = 1;
                initData();
            }

            @Override
            public void onPullDistance(int i) {

            }

            @Override
            public void onPullEnable(boolean b) {

            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses mPage unchanged. After a non-empty page it already points at the next one;
                // after an empty or failed reply the same page is requested again.
                initData();
            }
        }, recycler_view);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("current", String.valueOf(mPage));
        params.put("size", "20");
        params.put("status", status);
        // Captured per request. Example: a load-more for page 3 gets number 5, then a pull refresh
        // gets 6 and resets mPage to 1. When page 3's reply arrives, 5 differs from 6, so it is
        // dropped instead of being applied under page 1.
        final int requestSeq = ++mRequestSeq;
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-order/order/page", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // A newer request has been issued since; this reply is outdated.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        List<OrderBean> list = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", OrderBean.class);
                        if (!NullUtil.isListEmpty(list)) {
                            // The page number is passed before it is incremented, so the helper
                            // sees the page these records belong to.
                            UnitSociax.dealAdapter(mAdapter, mPage, list);
                            ++mPage;
                        } else {
                            // An empty records array on any page goes to dealEnd with the current
                            // page and leaves mPage unchanged.
                            UnitSociax.dealEnd(mAdapter, mPage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A missing data object or records field is handled like an unsuccessful
                        // reply.
                        UnitSociax.dealFailure(mAdapter, mPage, R.drawable.img_coming_soon, "暂无数据");
                    }
                } else {
                    UnitSociax.dealFailure(mAdapter, mPage, R.drawable.img_coming_soon, "暂无数据");
                    LogUtil.print("订单列表接口错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Same staleness check as onSuccess, so an outdated failure neither stops the
                // spinner nor reports an error over a newer request.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                refresh_layout.setRefreshing(false);
                UnitSociax.dealFailure(mAdapter, mPage, R.drawable.img_coming_soon, "暂无数据");
                LogUtil.print("订单列表接口错误：" + error_msg);
            }
        });
    }

    /**
     * Any RefreshOrder posted on the default bus reloads this list from page 1 on the main thread;
     * despite its name, this method closes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(RefreshOrder refreshOrder){
        mPage = 1;
        initData();
    }

    @Override
    public void initIntentData() {
        status = getArguments().getString("status");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
