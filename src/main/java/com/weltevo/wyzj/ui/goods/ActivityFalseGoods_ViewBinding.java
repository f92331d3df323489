/*
 * Binds the list, empty-state and refresh views of ActivityFalseGoods into its fields, and nulls
 * them on unbind.
 */
package com.weltevo.wyzj.ui.goods;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.EmptyLayout;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;

public class ActivityFalseGoods_ViewBinding implements Unbinder {
  private ActivityFalseGoods target;

  @UiThread
  public ActivityFalseGoods_ViewBinding(ActivityFalseGoods target) {
    // Searches from the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFalseGoods_ViewBinding(ActivityFalseGoods target, View source) {
    this.target = target;

    // A missing id or a view of another class throws here; fields bound before the failing line
    // stay set.
    target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", RecyclerView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyLayout.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ActivityFalseGoods target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected once the activity is gone.
    target.rv_goods = null;
    target.empty_layout = null;
    target.refresh_layout = null;
  }
}
