/*
 * Butter Knife view binder for ActivityMyShouXin. Its constructor looks up each layout view by id
 * and assigns it straight into the activity's package-private fields. unbind clears those fields
 * again and can be called only once.
 */
package com.weltevo.wyzj.ui.shouxin;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

/**
 * Holds the activity only between binding and unbind; a null target marks the binding as already
 * cleared.
 */
public class ActivityMyShouXin_ViewBinding implements Unbinder {
  private ActivityMyShouXin target;

  public ActivityMyShouXin_ViewBinding(ActivityMyShouXin target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityMyShouXin_ViewBinding(ActivityMyShouXin target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails with an exception naming the field when the id
    // is missing from the layout, so every field listed here must exist in the activity's layout.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_use_desc = Utils.findRequiredViewAsType(source, R.id.tv_use_desc, "field 'tv_use_desc'", TextView.class);
    // rl_title is bound although the activity itself never reads it.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_left_limit = Utils.findRequiredViewAsType(source, R.id.tv_left_limit, "field 'tv_left_limit'", TextView.class);
    target.tv_used_limit = Utils.findRequiredViewAsType(source, R.id.tv_used_limit, "field 'tv_used_limit'", TextView.class);
    target.tv_total_limit = Utils.findRequiredViewAsType(source, R.id.tv_total_limit, "field 'tv_total_limit'", TextView.class);
    target.tv_period = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tv_period'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_payback_detail = Utils.findRequiredViewAsType(source, R.id.tv_payback_detail, "field 'tv_payback_detail'", TextView.class);
    target.tv_filter_date = Utils.findRequiredViewAsType(source, R.id.tv_filter_date, "field 'tv_filter_date'", TextView.class);
    target.tv_freeze_tip = Utils.findRequiredViewAsType(source, R.id.tv_freeze_tip, "field 'tv_freeze_tip'", TextView.class);
    target.rl_jiesuan_info = Utils.findRequiredViewAsType(source, R.id.rl_jiesuan_info, "field 'rl_jiesuan_info'", RelativeLayout.class);
    target.lv_shouxin_bill = Utils.findRequiredViewAsType(source, R.id.lv_shouxin_bill, "field 'lv_shouxin_bill'", ListView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local first so the binding can be cleared before the fields are
    // nulled; a second call finds null and throws.
    ActivityMyShouXin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity holds no view references after unbinding.
    target.iv_back = null;
    target.tv_use_desc = null;
    target.rl_title = null;
    target.tv_left_limit = null;
    target.tv_used_limit = null;
    target.tv_total_limit = null;
    target.tv_period = null;
    target.tv_balance = null;
    target.tv_payback_detail = null;
    target.tv_filter_date = null;
    target.tv_freeze_tip = null;
    target.rl_jiesuan_info = null;
    target.lv_shouxin_bill = null;
  }
}
