/*
 * Assigns the five input fields and the commit button of ActivityApplyDaiFuBao from the views with
 * the same ids; unbind sets them back to null.
 */
package com.weltevo.wyzj.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityApplyDaiFuBao_ViewBinding implements Unbinder {
    private ActivityApplyDaiFuBao target;

    public ActivityApplyDaiFuBao_ViewBinding(ActivityApplyDaiFuBao target) {
        // Uses the window's decor view as the search root, which covers the whole layout set on
        // the activity.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityApplyDaiFuBao_ViewBinding(ActivityApplyDaiFuBao target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent or the view is of another type, so the layout must
        // contain all six views.
        target.et_owner_name = Utils.findRequiredViewAsType(source, R.id.et_owner_name, "field 'et_owner_name'", EditText.class);
        target.et_owner_phone = Utils.findRequiredViewAsType(source, R.id.et_owner_phone, "field 'et_owner_phone'", EditText.class);
        target.et_identity_no = Utils.findRequiredViewAsType(source, R.id.et_identity_no, "field 'et_identity_no'", EditText.class);
        target.et_zip_code = Utils.findRequiredViewAsType(source, R.id.et_zip_code, "field 'et_zip_code'", EditText.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
        target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    }

    @Override
    public void unbind() {
        ActivityApplyDaiFuBao target = this.target;
        // Calling unbind twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity must not touch these fields, since the click handler set in
        // onCreate reads them.
        target.et_owner_name = null;
        target.et_owner_phone = null;
        target.et_identity_no = null;
        target.et_zip_code = null;
        target.et_remark = null;
        target.btn_commit = null;
    }
}
