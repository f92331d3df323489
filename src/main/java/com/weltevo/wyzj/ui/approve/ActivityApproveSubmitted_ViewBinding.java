/*
 * Wires the one tv_back TextView of ActivityApproveSubmitted from the decor view or a given source
 * view, and nulls it again on unbind.
 */
package com.weltevo.wyzj.ui.approve;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityApproveSubmitted_ViewBinding implements Unbinder {
  private ActivityApproveSubmitted target;

  public ActivityApproveSubmitted_ViewBinding(ActivityApproveSubmitted target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityApproveSubmitted_ViewBinding(ActivityApproveSubmitted target, View source) {
    this.target = target;

    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityApproveSubmitted target = this.target;
    // Calling unbind a second time throws IllegalStateException, because the target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back = null;
  }
}
