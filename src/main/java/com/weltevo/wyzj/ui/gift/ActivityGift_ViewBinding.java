/*
 * Connects ActivityGift's four view fields to the views with the matching IDs, searching the
 * window's decor view unless another root view is passed in. findRequiredViewAsType fails if a
 * view is missing or has the wrong type. unbind clears the same fields again.
 */
package com.weltevo.wyzj.ui.gift;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityGift_ViewBinding implements Unbinder {
  private ActivityGift target;

  public ActivityGift_ViewBinding(ActivityGift target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityGift_ViewBinding(ActivityGift target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_gift_tip = Utils.findRequiredViewAsType(source, R.id.tv_gift_tip, "field 'tv_gift_tip'", TextView.class);
    target.tv_delete_all = Utils.findRequiredViewAsType(source, R.id.tv_delete_all, "field 'tv_delete_all'", TextView.class);
    target.rv_gift_list = Utils.findRequiredViewAsType(source, R.id.rv_gift_list, "field 'rv_gift_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityGift target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping its views reachable through them after
    // unbinding.
    target.iv_back = null;
    target.tv_gift_tip = null;
    target.tv_delete_all = null;
    target.rv_gift_list = null;
  }
}
