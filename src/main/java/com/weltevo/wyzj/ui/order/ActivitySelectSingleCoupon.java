/*
 * Lets the user pick a single coupon from a list passed in the intent, shows the chosen coupon's
 * exemption amount, and returns the list with updated checked flags. On start, the first coupon
 * already marked checked becomes the selection and its id is handed to the adapter. Each click
 * either unchecks the clicked coupon or clears every coupon and checks the clicked one. The two
 * flags from the intent are only forwarded to the adapter.
 */
package com.weltevo.wyzj.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterSelectSingleCoupon;
import com.weltevo.wyzj.entity.Coupon;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import java.io.Serializable;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

public class ActivitySelectSingleCoupon extends BaseActivity {

    /**
     * 抵扣的金额
     */
    TextView tv_reduce_amount;

    /**
     * 优惠券信息
     */
    ListView lv_coupon;

    /**
     * 使用优惠券
     */
    Button btn_use_coupon;

    /**
     * 优惠券列表
     */
    private List<Coupon> couponList;

    /**
     * 单品券适配器
     */
    private AdapterSelectSingleCoupon mAdapter;

    /**
     * 选择的优惠券
     */
    private Coupon checkCoupon = null;

    /**
     * 是否选择的全场券
     */
    private boolean isSelectSpec;

    /**
     * 是否选择的通用券
     */
    private boolean isSelectCommon;

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public String getTitleCenter() {
        return "单品优惠券";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_single_coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        couponList = (List<Coupon>) getIntent().getSerializableExtra("couponList");
        isSelectSpec = getIntent().getBooleanExtra("isSelectSpec", false);
        isSelectCommon = getIntent().getBooleanExtra("isSelectCommon", false);
        // With a null or empty list, no adapter is attached, the total text keeps its layout
        // value, and the button returns the list as received.
        if (!NullUtil.isListEmpty(couponList)) {
            // Stops at the first checked coupon. Later coupons that are also checked are ignored
            // for both the amount and the preselected id, and they stay checked until some other
            // coupon is chosen.
            for (Coupon coupon : couponList) {
                if (coupon.isChecked()) {
                    checkCoupon = coupon;
                    tv_reduce_amount.setText(Html.fromHtml(getResources().getString(R.string.text_reduce_amount, checkCoupon.getExemptionAmount())));
                    break;
                }
            }

            // An empty id tells the adapter that nothing is preselected.
            String checkedId = "";
            if (checkCoupon != null) {
                checkedId = checkCoupon.getId();
            }
            mAdapter = new AdapterSelectSingleCoupon(this, couponList, checkedId);
            mAdapter.setSelectCommon(isSelectCommon);
            mAdapter.setSelectSpec(isSelectSpec);
            lv_coupon.setAdapter(mAdapter);
            // Toggle trace: A is checked and A is clicked, so A is unchecked and the text shows 0.
            // Then B is clicked, so all flags are cleared, B is checked, and the text shows B's
            // amount.
            mAdapter.setOnItemClickListener(coupon -> {
                if (coupon.isChecked()) {
                    coupon.setChecked(false);
                    checkCoupon = null;
                } else {
                    for (Coupon coupon1 : couponList) {
                        coupon1.setChecked(false);
                    }
                    coupon.setChecked(true);
                    checkCoupon = coupon;
                }

                if (checkCoupon != null) {
                    tv_reduce_amount.setText(Html.fromHtml(getResources().getString(R.string.text_reduce_amount, checkCoupon.getExemptionAmount())));
                } else {
                    tv_reduce_amount.setText(Html.fromHtml(getResources().getString(R.string.text_reduce_amount, "0")));
                }

                // Needed so the rows redraw with the new checked flags, since only model objects
                // were changed.
                mAdapter.notifyDataSetChanged();

            });
        }

        // Returns the same list instance, so the caller finds the choice by each coupon's checked
        // flag.
        btn_use_coupon.setOnClickListener(view ->
        {
            Intent intent = new Intent();
            intent.putExtra("couponList", (Serializable) couponList);
            setResult(RESULT_OK, intent);
            finish();

        });


    }
}
