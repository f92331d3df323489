/*
 * Binds the six view fields of ActivityCommitEmpower to views of its layout and clears them again.
 * The one-argument constructor searches the activity's decor view, and the two-argument one
 * searches any given root; each lookup fails if the id is missing or has another type. unbind may
 * run only once, because target is cleared on the first call.
 */
package com.weltevo.wyzj.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityCommitEmpower_ViewBinding implements Unbinder {
  private ActivityCommitEmpower target;

  public ActivityCommitEmpower_ViewBinding(ActivityCommitEmpower target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityCommitEmpower_ViewBinding(ActivityCommitEmpower target, View source) {
    this.target = target;

    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_apply_name = Utils.findRequiredViewAsType(source, R.id.et_apply_name, "field 'et_apply_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_time = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'et_time'", EditText.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityCommitEmpower target = this.target;
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_apply_name = null;
    target.et_phone = null;
    target.et_time = null;
    target.tv_tips = null;
    target.btn_commit = null;
  }
}
