/*
 * Binds each view field of ActivityAllGroup to its view in the layout and clears those fields
 * again. The one-argument constructor searches from the activity's window decor view; the
 * two-argument one searches any given root. Each lookup throws if the id is missing or the view
 * has another type. unbind may run only once: it drops the target first, so a second call throws
 * IllegalStateException.
 */
package com.weltevo.wyzj.ui.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;

public class ActivityAllGroup_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it doubles as the marker that the bindings were cleared.
   */
  private ActivityAllGroup target;

  @UiThread
  public ActivityAllGroup_ViewBinding(ActivityAllGroup target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAllGroup_ViewBinding(ActivityAllGroup target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_goods_img = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'iv_goods_img'", SimpleDraweeView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_group_price = Utils.findRequiredViewAsType(source, R.id.tv_group_price, "field 'tv_group_price'", TextView.class);
    target.tv_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tv_origin_price'", TextView.class);
    target.tv_group_info = Utils.findRequiredViewAsType(source, R.id.tv_group_info, "field 'tv_group_info'", TextView.class);
    target.rv_group_list = Utils.findRequiredViewAsType(source, R.id.rv_group_list, "field 'rv_group_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAllGroup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the activity no longer holds references to the released views.
    target.iv_back = null;
    target.iv_goods_img = null;
    target.tv_goods_name = null;
    target.tv_group_price = null;
    target.tv_origin_price = null;
    target.tv_group_info = null;
    target.rv_group_list = null;
  }
}
