/*
 * Assigns the fragment's header rows, indicator lines and inner pager from views found by id under
 * the given root, and clears them all on unbind.
 */
package com.weltevo.wyzj.ui.ab;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class FragmentAB_ViewBinding implements Unbinder {
  private FragmentAB target;

  @UiThread
  public FragmentAB_ViewBinding(FragmentAB target, View source) {
    this.target = target;

    target.ll_sales = Utils.findRequiredViewAsType(source, R.id.ll_sales, "field 'll_sales'", LinearLayout.class);
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    // The indicator lines are used only through View methods, so they are looked up without a type
    // check.
    target.line_sales = Utils.findRequiredView(source, R.id.line_sales, "field 'line_sales'");
    target.line_price = Utils.findRequiredView(source, R.id.line_price, "field 'line_price'");
    target.vp_list = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vp_list'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FragmentAB target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw rather than null the fields again.
    this.target = null;

    target.ll_sales = null;
    target.ll_price = null;
    target.line_sales = null;
    target.line_price = null;
    target.vp_list = null;
  }
}
