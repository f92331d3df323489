/*
 * Binds the update row and the version label of ActivityAboutUs by looking up their ids under a
 * root view and assigning the activity's fields. unbind nulls those fields and clears the target.
 */
package com.weltevo.wyzj.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityAboutUs_ViewBinding implements Unbinder {
  private ActivityAboutUs target;

  @UiThread
  public ActivityAboutUs_ViewBinding(ActivityAboutUs target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAboutUs_ViewBinding(ActivityAboutUs target, View source) {
    this.target = target;

    target.rl_version_update = Utils.findRequiredViewAsType(source, R.id.rl_version_update, "field 'rl_version_update'", RelativeLayout.class);
    target.tv_version_name = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tv_version_name'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityAboutUs target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_version_update = null;
    target.tv_version_name = null;
  }
}
