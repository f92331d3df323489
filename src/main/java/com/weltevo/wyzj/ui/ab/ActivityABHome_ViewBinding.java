/*
 * Binds the activity's annotated view fields by looking up each id under a root view and checking
 * its type, and clears them again on unbind.
 */
package com.weltevo.wyzj.ui.ab;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityABHome_ViewBinding implements Unbinder {
  private ActivityABHome target;

  @UiThread
  public ActivityABHome_ViewBinding(ActivityABHome target) {
    // The window's decor view is the root, so views anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityABHome_ViewBinding(ActivityABHome target, View source) {
    this.target = target;

    // A missing view, or a view of another type, fails here before any field is used.
    target.rv_category = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rv_category'", RecyclerView.class);
    target.vp_ab_list = Utils.findRequiredViewAsType(source, R.id.vp_ab_list, "field 'vp_ab_list'", ViewPager.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityABHome target = this.target;
    // Clearing target first means a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_category = null;
    target.vp_ab_list = null;
    target.iv_back = null;
  }
}
