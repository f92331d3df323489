/*
 * Shows the coupons the current member's store can receive, in a vertical list under a fixed
 * header. onCreate builds the list once through initView, then initData fetches the coupons with
 * one GET. It hands the merged result, an empty result or a failure to UnitSociax, together with
 * the shared adapter. The recycler and refresh views are fields that ActivityAllCoupon_ViewBinding
 * assigns, so they must be bound before initView touches them. Pull-to-refresh is switched off, so
 * the request runs only once per creation.
 */
package com.weltevo.wyzj.ui.my;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterMyCouponList;
import com.weltevo.wyzj.entity.PackBean;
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
import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

public class ActivityAllCoupon extends BaseActivity {
    RecyclerView recycler_view;
    MySwipeRefreshLayout refresh_layout;
    private AdapterMyCouponList mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because the response callbacks write into mAdapter,
        // which initView creates.
        initView();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public String getTitleCenter() {
        return "领券中心";
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    public void initView() {
        // The list is loaded only once, so the swipe gesture is disabled instead of being wired to
        // a reload.
        refresh_layout.setEnabled(false);
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        // Starts empty; the rows arrive later from initData through UnitSociax.
        mAdapter = new AdapterMyCouponList(this, new ArrayList<>(), 1);
        recycler_view.addItemDecoration(new RecyclerViewDivider(this, 0,
                DensityUtil.dip2px(this, 5), getResources().getColor(R.color.bg_ios)));
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recycler_view.setAdapter(mAdapter);
        // Inflated with no parent, so the layout parameters on the header's root are not resolved
        // at this point.
        View header = LayoutInflater.from(this).inflate(R.layout.header_get_coupon, null);
        mAdapter.addHeaderView(header);
    }

    public void initData() {
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCanReceiveCoupon", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    PackBean packBean = (PackBean) JsonUtil.getInstance().getDataObjectByName(response, "data", PackBean.class);
                    // Receivable coupons come first, then the store coupons. The adapter is
                    // marked as ended only when both lists are empty.
                    List couponListData = new ArrayList();
                    // For example, 2 receivable coupons and 3 store coupons give a 5-item list
                    // with the 2 receivable ones first; a list that NullUtil reports as empty adds
                    // nothing.
                    if (!NullUtil.isListEmpty(packBean.getMemberStoreReceiveCouponVOList())) {
                        couponListData.addAll(packBean.getMemberStoreReceiveCouponVOList());
                    }
                    if (!NullUtil.isListEmpty(packBean.getMemberStoreCouponVOList())) {
                        couponListData.addAll(packBean.getMemberStoreCouponVOList());
                    }
                    if (!couponListData.isEmpty()) {
                        UnitSociax.dealAdapter(mAdapter, 1, couponListData);
                    } else {
                        UnitSociax.dealEnd(mAdapter, 1);
                    }
                } else {
                    // A refusal from the server and a network failure end the same way: the
                    // adapter gets the failure call and the message is shown as a toast.
                    UnitSociax.dealFailure(mAdapter, 1);
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                UnitSociax.dealFailure(mAdapter, 1);
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }
}
