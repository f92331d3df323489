/*
 * Binds the twelve rows, labels and exit button of the settings screen to the ActivitySetting
 * fields of the same names, and clears all of them on unbind. Lookups go through the window decor
 * view unless a source view is given. Every view is required, so a layout lacking one of these ids
 * fails at binding time rather than later.
 */
package com.weltevo.wyzj.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivitySetting_ViewBinding implements Unbinder {
  private ActivitySetting target;

  @UiThread
  public ActivitySetting_ViewBinding(ActivitySetting target) {
    // Delegates with the decor view, which holds the whole content hierarchy, so every id below
    // must be reachable from the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySetting_ViewBinding(ActivitySetting target, View source) {
    this.target = target;

    // The quoted description appears in the failure message if this view is absent or of another
    // type.
    target.rl_user_info = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rl_user_info'", RelativeLayout.class);
    target.rl_change_password = Utils.findRequiredViewAsType(source, R.id.rl_change_password, "field 'rl_change_password'", RelativeLayout.class);
    target.rl_change_account = Utils.findRequiredViewAsType(source, R.id.rl_change_account, "field 'rl_change_account'", RelativeLayout.class);
    target.rl_set_pay_password = Utils.findRequiredViewAsType(source, R.id.rl_set_pay_password, "field 'rl_set_pay_password'", RelativeLayout.class);
    target.rl_user_pact = Utils.findRequiredViewAsType(source, R.id.rl_user_pact, "field 'rl_user_pact'", RelativeLayout.class);
    target.rl_policy = Utils.findRequiredViewAsType(source, R.id.rl_policy, "field 'rl_policy'", RelativeLayout.class);
    target.rl_version = Utils.findRequiredViewAsType(source, R.id.rl_version, "field 'rl_version'", RelativeLayout.class);
    target.rl_false = Utils.findRequiredViewAsType(source, R.id.rl_false, "field 'rl_false'", RelativeLayout.class);
    target.tv_pay_password = Utils.findRequiredViewAsType(source, R.id.tv_pay_password, "field 'tv_pay_password'", TextView.class);
    target.tv_version_name = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tv_version_name'", TextView.class);
    target.btn_exit_app = Utils.findRequiredViewAsType(source, R.id.btn_exit_app, "field 'btn_exit_app'", Button.class);
    target.rl_user_delete = Utils.findRequiredViewAsType(source, R.id.rl_user_delete, "field 'rl_user_delete'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ActivitySetting target = this.target;
    // Unbinding twice is an error; the guard throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views for garbage collection while the activity object may
    // still be referenced.
    target.rl_user_info = null;
    target.rl_change_password = null;
    target.rl_change_account = null;
    target.rl_set_pay_password = null;
    target.rl_user_pact = null;
    target.rl_policy = null;
    target.rl_version = null;
    target.rl_false = null;
    target.tv_pay_password = null;
    target.tv_version_name = null;
    target.btn_exit_app = null;
    target.rl_user_delete = null;
  }
}
