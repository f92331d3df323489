/*
 * Binds one coupon to a row of the order's coupon picker. UnitSociax.showCouponInfo fills the
 * amount, type, threshold and currency views, and this adapter adds the name, validity range and
 * checked mark. The amount's text size is chosen only after that helper has set its text.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.Coupon;
import com.weltevo.wyzj.util.TimeHelper;
import com.weltevo.wyzj.util.UnitSociax;

import java.util.List;

public class AdapterOrderCoupon extends CShawnAdapter<Coupon>{

    public AdapterOrderCoupon(Context context, List<Coupon> objects) {
        super(context, objects);
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, final Coupon item) {
        TextView tvRenminbi = holder.getView(R.id.tv_renminbi);
        TextView tvCouponName = holder.getView(R.id.tv_coupon_name);
        TextView tvCouponType = holder.getView(R.id.tv_coupon_type);
        TextView tvFullAmount = holder.getView(R.id.tv_full_amount);
        TextView tvCouponDate = holder.getView(R.id.tv_coupon_date);
        TextView tvCouponAmount = holder.getView(R.id.tv_coupon_amount);
        ImageView ivCheckCoupon = holder.getView(R.id.iv_check_coupon);
        UnitSociax.showCouponInfo(item,tvFullAmount,tvCouponAmount,tvCouponType,tvRenminbi);
        tvCouponName.setText(item.getCouponName());
        // The validity is shown as the start date, a hyphen, and the end date, each formatted by
        // TimeHelper.getYYYYMMddTime.
        tvCouponDate.setText(TimeHelper.getYYYYMMddTime(item.getValidStartTime())+"-"+TimeHelper.getYYYYMMddTime(item.getValidEndTime()));
        // Reads the amount text that showCouponInfo has just written, so it must stay after that
        // call. For example, a six-character amount such as "100.00" drops to size 22, while a
        // five-character "50.00" keeps size 30.
        tvCouponAmount.setTextSize(tvCouponAmount.getText().length()>=6?22:30);
        ivCheckCoupon.setVisibility(View.VISIBLE);
        // Unchecked coupons get a transparent drawable rather than keeping the old image, so a
        // recycled row never carries over another coupon's check mark.
        ivCheckCoupon.setImageResource(item.isChecked()? R.drawable.check_white_triangle:R.drawable.transparent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_order_select_coupon;
    }
}
