/*
 * Connects the fragment's nineteen view fields to views found by id in the inflated layout and
 * clears them again on unbind. The constructor looks up each id with findRequiredViewAsType, which
 * fails with an exception that names the field if a view is missing or has the wrong type. unbind
 * nulls the same fields and can run only once per instance.
 */
package com.weltevo.wyzj.ui.approve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;

public class FragmentStoreApprove_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It is null after unbind, which marks this binding as
     * cleared.
     */
    private FragmentStoreApprove target;

    /**
     * Must run on the UI thread after the layout is inflated, so that source holds every id looked
     * up below.
     */
    @UiThread
    public FragmentStoreApprove_ViewBinding(FragmentStoreApprove target, View source) {
        this.target = target;

        // The description string labels the field in the exception raised when the lookup fails.
        target.ll_food_xuke = Utils.findRequiredViewAsType(source, R.id.ll_food_xuke, "field 'll_food_xuke'", LinearLayout.class);
        target.ll_qixie = Utils.findRequiredViewAsType(source, R.id.ll_qixie, "field 'll_qixie'", LinearLayout.class);
        target.rl_manage = Utils.findRequiredViewAsType(source, R.id.rl_manage, "field 'rl_manage'", RelativeLayout.class);
        target.rl_quality = Utils.findRequiredViewAsType(source, R.id.rl_quality, "field 'rl_quality'", RelativeLayout.class);
        target.rl_food = Utils.findRequiredViewAsType(source, R.id.rl_food, "field 'rl_food'", RelativeLayout.class);
        target.rl_qixie = Utils.findRequiredViewAsType(source, R.id.rl_qixie, "field 'rl_qixie'", RelativeLayout.class);
        target.rl_upload_manage = Utils.findRequiredViewAsType(source, R.id.rl_upload_manage, "field 'rl_upload_manage'", RelativeLayout.class);
        target.rl_upload_quality = Utils.findRequiredViewAsType(source, R.id.rl_upload_quality, "field 'rl_upload_quality'", RelativeLayout.class);
        target.rl_upload_foods_xuke = Utils.findRequiredViewAsType(source, R.id.rl_upload_foods_xuke, "field 'rl_upload_foods_xuke'", RelativeLayout.class);
        target.rl_upload_qixie = Utils.findRequiredViewAsType(source, R.id.rl_upload_qixie, "field 'rl_upload_qixie'", RelativeLayout.class);
        target.img_manage_xuke = Utils.findRequiredViewAsType(source, R.id.img_manage_xuke, "field 'img_manage_xuke'", SimpleDraweeView.class);
        target.img_quality = Utils.findRequiredViewAsType(source, R.id.img_quality, "field 'img_quality'", SimpleDraweeView.class);
        target.img_foods_xuke = Utils.findRequiredViewAsType(source, R.id.img_foods_xuke, "field 'img_foods_xuke'", SimpleDraweeView.class);
        target.img_qixie = Utils.findRequiredViewAsType(source, R.id.img_qixie, "field 'img_qixie'", SimpleDraweeView.class);
        target.tv_manage_tip = Utils.findRequiredViewAsType(source, R.id.tv_manage_tip, "field 'tv_manage_tip'", TextView.class);
        target.tv_quality_tip = Utils.findRequiredViewAsType(source, R.id.tv_quality_tip, "field 'tv_quality_tip'", TextView.class);
        target.tv_foods_tip = Utils.findRequiredViewAsType(source, R.id.tv_foods_tip, "field 'tv_foods_tip'", TextView.class);
        target.tv_qixie_tip = Utils.findRequiredViewAsType(source, R.id.tv_qixie_tip, "field 'tv_qixie_tip'", TextView.class);
        target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    }

    /**
     * Subclasses that override this must call it so the fields below still get cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        FragmentStoreApprove target = this.target;
        // A second unbind on the same instance fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops the reference before clearing, so this binding no longer holds the fragment.
        this.target = null;

        // Nulling each field stops the fragment from holding views after its view is torn down, so
        // those fields must not be used until it is bound again.
        target.ll_food_xuke = null;
        target.ll_qixie = null;
        target.rl_manage = null;
        target.rl_quality = null;
        target.rl_food = null;
        target.rl_qixie = null;
        target.rl_upload_manage = null;
        target.rl_upload_quality = null;
        target.rl_upload_foods_xuke = null;
        target.rl_upload_qixie = null;
        target.img_manage_xuke = null;
        target.img_quality = null;
        target.img_foods_xuke = null;
        target.img_qixie = null;
        target.tv_manage_tip = null;
        target.tv_quality_tip = null;
        target.tv_foods_tip = null;
        target.tv_qixie_tip = null;
        target.tv_next = null;
    }
}
