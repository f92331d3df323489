/*
 * Connects ShoppingCartFragment's 27 view fields to the views in its inflated layout, and releases
 * them again. The constructor resolves each id under source, checks it against the requested class
 * and writes it straight into the target's field. unbind clears the same fields and the binding's
 * own reference to the target. The fields stay null until the constructor runs and are null again
 * after unbind, so fragment code that touches them has to run between the two.
 */
package com.weltevo.wyzj.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;
import com.weltevo.wyzj.view.switchbutton.SwitchButton;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while the bindings are live; unbind uses it to refuse a second call.
   */
  private ShoppingCartFragment target;

  /**
   * source is the root view searched for every id; the target's fields are written directly, so
   * they cannot be private.
   */
  public ShoppingCartFragment_ViewBinding(ShoppingCartFragment target, View source) {
    this.target = target;

    // If an id is missing from source, or its view is of another class, findRequiredViewAsType
    // throws IllegalStateException with the quoted field description. Binding stops at the first
    // mismatch, so later fields stay unset.
    target.rl_cart_top = Utils.findRequiredViewAsType(source, R.id.rl_cart_top, "field 'rl_cart_top'", RelativeLayout.class);
    target.rl_coupon_tip = Utils.findRequiredViewAsType(source, R.id.rl_coupon_tip, "field 'rl_coupon_tip'", RelativeLayout.class);
    target.ll_join_gift = Utils.findRequiredViewAsType(source, R.id.ll_join_gift, "field 'll_join_gift'", LinearLayout.class);
    target.ll_shoppingcart_bottom = Utils.findRequiredViewAsType(source, R.id.ll_shoppingcart_bottom, "field 'll_shoppingcart_bottom'", LinearLayout.class);
    target.ll_cart_empty = Utils.findRequiredViewAsType(source, R.id.ll_cart_empty, "field 'll_cart_empty'", LinearLayout.class);
    target.ll_cart_coupon = Utils.findRequiredViewAsType(source, R.id.ll_cart_coupon, "field 'll_cart_coupon'", LinearLayout.class);
    // The refresh layout is looked up as MySwipeRefreshLayout, so the layout has to declare that
    // class or a subclass of it.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
    target.rv_cart_list = Utils.findRequiredViewAsType(source, R.id.rv_cart_list, "field 'rv_cart_list'", RecyclerView.class);
    target.tv_cart_manage = Utils.findRequiredViewAsType(source, R.id.tv_cart_manage, "field 'tv_cart_manage'", TextView.class);
    target.tv_cart_delete = Utils.findRequiredViewAsType(source, R.id.tv_cart_delete, "field 'tv_cart_delete'", TextView.class);
    target.tv_copy_cart = Utils.findRequiredViewAsType(source, R.id.tv_copy_cart, "field 'tv_copy_cart'", TextView.class);
    target.tv_goto_pay = Utils.findRequiredViewAsType(source, R.id.tv_goto_pay, "field 'tv_goto_pay'", TextView.class);
    target.tv_all_choose_is_or_no = Utils.findRequiredViewAsType(source, R.id.tv_all_choose_is_or_no, "field 'tv_all_choose_is_or_no'", TextView.class);
    target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
    target.tv_coupon_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_total_amount, "field 'tv_coupon_total_amount'", TextView.class);
    target.tv_see_coupon = Utils.findRequiredViewAsType(source, R.id.tv_see_coupon, "field 'tv_see_coupon'", TextView.class);
    // The CheckBox and SwitchButton are typed lookups like the rest; a layout that swaps either
    // widget type breaks binding.
    target.cb_all_check = Utils.findRequiredViewAsType(source, R.id.cb_all_check, "field 'cb_all_check'", CheckBox.class);
    target.sb_gift = Utils.findRequiredViewAsType(source, R.id.sb_gift, "field 'sb_gift'", SwitchButton.class);
    target.tv_empty_cart = Utils.findRequiredViewAsType(source, R.id.tv_empty_cart, "field 'tv_empty_cart'", TextView.class);
    target.tv_coupon_name = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tv_coupon_name'", TextView.class);
    target.tv_coupon_type = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tv_coupon_type'", TextView.class);
    target.tv_coupon_date = Utils.findRequiredViewAsType(source, R.id.tv_coupon_date, "field 'tv_coupon_date'", TextView.class);
    target.tv_renminbi = Utils.findRequiredViewAsType(source, R.id.tv_renminbi, "field 'tv_renminbi'", TextView.class);
    target.tv_coupon_amount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tv_coupon_amount'", TextView.class);
    target.tv_full_amount = Utils.findRequiredViewAsType(source, R.id.tv_full_amount, "field 'tv_full_amount'", TextView.class);
    target.btn_use_coupon = Utils.findRequiredViewAsType(source, R.id.btn_use_coupon, "field 'btn_use_coupon'", Button.class);
    // This is the last lookup. Any field added above needs a matching null assignment in unbind
    // below.
    target.btn_empty_action = Utils.findRequiredViewAsType(source, R.id.btn_empty_action, "field 'btn_empty_action'", Button.class);
  }

  @Override
  public void unbind() {
    ShoppingCartFragment target = this.target;
    // After one unbind, target is null, so a repeated call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound. After this, any fragment code that reads one
    // of them gets null.
    target.rl_cart_top = null;
    target.rl_coupon_tip = null;
    target.ll_join_gift = null;
    target.ll_shoppingcart_bottom = null;
    target.ll_cart_empty = null;
    target.ll_cart_coupon = null;
    target.refresh_layout = null;
    target.rv_cart_list = null;
    target.tv_cart_manage = null;
    target.tv_cart_delete = null;
    target.tv_copy_cart = null;
    target.tv_goto_pay = null;
    target.tv_all_choose_is_or_no = null;
    target.tv_total_amount = null;
    target.tv_coupon_total_amount = null;
    target.tv_see_coupon = null;
    target.cb_all_check = null;
    target.sb_gift = null;
    target.tv_empty_cart = null;
    target.tv_coupon_name = null;
    target.tv_coupon_type = null;
    target.tv_coupon_date = null;
    target.tv_renminbi = null;
    target.tv_coupon_amount = null;
    target.tv_full_amount = null;
    target.btn_use_coupon = null;
    // The last field is cleared here; every view bound in the constructor has now been released.
    target.btn_empty_action = null;
  }
}
