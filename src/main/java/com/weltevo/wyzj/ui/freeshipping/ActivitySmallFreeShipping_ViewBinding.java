/*
 * Connects ActivitySmallFreeShipping's four view fields to the views with the matching IDs,
 * searching the window's decor view unless another root view is passed in. findRequiredViewAsType
 * fails if a view is missing or has the wrong type. unbind clears the same fields again.
 */
package com.weltevo.wyzj.ui.freeshipping;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;

public class ActivitySmallFreeShipping_ViewBinding implements Unbinder {
  private ActivitySmallFreeShipping target;

  public ActivitySmallFreeShipping_ViewBinding(ActivitySmallFreeShipping target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySmallFreeShipping_ViewBinding(ActivitySmallFreeShipping target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
    target.rv_goods_list = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rv_goods_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivitySmallFreeShipping target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping its views reachable through them after
    // unbinding.
    target.iv_back = null;
    target.tv_rule = null;
    target.refresh_layout = null;
    target.rv_goods_list = null;
  }
}
