/*
 * Looks up the payment-type screen's views in a view tree by resource id and stores each one in a
 * field of the activity, then sets those same fields back to null when unbind is called. All
 * lookups happen in the constructor, so the activity's fields are usable as soon as construction
 * returns. Each instance supports a single unbind: the first call clears the fields, and any
 * further call throws.
 */
package com.weltevo.wyzj.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityPayType_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. Unbind resets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private ActivityPayType target;

  /**
   * Uses the activity window's decor view as the lookup root, so the activity's content view must
   * already be set before this constructor runs, or every required lookup fails.
   */
  public ActivityPayType_ViewBinding(ActivityPayType target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup requires a view with that id to exist under source and to be of the given class.
   * The quoted field text only labels the library's exception when a view is missing or has the
   * wrong type.
   */
  public ActivityPayType_ViewBinding(ActivityPayType target, View source) {
    this.target = target;

    // Lookups run in order: six row containers, six check boxes, then the amount, tip and
    // countdown texts and the pay button. A failure stops the constructor partway, leaving earlier
    // fields set.
    target.rl_ious_pay = Utils.findRequiredViewAsType(source, R.id.rl_ious_pay, "field 'rl_ious_pay'", RelativeLayout.class);
    target.rl_wechat_pay = Utils.findRequiredViewAsType(source, R.id.rl_wechat_pay, "field 'rl_wechat_pay'", RelativeLayout.class);
    target.rl_ali_pay = Utils.findRequiredViewAsType(source, R.id.rl_ali_pay, "field 'rl_ali_pay'", RelativeLayout.class);
    target.rl_balance_pay = Utils.findRequiredViewAsType(source, R.id.rl_balance_pay, "field 'rl_balance_pay'", RelativeLayout.class);
    target.rl_sx_pay = Utils.findRequiredViewAsType(source, R.id.rl_sx_pay, "field 'rl_sx_pay'", RelativeLayout.class);
    target.rl_fd_pay = Utils.findRequiredViewAsType(source, R.id.rl_fd_pay, "field 'rl_fd_pay'", RelativeLayout.class);
    target.cb_wechat_pay = Utils.findRequiredViewAsType(source, R.id.cb_wechat_pay, "field 'cb_wechat_pay'", CheckBox.class);
    target.cb_ali_pay = Utils.findRequiredViewAsType(source, R.id.cb_ali_pay, "field 'cb_ali_pay'", CheckBox.class);
    target.cb_ious_pay = Utils.findRequiredViewAsType(source, R.id.cb_ious_pay, "field 'cb_ious_pay'", CheckBox.class);
    target.cb_balance_pay = Utils.findRequiredViewAsType(source, R.id.cb_balance_pay, "field 'cb_balance_pay'", CheckBox.class);
    target.cb_fd_pay = Utils.findRequiredViewAsType(source, R.id.cb_fd_pay, "field 'cb_fd_pay'", CheckBox.class);
    target.cb_sx_pay = Utils.findRequiredViewAsType(source, R.id.cb_sx_pay, "field 'cb_sx_pay'", CheckBox.class);
    target.tv_pay_amount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tv_pay_amount'", TextView.class);
    target.tv_balance_amount = Utils.findRequiredViewAsType(source, R.id.tv_balance_amount, "field 'tv_balance_amount'", TextView.class);
    target.tv_ious_tip = Utils.findRequiredViewAsType(source, R.id.tv_ious_tip, "field 'tv_ious_tip'", TextView.class);
    target.tv_fd_tip = Utils.findRequiredViewAsType(source, R.id.tv_fd_tip, "field 'tv_fd_tip'", TextView.class);
    target.tv_sx_tip = Utils.findRequiredViewAsType(source, R.id.tv_sx_tip, "field 'tv_sx_tip'", TextView.class);
    target.btn_go_pay = Utils.findRequiredViewAsType(source, R.id.btn_go_pay, "field 'btn_go_pay'", Button.class);
    target.tv_countdown_timer = Utils.findRequiredViewAsType(source, R.id.tv_countdown_timer, "field 'tv_countdown_timer'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the reference to a local before clearing the member, so the activity's fields can
    // still be reached after this binding drops its own reference.
    ActivityPayType target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view lets the activity stop holding its view tree. Any code that touches
    // these fields after unbind sees null.
    target.rl_ious_pay = null;
    target.rl_wechat_pay = null;
    target.rl_ali_pay = null;
    target.rl_balance_pay = null;
    target.rl_sx_pay = null;
    target.rl_fd_pay = null;
    target.cb_wechat_pay = null;
    target.cb_ali_pay = null;
    target.cb_ious_pay = null;
    target.cb_balance_pay = null;
    target.cb_fd_pay = null;
    target.cb_sx_pay = null;
    target.tv_pay_amount = null;
    target.tv_balance_amount = null;
    target.tv_ious_tip = null;
    target.tv_fd_tip = null;
    target.tv_sx_tip = null;
    target.btn_go_pay = null;
    target.tv_countdown_timer = null;
  }
}
