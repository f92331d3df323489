/*
 * Finds thirty-one views of ActivityNewGroupGoodsDetail by id in a root view and assigns each to
 * the field of the same name. Each lookup fails if the id is missing or the view is of another
 * type. unbind sets the same thirty-one fields to null in the same order and refuses to run twice.
 */
package com.weltevo.wyzj.ui.newgroup;

import android.support.v7.widget.RecyclerView;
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

public class ActivityNewGroupGoodsDetail_ViewBinding implements Unbinder {
  private ActivityNewGroupGoodsDetail target;

  public ActivityNewGroupGoodsDetail_ViewBinding(ActivityNewGroupGoodsDetail target) {
    // Roots every lookup at the window's decor view, so this constructor only works after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityNewGroupGoodsDetail_ViewBinding(ActivityNewGroupGoodsDetail target, View source) {
    // target is kept so unbind can reach the same fields. It is the only state this class holds.
    this.target = target;

    // The only lookup typed as EmptyLayout. Every lookup passes a quoted field name that
    // identifies the field in the failure message.
    target.empty_goods_detail = Utils.findRequiredViewAsType(source, R.id.empty_goods_detail, "field 'empty_goods_detail'", EmptyLayout.class);
    // Typed as SimpleDraweeView, the same type as the view bound at iv_store_img further down.
    target.iv_goods_img = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'iv_goods_img'", SimpleDraweeView.class);
    target.rl_step_price = Utils.findRequiredViewAsType(source, R.id.rl_step_price, "field 'rl_step_price'", RelativeLayout.class);
    target.tv_step_price = Utils.findRequiredViewAsType(source, R.id.tv_step_price, "field 'tv_step_price'", TextView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_desc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tv_goods_desc'", TextView.class);
    target.tv_group_solution = Utils.findRequiredViewAsType(source, R.id.tv_group_solution, "field 'tv_group_solution'", TextView.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    target.tv_renminbi = Utils.findRequiredViewAsType(source, R.id.tv_renminbi, "field 'tv_renminbi'", TextView.class);
    target.tv_activity_price = Utils.findRequiredViewAsType(source, R.id.tv_activity_price, "field 'tv_activity_price'", TextView.class);
    target.tv_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tv_origin_price'", TextView.class);
    target.tv_time_tip = Utils.findRequiredViewAsType(source, R.id.tv_time_tip, "field 'tv_time_tip'", TextView.class);
    target.tv_left_day = Utils.findRequiredViewAsType(source, R.id.tv_left_day, "field 'tv_left_day'", TextView.class);
    // LinearLayout lookups such as this one bind containers. Their child views are bound
    // separately by their own ids.
    target.ll_count_timer = Utils.findRequiredViewAsType(source, R.id.ll_count_timer, "field 'll_count_timer'", LinearLayout.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.tv_minute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tv_minute'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.tv_grouped_count = Utils.findRequiredViewAsType(source, R.id.tv_grouped_count, "field 'tv_grouped_count'", TextView.class);
    target.tv_see_all_group = Utils.findRequiredViewAsType(source, R.id.tv_see_all_group, "field 'tv_see_all_group'", TextView.class);
    target.tv_go_buy = Utils.findRequiredViewAsType(source, R.id.tv_go_buy, "field 'tv_go_buy'", TextView.class);
    target.iv_store_img = Utils.findRequiredViewAsType(source, R.id.iv_store_img, "field 'iv_store_img'", SimpleDraweeView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_store_rule = Utils.findRequiredViewAsType(source, R.id.tv_store_rule, "field 'tv_store_rule'", TextView.class);
    // The only WebView bound here. Its field is cleared in unbind along with the rest.
    target.wv_imgs = Utils.findRequiredViewAsType(source, R.id.wv_imgs, "field 'wv_imgs'", WebView.class);
    // The RecyclerView and the RelativeLayout bound next are separate fields, so each can be
    // changed on its own.
    target.rv_group_list = Utils.findRequiredViewAsType(source, R.id.rv_group_list, "field 'rv_group_list'", RecyclerView.class);
    target.rl_group_list = Utils.findRequiredViewAsType(source, R.id.rl_group_list, "field 'rl_group_list'", RelativeLayout.class);
    target.ll_spec_title = Utils.findRequiredViewAsType(source, R.id.ll_spec_title, "field 'll_spec_title'", LinearLayout.class);
    // The only ListView bound here.
    target.lv_goods_content = Utils.findRequiredViewAsType(source, R.id.lv_goods_content, "field 'lv_goods_content'", ListView.class);
    target.ll_to_home = Utils.findRequiredViewAsType(source, R.id.ll_to_home, "field 'll_to_home'", LinearLayout.class);
    target.ll_contact_cs = Utils.findRequiredViewAsType(source, R.id.ll_contact_cs, "field 'll_contact_cs'", LinearLayout.class);
    target.ll_bottom_shoppingcart = Utils.findRequiredViewAsType(source, R.id.ll_bottom_shoppingcart, "field 'll_bottom_shoppingcart'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityNewGroupGoodsDetail target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails loudly instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer refers to the activity even
    // while the fields are being nulled.
    this.target = null;

    // Nulling every field drops the activity's references to its views after unbinding.
    target.empty_goods_detail = null;
    target.iv_goods_img = null;
    target.rl_step_price = null;
    target.tv_step_price = null;
    target.tv_goods_name = null;
    target.tv_goods_desc = null;
    target.tv_group_solution = null;
    target.tv_rule = null;
    target.tv_renminbi = null;
    target.tv_activity_price = null;
    target.tv_origin_price = null;
    target.tv_time_tip = null;
    target.tv_left_day = null;
    target.ll_count_timer = null;
    target.tv_hour = null;
    target.tv_minute = null;
    target.tv_second = null;
    target.tv_grouped_count = null;
    target.tv_see_all_group = null;
    target.tv_go_buy = null;
    target.iv_store_img = null;
    target.tv_store_name = null;
    target.tv_store_rule = null;
    target.wv_imgs = null;
    target.rv_group_list = null;
    target.rl_group_list = null;
    target.ll_spec_title = null;
    target.lv_goods_content = null;
    target.ll_to_home = null;
    target.ll_contact_cs = null;
    target.ll_bottom_shoppingcart = null;
  }
}
