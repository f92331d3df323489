/*
 * Assigns the list and refresh-layout fields of ActivityScoreOrder from the view tree when it is
 * constructed, and sets them back to null in unbind.
 */
package com.weltevo.wyzj.ui.score;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;

public class ActivityScoreOrder_ViewBinding implements Unbinder {
    private ActivityScoreOrder target;

    public ActivityScoreOrder_ViewBinding(ActivityScoreOrder target) {
        // With only the activity given, views are looked up under its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityScoreOrder_ViewBinding(ActivityScoreOrder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, so
        // the layout must contain both views.
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ActivityScoreOrder target = this.target;
        // A second unbind throws, because target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_view = null;
        target.refresh_layout = null;
    }
}
