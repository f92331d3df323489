/*
 * Connects the eight profile-screen views, from the avatar row and image through the store, name,
 * e-mail and phone texts to the cancellation button, with the ActivityUserInfo fields of the same
 * names, and nulls them again on unbind. The target is cleared first, so a second unbind throws
 * IllegalStateException instead of touching the fields again.
 */
package com.weltevo.wyzj.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;

public class ActivityUserInfo_ViewBinding implements Unbinder {
  private ActivityUserInfo target;

  @UiThread
  public ActivityUserInfo_ViewBinding(ActivityUserInfo target) {
    // Without an explicit source, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityUserInfo_ViewBinding(ActivityUserInfo target, View source) {
    this.target = target;

    target.rl_user_head = Utils.findRequiredViewAsType(source, R.id.rl_user_head, "field 'rl_user_head'", RelativeLayout.class);
    // The avatar is bound as SimpleDraweeView, so the layout must declare that type for
    // iv_user_head or binding fails.
    target.iv_user_head = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'iv_user_head'", SimpleDraweeView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.rl_email = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rl_email'", RelativeLayout.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.btn_logout_account = Utils.findRequiredViewAsType(source, R.id.btn_logout_account, "field 'btn_logout_account'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityUserInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity no longer holds its views after unbinding.
    target.rl_user_head = null;
    target.iv_user_head = null;
    target.tv_store_name = null;
    target.tv_user_name = null;
    target.tv_email = null;
    target.rl_email = null;
    target.tv_phone = null;
    target.btn_logout_account = null;
  }
}
