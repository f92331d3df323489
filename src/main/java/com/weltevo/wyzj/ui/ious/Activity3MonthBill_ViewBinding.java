/*
 * Copies the activity's nine views out of a view tree into its package-private fields by resource
 * ID and clears them again on unbind; the bind must happen before Activity3MonthBill.initView
 * reads those fields.
 */
package com.weltevo.wyzj.ui.ious;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class Activity3MonthBill_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which marks the binding as cleared.
     */
    private Activity3MonthBill target;

    public Activity3MonthBill_ViewBinding(Activity3MonthBill target) {
        // Without an explicit root, the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public Activity3MonthBill_ViewBinding(Activity3MonthBill target, View source) {
        this.target = target;

        // A required lookup throws an exception naming the field when the ID is absent or the view
        // has another type, so a layout change shows up at bind time.
        target.tv_bill_amount1 = Utils.findRequiredViewAsType(source, R.id.tv_bill_amount1, "field 'tv_bill_amount1'", TextView.class);
        target.tv_bill_amount2 = Utils.findRequiredViewAsType(source, R.id.tv_bill_amount2, "field 'tv_bill_amount2'", TextView.class);
        target.tv_bill_amount3 = Utils.findRequiredViewAsType(source, R.id.tv_bill_amount3, "field 'tv_bill_amount3'", TextView.class);
        target.tv_month1 = Utils.findRequiredViewAsType(source, R.id.tv_month1, "field 'tv_month1'", TextView.class);
        target.tv_month2 = Utils.findRequiredViewAsType(source, R.id.tv_month2, "field 'tv_month2'", TextView.class);
        target.tv_see_history = Utils.findRequiredViewAsType(source, R.id.tv_see_history, "field 'tv_see_history'", TextView.class);
        target.ll_to_bill_detail1 = Utils.findRequiredViewAsType(source, R.id.ll_to_bill_detail1, "field 'll_to_bill_detail1'", LinearLayout.class);
        target.ll_to_bill_detail2 = Utils.findRequiredViewAsType(source, R.id.ll_to_bill_detail2, "field 'll_to_bill_detail2'", LinearLayout.class);
        target.ll_to_bill_detail3 = Utils.findRequiredViewAsType(source, R.id.ll_to_bill_detail3, "field 'll_to_bill_detail3'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        Activity3MonthBill target = this.target;
        // A second unbind throws because the first already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.tv_bill_amount1 = null;
        target.tv_bill_amount2 = null;
        target.tv_bill_amount3 = null;
        target.tv_month1 = null;
        target.tv_month2 = null;
        target.tv_see_history = null;
        target.ll_to_bill_detail1 = null;
        target.ll_to_bill_detail2 = null;
        target.ll_to_bill_detail3 = null;
    }
}
