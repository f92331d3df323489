/*
 * Connects ActivityNewGoodsPost's view fields to views in its layout by id, through ButterKnife,
 * and clears them again on unbind. Binding must happen before the activity uses those fields, and
 * unbind may run only once.
 */
package com.weltevo.wyzj.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;

public class ActivityNewGoodsPost_ViewBinding implements Unbinder {
    private ActivityNewGoodsPost target;

    @UiThread
    public ActivityNewGoodsPost_ViewBinding(ActivityNewGoodsPost target) {
        // With no source view given, every lookup searches the activity window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityNewGoodsPost_ViewBinding(ActivityNewGoodsPost target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the given type. The quoted field name
        // is used in the error raised if the view is missing or has another type.
        target.im_post = Utils.findRequiredViewAsType(source, R.id.im_post, "field 'im_post'", SimpleDraweeView.class);
        target.et_good_name = Utils.findRequiredViewAsType(source, R.id.et_good_name, "field 'et_good_name'", EditText.class);
        target.et_good_rule = Utils.findRequiredViewAsType(source, R.id.et_good_rule, "field 'et_good_rule'", EditText.class);
        target.et_good_price = Utils.findRequiredViewAsType(source, R.id.et_good_price, "field 'et_good_price'", EditText.class);
        target.et_good_gs = Utils.findRequiredViewAsType(source, R.id.et_good_gs, "field 'et_good_gs'", EditText.class);
        target.et_good_num = Utils.findRequiredViewAsType(source, R.id.et_good_num, "field 'et_good_num'", EditText.class);
        target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
        target.ic_delete = Utils.findRequiredViewAsType(source, R.id.ic_delete, "field 'ic_delete'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityNewGoodsPost target = this.target;
        // A second unbind throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target reference before clearing the fields makes any later unbind fail at
        // the check above.
        this.target = null;

        target.im_post = null;
        target.et_good_name = null;
        target.et_good_rule = null;
        target.et_good_price = null;
        target.et_good_gs = null;
        target.et_good_num = null;
        target.btn_commit = null;
        target.ic_delete = null;
    }
}
