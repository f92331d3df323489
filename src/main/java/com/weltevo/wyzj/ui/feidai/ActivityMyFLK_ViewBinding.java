/*
 * Assigns the six views that ActivityMyFLK declares with @BindView, looked up by id in a root
 * view, and nulls them in unbind. The fields are package-private in the activity, which lets this
 * class in the same package write them directly.
 */
package com.weltevo.wyzj.ui.feidai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityMyFLK_ViewBinding implements Unbinder {
    private ActivityMyFLK target;

    @UiThread
    public ActivityMyFLK_ViewBinding(ActivityMyFLK target) {
        // Uses the window decor view as root, so the activity's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityMyFLK_ViewBinding(ActivityMyFLK target, View source) {
        this.target = target;

        target.tv_valid_date = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'tv_valid_date'", TextView.class);
        target.tv_card_status = Utils.findRequiredViewAsType(source, R.id.tv_card_status, "field 'tv_card_status'", TextView.class);
        target.tv_xifei_amount = Utils.findRequiredViewAsType(source, R.id.tv_xifei_amount, "field 'tv_xifei_amount'", TextView.class);
        target.rl_xifei = Utils.findRequiredViewAsType(source, R.id.rl_xifei, "field 'rl_xifei'", RelativeLayout.class);
        target.rl_intro = Utils.findRequiredViewAsType(source, R.id.rl_intro, "field 'rl_intro'", RelativeLayout.class);
        target.btn_pick_xifei = Utils.findRequiredViewAsType(source, R.id.btn_pick_xifei, "field 'btn_pick_xifei'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityMyFLK target = this.target;
        // A cleared binding throws rather than unbinding twice; target is copied into a local
        // before being nulled so the fields can still be reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_valid_date = null;
        target.tv_card_status = null;
        target.tv_xifei_amount = null;
        target.rl_xifei = null;
        target.rl_intro = null;
        target.btn_pick_xifei = null;
    }
}
