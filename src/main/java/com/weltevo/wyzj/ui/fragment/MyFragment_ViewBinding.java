/*
 * Connects MyFragment's view fields to the views in its inflated layout, and later disconnects
 * them. The constructor looks up each id under the given root, checks its type and assigns it
 * straight into a field of the target, so those fields must be reachable from this package. unbind
 * clears the same 28 fields and drops the target. ButterKnife.bind in FragmentSociax.onCreateView
 * creates this binding, and onDestroyView calls it through the returned Unbinder. Until the
 * constructor runs the fields are null, and unbind may run only once.
 */
package com.weltevo.wyzj.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so that a second unbind can be detected; null means the bindings are already
   * cleared.
   */
  private MyFragment target;

  /**
   * source is the root view to search; here it is the layout root that FragmentSociax inflated.
   */
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing from source or the view is not of the requested class. A layout change that drops or
    // retypes any of these ids therefore fails at bind time rather than later.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
    target.tv_setting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tv_setting'", TextView.class);
    target.tv_more_account = Utils.findRequiredViewAsType(source, R.id.tv_more_account, "field 'tv_more_account'", TextView.class);
    target.tv_store_status = Utils.findRequiredViewAsType(source, R.id.tv_store_status, "field 'tv_store_status'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_my_balance = Utils.findRequiredViewAsType(source, R.id.tv_my_balance, "field 'tv_my_balance'", TextView.class);
    target.tv_my_shouxin = Utils.findRequiredViewAsType(source, R.id.tv_my_shouxin, "field 'tv_my_shouxin'", TextView.class);
    target.tv_my_coupon = Utils.findRequiredViewAsType(source, R.id.tv_my_coupon, "field 'tv_my_coupon'", TextView.class);
    target.tv_my_score = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'tv_my_score'", TextView.class);
    target.ll_score_checkin = Utils.findRequiredViewAsType(source, R.id.ll_score_checkin, "field 'll_score_checkin'", LinearLayout.class);
    target.ll_my_score = Utils.findRequiredViewAsType(source, R.id.ll_my_score, "field 'll_my_score'", LinearLayout.class);
    target.ll_my_balance = Utils.findRequiredViewAsType(source, R.id.ll_my_balance, "field 'll_my_balance'", LinearLayout.class);
    target.ll_my_shouxin = Utils.findRequiredViewAsType(source, R.id.ll_my_shouxin, "field 'll_my_shouxin'", LinearLayout.class);
    target.ll_my_coupon = Utils.findRequiredViewAsType(source, R.id.ll_my_coupon, "field 'll_my_coupon'", LinearLayout.class);
    target.ll_all_group = Utils.findRequiredViewAsType(source, R.id.ll_all_group, "field 'll_all_group'", LinearLayout.class);
    target.ll_gift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'll_gift'", LinearLayout.class);
    // The RelativeLayout, LinearLayout, GridView and MySwipeRefreshLayout lookups are checked just
    // like the TextViews, so the layout must declare each view with a matching class.
    target.rl_daifukuan = Utils.findRequiredViewAsType(source, R.id.rl_daifukuan, "field 'rl_daifukuan'", RelativeLayout.class);
    target.rl_daifahuo = Utils.findRequiredViewAsType(source, R.id.rl_daifahuo, "field 'rl_daifahuo'", RelativeLayout.class);
    target.rl_daishouhuo = Utils.findRequiredViewAsType(source, R.id.rl_daishouhuo, "field 'rl_daishouhuo'", RelativeLayout.class);
    target.rl_refund = Utils.findRequiredViewAsType(source, R.id.rl_refund, "field 'rl_refund'", RelativeLayout.class);
    target.tv_group_count = Utils.findRequiredViewAsType(source, R.id.tv_group_count, "field 'tv_group_count'", TextView.class);
    target.tv_gift_count = Utils.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tv_gift_count'", TextView.class);
    target.tv_all_order = Utils.findRequiredViewAsType(source, R.id.tv_all_order, "field 'tv_all_order'", TextView.class);
    target.tv_need_pay_num = Utils.findRequiredViewAsType(source, R.id.tv_need_pay_num, "field 'tv_need_pay_num'", TextView.class);
    target.tv_paid_num = Utils.findRequiredViewAsType(source, R.id.tv_paid_num, "field 'tv_paid_num'", TextView.class);
    target.tv_delivery_num = Utils.findRequiredViewAsType(source, R.id.tv_delivery_num, "field 'tv_delivery_num'", TextView.class);
    target.tv_refund_num = Utils.findRequiredViewAsType(source, R.id.tv_refund_num, "field 'tv_refund_num'", TextView.class);
    // This is the last lookup. A field added here also needs a matching null assignment in unbind,
    // or its view stays referenced after unbind.
    target.gv_service = Utils.findRequiredViewAsType(source, R.id.gv_service, "field 'gv_service'", GridView.class);
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the fields, so it no longer holds on to
    // the fragment.
    this.target = null;

    // Each field bound in the constructor is nulled here in the same order. This lets the old
    // views be collected while the fragment object itself lives on.
    target.refresh_layout = null;
    target.tv_setting = null;
    target.tv_more_account = null;
    target.tv_store_status = null;
    target.tv_user_name = null;
    target.tv_my_balance = null;
    target.tv_my_shouxin = null;
    target.tv_my_coupon = null;
    target.tv_my_score = null;
    target.ll_score_checkin = null;
    target.ll_my_score = null;
    target.ll_my_balance = null;
    target.ll_my_shouxin = null;
    target.ll_my_coupon = null;
    target.ll_all_group = null;
    target.ll_gift = null;
    target.rl_daifukuan = null;
    target.rl_daifahuo = null;
    target.rl_daishouhuo = null;
    target.rl_refund = null;
    target.tv_group_count = null;
    target.tv_gift_count = null;
    target.tv_all_order = null;
    target.tv_need_pay_num = null;
    target.tv_paid_num = null;
    target.tv_delivery_num = null;
    target.tv_refund_num = null;
    target.gv_service = null;
  }
}
