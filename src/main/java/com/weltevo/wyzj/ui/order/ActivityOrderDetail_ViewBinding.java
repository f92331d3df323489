/*
 * Binds the order-detail screen's views into the fields of an ActivityOrderDetail, using
 * ButterKnife's Unbinder contract. Construction looks up every view by its resource id under a
 * source view and assigns it to the matching field on the target. unbind() later clears all of
 * those fields and drops the target reference. The two methods act on the same set of fields, so a
 * field added to one must be added to the other. Any view missing from the layout, or of a
 * different type than its field, makes construction fail instead of leaving the field null.
 */
package com.weltevo.wyzj.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.EmptyLayout;

/**
 * Holds a live link between one ActivityOrderDetail and its views from construction until unbind()
 * is called; each instance can be unbound exactly once.
 */
public class ActivityOrderDetail_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null after construction and set to null by unbind(), which is
   * how a second unbind() call is detected.
   */
  private ActivityOrderDetail target;

  /**
   * Binds against the window's decor view, so every id below is searched across the whole activity
   * window. The activity's content must already be set, or the lookups will not find the views.
   */
  public ActivityOrderDetail_ViewBinding(ActivityOrderDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups are scoped to the given source view, so a caller can bind against any subtree that
   * contains all of these ids. The quoted field name in each call only feeds the error message if
   * a view is absent.
   */
  public ActivityOrderDetail_ViewBinding(ActivityOrderDetail target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException when the id is not found
    // under source or the view cannot be cast to the requested class, so the layout must contain
    // every one of these views.
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyLayout.class);
    target.iv_order_status = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'iv_order_status'", ImageView.class);
    target.ll_group_info = Utils.findRequiredViewAsType(source, R.id.ll_group_info, "field 'll_group_info'", LinearLayout.class);
    target.rl_btns = Utils.findRequiredViewAsType(source, R.id.rl_btns, "field 'rl_btns'", RelativeLayout.class);
    target.rv_order_fuction = Utils.findRequiredViewAsType(source, R.id.rv_order_fuction, "field 'rv_order_fuction'", RecyclerView.class);
    target.tv_more_order_action = Utils.findRequiredViewAsType(source, R.id.tv_more_order_action, "field 'tv_more_order_action'", TextView.class);
    target.tv_group_left = Utils.findRequiredViewAsType(source, R.id.tv_group_left, "field 'tv_group_left'", TextView.class);
    target.tv_group_right = Utils.findRequiredViewAsType(source, R.id.tv_group_right, "field 'tv_group_right'", TextView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.tv_group_desc = Utils.findRequiredViewAsType(source, R.id.tv_group_desc, "field 'tv_group_desc'", TextView.class);
    target.tv_contact_cs = Utils.findRequiredViewAsType(source, R.id.tv_contact_cs, "field 'tv_contact_cs'", TextView.class);
    target.gv_goods_img = Utils.findRequiredViewAsType(source, R.id.gv_goods_img, "field 'gv_goods_img'", GridView.class);
    target.tv_total_count = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tv_total_count'", TextView.class);
    target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
    target.tv_goods_coupon = Utils.findRequiredViewAsType(source, R.id.tv_goods_coupon, "field 'tv_goods_coupon'", TextView.class);
    target.tv_order_coupon = Utils.findRequiredViewAsType(source, R.id.tv_order_coupon, "field 'tv_order_coupon'", TextView.class);
    target.tv_no_buy_coupon = Utils.findRequiredViewAsType(source, R.id.tv_no_buy_coupon, "field 'tv_no_buy_coupon'", TextView.class);
    target.tv_goods_discount = Utils.findRequiredViewAsType(source, R.id.tv_goods_discount, "field 'tv_goods_discount'", TextView.class);
    target.tv_freight_amount = Utils.findRequiredViewAsType(source, R.id.tv_freight_amount, "field 'tv_freight_amount'", TextView.class);
    target.tv_pay_amount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tv_pay_amount'", TextView.class);
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    target.tv_order_sn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tv_order_sn'", TextView.class);
    target.tv_order_date = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tv_order_date'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.ll_delivery_type = Utils.findRequiredViewAsType(source, R.id.ll_delivery_type, "field 'll_delivery_type'", LinearLayout.class);
    target.tv_delivery_type = Utils.findRequiredViewAsType(source, R.id.tv_delivery_type, "field 'tv_delivery_type'", TextView.class);
    target.tv_receiver_name = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tv_receiver_name'", TextView.class);
    target.tv_receiver_phone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tv_receiver_phone'", TextView.class);
    target.tv_receiver_address = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tv_receiver_address'", TextView.class);
    target.tv_gift_num = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tv_gift_num'", TextView.class);
    target.tv_bill_type = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'tv_bill_type'", TextView.class);
    target.tv_bill_kind = Utils.findRequiredViewAsType(source, R.id.tv_bill_kind, "field 'tv_bill_kind'", TextView.class);
    target.ll_pay_method = Utils.findRequiredViewAsType(source, R.id.ll_pay_method, "field 'll_pay_method'", LinearLayout.class);
    target.ll_bill_info = Utils.findRequiredViewAsType(source, R.id.ll_bill_info, "field 'll_bill_info'", LinearLayout.class);
    target.ll_remark_info = Utils.findRequiredViewAsType(source, R.id.ll_remark_info, "field 'll_remark_info'", LinearLayout.class);
    target.tv_remark_content = Utils.findRequiredViewAsType(source, R.id.tv_remark_content, "field 'tv_remark_content'", TextView.class);
    target.rl_order_gift = Utils.findRequiredViewAsType(source, R.id.rl_order_gift, "field 'rl_order_gift'", RelativeLayout.class);
    target.tv_pre_sale = Utils.findRequiredViewAsType(source, R.id.tv_pre_sale, "field 'tv_pre_sale'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local first so the fields below can still be cleared after the
    // instance reference has been nulled.
    ActivityOrderDetail target = this.target;
    // A second unbind() lands here because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means this binding no longer keeps the activity
    // reachable, even if a later step fails.
    this.target = null;

    // Nulls every field assigned in the constructor so the activity stops holding references to
    // its views after unbinding.
    target.empty_layout = null;
    target.iv_order_status = null;
    target.ll_group_info = null;
    target.rl_btns = null;
    target.rv_order_fuction = null;
    target.tv_more_order_action = null;
    target.tv_group_left = null;
    target.tv_group_right = null;
    target.tv_order_status = null;
    target.tv_group_desc = null;
    target.tv_contact_cs = null;
    target.gv_goods_img = null;
    target.tv_total_count = null;
    target.tv_total_amount = null;
    target.tv_goods_coupon = null;
    target.tv_order_coupon = null;
    target.tv_no_buy_coupon = null;
    target.tv_goods_discount = null;
    target.tv_freight_amount = null;
    target.tv_pay_amount = null;
    target.tv_order_id = null;
    target.tv_order_sn = null;
    target.tv_order_date = null;
    target.tv_pay_type = null;
    target.ll_delivery_type = null;
    target.tv_delivery_type = null;
    target.tv_receiver_name = null;
    target.tv_receiver_phone = null;
    target.tv_receiver_address = null;
    target.tv_gift_num = null;
    target.tv_bill_type = null;
    target.tv_bill_kind = null;
    target.ll_pay_method = null;
    target.ll_bill_info = null;
    target.ll_remark_info = null;
    target.tv_remark_content = null;
    target.rl_order_gift = null;
    target.tv_pre_sale = null;
  }
}
