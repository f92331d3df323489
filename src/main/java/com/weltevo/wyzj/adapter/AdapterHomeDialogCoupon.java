/*
 * Binds each row of the home page's coupon popup: UnitSociax.showCouponInfo fills the amount,
 * threshold, currency sign and type views from the Coupon, and then the type label is replaced by
 * a fixed name for couponType 0 to 4.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.Coupon;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.UnitSociax;

import java.util.List;

/**
 * 优惠券弹出框
 */

public class AdapterHomeDialogCoupon extends BaseMyQuickAdapter<Coupon, BaseViewHolder> {

    public AdapterHomeDialogCoupon(Activity context, List<Coupon> data) {
        super(context, R.layout.item_home_dialog_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Coupon item) {
        TextView renminbiTv = helper.getView(R.id.tv_renminbi);
        TextView couponAmountTV = helper.getView(R.id.tv_coupon_amount);
        TextView fullAmountTV = helper.getView(R.id.tv_full_amount);
        TextView couponTypeTv = helper.getView(R.id.tv_coupon_type);
        UnitSociax.showCouponInfo(item, fullAmountTV, couponAmountTV, couponTypeTv, renminbiTv);
        // This runs after showCouponInfo, so these names override its text; for any other
        // couponType the label keeps what showCouponInfo wrote.
        if (item.getCouponType() == 0) {
            couponTypeTv.setText("全场通用券");
        } else if (item.getCouponType() == 1) {
            couponTypeTv.setText("单品券");
        } else if (item.getCouponType() == 2) {
            couponTypeTv.setText("多品券");
        } else if (item.getCouponType() == 3) {
            couponTypeTv.setText("品类券");
        }  else if (item.getCouponType() == 4) {
            couponTypeTv.setText("未购券");
        }
    }
}
