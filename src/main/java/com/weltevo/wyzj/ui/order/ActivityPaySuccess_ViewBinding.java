/*
 * Finds the payment success screen's four views in a root view, stores them in the
 * ActivityPaySuccess fields, and nulls those fields again when unbind is called once.
 */
package com.weltevo.wyzj.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityPaySuccess_ViewBinding implements Unbinder {
  private ActivityPaySuccess target;

  @UiThread
  public ActivityPaySuccess_ViewBinding(ActivityPaySuccess target) {
    // Uses the activity window's decor view as the root for all four lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPaySuccess_ViewBinding(ActivityPaySuccess target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw IllegalStateException naming
    // the field.
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    target.tv_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.btn_finish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btn_finish'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPaySuccess target = this.target;
    // this.target is nulled on the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_id = null;
    target.tv_order_amount = null;
    target.tv_order_time = null;
    target.btn_finish = null;
  }
}
