/*
 * Binds ActivityBrandStore's two view fields by resource id and clears them again on unbind. The
 * one-argument constructor searches the activity's whole window decor view.
 * Utils.findRequiredViewAsType looks up each view and casts it to the stated type, and the quoted
 * field name identifies the view in its error. unbind nulls target first, so calling it a second
 * time throws IllegalStateException.
 */
package com.weltevo.wyzj.ui.goods;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;

public class ActivityBrandStore_ViewBinding implements Unbinder {
  private ActivityBrandStore target;

  @UiThread
  public ActivityBrandStore_ViewBinding(ActivityBrandStore target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityBrandStore_ViewBinding(ActivityBrandStore target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
    // The field rv_brand_store is bound to the id recycler_view, not to an id with the same name.
    target.rv_brand_store = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rv_brand_store'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityBrandStore target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.rv_brand_store = null;
  }
}
