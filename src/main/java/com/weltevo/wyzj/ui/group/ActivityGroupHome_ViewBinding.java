/*
 * Binds the home screen's RecyclerView and pull-to-refresh layout by id into the activity's fields
 * and clears them in unbind. A missing id or wrong view type makes the constructor throw. A second
 * unbind throws, because target is nulled on the first call.
 */
package com.weltevo.wyzj.ui.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;

public class ActivityGroupHome_ViewBinding implements Unbinder {
  private ActivityGroupHome target;

  public ActivityGroupHome_ViewBinding(ActivityGroupHome target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityGroupHome_ViewBinding(ActivityGroupHome target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ActivityGroupHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.refresh_layout = null;
  }
}
