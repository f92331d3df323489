/*
 * Assigns ActivityFeiDaiFailure's reason text view and reapply button from views found by id, and
 * clears both on unbind.
 */
package com.weltevo.wyzj.ui.feidai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityFeiDaiFailure_ViewBinding implements Unbinder {
    private ActivityFeiDaiFailure target;

    @UiThread
    public ActivityFeiDaiFailure_ViewBinding(ActivityFeiDaiFailure target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityFeiDaiFailure_ViewBinding(ActivityFeiDaiFailure target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes the lookup throw, naming the field.
        target.tv_failure_reason = Utils.findRequiredViewAsType(source, R.id.tv_failure_reason, "field 'tv_failure_reason'", TextView.class);
        target.btn_reapply = Utils.findRequiredViewAsType(source, R.id.btn_reapply, "field 'btn_reapply'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityFeiDaiFailure target = this.target;
        // Calling unbind twice throws here, since the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_failure_reason = null;
        target.btn_reapply = null;
    }
}
