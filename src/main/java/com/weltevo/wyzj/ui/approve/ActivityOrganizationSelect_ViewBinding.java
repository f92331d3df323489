/*
 * Connects each view field of ActivityOrganizationSelect to its layout view by id, checking the
 * type of each one, and clears those fields again in unbind. The one-argument constructor searches
 * the activity's decor view, so the layout must already be set when it runs. After unbind, the
 * activity's view fields are null.
 */
package com.weltevo.wyzj.ui.approve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityOrganizationSelect_ViewBinding implements Unbinder {
  private ActivityOrganizationSelect target;

  @UiThread
  public ActivityOrganizationSelect_ViewBinding(ActivityOrganizationSelect target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityOrganizationSelect_ViewBinding(ActivityOrganizationSelect target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent from the layout. The
    // quoted field name appears in that error message.
    target.tv_center_tips = Utils.findRequiredViewAsType(source, R.id.tv_center_tips, "field 'tv_center_tips'", TextView.class);
    target.tv_first = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tv_first'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.iv_first = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'iv_first'", ImageView.class);
    target.iv_second = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'iv_second'", ImageView.class);
    target.iv_first_check = Utils.findRequiredViewAsType(source, R.id.iv_first_check, "field 'iv_first_check'", ImageView.class);
    target.iv_second_check = Utils.findRequiredViewAsType(source, R.id.iv_second_check, "field 'iv_second_check'", ImageView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    target.tv_back_last = Utils.findRequiredViewAsType(source, R.id.tv_back_last, "field 'tv_back_last'", TextView.class);
    target.ll_first = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'll_first'", LinearLayout.class);
    target.ll_second = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'll_second'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityOrganizationSelect target = this.target;
    // A second unbind fails here, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind is detected even if the field
    // clearing below is interrupted.
    this.target = null;

    // Nulling the fields drops the activity's references to the views. Any listener that touches
    // them after unbind gets a NullPointerException.
    target.tv_center_tips = null;
    target.tv_first = null;
    target.tv_second = null;
    target.iv_first = null;
    target.iv_second = null;
    target.iv_first_check = null;
    target.iv_second_check = null;
    target.btn_next = null;
    target.tv_back_last = null;
    target.ll_first = null;
    target.ll_second = null;
  }
}
