/*
 * Fills the seven view fields of the logistics screen from the layout by id and clears them on
 * unbind. Without an explicit view the lookup searches the activity's decor view. After unbind the
 * binding has no target, so a second unbind throws IllegalStateException instead of nulling the
 * fields twice.
 */
package com.weltevo.wyzj.ui.order;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;

public class ActivityLogisticsInfo_ViewBinding implements Unbinder {
  private ActivityLogisticsInfo target;

  public ActivityLogisticsInfo_ViewBinding(ActivityLogisticsInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityLogisticsInfo_ViewBinding(ActivityLogisticsInfo target, View source) {
    this.target = target;

    // The activity's initView dereferences these fields, so all of them must be set before it
    // runs. Any id missing from the layout, or bound to another view type, aborts construction
    // with an exception naming the field.
    target.iv_goods_img = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'iv_goods_img'", SimpleDraweeView.class);
    target.rl_goods_img = Utils.findRequiredViewAsType(source, R.id.rl_goods_img, "field 'rl_goods_img'", RelativeLayout.class);
    target.tv_goods_count = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tv_goods_count'", TextView.class);
    target.tv_logistics_status = Utils.findRequiredViewAsType(source, R.id.tv_logistics_status, "field 'tv_logistics_status'", TextView.class);
    target.tv_logistics_name = Utils.findRequiredViewAsType(source, R.id.tv_logistics_name, "field 'tv_logistics_name'", TextView.class);
    target.tv_logistics_no = Utils.findRequiredViewAsType(source, R.id.tv_logistics_no, "field 'tv_logistics_no'", TextView.class);
    target.lv_logistics = Utils.findRequiredViewAsType(source, R.id.lv_logistics, "field 'lv_logistics'", ListView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local so its fields can still be nulled after the binding's own
    // reference is dropped.
    ActivityLogisticsInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_goods_img = null;
    target.rl_goods_img = null;
    target.tv_goods_count = null;
    target.tv_logistics_status = null;
    target.tv_logistics_name = null;
    target.tv_logistics_no = null;
    target.lv_logistics = null;
  }
}
