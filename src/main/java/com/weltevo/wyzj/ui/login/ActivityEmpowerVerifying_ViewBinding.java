/*
 * Binds the seven view fields of ActivityEmpowerVerifying to views in its layout and nulls them on
 * unbind. The one-argument constructor searches the window's decor view; the two-argument one
 * searches the source view given, and both set target before any lookup.
 */
package com.weltevo.wyzj.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityEmpowerVerifying_ViewBinding implements Unbinder {
    private ActivityEmpowerVerifying target;

    public ActivityEmpowerVerifying_ViewBinding(ActivityEmpowerVerifying target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityEmpowerVerifying_ViewBinding(ActivityEmpowerVerifying target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another class, naming the field;
        // the lookups are independent, so their order does not matter.
        target.tv_switch_account = Utils.findRequiredViewAsType(source, R.id.tv_switch_account, "field 'tv_switch_account'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_sss = Utils.findRequiredViewAsType(source, R.id.tv_sss, "field 'tv_sss'", TextView.class);
        // ll_phone is requested as a LinearLayout to match the field's type; a view of another
        // class under this id makes binding fail here.
        target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
        target.btn_contact_cs = Utils.findRequiredViewAsType(source, R.id.btn_contact_cs, "field 'btn_contact_cs'", Button.class);
    }

    @Override
    public void unbind() {
        ActivityEmpowerVerifying target = this.target;
        // target is nulled just below, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's bound fields are null, so any of its code that reads them
        // later gets null.
        target.tv_switch_account = null;
        target.tv_status = null;
        target.tv_name = null;
        target.tv_phone = null;
        target.tv_sss = null;
        target.ll_phone = null;
        target.btn_contact_cs = null;
    }
}
