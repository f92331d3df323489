/*
 * Binds the three views of ActivityControlSearch from its layout into that activity's fields and
 * clears them again on unbind.
 */
package com.weltevo.wyzj.ui.goods;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityControlSearch_ViewBinding implements Unbinder {
  private ActivityControlSearch target;

  @UiThread
  public ActivityControlSearch_ViewBinding(ActivityControlSearch target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityControlSearch_ViewBinding(ActivityControlSearch target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the given class; the quoted name
    // appears in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.et_search_content = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'et_search_content'", EditText.class);
    target.tv_search_goods = Utils.findRequiredViewAsType(source, R.id.tv_search_goods, "field 'tv_search_goods'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityControlSearch target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.et_search_content = null;
    target.tv_search_goods = null;
  }
}
