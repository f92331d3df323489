/*
 * Binds the refresh layout and the list of the bill overview screen to the activity's fields, and
 * clears both when unbind is called once.
 */
package com.weltevo.wyzj.ui.feidai;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;

public class ActivityBillHome_ViewBinding implements Unbinder {
  private ActivityBillHome target;

  public ActivityBillHome_ViewBinding(ActivityBillHome target) {
    // Looks up the views in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityBillHome_ViewBinding(ActivityBillHome target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
    // The view with id recycler_view is stored in the field named rv_bill_list; the lookup throws
    // if it is missing or is not a RecyclerView.
    target.rv_bill_list = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rv_bill_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityBillHome target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.rv_bill_list = null;
  }
}
