/*
 * Bottom sheet that lists coupons in a RecyclerView. The constructor copies the given coupons into
 * its own list, and onCreate builds an AdapterGoodsCouponList over that list. updateCoupon later
 * hands fresh data to the same adapter.
 */
package com.weltevo.wyzj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterGoodsCouponList;
import com.weltevo.wyzj.entity.Coupon;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class GetCouponDialog extends Dialog {
    /**
     * Owned list filled in the constructor; passing null to the constructor throws from addAll.
     */
    private List<Coupon> couponList = new ArrayList<>();
    private AdapterGoodsCouponList mAdapter;
    private Activity activity;

    public GetCouponDialog(@NonNull Activity activity, List<Coupon> couponList) {
        super(activity, R.style.my_dialog);
        this.activity = activity;
        this.couponList.addAll(couponList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_get_coupon, null, false);
        setContentView(view);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ImageView ivClose = findViewById(R.id.iv_close);
        RecyclerView rvCoupon = findViewById(R.id.rv_coupon_list);
        mAdapter = new AdapterGoodsCouponList(activity, couponList);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvCoupon.getItemAnimator();
        // Turning off change animations stops changed rows from cross-fading when they are
        // refreshed. The cast relies on the RecyclerView's default animator, which is a
        // SimpleItemAnimator.
        itemAnimator.setSupportsChangeAnimations(false);
        rvCoupon.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        rvCoupon.setAdapter(mAdapter);
        ivClose.setOnClickListener(v -> dismiss());
    }

    /**
     * Works only once onCreate has run; before the dialog is first shown mAdapter is null and the
     * new list is dropped.
     */
    public void updateCoupon(List<Coupon > couponList){
        if(mAdapter!=null){
            mAdapter.setNewData(couponList);
        }
    }
}
