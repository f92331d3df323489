/*
 * Binds ActivityCheckIn's six @BindView fields to views looked up by id, and clears them again on
 * unbind, as ButterKnife's Unbinder. The activity reads these fields in onCreate, so binding must
 * happen before them.
 */
package com.weltevo.wyzj.ui.score;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityCheckIn_ViewBinding implements Unbinder {
    private ActivityCheckIn target;

    public ActivityCheckIn_ViewBinding(ActivityCheckIn target) {
        // Without an explicit root, the lookups search the activity's window decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityCheckIn_ViewBinding(ActivityCheckIn target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type fails here, and the
        // quoted string names the field in that error.
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.rv_checkin_days = Utils.findRequiredViewAsType(source, R.id.rv_checkin_days, "field 'rv_checkin_days'", RecyclerView.class);
        target.tv_keep_days = Utils.findRequiredViewAsType(source, R.id.tv_keep_days, "field 'tv_keep_days'", TextView.class);
        target.iv_checkin = Utils.findRequiredViewAsType(source, R.id.iv_checkin, "field 'iv_checkin'", ImageView.class);
        target.rv_task_list = Utils.findRequiredViewAsType(source, R.id.rv_task_list, "field 'rv_task_list'", RecyclerView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    }

    @Override
    public void unbind() {
        ActivityCheckIn target = this.target;
        // A second unbind throws, because target is cleared after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer holds references to its views.
        target.rl_title = null;
        target.rv_checkin_days = null;
        target.tv_keep_days = null;
        target.iv_checkin = null;
        target.rv_task_list = null;
        target.iv_back = null;
    }
}
