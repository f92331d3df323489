/*
 * Looks up the five views of ActivityDuiZhangDan by id, assigns them to its fields, and clears
 * them again on unbind.
 */
package com.weltevo.wyzj.ui.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

/**
 * 对账单 ButterKnife 视图绑定
 *
 */
public class ActivityDuiZhangDan_ViewBinding implements Unbinder {
    private ActivityDuiZhangDan target;

    /**
     * Binds against the activity's decor view, so the activity's layout must already be set.
     */
    public ActivityDuiZhangDan_ViewBinding(ActivityDuiZhangDan target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityDuiZhangDan_ViewBinding(ActivityDuiZhangDan target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is of another type, naming the field
        // in the message.
        target.tv_buy_amount = Utils.findRequiredViewAsType(source, R.id.tv_buy_amount, "field 'tv_buy_amount'", TextView.class);
        target.tv_filter_date = Utils.findRequiredViewAsType(source, R.id.tv_filter_date, "field 'tv_filter_date'", TextView.class);
        target.tv_save_amount = Utils.findRequiredViewAsType(source, R.id.tv_save_amount, "field 'tv_save_amount'", TextView.class);
        target.tv_refund_amount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tv_refund_amount'", TextView.class);
        target.rv_bill_list = Utils.findRequiredViewAsType(source, R.id.rv_bill_list, "field 'rv_bill_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ActivityDuiZhangDan target = this.target;
        // A second unbind throws. target is cleared first, so the binding keeps no reference to
        // the activity, and the fields are nulled so the activity drops its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_buy_amount = null;
        target.tv_filter_date = null;
        target.tv_save_amount = null;
        target.tv_refund_amount = null;
        target.rv_bill_list = null;
    }
}
