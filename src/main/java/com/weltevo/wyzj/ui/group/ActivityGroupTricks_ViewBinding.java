/*
 * Binds the rules image by id into ActivityGroupTricks and clears it in unbind. The constructor
 * throws if the id is missing or the view is not an ImageView, and unbind throws on a second call.
 */
package com.weltevo.wyzj.ui.group;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityGroupTricks_ViewBinding implements Unbinder {
  private ActivityGroupTricks target;

  public ActivityGroupTricks_ViewBinding(ActivityGroupTricks target) {
    // Searches the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityGroupTricks_ViewBinding(ActivityGroupTricks target, View source) {
    this.target = target;

    target.iv_desc_img = Utils.findRequiredViewAsType(source, R.id.iv_desc_img, "field 'iv_desc_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityGroupTricks target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_desc_img = null;
  }
}
