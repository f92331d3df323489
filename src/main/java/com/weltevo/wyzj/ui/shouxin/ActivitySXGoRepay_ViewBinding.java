/*
 * Binds the repay screen's amount field, due-date tip and two pay buttons to ActivitySXGoRepay
 * fields, and on unbind resets them to null.
 */
package com.weltevo.wyzj.ui.shouxin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivitySXGoRepay_ViewBinding implements Unbinder {
  private ActivitySXGoRepay target;

  public ActivitySXGoRepay_ViewBinding(ActivitySXGoRepay target) {
    // Uses the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySXGoRepay_ViewBinding(ActivitySXGoRepay target, View source) {
    this.target = target;

    // Each lookup is required and throws, naming the field, if the id is missing or the view has
    // another type.
    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", EditText.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.btn_wx_pay = Utils.findRequiredViewAsType(source, R.id.btn_wx_pay, "field 'btn_wx_pay'", Button.class);
    target.btn_ali_pay = Utils.findRequiredViewAsType(source, R.id.btn_ali_pay, "field 'btn_ali_pay'", Button.class);
  }

  @Override
  public void unbind() {
    ActivitySXGoRepay target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_amount = null;
    target.tv_tip = null;
    target.btn_wx_pay = null;
    target.btn_ali_pay = null;
  }
}
