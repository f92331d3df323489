/*
 * Looks up the five text views of ActivityFdRefundDetail by id, assigns them to its fields, and
 * nulls them again when unbind is called.
 */
package com.weltevo.wyzj.ui.feidai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityFdRefundDetail_ViewBinding implements Unbinder {
    private ActivityFdRefundDetail target;

    @UiThread
    public ActivityFdRefundDetail_ViewBinding(ActivityFdRefundDetail target) {
        // Delegates with the window's decor view as the search root, which only holds the views
        // once the content layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityFdRefundDetail_ViewBinding(ActivityFdRefundDetail target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the source or the view is not a TextView,
        // with the quoted field name in the message.
        target.tv_refund_amount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tv_refund_amount'", TextView.class);
        target.tv_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
        target.tv_order_sn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tv_order_sn'", TextView.class);
        target.tv_loan_time = Utils.findRequiredViewAsType(source, R.id.tv_loan_time, "field 'tv_loan_time'", TextView.class);
        target.tv_refund_time = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tv_refund_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityFdRefundDetail target = this.target;
        // target doubles as a bound flag: the first unbind sets it to null, so a repeat call
        // throws here instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_refund_amount = null;
        target.tv_order_amount = null;
        target.tv_order_sn = null;
        target.tv_loan_time = null;
        target.tv_refund_time = null;
    }
}
