/*
 * Connects each view field of ActivityFlashSaleGoodsDetail to the view with the matching id in its
 * layout, and disconnects them later. The one-argument constructor searches under the activity
 * window's decor view. The two-argument constructor does every lookup directly under the root it
 * is given. After binding, unbind nulls the stored target and then every bound field, so a binding
 * can be released only once. Each field assigned in the constructor is cleared in unbind, and the
 * two lists must stay in step when views are added or removed.
 */
package com.weltevo.wyzj.ui.flashsale;

import android.support.annotation.CallSuper;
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

public class ActivityFlashSaleGoodsDetail_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks the binding as already released, which is
   * what unbind checks.
   */
  private ActivityFlashSaleGoodsDetail target;

  @UiThread
  public ActivityFlashSaleGoodsDetail_ViewBinding(ActivityFlashSaleGoodsDetail target) {
    // Searching from the decor view covers the whole window, including anything the base activity
    // adds around the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFlashSaleGoodsDetail_ViewBinding(ActivityFlashSaleGoodsDetail target, View source) {
    // Stored before any lookup, so unbind can clear the same object later.
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is not found under source. The
    // quoted string only names the field in that error message.
    target.empty_goods_detail = Utils.findRequiredViewAsType(source, R.id.empty_goods_detail, "field 'empty_goods_detail'", EmptyLayout.class);
    target.ll_sales = Utils.findRequiredViewAsType(source, R.id.ll_sales, "field 'll_sales'", LinearLayout.class);
    target.rl_step_price = Utils.findRequiredViewAsType(source, R.id.rl_step_price, "field 'rl_step_price'", RelativeLayout.class);
    // Both image fields are bound as SimpleDraweeView, so the layout must use that view class for
    // these ids or the typed lookup fails.
    target.iv_goods_img = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'iv_goods_img'", SimpleDraweeView.class);
    target.tv_flash_sale_name = Utils.findRequiredViewAsType(source, R.id.tv_flash_sale_name, "field 'tv_flash_sale_name'", TextView.class);
    target.tv_flash_sale_desc = Utils.findRequiredViewAsType(source, R.id.tv_flash_sale_desc, "field 'tv_flash_sale_desc'", TextView.class);
    target.tv_renminbi = Utils.findRequiredViewAsType(source, R.id.tv_renminbi, "field 'tv_renminbi'", TextView.class);
    target.tv_activity_price = Utils.findRequiredViewAsType(source, R.id.tv_activity_price, "field 'tv_activity_price'", TextView.class);
    target.tv_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tv_origin_price'", TextView.class);
    target.tv_step_price = Utils.findRequiredViewAsType(source, R.id.tv_step_price, "field 'tv_step_price'", TextView.class);
    target.tv_limit_count = Utils.findRequiredViewAsType(source, R.id.tv_limit_count, "field 'tv_limit_count'", TextView.class);
    target.tv_stock_count = Utils.findRequiredViewAsType(source, R.id.tv_stock_count, "field 'tv_stock_count'", TextView.class);
    target.tv_time_tip = Utils.findRequiredViewAsType(source, R.id.tv_time_tip, "field 'tv_time_tip'", TextView.class);
    target.tv_left_day = Utils.findRequiredViewAsType(source, R.id.tv_left_day, "field 'tv_left_day'", TextView.class);
    target.ll_count_timer = Utils.findRequiredViewAsType(source, R.id.ll_count_timer, "field 'll_count_timer'", LinearLayout.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.tv_minute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tv_minute'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.tv_go_buy = Utils.findRequiredViewAsType(source, R.id.tv_go_buy, "field 'tv_go_buy'", TextView.class);
    target.iv_store_img = Utils.findRequiredViewAsType(source, R.id.iv_store_img, "field 'iv_store_img'", SimpleDraweeView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_store_rule = Utils.findRequiredViewAsType(source, R.id.tv_store_rule, "field 'tv_store_rule'", TextView.class);
    // A WebView is bound here like any other view. Releasing the field in unbind does not destroy
    // the WebView itself.
    target.wv_imgs = Utils.findRequiredViewAsType(source, R.id.wv_imgs, "field 'wv_imgs'", WebView.class);
    target.ll_spec_title = Utils.findRequiredViewAsType(source, R.id.ll_spec_title, "field 'll_spec_title'", LinearLayout.class);
    // The ListView is only located here; no adapter is set in this class.
    target.lv_goods_content = Utils.findRequiredViewAsType(source, R.id.lv_goods_content, "field 'lv_goods_content'", ListView.class);
    target.ll_to_home = Utils.findRequiredViewAsType(source, R.id.ll_to_home, "field 'll_to_home'", LinearLayout.class);
    target.ll_contact_cs = Utils.findRequiredViewAsType(source, R.id.ll_contact_cs, "field 'll_contact_cs'", LinearLayout.class);
    // This is the last lookup. Each lookup is independent, so their order has no effect.
    target.ll_bottom_shoppingcart = Utils.findRequiredViewAsType(source, R.id.ll_bottom_shoppingcart, "field 'll_bottom_shoppingcart'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local and nulling the field before clearing the views makes a second
    // call fail fast, through the check below, instead of clearing twice.
    ActivityFlashSaleGoodsDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the activity object from keeping the inflated views reachable
    // after unbind. The fields must mirror the assignments in the constructor.
    target.empty_goods_detail = null;
    target.ll_sales = null;
    target.rl_step_price = null;
    target.iv_goods_img = null;
    target.tv_flash_sale_name = null;
    target.tv_flash_sale_desc = null;
    target.tv_renminbi = null;
    target.tv_activity_price = null;
    target.tv_origin_price = null;
    target.tv_step_price = null;
    target.tv_limit_count = null;
    target.tv_stock_count = null;
    target.tv_time_tip = null;
    target.tv_left_day = null;
    target.ll_count_timer = null;
    target.tv_hour = null;
    target.tv_minute = null;
    target.tv_second = null;
    target.tv_go_buy = null;
    target.iv_store_img = null;
    target.tv_store_name = null;
    target.tv_store_rule = null;
    target.wv_imgs = null;
    target.ll_spec_title = null;
    target.lv_goods_content = null;
    target.ll_to_home = null;
    target.ll_contact_cs = null;
    target.ll_bottom_shoppingcart = null;
  }
}
