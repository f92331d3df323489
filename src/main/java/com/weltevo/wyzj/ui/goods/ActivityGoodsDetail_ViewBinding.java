/*
 * Binds 48 views of the product detail layout into fields of ActivityGoodsDetail and releases them
 * in unbind. The constructor looks up each id under a root view and assigns it straight to the
 * activity's field, so those fields must be reachable from this package. unbind checks that
 * binding has not already been cleared and drops its own target reference. It then nulls every
 * field in the same order.
 */
package com.weltevo.wyzj.ui.goods;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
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

/**
 * One instance serves one activity; after unbind it cannot be reused.
 */
public class ActivityGoodsDetail_ViewBinding implements Unbinder {
  private ActivityGoodsDetail target;

  @UiThread
  public ActivityGoodsDetail_ViewBinding(ActivityGoodsDetail target) {
    // The one-argument form roots the lookups at the window's decor view, so an id anywhere in the
    // activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityGoodsDetail_ViewBinding(ActivityGoodsDetail target, View source) {
    // Target is stored first so that unbind can later find the activity whose fields it clears.
    this.target = target;

    // Every lookup is required. A missing id throws IllegalStateException naming the quoted field,
    // and a view that is not of the given class throws as well, so the layout and this binder must
    // change together.
    target.empty_goods_detail = Utils.findRequiredViewAsType(source, R.id.empty_goods_detail, "field 'empty_goods_detail'", EmptyLayout.class);
    // RollPagerView is a project view class; if the layout switches to another widget, both the
    // class here and the field's declared type in ActivityGoodsDetail have to follow.
    target.vp_goods_img = Utils.findRequiredViewAsType(source, R.id.vp_goods_img, "field 'vp_goods_img'", RollPagerView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_current_img_index = Utils.findRequiredViewAsType(source, R.id.tv_current_img_index, "field 'tv_current_img_index'", TextView.class);
    target.tv_total_img_count = Utils.findRequiredViewAsType(source, R.id.tv_total_img_count, "field 'tv_total_img_count'", TextView.class);
    // Container types such as RelativeLayout and LinearLayout are checked as strictly as leaf
    // views; swapping one for another ViewGroup in the XML fails at its line.
    target.rl_video_explain = Utils.findRequiredViewAsType(source, R.id.rl_video_explain, "field 'rl_video_explain'", RelativeLayout.class);
    target.ll_tags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'll_tags'", LinearLayout.class);
    target.tv_new_tag = Utils.findRequiredViewAsType(source, R.id.tv_new_tag, "field 'tv_new_tag'", TextView.class);
    target.tv_goods_desc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tv_goods_desc'", TextView.class);
    target.tv_renminbi = Utils.findRequiredViewAsType(source, R.id.tv_renminbi, "field 'tv_renminbi'", TextView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    target.tv_goods_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_origin_price, "field 'tv_goods_origin_price'", TextView.class);
    target.tv_replenish_date = Utils.findRequiredViewAsType(source, R.id.tv_replenish_date, "field 'tv_replenish_date'", TextView.class);
    target.tv_download = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tv_download'", TextView.class);
    target.tv_market_price = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tv_market_price'", TextView.class);
    target.tv_make_money = Utils.findRequiredViewAsType(source, R.id.tv_make_money, "field 'tv_make_money'", TextView.class);
    target.tv_make_rate = Utils.findRequiredViewAsType(source, R.id.tv_make_rate, "field 'tv_make_rate'", TextView.class);
    target.tv_min_order_num = Utils.findRequiredViewAsType(source, R.id.tv_min_order_num, "field 'tv_min_order_num'", TextView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
    // Lookups run top to bottom; if one throws, the fields assigned above it keep their views
    // while the ones below stay as they were.
    target.tv_part_spec = Utils.findRequiredViewAsType(source, R.id.tv_part_spec, "field 'tv_part_spec'", TextView.class);
    target.tv_spec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tv_spec'", TextView.class);
    target.tv_pd = Utils.findRequiredViewAsType(source, R.id.tv_pd, "field 'tv_pd'", TextView.class);
    target.tv_gyzz = Utils.findRequiredViewAsType(source, R.id.tv_gyzz, "field 'tv_gyzz'", TextView.class);
    // Views with matching left and right names are independent lookups; nothing here links a
    // button to its price or to its container.
    target.tv_left_btn = Utils.findRequiredViewAsType(source, R.id.tv_left_btn, "field 'tv_left_btn'", TextView.class);
    target.tv_right_btn = Utils.findRequiredViewAsType(source, R.id.tv_right_btn, "field 'tv_right_btn'", TextView.class);
    target.tv_left_price = Utils.findRequiredViewAsType(source, R.id.tv_left_price, "field 'tv_left_price'", TextView.class);
    target.tv_right_price = Utils.findRequiredViewAsType(source, R.id.tv_right_price, "field 'tv_right_price'", TextView.class);
    target.tv_hot_name = Utils.findRequiredViewAsType(source, R.id.tv_hot_name, "field 'tv_hot_name'", TextView.class);
    target.ll_hot_tag = Utils.findRequiredViewAsType(source, R.id.ll_hot_tag, "field 'll_hot_tag'", LinearLayout.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.ll_left_btn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'll_left_btn'", LinearLayout.class);
    target.ll_right_btn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'll_right_btn'", LinearLayout.class);
    // A WebView is bound like any other view; its page loading is left to the activity.
    target.wv_imgs = Utils.findRequiredViewAsType(source, R.id.wv_imgs, "field 'wv_imgs'", WebView.class);
    target.ll_to_home = Utils.findRequiredViewAsType(source, R.id.ll_to_home, "field 'll_to_home'", LinearLayout.class);
    target.ll_contact_cs = Utils.findRequiredViewAsType(source, R.id.ll_contact_cs, "field 'll_contact_cs'", LinearLayout.class);
    target.ll_bottom_shoppingcart = Utils.findRequiredViewAsType(source, R.id.ll_bottom_shoppingcart, "field 'll_bottom_shoppingcart'", LinearLayout.class);
    target.ll_spec_title = Utils.findRequiredViewAsType(source, R.id.ll_spec_title, "field 'll_spec_title'", LinearLayout.class);
    // Three ListView fields are bound here and below; this binder sets no adapters on them.
    target.lv_goods_content = Utils.findRequiredViewAsType(source, R.id.lv_goods_content, "field 'lv_goods_content'", ListView.class);
    target.ll_sale_coupon = Utils.findRequiredViewAsType(source, R.id.ll_sale_coupon, "field 'll_sale_coupon'", LinearLayout.class);
    target.ll_sales = Utils.findRequiredViewAsType(source, R.id.ll_sales, "field 'll_sales'", LinearLayout.class);
    target.ll_coupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
    target.tv_coupn_content = Utils.findRequiredViewAsType(source, R.id.tv_coupn_content, "field 'tv_coupn_content'", TextView.class);
    target.rl_related = Utils.findRequiredViewAsType(source, R.id.rl_related, "field 'rl_related'", RelativeLayout.class);
    // SimpleDraweeView comes from Fresco, so the layout must use that class, not a plain
    // ImageView, for this id.
    target.iv_store_img = Utils.findRequiredViewAsType(source, R.id.iv_store_img, "field 'iv_store_img'", SimpleDraweeView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_store_rule = Utils.findRequiredViewAsType(source, R.id.tv_store_rule, "field 'tv_store_rule'", TextView.class);
    target.lv_sale_activity = Utils.findRequiredViewAsType(source, R.id.lv_sale_activity, "field 'lv_sale_activity'", ListView.class);
    target.lv_related_drug = Utils.findRequiredViewAsType(source, R.id.lv_related_drug, "field 'lv_related_drug'", ListView.class);
  }

  /**
   * Clears the activity's references so the view tree can be collected after the activity is
   * destroyed; the views themselves are not touched.
   */
  @Override
  public void unbind() {
    ActivityGoodsDetail target = this.target;
    // A second call throws instead of clearing already-null fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder's own reference is cleared before the fields, so it no longer holds the activity.
    this.target = null;

    // This list must mirror the constructor's: a field bound there but missed here would keep its
    // view alive.
    target.empty_goods_detail = null;
    target.vp_goods_img = null;
    target.tv_goods_name = null;
    target.tv_current_img_index = null;
    target.tv_total_img_count = null;
    target.rl_video_explain = null;
    target.ll_tags = null;
    target.tv_new_tag = null;
    target.tv_goods_desc = null;
    target.tv_renminbi = null;
    target.tv_goods_price = null;
    target.tv_goods_origin_price = null;
    target.tv_replenish_date = null;
    target.tv_download = null;
    target.tv_market_price = null;
    target.tv_make_money = null;
    target.tv_make_rate = null;
    target.tv_min_order_num = null;
    target.tv_stock = null;
    target.tv_part_spec = null;
    target.tv_spec = null;
    target.tv_pd = null;
    target.tv_gyzz = null;
    target.tv_left_btn = null;
    target.tv_right_btn = null;
    target.tv_left_price = null;
    target.tv_right_price = null;
    target.tv_hot_name = null;
    target.ll_hot_tag = null;
    target.tv_unit = null;
    target.ll_left_btn = null;
    target.ll_right_btn = null;
    target.wv_imgs = null;
    target.ll_to_home = null;
    target.ll_contact_cs = null;
    target.ll_bottom_shoppingcart = null;
    target.ll_spec_title = null;
    target.lv_goods_content = null;
    target.ll_sale_coupon = null;
    target.ll_sales = null;
    target.ll_coupon = null;
    target.tv_coupn_content = null;
    target.rl_related = null;
    target.iv_store_img = null;
    target.tv_store_name = null;
    target.tv_store_rule = null;
    target.lv_sale_activity = null;
    // The last field cleared matches the last one bound; a new binding belongs at the same place
    // in both lists.
    target.lv_related_drug = null;
  }
}
