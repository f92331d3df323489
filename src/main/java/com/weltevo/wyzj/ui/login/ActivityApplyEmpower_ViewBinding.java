/*
 * Connects the four views of ActivityApplyEmpower to its fields. The constructor looks up each
 * required view by id in source and casts it, and unbind clears those fields. The one-argument
 * constructor searches the activity's decor view, so the content view must already be set when it
 * runs.
 */
package com.weltevo.wyzj.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityApplyEmpower_ViewBinding implements Unbinder {
  private ActivityApplyEmpower target;

  public ActivityApplyEmpower_ViewBinding(ActivityApplyEmpower target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityApplyEmpower_ViewBinding(ActivityApplyEmpower target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes findRequiredViewAsType throw, with the quoted field
    // name in the error.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.btn_apply_empower = Utils.findRequiredViewAsType(source, R.id.btn_apply_empower, "field 'btn_apply_empower'", Button.class);
    target.tv_not_apply = Utils.findRequiredViewAsType(source, R.id.tv_not_apply, "field 'tv_not_apply'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityApplyEmpower target = this.target;
    // unbind works once; a repeat call throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_tips = null;
    target.btn_apply_empower = null;
    target.tv_not_apply = null;
  }
}
