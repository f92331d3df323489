/*
 * Connects ActivityMyApprove's package-private view fields to the views in its layout and releases
 * them again. The one-argument constructor searches from the activity's window decor view. The
 * two-argument one looks up each ID with Utils.findRequiredViewAsType, passing the quoted field
 * description for its error message when a view is missing or has the wrong type. unbind clears
 * the target before nulling every field.
 */
package com.weltevo.wyzj.ui.approve;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityMyApprove_ViewBinding implements Unbinder {
  private ActivityMyApprove target;

  public ActivityMyApprove_ViewBinding(ActivityMyApprove target) {
    // Searching from the decor view means the content layout must already be set on the window, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityMyApprove_ViewBinding(ActivityMyApprove target, View source) {
    this.target = target;

    target.ll_my_approve = Utils.findRequiredViewAsType(source, R.id.ll_my_approve, "field 'll_my_approve'", LinearLayout.class);
    target.tv_center_tips = Utils.findRequiredViewAsType(source, R.id.tv_center_tips, "field 'tv_center_tips'", TextView.class);
    target.tv_cs_name1 = Utils.findRequiredViewAsType(source, R.id.tv_cs_name1, "field 'tv_cs_name1'", TextView.class);
    target.tv_phone1 = Utils.findRequiredViewAsType(source, R.id.tv_phone1, "field 'tv_phone1'", TextView.class);
    target.lv_my_approve = Utils.findRequiredViewAsType(source, R.id.lv_my_approve, "field 'lv_my_approve'", ListView.class);
    target.rl_call_1 = Utils.findRequiredViewAsType(source, R.id.rl_call_1, "field 'rl_call_1'", RelativeLayout.class);
    target.rl_call_2 = Utils.findRequiredViewAsType(source, R.id.rl_call_2, "field 'rl_call_2'", RelativeLayout.class);
    target.btn_upload_approve = Utils.findRequiredViewAsType(source, R.id.btn_upload_approve, "field 'btn_upload_approve'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityMyApprove target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the check above and throws instead of
    // silently nulling again.
    this.target = null;

    target.ll_my_approve = null;
    target.tv_center_tips = null;
    target.tv_cs_name1 = null;
    target.tv_phone1 = null;
    target.lv_my_approve = null;
    target.rl_call_1 = null;
    target.rl_call_2 = null;
    target.btn_upload_approve = null;
  }
}
