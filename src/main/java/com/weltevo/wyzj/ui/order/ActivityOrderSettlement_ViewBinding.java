/*
 * Looks up the order settlement screen's twenty-eight views in a root view and assigns them to the
 * same-named fields of an ActivityOrderSettlement, then sets those fields back to null in unbind.
 * A constructor must run first, and unbind may run once. The activity's fields hold views only
 * between those two calls.
 */
package com.weltevo.wyzj.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.EmptyLayout;

public class ActivityOrderSettlement_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which treats null here as proof that the bindings were
   * already cleared.
   */
  private ActivityOrderSettlement target;

  @UiThread
  public ActivityOrderSettlement_ViewBinding(ActivityOrderSettlement target) {
    // Searches from the activity window's decor view, so each id may sit anywhere in the window's
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityOrderSettlement_ViewBinding(ActivityOrderSettlement target, View source) {
    // Stored before the lookups. If a lookup below throws, the constructor never completes and the
    // fields set up to that point stay on the activity.
    this.target = target;

    // Every lookup throws IllegalStateException, naming the field in the message, when the id is
    // missing from source or the view is not the stated class. lv_order_goods is bound as a
    // RecyclerView and lv_gift_coupon as a ListView, so the layout's widget types must match these
    // classes.
    target.lv_order_goods = Utils.findRequiredViewAsType(source, R.id.lv_order_goods, "field 'lv_order_goods'", RecyclerView.class);
    target.lv_gift_coupon = Utils.findRequiredViewAsType(source, R.id.lv_gift_coupon, "field 'lv_gift_coupon'", ListView.class);
    target.tv_goods_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_amount, "field 'tv_goods_total_amount'", TextView.class);
    target.tv_bill_type = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'tv_bill_type'", TextView.class);
    target.tv_bill_kind = Utils.findRequiredViewAsType(source, R.id.tv_bill_kind, "field 'tv_bill_kind'", TextView.class);
    target.et_order_remark = Utils.findRequiredViewAsType(source, R.id.et_order_remark, "field 'et_order_remark'", EditText.class);
    target.tv_goods_freight = Utils.findRequiredViewAsType(source, R.id.tv_goods_freight, "field 'tv_goods_freight'", TextView.class);
    target.tv_goods_coupon = Utils.findRequiredViewAsType(source, R.id.tv_goods_coupon, "field 'tv_goods_coupon'", TextView.class);
    target.tv_order_coupon = Utils.findRequiredViewAsType(source, R.id.tv_order_coupon, "field 'tv_order_coupon'", TextView.class);
    target.tv_no_buy_coupon = Utils.findRequiredViewAsType(source, R.id.tv_no_buy_coupon, "field 'tv_no_buy_coupon'", TextView.class);
    target.tv_goods_discount = Utils.findRequiredViewAsType(source, R.id.tv_goods_discount, "field 'tv_goods_discount'", TextView.class);
    // Total, amount and freight each get a separate TextView. The binding reads no values from
    // them and only assigns the references.
    target.tv_order_total = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'tv_order_total'", TextView.class);
    target.tv_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
    target.tv_order_freight = Utils.findRequiredViewAsType(source, R.id.tv_order_freight, "field 'tv_order_freight'", TextView.class);
    target.btn_summit_order = Utils.findRequiredViewAsType(source, R.id.btn_summit_order, "field 'btn_summit_order'", Button.class);
    target.tv_current_store = Utils.findRequiredViewAsType(source, R.id.tv_current_store, "field 'tv_current_store'", TextView.class);
    target.tv_receiver_name = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tv_receiver_name'", TextView.class);
    target.tv_receiver_phone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tv_receiver_phone'", TextView.class);
    target.tv_receiver_address = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tv_receiver_address'", TextView.class);
    target.tv_group_left = Utils.findRequiredViewAsType(source, R.id.tv_group_left, "field 'tv_group_left'", TextView.class);
    target.tv_group_right = Utils.findRequiredViewAsType(source, R.id.tv_group_right, "field 'tv_group_right'", TextView.class);
    // From here the targets include three RelativeLayout rows, one ImageView and the EmptyLayout,
    // whose classes must match the layout just as above.
    target.rl_group_tip = Utils.findRequiredViewAsType(source, R.id.rl_group_tip, "field 'rl_group_tip'", RelativeLayout.class);
    target.rl_select_coupon = Utils.findRequiredViewAsType(source, R.id.rl_select_coupon, "field 'rl_select_coupon'", RelativeLayout.class);
    target.rl_select_address = Utils.findRequiredViewAsType(source, R.id.rl_select_address, "field 'rl_select_address'", RelativeLayout.class);
    target.rl_order_tip = Utils.findRequiredViewAsType(source, R.id.rl_order_tip, "field 'rl_order_tip'", RelativeLayout.class);
    target.tv_order_tips = Utils.findRequiredViewAsType(source, R.id.tv_order_tips, "field 'tv_order_tips'", TextView.class);
    target.iv_close_tip = Utils.findRequiredViewAsType(source, R.id.iv_close_tip, "field 'iv_close_tip'", ImageView.class);
    // EmptyLayout is a project view class; the lookup only checks that the view with this id is an
    // instance of it.
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityOrderSettlement target = this.target;
    // A second unbind fails here because the previous call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all twenty-eight fields assigned in the constructor, in the same order, so none of
    // the activity's view references outlives unbind.
    target.lv_order_goods = null;
    target.lv_gift_coupon = null;
    target.tv_goods_total_amount = null;
    target.tv_bill_type = null;
    target.tv_bill_kind = null;
    target.et_order_remark = null;
    target.tv_goods_freight = null;
    target.tv_goods_coupon = null;
    target.tv_order_coupon = null;
    target.tv_no_buy_coupon = null;
    target.tv_goods_discount = null;
    target.tv_order_total = null;
    target.tv_order_amount = null;
    target.tv_order_freight = null;
    target.btn_summit_order = null;
    target.tv_current_store = null;
    target.tv_receiver_name = null;
    target.tv_receiver_phone = null;
    target.tv_receiver_address = null;
    target.tv_group_left = null;
    target.tv_group_right = null;
    target.rl_group_tip = null;
    target.rl_select_coupon = null;
    target.rl_select_address = null;
    target.rl_order_tip = null;
    target.tv_order_tips = null;
    target.iv_close_tip = null;
    target.empty_layout = null;
  }
}
