/*
 * Shows the coupon groups passed in through the intent, keeps a running total of the exemption
 * amounts of the checked coupons, and hands the same list back as the result when the use button
 * is pressed. The adapter gets the list plus five flags from the caller and calls back on every
 * check change, which triggers a new total. With a missing or empty list, the empty-state view is
 * shown, no adapter is attached, and the button returns that list unchanged.
 */
package com.weltevo.wyzj.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterSelectOrderCoupon;
import com.weltevo.wyzj.entity.Coupon;
import com.weltevo.wyzj.entity.CouponLists;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.Arith;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.EmptyLayout;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import java.io.Serializable;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

/**
 * 选择优惠券页面
 */
public class ActivitySelectOrderCoupon2 extends BaseActivity {

    /**
     * 优惠券信息
     */
    ListView lv_order_coupon;

    /**
     * 使用优惠券
     */
    Button btn_use_coupon;

    /**
     * 是否选择普通优惠券
     */
    private boolean isSelectCommon;

    /**
     * 是否已选的单品券
     */
    private boolean checkedSingleCouponSuper;

    /**
     * 是否已选的全场券
     */
    private boolean checkedSpecCouponSuper;

    /**
     * 是否选择的单品优惠券
     */
    private boolean isSelectSingle;

    /**
     * 是否选择的全场券
     */
    private boolean isSelectSpec;

    /**
     * 优惠券信息列表适配器
     */
    private AdapterSelectOrderCoupon mAdapter;

    /**
     * 优惠券列表
     */
    private List<CouponLists> couponListsList;

    /**
     * 抵扣的金额
     */
    TextView tv_reduce_amount;

    /**
     * 空布局
     */
    EmptyLayout empty_coupon;

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public String getTitleCenter() {
        return "我的优惠券";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_order_coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unchecked cast: the caller must store a Serializable List<CouponLists> under
        // "couponListList". The total is read from this list, so the adapter's check changes must
        // land on these same Coupon objects to show up.
        couponListsList = (List<CouponLists>) getIntent().getSerializableExtra("couponListList");

        // These five flags are only forwarded to the adapter's constructor; nothing else in this
        // class reads them.
        isSelectSingle = getIntent().getBooleanExtra("isSelectSingle", false);
        isSelectSpec = getIntent().getBooleanExtra("isSelectSpec", false);
        isSelectCommon = getIntent().getBooleanExtra("isSelectCommon", false);

        checkedSingleCouponSuper = getIntent().getBooleanExtra("checkedSingleCouponSuper", false);
        checkedSpecCouponSuper = getIntent().getBooleanExtra("checkedSpecCouponSuper", false);

        if (!NullUtil.isListEmpty(couponListsList)) {
            mAdapter = new AdapterSelectOrderCoupon(ActivitySelectOrderCoupon2.this,
                    couponListsList, isSelectSingle, isSelectSpec, isSelectCommon, checkedSingleCouponSuper, checkedSpecCouponSuper);
            lv_order_coupon.setAdapter(mAdapter);
            // Runs once before any click, so coupons the caller already checked count toward the
            // displayed total from the start.
            showReduceAmount();
            // Recomputes the whole sum on every change instead of adjusting it, so unchecking
            // cannot drift the total.
            mAdapter.setOnCheckCouponListener(() -> showReduceAmount());
        } else {
            empty_coupon.setErrorType(EmptyLayout.NODATA);
            empty_coupon.showTvNoData("暂无优惠券");
            empty_coupon.setErrorImag(R.drawable.img_no_coupon);
        }

        // Returns the same list instance with RESULT_OK. The caller reads the selection from each
        // coupon's checked flag, not from a separate extra.
        btn_use_coupon.setOnClickListener(view ->
        {
            Intent intent = new Intent();
            intent.putExtra("couponListList", (Serializable) couponListsList);
            setResult(RESULT_OK, intent);
            finish();
        });

    }

    /**
     * 显示优惠券抵扣金额
     */
    private void showReduceAmount() {
        // Starts from "0", so with no checked coupon the text still shows 0. Each checked coupon's
        // exemption amount is folded in with Arith.add, which works on strings.
        String reduceAmount = "0";
        for (CouponLists lists : couponListsList) {
            // Every group must return a non-null coupon list here, or the inner loop throws.
            List<Coupon> couponList = lists.getCouponList();
            for (Coupon coupon : couponList) {
                if (coupon.isChecked()) {
                    String couponEamount = coupon.getExemptionAmount();
                    reduceAmount = Arith.add(reduceAmount, couponEamount);
                }
            }
        }
        //优惠券金额
        if (!NullUtil.isStringEmpty(reduceAmount)) {
            tv_reduce_amount.setText(Html.fromHtml(getResources().getString(R.string.text_reduce_amount, reduceAmount)));
        } else {
            tv_reduce_amount.setText("");
        }

    }
}
