/*
 * Binds the amount input, balance label and submit button of ActivityPickXifei by id from a root
 * view, and nulls them in unbind. pickXifei reads the edit text again at submit time, so it must
 * stay bound while a request can be sent.
 */
package com.weltevo.wyzj.ui.feidai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityPickXifei_ViewBinding implements Unbinder {
    private ActivityPickXifei target;

    @UiThread
    public ActivityPickXifei_ViewBinding(ActivityPickXifei target) {
        // Uses the activity window's decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityPickXifei_ViewBinding(ActivityPickXifei target, View source) {
        this.target = target;

        target.et_xifei_amount = Utils.findRequiredViewAsType(source, R.id.et_xifei_amount, "field 'et_xifei_amount'", EditText.class);
        target.tv_left_amount = Utils.findRequiredViewAsType(source, R.id.tv_left_amount, "field 'tv_left_amount'", TextView.class);
        target.btn_pick_xifei = Utils.findRequiredViewAsType(source, R.id.btn_pick_xifei, "field 'btn_pick_xifei'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityPickXifei target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first turns a repeated unbind into an IllegalStateException.
        this.target = null;

        target.et_xifei_amount = null;
        target.tv_left_amount = null;
        target.btn_pick_xifei = null;
    }
}
