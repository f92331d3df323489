/*
 * Connects ActivityAllCoupon's recycler and refresh fields to the views with matching ids, and
 * clears them again on unbind.
 */
package com.weltevo.wyzj.ui.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;

public class ActivityAllCoupon_ViewBinding implements Unbinder {
    private ActivityAllCoupon target;

    public ActivityAllCoupon_ViewBinding(ActivityAllCoupon target) {
        // Searches the whole window from its decor view, so the activity's content must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityAllCoupon_ViewBinding(ActivityAllCoupon target, View source) {
        this.target = target;

        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ActivityAllCoupon target = this.target;
        // A second unbind is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.recycler_view = null;
        target.refresh_layout = null;
    }
}
