/*
 * Renders the coupons of one group and decides, per row, whether a coupon can be chosen. The
 * decision uses the category flags and stacking flags pushed in by AdapterSelectOrderCoupon.
 * Single coupons (type 1) and spec coupons (types 2 and 3) exclude each other, and either may
 * stack with a common coupon (type 0) only when superimposable. Enabled rows forward clicks to the
 * listener; disabled rows are greyed and show a toast.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.Coupon;
import com.weltevo.wyzj.util.TimeHelper;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;

import java.util.List;

/**
 * 选择优惠券
 */

public class AdapterSelectSingleCoupon extends CShawnAdapter<Coupon> {

    private OnItemClickListener onItemClickListener;
    /**
     * Shared across rows rather than local. The three rule blocks overwrite it for types 0 to 3,
     * and a row of any other type keeps the value left by the previously bound row.
     */
    private boolean checkEnable=true;
    /**
     * The three category flags default to true. Without setter calls, every type 1 and type 2/3
     * row is therefore disabled, and a type 0 row is disabled unless the matching stacking flag is
     * true.
     */
    private boolean isSelectSpec = true;
    private boolean isSelectCommon = true;
    private boolean isSelectSingle = true;
    /**
     * Id of the coupon marked as recommended. A row shows the recommend label only when its id
     * equals this value, and equals on a null recommendCouponId is false, so a null hides the
     * label on every row.
     */
    private String recommendCouponId;
    private boolean checkedSingleCouponSuper;
    private boolean checkedSpecCouponSuper;

    public AdapterSelectSingleCoupon(Activity activity, List<Coupon> dataLists, String recommendCouponId) {
        super(activity, dataLists);
        this.recommendCouponId = recommendCouponId;
    }

    public void setSelectSpec(boolean selectSpec) {
        isSelectSpec = selectSpec;
    }

    public void setSelectCommon(boolean selectCommon) {
        isSelectCommon = selectCommon;
    }

    public void setSelectSingle(boolean selectSingle) {
        isSelectSingle = selectSingle;
    }

    public void setCheckedSingleCouponSuper(boolean checkedSingleCouponSuper) {
        this.checkedSingleCouponSuper = checkedSingleCouponSuper;
    }

    public void setCheckedSpecCouponSuper(boolean checkedSpecCouponSuper) {
        this.checkedSpecCouponSuper = checkedSpecCouponSuper;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, Coupon couponList) {

        LinearLayout ll_coupon_left = holder.getView(R.id.ll_coupon_left);
        TextView tv_renminbi = holder.getView(R.id.tv_renminbi);
        TextView tv_coupon_amount = holder.getView(R.id.tv_coupon_amount);
        TextView tv_full_amount = holder.getView(R.id.tv_full_amount);
        TextView tv_coupon_name = holder.getView(R.id.tv_coupon_name);
        TextView tv_coupon_type = holder.getView(R.id.tv_coupon_type);
        TextView tv_coupon_date = holder.getView(R.id.tv_coupon_date);
        TextView tv_default_recommed = holder.getView(R.id.tv_default_recommed);
        ImageView iv_check_coupon = holder.getView(R.id.iv_check_coupon);


        /***********************************设置单品/指定类优惠券是否可选**************************************************/
        if (couponList.getCouponType() == 1) {
            if (isSelectSpec)
                checkEnable = false;
            else if (isSelectCommon) {
                if (couponList.getSuperimposeStatus() == 1)
                    checkEnable = true;
                else
                    checkEnable = false;
            } else
                checkEnable = true;
        }

        // Mirrors the type 1 rule with the roles swapped: a selected single coupon blocks types 2
        // and 3, and a selected common coupon allows them only when superimposeStatus is 1.
        if (couponList.getCouponType() == 2 || couponList.getCouponType() == 3) {
            if (isSelectSingle)
                checkEnable = false;
            else if(isSelectCommon) {
                if(couponList.getSuperimposeStatus() == 1)
                    checkEnable = true;
                else
                    checkEnable = false;
            }else
                checkEnable = true;
        }
        /*********************************************************************************/
        /*************************设置不可叠加优惠券************************************/
        if (couponList.getCouponType() == 0) {
            // A common coupon is blocked when the selected single coupon, or failing that the
            // selected spec coupon, cannot stack. For example, isSelectSingle true and
            // checkedSingleCouponSuper false gives disabled whatever the spec flags are.
            if (isSelectSingle && !checkedSingleCouponSuper) {
                checkEnable = false;
            }else if(isSelectSpec && !checkedSpecCouponSuper){
                checkEnable = false;
            }else{
                checkEnable = true;
                }
        }

        iv_check_coupon.setImageResource(couponList.isChecked() ? R.drawable.ic_check : R.drawable.circle_gray);

        tv_default_recommed.setVisibility(couponList.getId().equals(recommendCouponId) ? View.VISIBLE : View.GONE);

        UnitSociax.showCouponInfo(couponList,tv_full_amount,tv_coupon_amount,tv_coupon_type,tv_renminbi);
        // The text set by showCouponInfo decides the size. An amount of six or more characters,
        // such as "100.00", drops to 22 so it fits; shorter ones like "50" use 30.
        tv_coupon_amount.setTextSize(tv_coupon_amount.getText().length()>=6?22:30);
        tv_coupon_name.setText(couponList.getCouponName());
        //是否有自定义失效时间
        if (couponList.getValidEndTimeFlag() == -1) {
            tv_coupon_date.setText("使用时间：" + TimeHelper.getYYYYMMddTime(couponList.getValidStartTime()) + "-" + TimeHelper.getYYYYMMddTime(couponList.getValidEndTime()));
        } else {
            tv_coupon_date.setText("使用时间：" + TimeHelper.getYYYYMMddTime(couponList.getValidStartTime()) + "-" + TimeHelper.getYYYYMMddTime(couponList.getFailureTime()));
        }

        // Disabled rows get grey backgrounds and text, so the chosen state is visible before any
        // tap.
        if (checkEnable) {
            ll_coupon_left.setBackgroundResource(R.drawable.round4dp_gradient_orange);
            tv_coupon_name.setTextColor(mActivity.getResources().getColor(R.color.text_333));
            tv_coupon_date.setTextColor(mActivity.getResources().getColor(R.color.text_666));
            tv_coupon_type.setTextColor(Color.parseColor("#ec7359"));
            tv_coupon_type.setBackgroundResource(R.drawable.round2dp_light_yellow);
        } else {
            ll_coupon_left.setBackgroundResource(R.drawable.round4dp_gray_bbb);
            tv_coupon_name.setTextColor(mActivity.getResources().getColor(R.color.text_999));
            tv_coupon_date.setTextColor(mActivity.getResources().getColor(R.color.text_999));
            tv_coupon_type.setTextColor(mActivity.getResources().getColor(R.color.text_999));
            tv_coupon_type.setBackgroundResource(R.drawable.stroke_round2dp_gray_999);
        }

        if (checkEnable) {
            // onItemClickListener is called without a null check, so it must be set before an
            // enabled row can be tapped.
            holder.getConvertView().setOnClickListener(view -> onItemClickListener.onItemClick(couponList));
        } else {
            // Disabled rows still take taps but only show a toast explaining that the coupon
            // cannot be combined with the coupons already selected.
            holder.getConvertView().setOnClickListener(view -> ToastUtil.showToastWithImg(mActivity, "不能和当前已选优惠券叠加使用", 30));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_order_select_single_coupon;
    }

    public interface OnItemClickListener {
        void onItemClick(Coupon coupon);
    }
}
