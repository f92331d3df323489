/*
 * Fills ActivityBindStore's four TextViews from the views with matching ids, and clears them on
 * unbind.
 */
package com.weltevo.wyzj.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityBindStore_ViewBinding implements Unbinder {
    private ActivityBindStore target;

    public ActivityBindStore_ViewBinding(ActivityBindStore target) {
        // Searches from the decor view, so the layout must already be set on the window.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityBindStore_ViewBinding(ActivityBindStore target, View source) {
        this.target = target;

        // A missing id, or a view that is not a TextView, makes the lookup fail instead of leaving
        // the field null.
        target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_tel_num = Utils.findRequiredViewAsType(source, R.id.tv_tel_num, "field 'tv_tel_num'", TextView.class);
        target.tv_tin = Utils.findRequiredViewAsType(source, R.id.tv_tin, "field 'tv_tin'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivityBindStore target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_store_name = null;
        target.tv_name = null;
        target.tv_tel_num = null;
        target.tv_tin = null;
    }
}
