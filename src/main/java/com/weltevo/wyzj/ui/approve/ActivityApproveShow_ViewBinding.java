/*
 * Wires the fourteen view fields of ActivityApproveShow. The constructor looks each one up by id
 * in a source view and assigns it straight to the target's field, and unbind nulls them all again.
 * The one-argument constructor uses the window's decor view as the source, so the content view
 * must be set before it runs. Each lookup throws when its id is missing or has another view type.
 */
package com.weltevo.wyzj.ui.approve;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;

public class ActivityApproveShow_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the binding as cleared.
   */
  private ActivityApproveShow target;

  public ActivityApproveShow_ViewBinding(ActivityApproveShow target) {
    // The decor view spans the whole window, so ids anywhere in the inflated layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityApproveShow_ViewBinding(ActivityApproveShow target, View source) {
    this.target = target;

    // The quoted field name ends up in the exception message when this lookup fails.
    target.ll_business_info = Utils.findRequiredViewAsType(source, R.id.ll_business_info, "field 'll_business_info'", LinearLayout.class);
    target.ll_approve_info = Utils.findRequiredViewAsType(source, R.id.ll_approve_info, "field 'll_approve_info'", LinearLayout.class);
    target.rl_weituo = Utils.findRequiredViewAsType(source, R.id.rl_weituo, "field 'rl_weituo'", RelativeLayout.class);
    target.ll_receiver_card = Utils.findRequiredViewAsType(source, R.id.ll_receiver_card, "field 'll_receiver_card'", LinearLayout.class);
    target.tv_approve_status = Utils.findRequiredViewAsType(source, R.id.tv_approve_status, "field 'tv_approve_status'", TextView.class);
    target.lv_business_imgs = Utils.findRequiredViewAsType(source, R.id.lv_business_imgs, "field 'lv_business_imgs'", ListView.class);
    target.lv_approve_imgs = Utils.findRequiredViewAsType(source, R.id.lv_approve_imgs, "field 'lv_approve_imgs'", ListView.class);
    target.lv_purchase_info = Utils.findRequiredViewAsType(source, R.id.lv_purchase_info, "field 'lv_purchase_info'", ListView.class);
    target.lv_basic_info = Utils.findRequiredViewAsType(source, R.id.lv_basic_info, "field 'lv_basic_info'", ListView.class);
    target.iv_card1 = Utils.findRequiredViewAsType(source, R.id.iv_card1, "field 'iv_card1'", SimpleDraweeView.class);
    target.iv_card2 = Utils.findRequiredViewAsType(source, R.id.iv_card2, "field 'iv_card2'", SimpleDraweeView.class);
    target.iv_card3 = Utils.findRequiredViewAsType(source, R.id.iv_card3, "field 'iv_card3'", SimpleDraweeView.class);
    target.iv_card4 = Utils.findRequiredViewAsType(source, R.id.iv_card4, "field 'iv_card4'", SimpleDraweeView.class);
    target.iv_weituo_img = Utils.findRequiredViewAsType(source, R.id.iv_weituo_img, "field 'iv_weituo_img'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    ActivityApproveShow target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the activity reference before clearing the view fields, so this binding no longer
    // holds the activity.
    this.target = null;

    target.ll_business_info = null;
    target.ll_approve_info = null;
    target.rl_weituo = null;
    target.ll_receiver_card = null;
    target.tv_approve_status = null;
    target.lv_business_imgs = null;
    target.lv_approve_imgs = null;
    target.lv_purchase_info = null;
    target.lv_basic_info = null;
    target.iv_card1 = null;
    target.iv_card2 = null;
    target.iv_card3 = null;
    target.iv_card4 = null;
    target.iv_weituo_img = null;
  }
}
