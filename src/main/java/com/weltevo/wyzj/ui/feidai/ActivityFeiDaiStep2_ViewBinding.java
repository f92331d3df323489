/*
 * Binds the single apply button of ActivityFeiDaiStep2 to the layout and clears it again; the
 * constructor throws if btn_apply_fd is missing or is not a Button, and a second unbind throws
 * because target is already null.
 */
package com.weltevo.wyzj.ui.feidai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityFeiDaiStep2_ViewBinding implements Unbinder {
  private ActivityFeiDaiStep2 target;

  @UiThread
  public ActivityFeiDaiStep2_ViewBinding(ActivityFeiDaiStep2 target) {
    // Searches the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFeiDaiStep2_ViewBinding(ActivityFeiDaiStep2 target, View source) {
    this.target = target;

    target.btn_apply_fd = Utils.findRequiredViewAsType(source, R.id.btn_apply_fd, "field 'btn_apply_fd'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFeiDaiStep2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_apply_fd = null;
  }
}
