/*
 * Binds the PDF root layout and the progress bar of ActivityPdfViewer by id under a root view,
 * assigning them into the activity's fields. unbind nulls both fields and clears the target.
 */
package com.weltevo.wyzj.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityPdfViewer_ViewBinding implements Unbinder {
  private ActivityPdfViewer target;

  @UiThread
  public ActivityPdfViewer_ViewBinding(ActivityPdfViewer target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPdfViewer_ViewBinding(ActivityPdfViewer target, View source) {
    this.target = target;

    target.remotePdfRoot = Utils.findRequiredViewAsType(source, R.id.remotePdfRoot, "field 'remotePdfRoot'", RelativeLayout.class);
    target.pb_load = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pb_load'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ActivityPdfViewer target = this.target;
    // A second unbind throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remotePdfRoot = null;
    target.pb_load = null;
  }
}
