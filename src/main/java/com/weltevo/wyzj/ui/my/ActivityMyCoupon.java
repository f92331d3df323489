/*
 * Lists the coupons the current member store holds and offers a button to browse all coupons. The
 * list comes from a single request with no paging and is reloaded on every resume, so returning
 * from the all-coupons screen shows the latest state. When the store has no coupons, the bottom
 * button is hidden and the empty state itself opens the all-coupons screen when clicked.
 */
package com.weltevo.wyzj.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.Button;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterMyCouponList;
import com.weltevo.wyzj.entity.Coupon;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

/**
 * 我的优惠券
 *
 */
public class ActivityMyCoupon extends BaseActivity {

    /**
     * Assigned by ActivityMyCoupon_ViewBinding.
     */
    MySwipeRefreshLayout refresh_layout;
    RecyclerView recycler_view;
    Button btn_bottom;
    private AdapterMyCouponList mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pull-to-refresh layout gets a header but is disabled, so reloading happens only
        // through onResume.
        refresh_layout.setHeaderView(UnitSociax.createHeadView(this));
        refresh_layout.setTargetScrollWithLayout(true);
        refresh_layout.setEnabled(false);

        mAdapter = new AdapterMyCouponList(this, new ArrayList<>(), 2);
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recycler_view.setAdapter(mAdapter);
        btn_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ActivityAllCoupon.class));
            }
        });


    }

    /**
     * Runs when the screen is first shown as well as on every return, so onCreate needs no load of
     * its own.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Fetches all coupons at once, always treated as page 1, with no query parameters.
     */
    private void initData() {
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCoupon", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // The coupon list is read directly from the reply's "data" array.
                    List<Coupon> mStoreList = JsonUtil.getInstance().getDataArrayByName(response, "data", Coupon.class);
                    if (!NullUtil.isListEmpty(mStoreList)) {
                        UnitSociax.dealAdapter(mAdapter, 1, mStoreList);
                        // The button is shown only when there is at least one coupon.
                        btn_bottom.setVisibility(View.VISIBLE);
                    } else {
                        btn_bottom.setVisibility(View.GONE);
                        // The empty state gets the same target as the hidden button, so the user
                        // can still reach the full coupon list.
                        UnitSociax.dealEnd(mAdapter, 1, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(context, ActivityAllCoupon.class));
                            }
                        });
                    }
                } else {
                    // Both an unsuccessful reply and a network failure mark page 1 as failed and
                    // show a toast; the server message falls back to an empty string.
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



    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public String getTitleCenter() {
        return "我的优惠券";
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

}
