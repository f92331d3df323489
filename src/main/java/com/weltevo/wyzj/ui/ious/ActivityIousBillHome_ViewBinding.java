/*
 * Binds ActivityIousBillHome's annotated view fields to the views with matching ids under a root
 * view, and clears them again in unbind. The one-argument constructor searches the activity
 * window's decor view, so the layout must already be set. A missing id or a wrong view type makes
 * findRequiredViewAsType throw.
 */
package com.weltevo.wyzj.ui.ious;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityIousBillHome_ViewBinding implements Unbinder {
  private ActivityIousBillHome target;

  public ActivityIousBillHome_ViewBinding(ActivityIousBillHome target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityIousBillHome_ViewBinding(ActivityIousBillHome target, View source) {
    this.target = target;

    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_repay_amount = Utils.findRequiredViewAsType(source, R.id.tv_repay_amount, "field 'tv_repay_amount'", TextView.class);
    target.tv_repay_date = Utils.findRequiredViewAsType(source, R.id.tv_repay_date, "field 'tv_repay_date'", TextView.class);
    target.tv_overdue = Utils.findRequiredViewAsType(source, R.id.tv_overdue, "field 'tv_overdue'", TextView.class);
    target.tv_overdue_tips = Utils.findRequiredViewAsType(source, R.id.tv_overdue_tips, "field 'tv_overdue_tips'", TextView.class);
    target.tv_success_count = Utils.findRequiredViewAsType(source, R.id.tv_success_count, "field 'tv_success_count'", TextView.class);
    target.tv_failure_count = Utils.findRequiredViewAsType(source, R.id.tv_failure_count, "field 'tv_failure_count'", TextView.class);
    // This is the only field whose name differs from its id: rv_bill_list is bound to
    // R.id.recycler_view.
    target.rv_bill_list = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rv_bill_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityIousBillHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind finds null and throws
    // IllegalStateException instead of running twice.
    this.target = null;

    target.tv_month = null;
    target.tv_repay_amount = null;
    target.tv_repay_date = null;
    target.tv_overdue = null;
    target.tv_overdue_tips = null;
    target.tv_success_count = null;
    target.tv_failure_count = null;
    target.rv_bill_list = null;
  }
}
