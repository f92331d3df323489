/*
 * Shows the user's points exchange records as a paged list with pull-to-refresh. onCreate sets up
 * the adapter, list and refresh header, then loads the first page. initData requests page mPage of
 * 20 records and passes the result to the UnitSociax helpers. mPage advances only after a
 * non-empty page arrives, and a pull resets it to 1. If the first page fails, the activity closes.
 * If a later page fails, the adapter is told instead.
 */
package com.weltevo.wyzj.ui.score;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterScoreOrder;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.ScoreOrder;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;
import com.weltevo.wyzj.view.RecyclerViewDivider;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

//积分兑换记录
public class ActivityScoreOrder extends BaseActivity {
    /**
     * Used right after super.onCreate, so both views must be non-null by the time the base class's
     * onCreate returns.
     */
    RecyclerView recycler_view;
    MySwipeRefreshLayout refresh_layout;
    
    private AdapterScoreOrder mAdapter;
    /**
     * Next page to request, starting at 1; after pages 1 and 2 have loaded it holds 3.
     */
    private int mPage = 1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Starts with an empty list; records are only added through the UnitSociax helpers in
        // initData.
        mAdapter = new AdapterScoreOrder(this, new ArrayList<ScoreOrder>(), smallDialog);
        
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        
        // The 4dp top padding is converted to pixels for the screen density.
        recycler_view.setPadding(0, DensityUtil.dip2px(this, 4), 0, 0);
        
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // Adds an 8dp gap in the bg_ios color between rows.
        recycler_view.addItemDecoration(new RecyclerViewDivider(this, 0, DensityUtil.dip2px(this, 8), getResources().getColor(R.color.bg_ios)));
        recycler_view.setAdapter(mAdapter);
        
        refresh_layout.setHeaderView(UnitSociax.createHeadView(this));
        refresh_layout.setTargetScrollWithLayout(true);
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the reload fetch the first page again.
                mPage = 1;
                
                initData();
            }

            @Override
            public void onPullDistance(int distance) {}

            @Override
            public void onPullEnable(boolean enable) {}
        });
        
        // Initial load; mPage is still 1 here.
        initData();
    }
    
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("current", String.valueOf(mPage));
        // Page size is fixed at 20 records per request.
        params.put("size", "20");
        params.put("userId", MyApplication.getInstance().getUserId_2());
        params.put("isApp", "1");
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-order/pointsorder/list", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject headers) {
                // The refresh indicator stops on any server reply, whether or not the body reports
                // success.
                refresh_layout.setRefreshing(false);
                
                if (JsonUtil.getInstance().isSuccess(headers)) {
                    try {
                        // Records are read from data.records. If data is absent, the JSONException
                        // is only printed and mPage stays unchanged.
                        List<ScoreOrder> scoreOrderList = JsonUtil.getInstance().getDataArrayByName(headers.getJSONObject("data"), "records", ScoreOrder.class);
                        if (!NullUtil.isListEmpty(scoreOrderList)) {
                            // The helper gets the page number before it is incremented, so a first
                            // page arrives with 1.
                            UnitSociax.dealAdapter(mAdapter, mPage, scoreOrderList);
                            
                            mPage++;
                        } else {
                            // An empty page leaves mPage unchanged, so the next request asks for
                            // the same page.
                            UnitSociax.dealEnd(mAdapter, mPage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The server's message, or an empty string if none, is shown to the user.
                    String message = JsonUtil.getInstance().getMsgFromResponse(headers, "");
                    ToastUtil.showToastWithImg(context, message, 20);
                    // A first-page error leaves nothing to show, so the screen closes; later pages
                    // keep what is already listed.
                    if (mPage == 1) {
                        finish();
                    } else {
                        UnitSociax.dealFailure(mAdapter, mPage);
                    }
                }
            }
            
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A transport failure shows the error text and takes the same first-page or
                // later-page branch as a server error.
                ToastUtil.showToastWithImg(context, error_msg, 30);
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
        // The title bar has a back icon.
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }
    
    @Override
    protected int getLayoutId() {
        // The shared layout with a single recycler view inside the refresh layout.
        return R.layout.activity_common_recyclerview;
    }
    
    @Override
    public String getTitleCenter() {
        return "兑换记录";
    }
}
