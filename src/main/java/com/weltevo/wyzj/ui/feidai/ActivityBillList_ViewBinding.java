/*
 * Binds ActivityBillList's refresh layout and list fields to views found by id, and clears them
 * again on unbind.
 */
package com.weltevo.wyzj.ui.feidai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;

public class ActivityBillList_ViewBinding implements Unbinder {
    private ActivityBillList target;

    @UiThread
    public ActivityBillList_ViewBinding(ActivityBillList target) {
        // Without an explicit root, views are searched from the window's decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityBillList_ViewBinding(ActivityBillList target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from the source or holds a view of a
        // different class, and names the field in the message.
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
        target.rv_bill_list = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rv_bill_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityBillList target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refresh_layout = null;
        target.rv_bill_list = null;
    }
}
