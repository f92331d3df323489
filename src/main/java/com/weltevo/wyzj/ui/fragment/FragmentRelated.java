/*
 * Shows a paged, pull-to-refresh list of RelatedBean items fetched over HTTP, and opens a detail
 * screen when a row is tapped. The base class calls initView and then initData once, when the view
 * is first inflated. initView wires the adapter, the pull-refresh listener and the load-more
 * listener, and both listeners lead back into initData. mPage is the only state they share:
 * refresh resets it to 1, each non-empty response advances it, and every request sends its current
 * value.
 */
package com.weltevo.wyzj.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterFindRelatedDrug;
import com.weltevo.wyzj.entity.RelatedBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.goods.ActivityRelatedDetail;
import com.weltevo.wyzj.util.JsonUtil;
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
 * @desc:关联药品列表
 */

public class FragmentRelated extends FragmentSociax {
    private MySwipeRefreshLayout refresh_layout;
    private RecyclerView rv_related_goods;
    private AdapterFindRelatedDrug mAdapter;
    /**
     * This is the next page number to request, starting at 1. It only advances after a page with
     * at least one record arrives, so a failed or empty load asks for the same page again.
     */
    private int mPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_related;
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initView() {
        refresh_layout = (MySwipeRefreshLayout) findViewById(R.id.refresh_layout);
        rv_related_goods = (RecyclerView) findViewById(R.id.rv_related_goods);
        rv_related_goods.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        ((SimpleItemAnimator) rv_related_goods.getItemAnimator()).setSupportsChangeAnimations(false);  //去掉刷新动画闪烁
        // The adapter starts with an empty list; rows only arrive through UnitSociax.dealAdapter
        // in initData's success path.
        mAdapter = new AdapterFindRelatedDrug(mActivity, new ArrayList<RelatedBean>());
        rv_related_goods.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ActivityRelatedDetail.class);
                // The tapped row's id is passed to ActivityRelatedDetail under the "related_id"
                // extra; position indexes the adapter's current data.
                intent.putExtra("related_id", mAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        refresh_layout.setHeaderView(UnitSociax.createHeadView(getActivity()));
        refresh_layout.setTargetScrollWithLayout(true);
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // mPage is reset before initData so a pull-down asks for page 1 again instead of
                // continuing from the last loaded page.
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
                // Load-more reuses the current mPage; after page 1 has loaded, mPage is 2, so this
                // request sends current=2.
                initData();
            }
        }, rv_related_goods);
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        // The query is current=mPage and size=20; with mPage at 3 the server is asked for the
        // third page of 20 records.
        map.put("current", String.valueOf(mPage));
        map.put("size", "20");
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.pharmacy.example/blade-content/correlationdrug/list", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The refresh indicator is cleared on every successful response, before any
                // parsing, so a parse error cannot leave it spinning.
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        // If "records" is missing or null, nothing reaches the adapter and mPage
                        // stays as it was, and neither the end nor the failure path runs.
                        if (data.has("records") && !data.isNull("records")) {
                            List<RelatedBean> drugBeans = JsonUtil.getInstance().getDataArrayByName(data, "records", RelatedBean.class);
                            if (!NullUtil.isListEmpty(drugBeans)) {
                                UnitSociax.dealAdapter(mAdapter, mPage, drugBeans);
                                // mPage is advanced only after dealAdapter has been given the
                                // number of the page just loaded.
                                mPage++;
                            } else {
                                // An empty page leaves mPage unchanged and passes the current page
                                // number to dealEnd.
                                UnitSociax.dealEnd(mAdapter, mPage);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A missing "data" object lands here and is reported the same way as a
                        // failed request.
                        UnitSociax.dealFailure(mAdapter, mPage);
                    }
                } else {
                    UnitSociax.dealFailure(mAdapter, mPage);
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                // A failed request also clears the refresh indicator, and reports failure with the
                // unchanged page number.
                refresh_layout.setRefreshing(false);
                UnitSociax.dealFailure(mAdapter, mPage);
            }
        });
    }

    @Override
    public void initListener() {

    }
}
