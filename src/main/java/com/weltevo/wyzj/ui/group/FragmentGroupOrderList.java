/*
 * Loads group-buy orders for one status into a paged RecyclerView and opens an order's detail on
 * tap. newInstance puts the status in the arguments, initIntentData copies it into groupStatus,
 * and initData sends it with the current page number on every request. Pull-to-refresh and any
 * RefreshOrder event reset mPage to 1 before calling initData, while load-more calls it unchanged,
 * so mPage always names the page the next request asks for. Each request takes a new sequence
 * number, and its callbacks stop early unless it is still the latest, so only the newest reply
 * touches the list and the refresh spinner.
 */
package com.weltevo.wyzj.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterGroupOrderList;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.entity.GroupOrderBean;
import com.weltevo.wyzj.entity.RefreshOrder;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.fragment.FragmentSociax;
import com.weltevo.wyzj.ui.order.ActivityOrderDetail;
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
 * 拼团订单列表
 */

public class FragmentGroupOrderList extends FragmentSociax {
    private RecyclerView recycler_view;
    private MySwipeRefreshLayout refresh_layout;
    /**
     * One-based number of the next page to request; it rises only after a page with records
     * arrives and goes back to 1 on refresh.
     */
    private int mPage = 1;
    /**
     * Incremented once per request, and callbacks compare their captured copy with it: if a
     * load-more takes number 4 and a refresh then takes 5, the reply to 4 is ignored whichever
     * arrives first.
     */
    private int mRequestSeq;
    private AdapterGroupOrderList mAdapter;
    /**
     * Read from the arguments in initIntentData and sent as the "groupStatus" query parameter.
     */
    private String groupStatus;

    /**
     * The status travels in the fragment's arguments under "groupStatus", the same key
     * initIntentData reads back.
     */
    public static FragmentGroupOrderList newInstance(String status) {
        Bundle arg = new Bundle();
        arg.putString("groupStatus", status);
        FragmentGroupOrderList fragment = new FragmentGroupOrderList();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so finish(RefreshOrder) receives events
        // for the fragment's whole lifetime.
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
        mAdapter = new AdapterGroupOrderList(mActivity, new ArrayList<>());
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mActivity, ActivityOrderDetail.class);
            // The tapped row's id is passed to the detail screen as "group_id".
            intent.putExtra("group_id", mAdapter.getItem(position).getId());
            startActivity(intent);
        });
        refresh_layout.setHeaderView(UnitSociax.createHeadView(getActivity()));
        refresh_layout.setTargetScrollWithLayout(true);
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }

            @Override
            public void onRefresh() {
                // Resetting first makes initData ask for current=1 and hands page 1 to the
                // UnitSociax helpers.
                mPage = 1;
                initData();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mPage is left as is, because it already points past the last page that returned
                // records.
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
        params.put("groupStatus", groupStatus);
        // Captured per request so the callbacks below can tell whether a newer request has been
        // issued since.
        final int requestSeq = ++mRequestSeq;
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-promotion/promotiongroupwork/list", params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // A newer request has been issued since; this reply is outdated.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                // The spinner stops whatever the body holds; the stale check above keeps an old
                // reply from stopping a newer refresh.
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        List<GroupOrderBean> datas = JsonUtil.getInstance().getDataArrayByName(data, "records", GroupOrderBean.class);
                        if (!NullUtil.isListEmpty(datas)) {
                            UnitSociax.dealAdapter(mAdapter, mPage, datas);
                            // Advancing only on non-empty pages: after page 1 has records mPage
                            // becomes 2, and the next load-more sends current=2.
                            mPage++;
                        } else {
                            // An empty records list leaves mPage unchanged and hands the current
                            // page to dealEnd.
                            UnitSociax.dealEnd(mAdapter, mPage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A body without a "data" object is handled the same as a failed response.
                        UnitSociax.dealFailure(mAdapter, mPage, R.drawable.img_coming_soon, "暂无数据");
                    }
                } else {
                    UnitSociax.dealFailure(mAdapter, mPage, R.drawable.img_coming_soon, "暂无数据");
                    LogUtil.print("拼团订单列表接口错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Same stale-reply check as in onSuccess.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                refresh_layout.setRefreshing(false);
                UnitSociax.dealFailure(mAdapter, mPage, R.drawable.img_coming_soon, "暂无数据");
                LogUtil.print("拼团订单列表接口错误：" + error_msg);
            }
        });
    }

    @Override
    public void initIntentData() {
        groupStatus = getArguments().getString("groupStatus");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(RefreshOrder refreshOrder) {
        mPage = 1;
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
