/*
 * Binds the root layout, the refresh layout and the list of FragmentFlashSale from the fragment's
 * root view, and clears them in unbind. There is only the two-argument constructor, so the caller
 * must pass the inflated view. A second unbind throws, because the target is nulled first.
 */
package com.weltevo.wyzj.ui.flashsale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;

public class FragmentFlashSale_ViewBinding implements Unbinder {
  private FragmentFlashSale target;

  @UiThread
  public FragmentFlashSale_ViewBinding(FragmentFlashSale target, View source) {
    this.target = target;

    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
    // The layout id recycler_view is bound to the differently named field rv_goods_list.
    target.rv_goods_list = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rv_goods_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFlashSale target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all three fields stops the fragment object from keeping the views reachable after
    // unbind.
    target.rl_root = null;
    target.refresh_layout = null;
    target.rv_goods_list = null;
  }
}
