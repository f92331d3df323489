/*
 * Looks up the swipe layout and goods list by id under the fragment's root view, checks each type,
 * and assigns them to the fragment; unbind clears them and throws if called twice.
 */
package com.weltevo.wyzj.ui.ab;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;

public class FragmentABList_ViewBinding implements Unbinder {
  private FragmentABList target;

  @UiThread
  public FragmentABList_ViewBinding(FragmentABList target, View source) {
    this.target = target;

    // A missing view, or a view of another type, fails here before the fragment uses the field.
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", MySwipeRefreshLayout.class);
    target.rv_goods_list = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rv_goods_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentABList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_layout = null;
    target.rv_goods_list = null;
  }
}
