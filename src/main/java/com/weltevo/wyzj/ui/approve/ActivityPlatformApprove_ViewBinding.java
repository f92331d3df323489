/*
 * Binds ActivityPlatformApprove's RecyclerView and download button from its layout, using the
 * activity's decor view as the default root, and nulls both on unbind; a second unbind throws
 * IllegalStateException because the target is cleared first.
 */
package com.weltevo.wyzj.ui.approve;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityPlatformApprove_ViewBinding implements Unbinder {
  private ActivityPlatformApprove target;

  public ActivityPlatformApprove_ViewBinding(ActivityPlatformApprove target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPlatformApprove_ViewBinding(ActivityPlatformApprove target, View source) {
    this.target = target;

    // Both views are required, so a layout missing either ID fails here rather than later in
    // onCreate.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.btn_download = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btn_download'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityPlatformApprove target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.btn_download = null;
  }
}
