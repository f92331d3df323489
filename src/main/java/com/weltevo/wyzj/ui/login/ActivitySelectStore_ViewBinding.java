/*
 * Connects ActivitySelectStore's three view fields to views found by id in a source view, and
 * clears them again. The one-argument constructor searches the activity window's decor view.
 * unbind nulls the fields and may run only once.
 */
package com.weltevo.wyzj.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivitySelectStore_ViewBinding implements Unbinder {
  private ActivitySelectStore target;

  @UiThread
  public ActivitySelectStore_ViewBinding(ActivitySelectStore target) {
    // Delegates to the two-argument constructor, using the window's decor view as the root to
    // search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySelectStore_ViewBinding(ActivitySelectStore target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type. The description string names the
    // field in that message.
    target.rv_store_list = Utils.findRequiredViewAsType(source, R.id.rv_store_list, "field 'rv_store_list'", RecyclerView.class);
    target.tv_location_city = Utils.findRequiredViewAsType(source, R.id.tv_location_city, "field 'tv_location_city'", TextView.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySelectStore target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_store_list = null;
    target.tv_location_city = null;
    target.btn_confirm = null;
  }
}
