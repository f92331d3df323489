/*
 * Looks up each view that ActivityApplyRefund declares with @BindView and stores it in the
 * matching field, then clears those fields again in unbind. The one-argument constructor searches
 * the activity window's decor view, and the two-argument one searches any given root. The fields
 * must be filled before ActivityApplyRefund.initView runs, because that method uses them at once.
 * unbind may run only once per binding.
 */
package com.weltevo.wyzj.ui.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityApplyRefund_ViewBinding implements Unbinder {
  private ActivityApplyRefund target;

  @UiThread
  public ActivityApplyRefund_ViewBinding(ActivityApplyRefund target) {
    // Delegates with the decor view, which holds the whole content of the activity window, so
    // every layout ID can be found there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityApplyRefund_ViewBinding(ActivityApplyRefund target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the ID is absent or the view
    // has another type, so a layout change shows up at bind time rather than as a later null.
    target.check_refund_goods = Utils.findRequiredViewAsType(source, R.id.check_refund_goods, "field 'check_refund_goods'", ImageView.class);
    target.check_refund_money = Utils.findRequiredViewAsType(source, R.id.check_refund_money, "field 'check_refund_money'", ImageView.class);
    target.tv_refund_goods = Utils.findRequiredViewAsType(source, R.id.tv_refund_goods, "field 'tv_refund_goods'", TextView.class);
    target.tv_refund_money = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tv_refund_money'", TextView.class);
    target.ll_refund_money = Utils.findRequiredViewAsType(source, R.id.ll_refund_money, "field 'll_refund_money'", LinearLayout.class);
    target.ll_refund_goods = Utils.findRequiredViewAsType(source, R.id.ll_refund_goods, "field 'll_refund_goods'", LinearLayout.class);
    target.ll_draw_method = Utils.findRequiredViewAsType(source, R.id.ll_draw_method, "field 'll_draw_method'", LinearLayout.class);
    target.tv_draw_method = Utils.findRequiredViewAsType(source, R.id.tv_draw_method, "field 'tv_draw_method'", TextView.class);
    target.tv_refund_tips = Utils.findRequiredViewAsType(source, R.id.tv_refund_tips, "field 'tv_refund_tips'", TextView.class);
    target.lv_apply_refund_goods = Utils.findRequiredViewAsType(source, R.id.lv_apply_refund_goods, "field 'lv_apply_refund_goods'", ListView.class);
    target.rv_refund_imgs = Utils.findRequiredViewAsType(source, R.id.rv_refund_imgs, "field 'rv_refund_imgs'", RecyclerView.class);
    target.et_refund_desc = Utils.findRequiredViewAsType(source, R.id.et_refund_desc, "field 'et_refund_desc'", EditText.class);
    target.btn_commit_refund = Utils.findRequiredViewAsType(source, R.id.btn_commit_refund, "field 'btn_commit_refund'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityApplyRefund target = this.target;
    // Because target is cleared on the first call, a second unbind throws here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views once it is unbound.
    target.check_refund_goods = null;
    target.check_refund_money = null;
    target.tv_refund_goods = null;
    target.tv_refund_money = null;
    target.ll_refund_money = null;
    target.ll_refund_goods = null;
    target.ll_draw_method = null;
    target.tv_draw_method = null;
    target.tv_refund_tips = null;
    target.lv_apply_refund_goods = null;
    target.rv_refund_imgs = null;
    target.et_refund_desc = null;
    target.btn_commit_refund = null;
  }
}
