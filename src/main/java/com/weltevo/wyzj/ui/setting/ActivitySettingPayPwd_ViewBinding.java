/*
 * Wires the four views of the payment-password screen into its fields and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view; unbind may run
 * only once, and a second call throws IllegalStateException.
 */
package com.weltevo.wyzj.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.PasswordEditText;

public class ActivitySettingPayPwd_ViewBinding implements Unbinder {
  private ActivitySettingPayPwd target;

  @UiThread
  public ActivitySettingPayPwd_ViewBinding(ActivitySettingPayPwd target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySettingPayPwd_ViewBinding(ActivitySettingPayPwd target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is missing from the
    // layout or the view has another type.
    target.et_pay_pwd_input = Utils.findRequiredViewAsType(source, R.id.et_pay_pwd_input, "field 'et_pay_pwd_input'", PasswordEditText.class);
    target.tv_tip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tv_tip1'", TextView.class);
    target.tv_tip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tv_tip2'", TextView.class);
    target.btn_setting_pay_pwd = Utils.findRequiredViewAsType(source, R.id.btn_setting_pay_pwd, "field 'btn_setting_pay_pwd'", Button.class);
  }

  @Override
  public void unbind() {
    ActivitySettingPayPwd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first so the null check above catches any repeat call.
    this.target = null;

    target.et_pay_pwd_input = null;
    target.tv_tip1 = null;
    target.tv_tip2 = null;
    target.btn_setting_pay_pwd = null;
  }
}
