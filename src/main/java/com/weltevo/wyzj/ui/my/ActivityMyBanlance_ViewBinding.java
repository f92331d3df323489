/*
 * Connects ActivityMyBanlance's view fields to the views in its layout by id, and clears them
 * again. One constructor binds against the activity's window decor view and the other against any
 * given root view. Both look up each id, check the view's type and store it in the activity's
 * field. unbind may be called only once, and afterwards the activity's view fields are null.
 */
package com.weltevo.wyzj.ui.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityMyBanlance_ViewBinding implements Unbinder {
    private ActivityMyBanlance target;

    /**
     * Uses the window's decor view as the root, so it must run after the activity's content view
     * is set, or the lookups fail.
     */
    public ActivityMyBanlance_ViewBinding(ActivityMyBanlance target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityMyBanlance_ViewBinding(ActivityMyBanlance target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is missing from the layout or the
        // view has another type; the quoted field name appears in that error message.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.rl_balance_title = Utils.findRequiredViewAsType(source, R.id.rl_balance_title, "field 'rl_balance_title'", RelativeLayout.class);
        target.rv_balance_list = Utils.findRequiredViewAsType(source, R.id.rv_balance_list, "field 'rv_balance_list'", RecyclerView.class);
        target.tv_my_balance = Utils.findRequiredViewAsType(source, R.id.tv_my_balance, "field 'tv_my_balance'", TextView.class);
        target.tv_charge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tv_charge'", TextView.class);
        target.tv_transfer = Utils.findRequiredViewAsType(source, R.id.tv_transfer, "field 'tv_transfer'", TextView.class);
        target.tv_all_logs = Utils.findRequiredViewAsType(source, R.id.tv_all_logs, "field 'tv_all_logs'", TextView.class);
        target.tv_charge_logs = Utils.findRequiredViewAsType(source, R.id.tv_charge_logs, "field 'tv_charge_logs'", TextView.class);
        target.tv_consume_logs = Utils.findRequiredViewAsType(source, R.id.tv_consume_logs, "field 'tv_consume_logs'", TextView.class);
        target.tv_filter_date = Utils.findRequiredViewAsType(source, R.id.tv_filter_date, "field 'tv_filter_date'", TextView.class);
        target.tv_consume_money = Utils.findRequiredViewAsType(source, R.id.tv_consume_money, "field 'tv_consume_money'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivityMyBanlance target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field stops the activity from holding views once the bindings are
        // released.
        target.iv_back = null;
        target.rl_balance_title = null;
        target.rv_balance_list = null;
        target.tv_my_balance = null;
        target.tv_charge = null;
        target.tv_transfer = null;
        target.tv_all_logs = null;
        target.tv_charge_logs = null;
        target.tv_consume_logs = null;
        target.tv_filter_date = null;
        target.tv_consume_money = null;
    }
}
