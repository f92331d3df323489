/*
 * Binds the views of ActivityPackGoodsDetail's layout to that activity's fields and clears them
 * again, using the Butter Knife Unbinder pattern. A constructor finds each required view by
 * resource id under a source view and writes it straight into the activity's package-visible
 * field. unbind later nulls the same fields and drops the reference to the activity. Binding must
 * happen after the activity's content view is set, and each binding can be unbound only once.
 */
package com.weltevo.wyzj.ui.pack;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.EmptyLayout;

public class ActivityPackGoodsDetail_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and that is how a second
   * unbind call is detected.
   */
  private ActivityPackGoodsDetail target;

  /**
   * Form for activities: the window's decor view is the lookup root, so the search covers the
   * whole window content.
   */
  public ActivityPackGoodsDetail_ViewBinding(ActivityPackGoodsDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredViewAsType throws, naming the field, if the id is absent under source or the
   * view is not of the given class. A layout change that drops or retypes any of these views
   * therefore fails here at bind time rather than later at first use.
   */
  public ActivityPackGoodsDetail_ViewBinding(ActivityPackGoodsDetail target, View source) {
    this.target = target;

    target.empty_goods_detail = Utils.findRequiredViewAsType(source, R.id.empty_goods_detail, "field 'empty_goods_detail'", EmptyLayout.class);
    target.iv_goods_img = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'iv_goods_img'", SimpleDraweeView.class);
    target.tv_pack_name = Utils.findRequiredViewAsType(source, R.id.tv_pack_name, "field 'tv_pack_name'", TextView.class);
    target.tv_pack_small_title = Utils.findRequiredViewAsType(source, R.id.tv_pack_small_title, "field 'tv_pack_small_title'", TextView.class);
    target.tv_pack_desc = Utils.findRequiredViewAsType(source, R.id.tv_pack_desc, "field 'tv_pack_desc'", TextView.class);
    target.tv_renminbi = Utils.findRequiredViewAsType(source, R.id.tv_renminbi, "field 'tv_renminbi'", TextView.class);
    target.tv_pack_price = Utils.findRequiredViewAsType(source, R.id.tv_pack_price, "field 'tv_pack_price'", TextView.class);
    target.tv_pack_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_pack_origin_price, "field 'tv_pack_origin_price'", TextView.class);
    target.gv_pack_goods = Utils.findRequiredViewAsType(source, R.id.gv_pack_goods, "field 'gv_pack_goods'", GridView.class);
    target.tv_limit_count = Utils.findRequiredViewAsType(source, R.id.tv_limit_count, "field 'tv_limit_count'", TextView.class);
    target.tv_left_btn = Utils.findRequiredViewAsType(source, R.id.tv_left_btn, "field 'tv_left_btn'", TextView.class);
    target.tv_right_btn = Utils.findRequiredViewAsType(source, R.id.tv_right_btn, "field 'tv_right_btn'", TextView.class);
    target.iv_store_img = Utils.findRequiredViewAsType(source, R.id.iv_store_img, "field 'iv_store_img'", SimpleDraweeView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_store_rule = Utils.findRequiredViewAsType(source, R.id.tv_store_rule, "field 'tv_store_rule'", TextView.class);
    target.ll_to_home = Utils.findRequiredViewAsType(source, R.id.ll_to_home, "field 'll_to_home'", LinearLayout.class);
    target.ll_contact_cs = Utils.findRequiredViewAsType(source, R.id.ll_contact_cs, "field 'll_contact_cs'", LinearLayout.class);
    target.ll_bottom_shoppingcart = Utils.findRequiredViewAsType(source, R.id.ll_bottom_shoppingcart, "field 'll_bottom_shoppingcart'", LinearLayout.class);
  }

  /**
   * Nulls every field bound by the constructor so the activity no longer holds its views. After
   * this call the activity must not touch them.
   */
  @Override
  public void unbind() {
    ActivityPackGoodsDetail target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_goods_detail = null;
    target.iv_goods_img = null;
    target.tv_pack_name = null;
    target.tv_pack_small_title = null;
    target.tv_pack_desc = null;
    target.tv_renminbi = null;
    target.tv_pack_price = null;
    target.tv_pack_origin_price = null;
    target.gv_pack_goods = null;
    target.tv_limit_count = null;
    target.tv_left_btn = null;
    target.tv_right_btn = null;
    target.iv_store_img = null;
    target.tv_store_name = null;
    target.tv_store_rule = null;
    target.ll_to_home = null;
    target.ll_contact_cs = null;
    target.ll_bottom_shoppingcart = null;
  }
}
