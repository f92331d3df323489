/*
 * Connects the refresh layout, the list and the bottom button of the address list to their fields
 * by id under a root view, failing at bind time when a view is missing or has another type. unbind
 * clears them and throws if called a second time.
 */
package com.weltevo.wyzj.ui.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;

public class ActivityAddressList_ViewBinding implements Unbinder {
    /**
     * The bound activity; set to null by unbind.
     */
    private ActivityAddressList target;

    @UiThread
    public ActivityAddressList_ViewBinding(ActivityAddressList target) {
        // Binds against the decor view, which covers the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityAddressList_ViewBinding(ActivityAddressList target, View source) {
        this.target = target;

        // Each lookup is required; the string names the field in the error.
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.btn_red_bottom = Utils.findRequiredViewAsType(source, R.id.btn_red_bottom, "field 'btn_red_bottom'", Button.class);
    }

    @Override
    public void unbind() {
        ActivityAddressList target = this.target;
        // Guards against a second unbind, after which target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refresh_layout = null;
        target.recycler_view = null;
        target.btn_red_bottom = null;
    }
}
