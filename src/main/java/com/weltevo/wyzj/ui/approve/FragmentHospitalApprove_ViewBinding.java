/*
 * Fills each view field of FragmentHospitalApprove from an inflated layout by id, and clears the
 * same fields on unbind. The constructor looks up ten views with findRequiredViewAsType, which
 * fails when a view is missing or has the wrong class and uses the quoted field name in its
 * message. unbind can succeed only once, because it nulls its own target before clearing the
 * fields.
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

public class FragmentHospitalApprove_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the bindings as already cleared.
   */
  private FragmentHospitalApprove target;

  @UiThread
  public FragmentHospitalApprove_ViewBinding(FragmentHospitalApprove target, View source) {
    this.target = target;

    // Ids and field names must match the @BindView annotations in the fragment. A new bound field
    // needs a line here and a matching line in unbind.
    target.ll_food_xuke = Utils.findRequiredViewAsType(source, R.id.ll_food_xuke, "field 'll_food_xuke'", LinearLayout.class);
    target.rl_manage = Utils.findRequiredViewAsType(source, R.id.rl_manage, "field 'rl_manage'", RelativeLayout.class);
    target.rl_foods = Utils.findRequiredViewAsType(source, R.id.rl_foods, "field 'rl_foods'", RelativeLayout.class);
    target.rl_upload_manage = Utils.findRequiredViewAsType(source, R.id.rl_upload_manage, "field 'rl_upload_manage'", RelativeLayout.class);
    target.rl_upload_foods_xuke = Utils.findRequiredViewAsType(source, R.id.rl_upload_foods_xuke, "field 'rl_upload_foods_xuke'", RelativeLayout.class);
    target.img_manage_xuke = Utils.findRequiredViewAsType(source, R.id.img_manage_xuke, "field 'img_manage_xuke'", SimpleDraweeView.class);
    target.img_foods_xuke = Utils.findRequiredViewAsType(source, R.id.img_foods_xuke, "field 'img_foods_xuke'", SimpleDraweeView.class);
    target.tv_manage_tip = Utils.findRequiredViewAsType(source, R.id.tv_manage_tip, "field 'tv_manage_tip'", TextView.class);
    target.tv_foods_tip = Utils.findRequiredViewAsType(source, R.id.tv_foods_tip, "field 'tv_foods_tip'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHospitalApprove target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second unbind sees null and throws
    // IllegalStateException.
    this.target = null;

    target.ll_food_xuke = null;
    target.rl_manage = null;
    target.rl_foods = null;
    target.rl_upload_manage = null;
    target.rl_upload_foods_xuke = null;
    target.img_manage_xuke = null;
    target.img_foods_xuke = null;
    target.tv_manage_tip = null;
    target.tv_foods_tip = null;
    target.tv_next = null;
  }
}
