/*
 * Drives the order coupon picker as a list of coupon groups, each shown with its own nested list
 * of coupons. Selection state for the common, single and spec categories lives in the fields here.
 * Each bind copies that state into a fresh AdapterSelectSingleCoupon, which uses it to enable or
 * grey out coupons. A click toggles one coupon within its group, updates the shared flags, rebinds
 * every group so the other nested lists see the change, then notifies the listener.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.Coupon;
import com.weltevo.wyzj.entity.CouponLists;

import java.util.List;

/**
 *
 * 选择优惠卷
 */

public class AdapterSelectOrderCoupon extends CShawnAdapter<CouponLists> {

    /**
     * This flag and the two below start from the caller's values and are passed to every nested
     * adapter on each bind.
     */
    private boolean isSelectSpec ;//指定类优惠券是否选过
    private boolean isSelectSingle;//单品是否选过
    private boolean isSelectCommon;//通用是否选过
    /**
     * Optional; it is called after every toggle, once the flags and checked states have been
     * updated.
     */
    private OnCheckCouponListener onCheckCouponListener;
    /**
     * Taken from the constructor and passed to the nested adapters as is; no click handler here
     * changes it.
     */
    private boolean checkedSingleCouponSuper;
    /**
     * Set true when the spec coupon just chosen has superimposeStatus 1. Common coupons stay
     * selectable next to it only when this is true.
     */
    private boolean checkedSpecCouponSuper;

    public void setOnCheckCouponListener(OnCheckCouponListener onCheckCouponListener) {
        this.onCheckCouponListener = onCheckCouponListener;
    }

    public AdapterSelectOrderCoupon(Activity context, List<CouponLists> dataLists, boolean isSelectSingle, boolean isSelectSpec, boolean isSelectCommon, boolean checkedSingleCouponSuper, boolean checkedSpecCouponSuper) {
        super(context, dataLists);
        this.isSelectSingle = isSelectSingle;
        this.isSelectSpec = isSelectSpec;
        this.isSelectCommon = isSelectCommon;
        this.checkedSingleCouponSuper = checkedSingleCouponSuper;
        this.checkedSpecCouponSuper = checkedSpecCouponSuper;

        //初始化默认推荐券
        for (CouponLists couponLists:dataLists) {
            // Finds the first coupon already checked in each group and records its id as the
            // group's recommended coupon. The break keeps later checked coupons from replacing it,
            // and a group with none checked keeps its existing recommendId.
            for (Coupon coupon:couponLists.getCouponList()) {
                if(coupon.isChecked()){
                    couponLists.setRecommendId(coupon.getId());
                    break;
                }
            }
        }

    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, CouponLists couponLists) {
        TextView tv_coupon_count = holder.getView(R.id.tv_coupon_count);
        ListView lv_coupon = holder.getView(R.id.lv_coupon);

        // Only types 0, 2 and 4 get a heading. For any other type the text view keeps whatever it
        // held before.
        if(couponLists.getCouponType()==0){
            tv_coupon_count.setText("通用券 ("+couponLists.getCouponList().size()+"张)");
        } else if(couponLists.getCouponType()==2){
            tv_coupon_count.setText("多品/品类券  ("+couponLists.getCouponList().size()+"张)");
        } else if(couponLists.getCouponType()==4){
            tv_coupon_count.setText("未购券 ("+couponLists.getCouponList().size()+"张)");
        }

        // A new nested adapter is built on every bind. Calling notifyDataSetChanged on this
        // adapter is therefore what pushes changed flags into the other groups' coupon lists.
        AdapterSelectSingleCoupon selectSingleCouponAdapter = new AdapterSelectSingleCoupon(mActivity, couponLists.getCouponList(),couponLists.getRecommendId());
        selectSingleCouponAdapter.setSelectSingle(isSelectSingle);
        selectSingleCouponAdapter.setSelectSpec(isSelectSpec);
        selectSingleCouponAdapter.setSelectCommon(isSelectCommon);
        selectSingleCouponAdapter.setCheckedSingleCouponSuper(checkedSingleCouponSuper);
        selectSingleCouponAdapter.setCheckedSpecCouponSuper(checkedSpecCouponSuper);
        lv_coupon.setAdapter(selectSingleCouponAdapter);
        onItemClick(selectSingleCouponAdapter,couponLists.getCouponList());
    }


    /**
     * The list passed in is only the clicked coupon's own group. Clearing checks therefore affects
     * that group, and coupons in other groups keep their state.
     */
    private void onItemClick(AdapterSelectSingleCoupon selectSingleCouponAdapter, List<Coupon> couponLists) {
        selectSingleCouponAdapter.setOnItemClickListener(coupon -> {
            //已选中则取消，未选中则先全部取消再选中
            if(coupon.isChecked()){
                // Unchecking clears isSelectCommon for type 0 and isSelectSpec for types 2 and 3.
                // A type 1 coupon changes no flag here.
                coupon.setChecked(false);
                if (coupon.getCouponType() == 0)
                    isSelectCommon = false;
                if (coupon.getCouponType() == 2 || coupon.getCouponType() == 3)
                    isSelectSpec = false;
            }else {
                // Unchecks every coupon in the group, the clicked one included, so that at most
                // one coupon per group ends up checked.
                for (Coupon coupon1:couponLists) {
                    coupon1.setChecked(false);//先全部取消
                }
                coupon.setChecked(true);//再选中
                if (coupon.getCouponType() == 0)
                     isSelectCommon = true;
                if (coupon.getCouponType() == 2 || coupon.getCouponType() == 3){
                     // The nested adapter is updated at once here; the other flags reach it only
                     // through the next bind of this row.
                     selectSingleCouponAdapter.setSelectSpec(true);
                     isSelectSpec = true;
                     checkedSpecCouponSuper = coupon.getSuperimposeStatus() == 1;
                 }
            }
            // Rebinding the outer list rebuilds every group's nested adapter with the new flags.
            // The second call redraws the clicked group's current list straight away.
            notifyDataSetChanged();
            selectSingleCouponAdapter.notifyDataSetChanged();
            if(onCheckCouponListener!=null){
                onCheckCouponListener.checkCoupon();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_order_select_order_coupon;
    }


    /**
     * Lets the caller react after any coupon is checked or unchecked, for example to read the new
     * selection.
     */
    public interface OnCheckCouponListener{
        void checkCoupon();
    }

}
