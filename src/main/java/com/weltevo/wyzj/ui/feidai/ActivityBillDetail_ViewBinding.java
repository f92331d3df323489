/*
 * Binds the bill detail screen's views to the activity's fields and clears them on unbind. The
 * constructor looks up each view by id under a root view, and unbind, which may run once, drops
 * the target and nulls every field again.
 */
package com.weltevo.wyzj.ui.feidai;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityBillDetail_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is how a repeated unbind is detected.
   */
  private ActivityBillDetail target;

  /**
   * Searches the whole window's decor view, so the activity's content view must be set before this
   * runs.
   */
  public ActivityBillDetail_ViewBinding(ActivityBillDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup requires a view with that id and class; a missing or differently typed view makes
   * the ButterKnife helper throw with the quoted field name in the message.
   */
  public ActivityBillDetail_ViewBinding(ActivityBillDetail target, View source) {
    this.target = target;

    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_over_status = Utils.findRequiredViewAsType(source, R.id.tv_over_status, "field 'tv_over_status'", TextView.class);
    target.tv_due_to_amount = Utils.findRequiredViewAsType(source, R.id.tv_due_to_amount, "field 'tv_due_to_amount'", TextView.class);
    target.tv_principal_amount = Utils.findRequiredViewAsType(source, R.id.tv_principal_amount, "field 'tv_principal_amount'", TextView.class);
    target.tv_rate_amount = Utils.findRequiredViewAsType(source, R.id.tv_rate_amount, "field 'tv_rate_amount'", TextView.class);
    target.tv_paied_amount = Utils.findRequiredViewAsType(source, R.id.tv_paied_amount, "field 'tv_paied_amount'", TextView.class);
    target.tv_order_sn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tv_order_sn'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_repay_date = Utils.findRequiredViewAsType(source, R.id.tv_repay_date, "field 'tv_repay_date'", TextView.class);
    // Container types matter here: the repay row is a LinearLayout and the refund row a
    // RelativeLayout, matching the activity's field types.
    target.ll_repay_info = Utils.findRequiredViewAsType(source, R.id.ll_repay_info, "field 'll_repay_info'", LinearLayout.class);
    target.rl_refund = Utils.findRequiredViewAsType(source, R.id.rl_refund, "field 'rl_refund'", RelativeLayout.class);
    target.btn_go_repay = Utils.findRequiredViewAsType(source, R.id.btn_go_repay, "field 'btn_go_repay'", Button.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityBillDetail target = this.target;
    // Calling unbind a second time throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field set above, so the activity no longer holds the views after unbinding.
    target.tv_status = null;
    target.tv_over_status = null;
    target.tv_due_to_amount = null;
    target.tv_principal_amount = null;
    target.tv_rate_amount = null;
    target.tv_paied_amount = null;
    target.tv_order_sn = null;
    target.tv_order_time = null;
    target.tv_repay_date = null;
    target.ll_repay_info = null;
    target.rl_refund = null;
    target.btn_go_repay = null;
    target.arrow = null;
  }
}
