/*
 * Fills the login activity's view fields from its layout and clears them again, following
 * ButterKnife's Unbinder contract. The one-argument constructor looks the views up in the window's
 * decor view, and unbind may run only once.
 */
package com.weltevo.wyzj.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityPasswordLogin_ViewBinding implements Unbinder {
  private ActivityPasswordLogin target;

  public ActivityPasswordLogin_ViewBinding(ActivityPasswordLogin target) {
    // This uses the whole window as the search root, so the content view must be set before it
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPasswordLogin_ViewBinding(ActivityPasswordLogin target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.cb_policy = Utils.findRequiredViewAsType(source, R.id.cb_policy, "field 'cb_policy'", CheckBox.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.tv_items = Utils.findRequiredViewAsType(source, R.id.tv_items, "field 'tv_items'", TextView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.tv_phone_login = Utils.findRequiredViewAsType(source, R.id.tv_phone_login, "field 'tv_phone_login'", TextView.class);
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
    target.tv_forget_password = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityPasswordLogin target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.cb_policy = null;
    target.et_account = null;
    target.et_password = null;
    target.tv_items = null;
    target.tv_login = null;
    target.tv_phone_login = null;
    target.tv_register = null;
    target.tv_forget_password = null;
  }
}
