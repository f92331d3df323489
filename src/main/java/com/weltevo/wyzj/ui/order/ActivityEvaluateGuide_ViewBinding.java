/*
 * Looks up the guide's single ImageView by id, in the decor view by default, and assigns it to the
 * activity; unbind nulls it and throws if called a second time.
 */
package com.weltevo.wyzj.ui.order;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityEvaluateGuide_ViewBinding implements Unbinder {
  private ActivityEvaluateGuide target;

  public ActivityEvaluateGuide_ViewBinding(ActivityEvaluateGuide target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityEvaluateGuide_ViewBinding(ActivityEvaluateGuide target, View source) {
    this.target = target;

    // Throws, naming image_guide, if the layout lacks that id or the view is not an ImageView.
    target.image_guide = Utils.findRequiredViewAsType(source, R.id.image_guide, "field 'image_guide'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityEvaluateGuide target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_guide = null;
  }
}
