/*
 * Fills gift-coupon rows for a CShawnAdapter list. Each row gets a count, a condition-and-discount
 * sentence, and a scope label. The sentence is chosen by use condition, then promotion method, and
 * for piece thresholds also by coupon type. The scope label depends only on coupon type. Any
 * combination of codes that matches no branch sets no text on that view.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.Coupon;

import java.util.List;

public class AdapterGiftCoupon extends CShawnAdapter<Coupon> {

    public AdapterGiftCoupon(Context context, List<Coupon> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected int getLayoutId() {
        // The layout id is supplied to the base adapter, which inflates it for each row.
        return R.layout.item_gift_coupon;
    }

    @Override
    protected void initView(CShawnViewHolder viewHolder, int position, Coupon coupon) {
        TextView tvCouponType = viewHolder.getView(R.id.tv_coupon_name);
        TextView tvFullAmount = viewHolder.getView(R.id.tv_full_amount);
        TextView tvCouponCount = viewHolder.getView(R.id.tv_coupon_count);

        // The count comes from getTmpCount() followed by "张"; for example, 2 shows "2张".
        tvCouponCount.setText(coupon.getTmpCount() + "张");

        // Use condition 0 ignores thresholds, 1 uses getUseAmountCondition() and 2 uses
        // getUseNumCondition(). Method 0 subtracts yuan and method 1 gives a discount. For
        // example, condition 1, method 0, amount 100 and value 10 give "满100元减10元".
        if (coupon.getUseCondition() == 0){ //无门槛
            if (coupon.getPromotionMethod() == 0){ // 优惠券
                tvFullAmount.setText("无门槛" + coupon.getPromotionValue() + "元优惠券");
            }else if (coupon.getPromotionMethod() == 1){ // 折扣券
                tvFullAmount.setText("无门槛" + coupon.getPromotionValue() + "折优惠券");
            }
        }else if (coupon.getUseCondition() == 1){ // 满额
            if (coupon.getPromotionMethod() == 0){ // 满额减
                tvFullAmount.setText("满" + coupon.getUseAmountCondition() + "元减" + coupon.getPromotionValue() + "元");
            }else if (coupon.getPromotionMethod() == 1){ // 满额折
                tvFullAmount.setText("满" + coupon.getUseAmountCondition() + "元享" + coupon.getPromotionValue() + "折");
            }
        }else if (coupon.getUseCondition() == 2){ // 满件
            // For piece thresholds the coupon type picks the unit: 2 counts SKUs, 3 counts
            // categories and 4 counts unpurchased goods. Types 0 and 1 leave tvFullAmount unset in
            // this branch.
            if (coupon.getPromotionMethod() == 0){ // 满件减
                if (coupon.getCouponType() == 2){
                    tvFullAmount.setText("满" + coupon.getUseNumCondition() + "SKU减" + coupon.getPromotionValue() + "元");
                }else if (coupon.getCouponType() == 3){
                    tvFullAmount.setText("满" + coupon.getUseNumCondition() + "种品类减" + coupon.getPromotionValue() + "元");
                }else if (coupon.getCouponType() == 4){
                    tvFullAmount.setText("满" + coupon.getUseNumCondition() + "个未购商品减" + coupon.getPromotionValue() + "元");
                }
            }else if (coupon.getPromotionMethod() == 1){ // 满件折
                if (coupon.getCouponType() == 2){
                    tvFullAmount.setText("满" + coupon.getUseNumCondition() + "SKU享" + coupon.getPromotionValue() + "折");
                }else if (coupon.getCouponType() == 3){
                    tvFullAmount.setText("满" + coupon.getUseNumCondition() + "种品享" + coupon.getPromotionValue() + "折");
                }else if (coupon.getCouponType() == 4){
                    tvFullAmount.setText("满" + coupon.getUseNumCondition() + "个未购商品享" + coupon.getPromotionValue() + "折");
                }
            }
        }

        // The scope label is set separately from the sentence above, so each of coupon types 0 to
        // 4 gets its own label whatever the use condition.
        if (coupon.getCouponType() == 0){
            tvCouponType.setText("全场商品可用");
        }else if (coupon.getCouponType() == 1){
            tvCouponType.setText("指定单个商品可用");
        }else if (coupon.getCouponType() == 2){
            tvCouponType.setText("指定多个商品可用");
        }else if (coupon.getCouponType() == 3){
            tvCouponType.setText("指定分类可用");
        }else if (coupon.getCouponType() == 4){
            tvCouponType.setText("未购商品可用");
        }
    }
}
