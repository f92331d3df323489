/*
 * Shows one paged refund list, filtered by a status string taken from the fragment's arguments.
 * Pull-to-refresh, load-more and a RefreshRefund event all call initData, which fetches page mPage
 * of 20 records and hands them to the UnitSociax helpers; mPage advances only after a non-empty
 * page. Each request takes a new sequence number, and a reply whose number is no longer current is
 * ignored, so a refresh started during a load-more does not mix pages. The fragment registers on
 * the default EventBus in onCreate and unregisters in onDestroy.
 */
package com.weltevo.wyzj.ui.refund;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterRefundList;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.entity.RefreshRefund;
import com.weltevo.wyzj.entity.RefundBean;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentRefundList extends FragmentSociax {
    private RecyclerView recycler_view;
    private MySwipeRefreshLayout refresh_layout;
    private AdapterRefundList mAdapter;
    /**
     * Next page to request, starting at 1. Refresh and RefreshRefund reset it to 1, and it is
     * incremented only after a non-empty page has been handed to the adapter.
     */
    private int mPage = 1;
    /**
     * Number of the latest request sent. Only the reply whose captured number equals it may touch
     * the list or the refresh header.
     */
    private int mRequestSeq;
    /**
     * Comma-separated status filter (for example "4,5,6") sent as status4DTO. initIntentData fills
     * it from the arguments.
     */
    private String status;

    /**
     * Stores the status in the arguments Bundle, which the framework keeps across fragment
     * re-creation and initIntentData reads back.
     */
    public static FragmentRefundList newInstance(String status) {
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putString("status", status);
        FragmentRefundList fragment = new FragmentRefundList();
        fragment.setArguments(fragmentArgs);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        smallDialog = new LoadingDialog(mActivity);
        refresh_layout = (MySwipeRefreshLayout) findViewById(R.id.refresh_layout);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);

        mAdapter = new AdapterRefundList(mActivity, new ArrayList<>(), smallDialog);
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        recycler_view.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the record at the tapped adapter position and opens the detail screen
                // with that record's id as "refund_id".
                RefundBean refundBean = mAdapter.getItem(position);
                Intent intent = new Intent(mActivity, ActivityRefundDetail.class);
                intent.putExtra("refund_id", refundBean.getId());
                startActivity(intent);
            }
        });

        refresh_layout.setHeaderView(UnitSociax.createHeadView(getActivity()));
        refresh_layout.setTargetScrollWithLayout(true);
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts paging from the first page before reloading.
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

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData();
            }
        }, recycler_view);
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("current", String.valueOf(mPage));
        params.put("size", "20");
        params.put("status4DTO", status);
        // The counter is incremented before sending and captured in a final local. For example, a
        // load-more sends request 4 and then a refresh sends request 5. When request 4's reply
        // arrives, 4 != 5, so it is dropped and only request 5 updates the list.
        final int requestSeq = ++mRequestSeq;
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-order/refund/list", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                // A newer request has been issued since; this reply is outdated.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        List<RefundBean> list = JsonUtil.getInstance().getDataArrayByName(data, "records", RefundBean.class);
                        if (!NullUtil.isListEmpty(list)) {
                            // The helper is given the page number before mPage is incremented, so
                            // the next load-more asks for the following page.
                            UnitSociax.dealAdapter(mAdapter, mPage, list);
                            mPage++;
                        } else {
                            // When records are empty or missing, the current page number is
                            // reported as the end and mPage does not move.
                            UnitSociax.dealEnd(mAdapter, mPage);
                        }
                    } catch (JSONException e) {
                        // Malformed data is logged and reported to the adapter as a failure; mPage
                        // stays as it was.
                        e.printStackTrace();
                        UnitSociax.dealFailure(mAdapter, mPage);
                    }
                } else {
                    // The server reported no success: the adapter is told this page failed, and
                    // the server's message is shown.
                    UnitSociax.dealFailure(mAdapter, mPage);
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // Same stale-reply check as in onSuccess, so a dropped failure shows no toast and
                // leaves the header alone.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                refresh_layout.setRefreshing(false);
                UnitSociax.dealFailure(mAdapter, mPage);
                ToastUtil.showToastWithImg(context, errorMsg, 30);
            }
        });
    }

    @Override
    public void initIntentData() {
        // Reads the status filter that newInstance stored in the arguments.
        status = getArguments().getString("status");
    }

    /**
     * Any RefreshRefund posted on the default bus reloads from page 1 on the main thread. It does
     * so in every registered list instance, whatever its status filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRefund(RefreshRefund bean) {
        mPage = 1;
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus keeps no reference to the destroyed fragment and stops delivering
        // RefreshRefund to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }
}
