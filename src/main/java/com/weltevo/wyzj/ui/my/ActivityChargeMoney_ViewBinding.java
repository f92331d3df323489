/*
 * Binds the seven view fields of ActivityChargeMoney to views of its layout and clears them again.
 * The one-argument constructor searches the activity's decor view, and the two-argument one
 * searches any given root; each lookup fails at once if the id is missing or the view has another
 * type. unbind may run only once, because target is cleared on the first call.
 */
package com.weltevo.wyzj.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityChargeMoney_ViewBinding implements Unbinder {
  private ActivityChargeMoney target;

  public ActivityChargeMoney_ViewBinding(ActivityChargeMoney target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityChargeMoney_ViewBinding(ActivityChargeMoney target, View source) {
    this.target = target;

    target.et_charge_amount = Utils.findRequiredViewAsType(source, R.id.et_charge_amount, "field 'et_charge_amount'", EditText.class);
    target.rl_check_wechat = Utils.findRequiredViewAsType(source, R.id.rl_check_wechat, "field 'rl_check_wechat'", RelativeLayout.class);
    target.rl_check_ali = Utils.findRequiredViewAsType(source, R.id.rl_check_ali, "field 'rl_check_ali'", RelativeLayout.class);
    target.rl_daifubao = Utils.findRequiredViewAsType(source, R.id.rl_daifubao, "field 'rl_daifubao'", RelativeLayout.class);
    target.cb_wechat = Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'cb_wechat'", CheckBox.class);
    target.cb_ali = Utils.findRequiredViewAsType(source, R.id.cb_ali, "field 'cb_ali'", CheckBox.class);
    target.btn_charge = Utils.findRequiredViewAsType(source, R.id.btn_charge, "field 'btn_charge'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityChargeMoney target = this.target;
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views, so the activity no longer holds its layout after
    // unbinding.
    target.et_charge_amount = null;
    target.rl_check_wechat = null;
    target.rl_check_ali = null;
    target.rl_daifubao = null;
    target.cb_wechat = null;
    target.cb_ali = null;
    target.btn_charge = null;
  }
}
