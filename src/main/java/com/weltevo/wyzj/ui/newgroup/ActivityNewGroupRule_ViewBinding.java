/*
 * Finds the single iv_desc_img view of ActivityNewGroupRule by id in a root view and assigns it.
 * unbind clears that field and throws if it has already been cleared.
 */
package com.weltevo.wyzj.ui.newgroup;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityNewGroupRule_ViewBinding implements Unbinder {
  private ActivityNewGroupRule target;

  public ActivityNewGroupRule_ViewBinding(ActivityNewGroupRule target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityNewGroupRule_ViewBinding(ActivityNewGroupRule target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or the view is not an ImageView.
    target.iv_desc_img = Utils.findRequiredViewAsType(source, R.id.iv_desc_img, "field 'iv_desc_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityNewGroupRule target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_desc_img = null;
  }
}
