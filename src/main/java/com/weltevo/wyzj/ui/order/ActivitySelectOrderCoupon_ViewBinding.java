/*
 * ButterKnife binding for the coupon activity. The constructor looks up the empty layout, list,
 * button and label by id in the source view and assigns them to the activity's fields. The
 * one-argument form uses the window's decor view as the source. unbind nulls those fields and
 * drops the target.
 */
package com.weltevo.wyzj.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.EmptyLayout;

public class ActivitySelectOrderCoupon_ViewBinding implements Unbinder {
  private ActivitySelectOrderCoupon target;

  @UiThread
  public ActivitySelectOrderCoupon_ViewBinding(ActivitySelectOrderCoupon target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySelectOrderCoupon_ViewBinding(ActivitySelectOrderCoupon target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, using the quoted field name, when a required view is missing
    // or has a different type.
    target.empty_coupon = Utils.findRequiredViewAsType(source, R.id.empty_coupon, "field 'empty_coupon'", EmptyLayout.class);
    target.lv_coupon = Utils.findRequiredViewAsType(source, R.id.lv_coupon, "field 'lv_coupon'", ListView.class);
    target.btn_use_coupon = Utils.findRequiredViewAsType(source, R.id.btn_use_coupon, "field 'btn_use_coupon'", Button.class);
    target.tv_reduce_amount = Utils.findRequiredViewAsType(source, R.id.tv_reduce_amount, "field 'tv_reduce_amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySelectOrderCoupon target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_coupon = null;
    target.lv_coupon = null;
    target.btn_use_coupon = null;
    target.tv_reduce_amount = null;
  }
}
