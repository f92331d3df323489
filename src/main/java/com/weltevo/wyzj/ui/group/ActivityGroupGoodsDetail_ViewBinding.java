/*
 * Looks up each view of the group goods detail screen by its resource id and stores it in the
 * matching field of the activity, then clears those fields again in unbind. Butter Knife's
 * Utils.findRequiredViewAsType throws if an id is missing from the searched view tree or the view
 * cannot be cast to the given class, so the layout and these field types must agree. Binding
 * happens once in a constructor, and unbind may run once after it. A second unbind throws, because
 * the target reference is nulled on the first call.
 */
package com.weltevo.wyzj.ui.group;

import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.EmptyLayout;
import com.weltevo.wyzj.view.rollviewpager.RollPagerView;

public class ActivityGroupGoodsDetail_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are written. It is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private ActivityGroupGoodsDetail target;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set, or
   * every required lookup fails.
   */
  public ActivityGroupGoodsDetail_ViewBinding(ActivityGroupGoodsDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source is the root of the search. Each quoted string names the field and only appears in the
   * exception thrown when a lookup fails.
   */
  public ActivityGroupGoodsDetail_ViewBinding(ActivityGroupGoodsDetail target, View source) {
    this.target = target;

    // Assignments follow the field list of the activity. Adding a view there needs a matching line
    // here and a matching null in unbind.
    target.empty_goods_detail = Utils.findRequiredViewAsType(source, R.id.empty_goods_detail, "field 'empty_goods_detail'", EmptyLayout.class);
    target.vp_goods_img = Utils.findRequiredViewAsType(source, R.id.vp_goods_img, "field 'vp_goods_img'", RollPagerView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_current_img_index = Utils.findRequiredViewAsType(source, R.id.tv_current_img_index, "field 'tv_current_img_index'", TextView.class);
    target.tv_total_img_count = Utils.findRequiredViewAsType(source, R.id.tv_total_img_count, "field 'tv_total_img_count'", TextView.class);
    target.tv_goods_desc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tv_goods_desc'", TextView.class);
    target.tv_count_time = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tv_count_time'", TextView.class);
    target.tv_group_solution = Utils.findRequiredViewAsType(source, R.id.tv_group_solution, "field 'tv_group_solution'", TextView.class);
    target.tv_group_rule = Utils.findRequiredViewAsType(source, R.id.tv_group_rule, "field 'tv_group_rule'", TextView.class);
    target.tv_grouping_count = Utils.findRequiredViewAsType(source, R.id.tv_grouping_count, "field 'tv_grouping_count'", TextView.class);
    target.tv_see_all = Utils.findRequiredViewAsType(source, R.id.tv_see_all, "field 'tv_see_all'", TextView.class);
    target.tv_renminbi = Utils.findRequiredViewAsType(source, R.id.tv_renminbi, "field 'tv_renminbi'", TextView.class);
    target.tv_goods_group_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_group_price, "field 'tv_goods_group_price'", TextView.class);
    target.tv_goods_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_origin_price, "field 'tv_goods_origin_price'", TextView.class);
    target.tv_left_price = Utils.findRequiredViewAsType(source, R.id.tv_left_price, "field 'tv_left_price'", TextView.class);
    target.tv_right_price = Utils.findRequiredViewAsType(source, R.id.tv_right_price, "field 'tv_right_price'", TextView.class);
    // Store image uses SimpleDraweeView, so the layout must declare that Fresco view type for this
    // cast to succeed.
    target.iv_store_img = Utils.findRequiredViewAsType(source, R.id.iv_store_img, "field 'iv_store_img'", SimpleDraweeView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_store_rule = Utils.findRequiredViewAsType(source, R.id.tv_store_rule, "field 'tv_store_rule'", TextView.class);
    target.rl_group = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'rl_group'", RelativeLayout.class);
    target.ll_left_btn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'll_left_btn'", LinearLayout.class);
    target.ll_right_btn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'll_right_btn'", LinearLayout.class);
    // The WebView, list views and grid view below are bound like plain views; their adapters and
    // content are set elsewhere by the activity.
    target.wv_imgs = Utils.findRequiredViewAsType(source, R.id.wv_imgs, "field 'wv_imgs'", WebView.class);
    target.ll_to_home = Utils.findRequiredViewAsType(source, R.id.ll_to_home, "field 'll_to_home'", LinearLayout.class);
    target.ll_contact_cs = Utils.findRequiredViewAsType(source, R.id.ll_contact_cs, "field 'll_contact_cs'", LinearLayout.class);
    target.ll_bottom_shoppingcart = Utils.findRequiredViewAsType(source, R.id.ll_bottom_shoppingcart, "field 'll_bottom_shoppingcart'", LinearLayout.class);
    target.ll_spec_title = Utils.findRequiredViewAsType(source, R.id.ll_spec_title, "field 'll_spec_title'", LinearLayout.class);
    target.ll_goods_content = Utils.findRequiredViewAsType(source, R.id.ll_goods_content, "field 'll_goods_content'", LinearLayout.class);
    target.lv_goods_content = Utils.findRequiredViewAsType(source, R.id.lv_goods_content, "field 'lv_goods_content'", ListView.class);
    target.ll_web_imgs = Utils.findRequiredViewAsType(source, R.id.ll_web_imgs, "field 'll_web_imgs'", LinearLayout.class);
    target.ll_multi_goods = Utils.findRequiredViewAsType(source, R.id.ll_multi_goods, "field 'll_multi_goods'", LinearLayout.class);
    target.gv_group_goods = Utils.findRequiredViewAsType(source, R.id.gv_group_goods, "field 'gv_group_goods'", GridView.class);
    target.lv_group_list = Utils.findRequiredViewAsType(source, R.id.lv_group_list, "field 'lv_group_list'", ListView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
  }

  /**
   * Drops the activity's references to its views so they are not held after the screen is gone.
   */
  @Override
  public void unbind() {
    // A local copy is kept so the fields can still be cleared after this.target is nulled.
    ActivityGroupGoodsDetail target = this.target;
    // Calling unbind twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity even
    // if a later line fails.
    this.target = null;

    // Every field assigned in the constructor is reset here. A field left out would keep its view
    // reachable from the activity.
    target.empty_goods_detail = null;
    target.vp_goods_img = null;
    target.tv_goods_name = null;
    target.tv_current_img_index = null;
    target.tv_total_img_count = null;
    target.tv_goods_desc = null;
    target.tv_count_time = null;
    target.tv_group_solution = null;
    target.tv_group_rule = null;
    target.tv_grouping_count = null;
    target.tv_see_all = null;
    target.tv_renminbi = null;
    target.tv_goods_group_price = null;
    target.tv_goods_origin_price = null;
    target.tv_left_price = null;
    target.tv_right_price = null;
    target.iv_store_img = null;
    target.tv_store_name = null;
    target.tv_store_rule = null;
    target.rl_group = null;
    target.ll_left_btn = null;
    target.ll_right_btn = null;
    target.wv_imgs = null;
    target.ll_to_home = null;
    target.ll_contact_cs = null;
    target.ll_bottom_shoppingcart = null;
    target.ll_spec_title = null;
    target.ll_goods_content = null;
    target.lv_goods_content = null;
    target.ll_web_imgs = null;
    target.ll_multi_goods = null;
    target.gv_group_goods = null;
    target.lv_group_list = null;
    target.iv_share = null;
  }
}
