/*
 * Assigns ActivityMyLimit's six @BindView fields (five TextViews and the adjustment RecyclerView)
 * from a root view, and nulls them in unbind. The activity's initView reads these fields, so
 * binding must happen before it runs. A missing or mistyped id makes findRequiredViewAsType fail
 * here rather than later.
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

public class ActivityMyLimit_ViewBinding implements Unbinder {
    private ActivityMyLimit target;

    @UiThread
    public ActivityMyLimit_ViewBinding(ActivityMyLimit target) {
        // Delegates with the window decor view as the root searched by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityMyLimit_ViewBinding(ActivityMyLimit target, View source) {
        this.target = target;

        target.tv_left_limit = Utils.findRequiredViewAsType(source, R.id.tv_left_limit, "field 'tv_left_limit'", TextView.class);
        target.tv_used_limit = Utils.findRequiredViewAsType(source, R.id.tv_used_limit, "field 'tv_used_limit'", TextView.class);
        target.tv_total_limit = Utils.findRequiredViewAsType(source, R.id.tv_total_limit, "field 'tv_total_limit'", TextView.class);
        target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
        target.tv_limit_how_change = Utils.findRequiredViewAsType(source, R.id.tv_limit_how_change, "field 'tv_limit_how_change'", TextView.class);
        // rv_limit_detail is bound as a RecyclerView, so the view with that id in the layout must
        // be a RecyclerView or a subclass.
        target.rv_limit_detail = Utils.findRequiredViewAsType(source, R.id.rv_limit_detail, "field 'rv_limit_detail'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityMyLimit target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw IllegalStateException, and the local
        // copy still lets the six fields be reset to null.
        this.target = null;

        target.tv_left_limit = null;
        target.tv_used_limit = null;
        target.tv_total_limit = null;
        target.tv_more = null;
        target.tv_limit_how_change = null;
        target.rv_limit_detail = null;
    }
}
