/*
 * Binds each view field of ActivityRegister to the view with the matching id and clears every one
 * of them again in unbind. The fields are valid only between construction and unbind, and unbind
 * can succeed only once.
 */
package com.weltevo.wyzj.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityRegister_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which uses null here to detect a second call.
   */
  private ActivityRegister target;

  /**
   * Searches the whole window through its decor view, so the activity's layout must already be
   * set.
   */
  public ActivityRegister_ViewBinding(ActivityRegister target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityRegister_ViewBinding(ActivityRegister target, View source) {
    this.target = target;

    // Each lookup is required: it throws, naming the field, if the id is absent or the view has
    // another type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_invite_code = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'et_invite_code'", EditText.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.rl_select_store = Utils.findRequiredViewAsType(source, R.id.rl_select_store, "field 'rl_select_store'", RelativeLayout.class);
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
    // The underline views are bound as plain View, since onCreate only changes their background
    // colour.
    target.line_phone = Utils.findRequiredView(source, R.id.line_phone, "field 'line_phone'");
    target.line_code = Utils.findRequiredView(source, R.id.line_code, "field 'line_code'");
    target.line_password = Utils.findRequiredView(source, R.id.line_password, "field 'line_password'");
    target.line_invite_code = Utils.findRequiredView(source, R.id.line_invite_code, "field 'line_invite_code'");
    target.line_store = Utils.findRequiredView(source, R.id.line_store, "field 'line_store'");
    target.tv_items = Utils.findRequiredViewAsType(source, R.id.tv_items, "field 'tv_items'", TextView.class);
    target.cb_policy = Utils.findRequiredViewAsType(source, R.id.cb_policy, "field 'cb_policy'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ActivityRegister target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws instead of clearing an already
    // released target.
    this.target = null;

    target.back = null;
    target.et_phone = null;
    target.et_code = null;
    target.et_password = null;
    target.et_invite_code = null;
    target.tv_store_name = null;
    target.rl_select_store = null;
    target.tv_get_code = null;
    target.tv_register = null;
    target.line_phone = null;
    target.line_code = null;
    target.line_password = null;
    target.line_invite_code = null;
    target.line_store = null;
    target.tv_items = null;
    target.cb_policy = null;
  }
}
