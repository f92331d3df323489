/*
 * Binds the results screen's back icon and header text fields to their layout views, and clears
 * them again. findRequiredViewAsType fails at bind time if an id is absent or its view has another
 * type, and unbind nulls both fields.
 */
package com.weltevo.wyzj.ui.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivitySearchGoodsResult_ViewBinding implements Unbinder {
  private ActivitySearchGoodsResult target;

  public ActivitySearchGoodsResult_ViewBinding(ActivitySearchGoodsResult target) {
    // With no root given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySearchGoodsResult_ViewBinding(ActivitySearchGoodsResult target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_search_content = Utils.findRequiredViewAsType(source, R.id.tv_search_content, "field 'tv_search_content'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivitySearchGoodsResult target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_search_content = null;
  }
}
