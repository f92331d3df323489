/*
 * Binds ActivityRepayAccount's back icon, its two value labels and its two copy labels to the
 * views with matching ids, and clears them in unbind. The one-argument constructor searches the
 * activity window's decor view, so the content view must already be set. A missing id or a wrong
 * type makes the lookup throw.
 */
package com.weltevo.wyzj.ui.ious;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityRepayAccount_ViewBinding implements Unbinder {
  private ActivityRepayAccount target;

  public ActivityRepayAccount_ViewBinding(ActivityRepayAccount target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup must succeed for the activity's click listeners to be attached, since initView
   * uses all five fields.
   */
  public ActivityRepayAccount_ViewBinding(ActivityRepayAccount target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_account_name = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tv_account_name'", TextView.class);
    target.tv_bank_no = Utils.findRequiredViewAsType(source, R.id.tv_bank_no, "field 'tv_bank_no'", TextView.class);
    target.tv_copy_name = Utils.findRequiredViewAsType(source, R.id.tv_copy_name, "field 'tv_copy_name'", TextView.class);
    target.tv_copy_num = Utils.findRequiredViewAsType(source, R.id.tv_copy_num, "field 'tv_copy_num'", TextView.class);
  }

  /**
   * target is cleared before the fields, so only the first call does any work and a later call
   * throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ActivityRepayAccount target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_account_name = null;
    target.tv_bank_no = null;
    target.tv_copy_name = null;
    target.tv_copy_num = null;
  }
}
