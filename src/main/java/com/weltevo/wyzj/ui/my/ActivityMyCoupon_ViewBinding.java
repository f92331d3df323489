/*
 * Assigns ActivityMyCoupon's refresh layout, list and bottom button from its layout by id, and
 * sets them to null on unbind. A missing or mistyped view throws during binding, and a second
 * unbind throws.
 */
package com.weltevo.wyzj.ui.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;

public class ActivityMyCoupon_ViewBinding implements Unbinder {
    private ActivityMyCoupon target;

    public ActivityMyCoupon_ViewBinding(ActivityMyCoupon target) {
        // Binds against the window's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityMyCoupon_ViewBinding(ActivityMyCoupon target, View source) {
        this.target = target;

        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.btn_bottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btn_bottom'", Button.class);
    }

    @Override
    public void unbind() {
        ActivityMyCoupon target = this.target;
        // Clearing target first makes any later unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refresh_layout = null;
        target.recycler_view = null;
        target.btn_bottom = null;
    }
}
