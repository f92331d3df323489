/*
 * Binds the phone-login activity's views: the constructors look up each id under the given root
 * view and assign it, cast to its type, to the matching field, and unbind() clears them all. The
 * assignments go straight to package-private fields, so both classes must stay in the same
 * package.
 */
package com.weltevo.wyzj.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityPhoneLogin_ViewBinding implements Unbinder {
  /**
   * Kept only so the fields can be cleared later; null marks the binding as released.
   */
  private ActivityPhoneLogin target;

  /**
   * Uses the window's decor view as the root, so the content view must be set before this runs.
   */
  public ActivityPhoneLogin_ViewBinding(ActivityPhoneLogin target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPhoneLogin_ViewBinding(ActivityPhoneLogin target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has another view type, naming the
    // field in its message, so a layout lacking any of these eight views cannot be bound.
    target.cb_policy = Utils.findRequiredViewAsType(source, R.id.cb_policy, "field 'cb_policy'", CheckBox.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.ll_sms_code = Utils.findRequiredViewAsType(source, R.id.ll_sms_code, "field 'll_sms_code'", LinearLayout.class);
    target.btn_get_code = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'btn_get_code'", Button.class);
    target.tv_items = Utils.findRequiredViewAsType(source, R.id.tv_items, "field 'tv_items'", TextView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityPhoneLogin target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_policy = null;
    target.iv_back = null;
    target.et_phone = null;
    target.et_code = null;
    target.ll_sms_code = null;
    target.btn_get_code = null;
    target.tv_items = null;
    target.tv_login = null;
  }
}
