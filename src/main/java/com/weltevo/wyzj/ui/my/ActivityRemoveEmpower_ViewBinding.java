/*
 * Binds three views of ActivityRemoveEmpower (tv_name, tv_time, btn_remove) to its fields by id,
 * and clears them again in unbind. The one-argument constructor searches from the activity
 * window's decor view. The two-argument constructor searches any given root view.
 */
package com.weltevo.wyzj.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityRemoveEmpower_ViewBinding implements Unbinder {
  private ActivityRemoveEmpower target;

  public ActivityRemoveEmpower_ViewBinding(ActivityRemoveEmpower target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityRemoveEmpower_ViewBinding(ActivityRemoveEmpower target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.btn_remove = Utils.findRequiredViewAsType(source, R.id.btn_remove, "field 'btn_remove'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityRemoveEmpower target = this.target;
    // Because target is cleared first, a second call to unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_time = null;
    target.btn_remove = null;
  }
}
