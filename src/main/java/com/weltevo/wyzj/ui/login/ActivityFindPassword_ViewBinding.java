/*
 * Binds ActivityFindPassword's view fields to the views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view, while the two-argument one searches
 * any given root and writes each view it finds straight into the target's fields. unbind sets
 * every field and the stored target to null, so the activity must not use its views afterwards.
 */
package com.weltevo.wyzj.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityFindPassword_ViewBinding implements Unbinder {
  private ActivityFindPassword target;

  public ActivityFindPassword_ViewBinding(ActivityFindPassword target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityFindPassword_ViewBinding(ActivityFindPassword target, View source) {
    this.target = target;

    // Butterknife's findRequired lookups throw if an id is missing or has the wrong type, and the
    // message names the field, so a layout change fails here at bind time rather than later.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_confirm_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'et_confirm_password'", EditText.class);
    target.line_phone = Utils.findRequiredView(source, R.id.line_phone, "field 'line_phone'");
    target.line_code = Utils.findRequiredView(source, R.id.line_code, "field 'line_code'");
    target.line_password = Utils.findRequiredView(source, R.id.line_password, "field 'line_password'");
    target.line_confirm_password = Utils.findRequiredView(source, R.id.line_confirm_password, "field 'line_confirm_password'");
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    target.tv_update_password = Utils.findRequiredViewAsType(source, R.id.tv_update_password, "field 'tv_update_password'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityFindPassword target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.et_phone = null;
    target.et_code = null;
    target.et_password = null;
    target.et_confirm_password = null;
    target.line_phone = null;
    target.line_code = null;
    target.line_password = null;
    target.line_confirm_password = null;
    target.tv_get_code = null;
    target.tv_update_password = null;
  }
}
