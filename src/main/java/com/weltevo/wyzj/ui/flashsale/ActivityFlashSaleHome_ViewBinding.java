/*
 * Binds the category strip, the page ViewPager and the back image of ActivityFlashSaleHome by id,
 * and releases them again. The one-argument constructor searches the activity's whole decor view,
 * and each lookup fails with an exception if its id is missing. unbind clears the target first, so
 * calling it a second time throws IllegalStateException.
 */
package com.weltevo.wyzj.ui.flashsale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityFlashSaleHome_ViewBinding implements Unbinder {
  private ActivityFlashSaleHome target;

  @UiThread
  public ActivityFlashSaleHome_ViewBinding(ActivityFlashSaleHome target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFlashSaleHome_ViewBinding(ActivityFlashSaleHome target, View source) {
    this.target = target;

    target.rv_category = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rv_category'", RecyclerView.class);
    target.vp_time_list = Utils.findRequiredViewAsType(source, R.id.vp_time_list, "field 'vp_time_list'", ViewPager.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFlashSaleHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated unbind hit the check above.
    this.target = null;

    target.rv_category = null;
    target.vp_time_list = null;
    target.iv_back = null;
  }
}
