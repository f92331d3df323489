/*
 * Binds ActivityPackHome's back button, pager, two tab rows and their two underline views from the
 * layout, and clears them on unbind. It follows the same pattern as the other binding classes in
 * this package.
 */
package com.weltevo.wyzj.ui.pack;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityPackHome_ViewBinding implements Unbinder {
  private ActivityPackHome target;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public ActivityPackHome_ViewBinding(ActivityPackHome target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPackHome_ViewBinding(ActivityPackHome target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.vp_list = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vp_list'", ViewPager.class);
    target.ll_sales = Utils.findRequiredViewAsType(source, R.id.ll_sales, "field 'll_sales'", LinearLayout.class);
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    // The underline views are bound as plain View through findRequiredView, so only their presence
    // is checked, not their class.
    target.line_sales = Utils.findRequiredView(source, R.id.line_sales, "field 'line_sales'");
    target.line_price = Utils.findRequiredView(source, R.id.line_price, "field 'line_price'");
  }

  @Override
  public void unbind() {
    ActivityPackHome target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.vp_list = null;
    target.ll_sales = null;
    target.ll_price = null;
    target.line_sales = null;
    target.line_price = null;
  }
}
