/*
 * Binds the coupon-selection screen's list, use button, total text and empty-state view from a
 * view tree into the activity's fields, and nulls them again on unbind. A second unbind on the
 * same instance throws.
 */
package com.weltevo.wyzj.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.EmptyLayout;

public class ActivitySelectOrderCoupon2_ViewBinding implements Unbinder {
  private ActivitySelectOrderCoupon2 target;

  /**
   * Uses the window's decor view as root, so the layout must already be set.
   */
  public ActivitySelectOrderCoupon2_ViewBinding(ActivitySelectOrderCoupon2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySelectOrderCoupon2_ViewBinding(ActivitySelectOrderCoupon2 target, View source) {
    this.target = target;

    target.lv_order_coupon = Utils.findRequiredViewAsType(source, R.id.lv_order_coupon, "field 'lv_order_coupon'", ListView.class);
    target.btn_use_coupon = Utils.findRequiredViewAsType(source, R.id.btn_use_coupon, "field 'btn_use_coupon'", Button.class);
    target.tv_reduce_amount = Utils.findRequiredViewAsType(source, R.id.tv_reduce_amount, "field 'tv_reduce_amount'", TextView.class);
    // The layout must declare this id as an EmptyLayout, or the typed lookup throws.
    target.empty_coupon = Utils.findRequiredViewAsType(source, R.id.empty_coupon, "field 'empty_coupon'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    ActivitySelectOrderCoupon2 target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_order_coupon = null;
    target.btn_use_coupon = null;
    target.tv_reduce_amount = null;
    target.empty_coupon = null;
  }
}
