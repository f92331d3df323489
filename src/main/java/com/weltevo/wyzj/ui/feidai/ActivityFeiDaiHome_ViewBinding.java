/*
 * Binds each annotated view field of ActivityFeiDaiHome to its view in the layout, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, so it must run
 * after the activity's content is set; the two-argument one searches whatever root it is given.
 * unbind nulls the target reference first and then every bound field, so a second call throws.
 */
package com.weltevo.wyzj.ui.feidai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityFeiDaiHome_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null is how a repeated unbind is detected.
   */
  private ActivityFeiDaiHome target;

  @UiThread
  public ActivityFeiDaiHome_ViewBinding(ActivityFeiDaiHome target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFeiDaiHome_ViewBinding(ActivityFeiDaiHome target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not found or the view is of another class, and
    // the quoted field name goes into that error message; a layout missing any one of these 17 ids
    // makes the constructor throw.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_fd_intro = Utils.findRequiredViewAsType(source, R.id.iv_fd_intro, "field 'iv_fd_intro'", ImageView.class);
    target.tv_ad = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tv_ad'", TextView.class);
    target.ll_ad = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'll_ad'", LinearLayout.class);
    target.ll_not_open = Utils.findRequiredViewAsType(source, R.id.ll_not_open, "field 'll_not_open'", LinearLayout.class);
    target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
    target.gv_fd_intro = Utils.findRequiredViewAsType(source, R.id.gv_fd_intro, "field 'gv_fd_intro'", GridView.class);
    target.ll_has_open = Utils.findRequiredViewAsType(source, R.id.ll_has_open, "field 'll_has_open'", LinearLayout.class);
    target.tv_current_limit = Utils.findRequiredViewAsType(source, R.id.tv_current_limit, "field 'tv_current_limit'", TextView.class);
    target.tv_goto_detail = Utils.findRequiredViewAsType(source, R.id.tv_goto_detail, "field 'tv_goto_detail'", TextView.class);
    target.rl_my_limit = Utils.findRequiredViewAsType(source, R.id.rl_my_limit, "field 'rl_my_limit'", RelativeLayout.class);
    target.tv_current_limit2 = Utils.findRequiredViewAsType(source, R.id.tv_current_limit2, "field 'tv_current_limit2'", TextView.class);
    target.rl_my_bill = Utils.findRequiredViewAsType(source, R.id.rl_my_bill, "field 'rl_my_bill'", RelativeLayout.class);
    target.tv_due_to_amount = Utils.findRequiredViewAsType(source, R.id.tv_due_to_amount, "field 'tv_due_to_amount'", TextView.class);
    target.tv_go_repay = Utils.findRequiredViewAsType(source, R.id.tv_go_repay, "field 'tv_go_repay'", TextView.class);
    target.rl_my_flk = Utils.findRequiredViewAsType(source, R.id.rl_my_flk, "field 'rl_my_flk'", RelativeLayout.class);
    target.tv_exceed_time_tip = Utils.findRequiredViewAsType(source, R.id.tv_exceed_time_tip, "field 'tv_exceed_time_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFeiDaiHome target = this.target;
    // The first unbind cleared target, so a second call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these 17 assignments the activity no longer holds references to any of its bound
    // views.
    target.iv_back = null;
    target.iv_fd_intro = null;
    target.tv_ad = null;
    target.ll_ad = null;
    target.ll_not_open = null;
    target.tv_open = null;
    target.gv_fd_intro = null;
    target.ll_has_open = null;
    target.tv_current_limit = null;
    target.tv_goto_detail = null;
    target.rl_my_limit = null;
    target.tv_current_limit2 = null;
    target.rl_my_bill = null;
    target.tv_due_to_amount = null;
    target.tv_go_repay = null;
    target.rl_my_flk = null;
    target.tv_exceed_time_tip = null;
  }
}
