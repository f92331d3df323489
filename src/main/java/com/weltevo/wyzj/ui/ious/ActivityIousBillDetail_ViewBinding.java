/*
 * Binds the sixteen views that the bill detail activity fills, looking each one up by id and
 * casting it to the field's type. The activity's initView writes to these fields directly, so
 * binding must finish before it runs. unbind resets every field to null so the views are no longer
 * referenced through the activity.
 */
package com.weltevo.wyzj.ui.ious;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityIousBillDetail_ViewBinding implements Unbinder {
  private ActivityIousBillDetail target;

  /**
   * Binds against the activity's window decor view, which covers every view set from the
   * activity's layout.
   */
  public ActivityIousBillDetail_ViewBinding(ActivityIousBillDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails at once if its id is missing or has another view type. The label string
   * names the field in that error.
   */
  public ActivityIousBillDetail_ViewBinding(ActivityIousBillDetail target, View source) {
    this.target = target;

    target.tv_repay_status = Utils.findRequiredViewAsType(source, R.id.tv_repay_status, "field 'tv_repay_status'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_failure_reason = Utils.findRequiredViewAsType(source, R.id.tv_failure_reason, "field 'tv_failure_reason'", TextView.class);
    target.tv_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
    target.tv_repay_amount = Utils.findRequiredViewAsType(source, R.id.tv_repay_amount, "field 'tv_repay_amount'", TextView.class);
    target.tv_rate_amount = Utils.findRequiredViewAsType(source, R.id.tv_rate_amount, "field 'tv_rate_amount'", TextView.class);
    target.tv_overdue_status = Utils.findRequiredViewAsType(source, R.id.tv_overdue_status, "field 'tv_overdue_status'", TextView.class);
    target.tv_overdue_fine_amount = Utils.findRequiredViewAsType(source, R.id.tv_overdue_fine_amount, "field 'tv_overdue_fine_amount'", TextView.class);
    target.tv_refund_amount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tv_refund_amount'", TextView.class);
    target.tv_order_sn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tv_order_sn'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_order_from = Utils.findRequiredViewAsType(source, R.id.tv_order_from, "field 'tv_order_from'", TextView.class);
    target.tv_repay_date = Utils.findRequiredViewAsType(source, R.id.tv_repay_date, "field 'tv_repay_date'", TextView.class);
    // The two containers are typed as their concrete layout classes, matching the field
    // declarations that initView toggles.
    target.ll_success = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'll_success'", LinearLayout.class);
    target.rl_failure_reason = Utils.findRequiredViewAsType(source, R.id.rl_failure_reason, "field 'rl_failure_reason'", RelativeLayout.class);
    target.btn_go_repay = Utils.findRequiredViewAsType(source, R.id.btn_go_repay, "field 'btn_go_repay'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before this.target is cleared, so the fields can still be
    // reset after the guard is armed.
    ActivityIousBillDetail target = this.target;
    // A second unbind call throws here rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is reset here, in the same order. A view added to one
    // list also needs adding to the other.
    target.tv_repay_status = null;
    target.tv_status = null;
    target.tv_failure_reason = null;
    target.tv_order_amount = null;
    target.tv_repay_amount = null;
    target.tv_rate_amount = null;
    target.tv_overdue_status = null;
    target.tv_overdue_fine_amount = null;
    target.tv_refund_amount = null;
    target.tv_order_sn = null;
    target.tv_order_time = null;
    target.tv_order_from = null;
    target.tv_repay_date = null;
    target.ll_success = null;
    target.rl_failure_reason = null;
    target.btn_go_repay = null;
  }
}
