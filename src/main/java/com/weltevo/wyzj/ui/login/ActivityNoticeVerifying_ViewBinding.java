/*
 * Binds ActivityNoticeVerifying's button and two text views from the decor view or from a given
 * root, using Butterknife's required lookups, which fail on a missing id. unbind sets the three
 * fields and the target to null, and a second call throws IllegalStateException.
 */
package com.weltevo.wyzj.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityNoticeVerifying_ViewBinding implements Unbinder {
  private ActivityNoticeVerifying target;

  public ActivityNoticeVerifying_ViewBinding(ActivityNoticeVerifying target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityNoticeVerifying_ViewBinding(ActivityNoticeVerifying target, View source) {
    this.target = target;

    target.btn_contact_cs = Utils.findRequiredViewAsType(source, R.id.btn_contact_cs, "field 'btn_contact_cs'", Button.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_content_bt = Utils.findRequiredViewAsType(source, R.id.tv_content_bt, "field 'tv_content_bt'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityNoticeVerifying target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_contact_cs = null;
    target.tv_content = null;
    target.tv_content_bt = null;
  }
}
