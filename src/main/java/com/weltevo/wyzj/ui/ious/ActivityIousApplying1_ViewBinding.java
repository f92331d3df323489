/*
 * Looks up tv_finish_info by resource ID in the window's decor view or a given root and assigns it
 * to ActivityIousApplying1, then clears it once on unbind and throws on a second unbind.
 */
package com.weltevo.wyzj.ui.ious;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityIousApplying1_ViewBinding implements Unbinder {
    private ActivityIousApplying1 target;

    public ActivityIousApplying1_ViewBinding(ActivityIousApplying1 target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityIousApplying1_ViewBinding(ActivityIousApplying1 target, View source) {
        this.target = target;

        // Throws an exception naming the field when the ID is missing or the view is not a
        // TextView.
        target.tv_finish_info = Utils.findRequiredViewAsType(source, R.id.tv_finish_info, "field 'tv_finish_info'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivityIousApplying1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_finish_info = null;
    }
}
