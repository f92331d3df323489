/*
 * Looks up the five views of ActivityResetPayPwdSendSms by id and stores them in its fields, then
 * clears them again on unbind. The one-argument constructor searches the activity's decor view,
 * and each lookup passes a field description for the error raised when a view is missing or has
 * the wrong type.
 */
package com.weltevo.wyzj.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityResetPayPwdSendSms_ViewBinding implements Unbinder {
  private ActivityResetPayPwdSendSms target;

  public ActivityResetPayPwdSendSms_ViewBinding(ActivityResetPayPwdSendSms target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityResetPayPwdSendSms_ViewBinding(ActivityResetPayPwdSendSms target, View source) {
    this.target = target;

    target.tv_phone_tips = Utils.findRequiredViewAsType(source, R.id.tv_phone_tips, "field 'tv_phone_tips'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.btn_get_code = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'btn_get_code'", Button.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityResetPayPwdSendSms target = this.target;
    // unbind works once: the first call nulls target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone_tips = null;
    target.tv_phone = null;
    target.btn_get_code = null;
    target.et_code = null;
    target.tv_next = null;
  }
}
