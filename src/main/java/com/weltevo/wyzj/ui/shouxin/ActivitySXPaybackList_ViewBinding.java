/*
 * The one-argument constructor searches the activity window's decor view. The two-argument one
 * searches any given root view, which is useful when the views live elsewhere. Both fields must be
 * reachable from this package, since they are assigned directly.
 */
package com.weltevo.wyzj.ui.shouxin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;

/**
 * Binds the refresh layout and list fields of ActivitySXPaybackList by id, and clears them on unbind.
 */
public class ActivitySXPaybackList_ViewBinding implements Unbinder {
    private ActivitySXPaybackList target;

    @UiThread
    public ActivitySXPaybackList_ViewBinding(ActivitySXPaybackList target) {
        // The decor view holds the whole window, so both ids are found in the activity's content
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivitySXPaybackList_ViewBinding(ActivitySXPaybackList target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if either id is missing or its view is of another type.
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivitySXPaybackList target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refresh_layout = null;
        target.recycler_view = null;
    }
}
