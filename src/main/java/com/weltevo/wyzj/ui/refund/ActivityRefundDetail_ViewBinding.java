/*
 * Binds every view field of ActivityRefundDetail. The constructor looks up each id in the source
 * view and casts it to the field's type, and unbind clears those fields. The one-argument
 * constructor searches the activity's whole window. After one unbind the object keeps no target,
 * and a second call throws.
 */
package com.weltevo.wyzj.ui.refund;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.EmptyLayout;

public class ActivityRefundDetail_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null is what marks the bindings as cleared.
   */
  private ActivityRefundDetail target;

  public ActivityRefundDetail_ViewBinding(ActivityRefundDetail target) {
    // Passes the window's decor view, so views anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityRefundDetail_ViewBinding(ActivityRefundDetail target, View source) {
    this.target = target;

    // Each lookup requires the view to exist; the description string names the field in the error
    // raised when the id is absent.
    target.rl_refund_btns = Utils.findRequiredViewAsType(source, R.id.rl_refund_btns, "field 'rl_refund_btns'", RelativeLayout.class);
    target.rl_refund_pics = Utils.findRequiredViewAsType(source, R.id.rl_refund_pics, "field 'rl_refund_pics'", RelativeLayout.class);
    target.rl_draw_type = Utils.findRequiredViewAsType(source, R.id.rl_draw_type, "field 'rl_draw_type'", RelativeLayout.class);
    target.btn_refund_one = Utils.findRequiredViewAsType(source, R.id.btn_refund_one, "field 'btn_refund_one'", Button.class);
    target.tv_refund_status = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'tv_refund_status'", TextView.class);
    target.iv_status1 = Utils.findRequiredViewAsType(source, R.id.iv_status1, "field 'iv_status1'", ImageView.class);
    target.iv_status2 = Utils.findRequiredViewAsType(source, R.id.iv_status2, "field 'iv_status2'", ImageView.class);
    target.iv_status3 = Utils.findRequiredViewAsType(source, R.id.iv_status3, "field 'iv_status3'", ImageView.class);
    // The connector fields are typed as plain View, so they are looked up without a cast to a
    // narrower type.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    target.tv_refund_time1 = Utils.findRequiredViewAsType(source, R.id.tv_refund_time1, "field 'tv_refund_time1'", TextView.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
    target.tv_refund_time2 = Utils.findRequiredViewAsType(source, R.id.tv_refund_time2, "field 'tv_refund_time2'", TextView.class);
    target.tv_text3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tv_text3'", TextView.class);
    target.tv_refund_time3 = Utils.findRequiredViewAsType(source, R.id.tv_refund_time3, "field 'tv_refund_time3'", TextView.class);
    target.tv_refund_amount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tv_refund_amount'", TextView.class);
    target.tv_back_account = Utils.findRequiredViewAsType(source, R.id.tv_back_account, "field 'tv_back_account'", TextView.class);
    target.tv_refund_sn = Utils.findRequiredViewAsType(source, R.id.tv_refund_sn, "field 'tv_refund_sn'", TextView.class);
    target.tv_apply_time = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tv_apply_time'", TextView.class);
    target.tv_refund_type = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tv_refund_type'", TextView.class);
    target.tv_draw_method = Utils.findRequiredViewAsType(source, R.id.tv_draw_method, "field 'tv_draw_method'", TextView.class);
    target.tv_refund_reason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tv_refund_reason'", TextView.class);
    target.lv_refund_goods = Utils.findRequiredViewAsType(source, R.id.lv_refund_goods, "field 'lv_refund_goods'", ListView.class);
    target.gv_refund_imgs = Utils.findRequiredViewAsType(source, R.id.gv_refund_imgs, "field 'gv_refund_imgs'", GridView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a repeated call hits the
    // check and throws instead of clearing twice.
    ActivityRefundDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once binding ends.
    target.rl_refund_btns = null;
    target.rl_refund_pics = null;
    target.rl_draw_type = null;
    target.btn_refund_one = null;
    target.tv_refund_status = null;
    target.iv_status1 = null;
    target.iv_status2 = null;
    target.iv_status3 = null;
    target.line1 = null;
    target.line2 = null;
    target.tv_text1 = null;
    target.tv_refund_time1 = null;
    target.tv_text2 = null;
    target.tv_refund_time2 = null;
    target.tv_text3 = null;
    target.tv_refund_time3 = null;
    target.tv_refund_amount = null;
    target.tv_back_account = null;
    target.tv_refund_sn = null;
    target.tv_apply_time = null;
    target.tv_refund_type = null;
    target.tv_draw_method = null;
    target.tv_refund_reason = null;
    target.lv_refund_goods = null;
    target.gv_refund_imgs = null;
    target.empty_layout = null;
  }
}
