/*
 * Finds each of ActivityAllNewGroup's seven annotated views by id in a root view and assigns it to
 * the matching field. unbind sets the same seven fields back to null.
 */
package com.weltevo.wyzj.ui.newgroup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;

public class ActivityAllNewGroup_ViewBinding implements Unbinder {
  private ActivityAllNewGroup target;

  public ActivityAllNewGroup_ViewBinding(ActivityAllNewGroup target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityAllNewGroup_ViewBinding(ActivityAllNewGroup target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // field name identifies which field was not found.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_goods_img = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'iv_goods_img'", SimpleDraweeView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_group_price = Utils.findRequiredViewAsType(source, R.id.tv_group_price, "field 'tv_group_price'", TextView.class);
    target.tv_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tv_origin_price'", TextView.class);
    target.tv_group_info = Utils.findRequiredViewAsType(source, R.id.tv_group_info, "field 'tv_group_info'", TextView.class);
    target.rv_group_list = Utils.findRequiredViewAsType(source, R.id.rv_group_list, "field 'rv_group_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityAllNewGroup target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_goods_img = null;
    target.tv_goods_name = null;
    target.tv_group_price = null;
    target.tv_origin_price = null;
    target.tv_group_info = null;
    target.rv_group_list = null;
  }
}
