/*
 * Binds the single status/submit label of the account-cancellation screen into tv_post and clears
 * it on unbind. The view must exist in the layout, and unbinding a second time throws
 * IllegalStateException.
 */
package com.weltevo.wyzj.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityUserDelete_ViewBinding implements Unbinder {
  private ActivityUserDelete target;

  @UiThread
  public ActivityUserDelete_ViewBinding(ActivityUserDelete target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityUserDelete_ViewBinding(ActivityUserDelete target, View source) {
    this.target = target;

    // Fails naming field 'tv_post' if the id is absent or not a TextView.
    target.tv_post = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tv_post'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityUserDelete target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_post = null;
  }
}
