/*
 * Looks up the current-limit text and the change-list RecyclerView by id and stores them in the
 * fields of an ActivityLimitChangeList, and unbind clears them again. The one-argument constructor
 * searches the activity's window decor view, while the other searches any root it is given.
 * Utils.findRequiredViewAsType fails at bind time when an id is missing or belongs to another view
 * type.
 */
package com.weltevo.wyzj.ui.feidai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityLimitChangeList_ViewBinding implements Unbinder {
    private ActivityLimitChangeList target;

    @UiThread
    public ActivityLimitChangeList_ViewBinding(ActivityLimitChangeList target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityLimitChangeList_ViewBinding(ActivityLimitChangeList target, View source) {
        this.target = target;

        target.tv_current_limit = Utils.findRequiredViewAsType(source, R.id.tv_current_limit, "field 'tv_current_limit'", TextView.class);
        target.rv_change_list = Utils.findRequiredViewAsType(source, R.id.rv_change_list, "field 'rv_change_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityLimitChangeList target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw instead of clearing the fields twice.
        this.target = null;

        target.tv_current_limit = null;
        target.rv_change_list = null;
    }
}
