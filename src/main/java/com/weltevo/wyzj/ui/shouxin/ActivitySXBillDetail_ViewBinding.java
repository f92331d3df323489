/*
 * Binds the bill-detail screen's views to the fields of an ActivitySXBillDetail and later releases
 * them. The two-argument constructor finds each view by id under the given root and casts it to
 * the field's type. The one-argument constructor uses the activity window's decor view as that
 * root. unbind then sets every one of those fields to null and drops the target. The calls must go
 * construct, then unbind once, because a second unbind throws.
 */
package com.weltevo.wyzj.ui.shouxin;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.EmptyLayout;

public class ActivitySXBillDetail_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind and null afterwards, which is how unbind detects a
   * repeated call.
   */
  private ActivitySXBillDetail target;

  public ActivitySXBillDetail_ViewBinding(ActivitySXBillDetail target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySXBillDetail_ViewBinding(ActivitySXBillDetail target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type makes Utils throw with the
    // quoted field name in the message, so the layout and these field declarations must stay in
    // step.
    target.tv_bill_date = Utils.findRequiredViewAsType(source, R.id.tv_bill_date, "field 'tv_bill_date'", TextView.class);
    target.tv_bill_amount = Utils.findRequiredViewAsType(source, R.id.tv_bill_amount, "field 'tv_bill_amount'", TextView.class);
    target.tv_repaid_amount = Utils.findRequiredViewAsType(source, R.id.tv_repaid_amount, "field 'tv_repaid_amount'", TextView.class);
    target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
    target.tv_jiesuan_amount = Utils.findRequiredViewAsType(source, R.id.tv_jiesuan_amount, "field 'tv_jiesuan_amount'", TextView.class);
    target.tv_create_date = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tv_create_date'", TextView.class);
    target.ll_repay = Utils.findRequiredViewAsType(source, R.id.ll_repay, "field 'll_repay'", LinearLayout.class);
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    target.lv_repay = Utils.findRequiredViewAsType(source, R.id.lv_repay, "field 'lv_repay'", ListView.class);
    target.lv_pay = Utils.findRequiredViewAsType(source, R.id.lv_pay, "field 'lv_pay'", ListView.class);
    // The two divider views are kept as plain View, so no cast is made for them.
    target.line_repay = Utils.findRequiredView(source, R.id.line_repay, "field 'line_repay'");
    target.line_pay = Utils.findRequiredView(source, R.id.line_pay, "field 'line_pay'");
    target.empty_repay = Utils.findRequiredViewAsType(source, R.id.empty_repay, "field 'empty_repay'", EmptyLayout.class);
    target.empty_pay = Utils.findRequiredViewAsType(source, R.id.empty_pay, "field 'empty_pay'", EmptyLayout.class);
    target.btn_go_repay = Utils.findRequiredViewAsType(source, R.id.btn_go_repay, "field 'btn_go_repay'", Button.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the member is cleared so the fields can still be reset below.
    ActivitySXBillDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bill_date = null;
    target.tv_bill_amount = null;
    target.tv_repaid_amount = null;
    target.tv_sn = null;
    target.tv_jiesuan_amount = null;
    target.tv_create_date = null;
    target.ll_repay = null;
    target.ll_pay = null;
    target.lv_repay = null;
    target.lv_pay = null;
    target.line_repay = null;
    target.line_pay = null;
    target.empty_repay = null;
    target.empty_pay = null;
    target.btn_go_repay = null;
  }
}
