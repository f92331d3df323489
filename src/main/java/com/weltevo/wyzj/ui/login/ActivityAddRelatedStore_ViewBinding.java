/*
 * Connects the views of ActivityAddRelatedStore to its fields. The constructor looks up each
 * required view by id in source and casts it, and unbind clears those fields. The one-argument
 * constructor searches the activity's decor view, so the content view must be set before it runs.
 */
package com.weltevo.wyzj.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityAddRelatedStore_ViewBinding implements Unbinder {
  private ActivityAddRelatedStore target;

  public ActivityAddRelatedStore_ViewBinding(ActivityAddRelatedStore target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityAddRelatedStore_ViewBinding(ActivityAddRelatedStore target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes findRequiredViewAsType throw, using the quoted field
    // name in the message.
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityAddRelatedStore target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_store_name = null;
    target.tv_next = null;
  }
}
