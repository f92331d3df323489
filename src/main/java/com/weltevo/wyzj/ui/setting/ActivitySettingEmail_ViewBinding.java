/*
 * Looks up the three views of ActivitySettingEmail by id into its fields and nulls them on unbind.
 * The one-argument constructor searches the activity's decor view.
 */
package com.weltevo.wyzj.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivitySettingEmail_ViewBinding implements Unbinder {
  private ActivitySettingEmail target;

  public ActivitySettingEmail_ViewBinding(ActivitySettingEmail target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySettingEmail_ViewBinding(ActivitySettingEmail target, View source) {
    this.target = target;

    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivitySettingEmail target = this.target;
    // unbind works once; after target is nulled, a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_email = null;
    target.btn_save = null;
    target.iv_back = null;
  }
}
