/*
 * Binds the one text view of the loan-applying screen into its activity and clears it again. The
 * constructor fills the activity's field, and a later unbind call resets it to null.
 */
package com.weltevo.wyzj.ui.ious;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityIousApplying_ViewBinding implements Unbinder {
  private ActivityIousApplying target;

  /**
   * Uses the activity's window decor view as the root, so the view id is looked up across the
   * whole window.
   */
  public ActivityIousApplying_ViewBinding(ActivityIousApplying target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityIousApplying_ViewBinding(ActivityIousApplying target, View source) {
    this.target = target;

    target.tv_see_result = Utils.findRequiredViewAsType(source, R.id.tv_see_result, "field 'tv_see_result'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityIousApplying target = this.target;
    // Clearing the stored target first makes a second unbind throw instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_see_result = null;
  }
}
