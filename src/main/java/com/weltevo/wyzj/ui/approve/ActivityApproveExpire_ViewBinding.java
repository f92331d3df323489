/*
 * Fills each view field of ActivityApproveExpire by looking up its id under a root view, failing
 * if a view is absent or of the wrong type. unbind nulls the same fields again. Each bound field
 * has a matching line in both the constructor and unbind, so adding a field means touching both.
 */
package com.weltevo.wyzj.ui.approve;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;

//资质过期
public class ActivityApproveExpire_ViewBinding implements Unbinder {
  private ActivityApproveExpire target;

  /**
   * Uses the window's decor view as the root, so any view in the activity's window can be found.
   */
  public ActivityApproveExpire_ViewBinding(ActivityApproveExpire target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityApproveExpire_ViewBinding(ActivityApproveExpire target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type; the quoted text names the field
    // in that error.
    target.rl_upload_img = Utils.findRequiredViewAsType(source, R.id.rl_upload_img, "field 'rl_upload_img'", RelativeLayout.class);
    target.img_approve = Utils.findRequiredViewAsType(source, R.id.img_approve, "field 'img_approve'", SimpleDraweeView.class);
    target.iv_edit_img = Utils.findRequiredViewAsType(source, R.id.iv_edit_img, "field 'iv_edit_img'", ImageView.class);
    target.tv_approve_name = Utils.findRequiredViewAsType(source, R.id.tv_approve_name, "field 'tv_approve_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityApproveExpire target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_upload_img = null;
    target.img_approve = null;
    target.iv_edit_img = null;
    target.tv_approve_name = null;
    target.tv_date = null;
    target.tv_name = null;
    target.et_num = null;
    target.btn_submit = null;
  }
}
