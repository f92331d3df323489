/*
 * Binds FragmentPackList's refresh layout and recycler view from the fragment's inflated view, and
 * nulls them on unbind. There is only the two-argument constructor, so the caller must supply the
 * root view to search.
 */
package com.weltevo.wyzj.ui.pack;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;

public class FragmentPackList_ViewBinding implements Unbinder {
  private FragmentPackList target;

  public FragmentPackList_ViewBinding(FragmentPackList target, View source) {
    this.target = target;

    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", MySwipeRefreshLayout.class);
    target.rv_goods_list = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rv_goods_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentPackList target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_layout = null;
    target.rv_goods_list = null;
  }
}
