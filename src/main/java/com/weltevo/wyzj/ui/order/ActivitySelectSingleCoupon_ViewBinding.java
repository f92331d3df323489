/*
 * Binds the single-coupon screen's list, use button and amount text from a view tree into the
 * activity's fields, and nulls them on unbind. A second unbind on the same instance throws.
 */
package com.weltevo.wyzj.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivitySelectSingleCoupon_ViewBinding implements Unbinder {
  private ActivitySelectSingleCoupon target;

  public ActivitySelectSingleCoupon_ViewBinding(ActivitySelectSingleCoupon target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySelectSingleCoupon_ViewBinding(ActivitySelectSingleCoupon target, View source) {
    this.target = target;

    // Each id must exist with the given view class, or construction throws.
    target.lv_coupon = Utils.findRequiredViewAsType(source, R.id.lv_coupon, "field 'lv_coupon'", ListView.class);
    target.btn_use_coupon = Utils.findRequiredViewAsType(source, R.id.btn_use_coupon, "field 'btn_use_coupon'", Button.class);
    target.tv_reduce_amount = Utils.findRequiredViewAsType(source, R.id.tv_reduce_amount, "field 'tv_reduce_amount'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivitySelectSingleCoupon target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means a repeated unbind throws instead of nulling again.
    this.target = null;

    target.lv_coupon = null;
    target.btn_use_coupon = null;
    target.tv_reduce_amount = null;
  }
}
