/*
 * Binds the refresh layout, root layout and list of ActivityExchangedGoods by looking each one up
 * by id and type under a root view, and clears them again in unbind.
 */
package com.weltevo.wyzj.ui.score;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;

public class ActivityExchangedGoods_ViewBinding implements Unbinder {
  private ActivityExchangedGoods target;

  @UiThread
  public ActivityExchangedGoods_ViewBinding(ActivityExchangedGoods target) {
    // With no root given, the activity window's decor view is searched, so the activity's content
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityExchangedGoods_ViewBinding(ActivityExchangedGoods target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityExchangedGoods target = this.target;
    // A second unbind fails here, because target is set to null on the first call before any field
    // is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.rl_root = null;
    target.recycler_view = null;
  }
}
