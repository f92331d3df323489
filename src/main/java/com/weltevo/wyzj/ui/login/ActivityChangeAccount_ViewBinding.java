/*
 * Binds the four view fields of ActivityChangeAccount to views in its layout and clears them on
 * unbind. The one-argument constructor searches the window's decor view, the other any source view
 * given.
 */
package com.weltevo.wyzj.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityChangeAccount_ViewBinding implements Unbinder {
    private ActivityChangeAccount target;

    public ActivityChangeAccount_ViewBinding(ActivityChangeAccount target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityChangeAccount_ViewBinding(ActivityChangeAccount target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // naming the field in the message.
        target.et_new_phone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'et_new_phone'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.btn_get_code = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'btn_get_code'", Button.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivityChangeAccount target = this.target;
        // Nulling target below makes a second unbind throw here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_new_phone = null;
        target.et_code = null;
        target.btn_get_code = null;
        target.tv_submit = null;
    }
}
