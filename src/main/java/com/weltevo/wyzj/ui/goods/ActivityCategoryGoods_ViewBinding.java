/*
 * Looks up the eight view fields of ActivityCategoryGoods by resource id in the given root, or in
 * the window decor view, and nulls them on unbind. Utils.findRequiredViewAsType fails when a view
 * is missing or has the wrong type, and the quoted field name identifies it in the error. No click
 * listeners are attached here, so this class does not wire the activity's onClick to any view.
 */
package com.weltevo.wyzj.ui.goods;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.switchbutton.SwitchButton;

public class ActivityCategoryGoods_ViewBinding implements Unbinder {
  private ActivityCategoryGoods target;

  @UiThread
  public ActivityCategoryGoods_ViewBinding(ActivityCategoryGoods target) {
    // Delegating with the decor view means the entire window content is searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCategoryGoods_ViewBinding(ActivityCategoryGoods target, View source) {
    this.target = target;

    // Each declared type must match the view in the layout, or the lookup fails when the activity
    // starts.
    target.tv_default_sort = Utils.findRequiredViewAsType(source, R.id.tv_default_sort, "field 'tv_default_sort'", TextView.class);
    target.tv_sales_sort = Utils.findRequiredViewAsType(source, R.id.tv_sales_sort, "field 'tv_sales_sort'", TextView.class);
    target.iv_price_sort = Utils.findRequiredViewAsType(source, R.id.iv_price_sort, "field 'iv_price_sort'", ImageView.class);
    target.tv_price_sort = Utils.findRequiredViewAsType(source, R.id.tv_price_sort, "field 'tv_price_sort'", TextView.class);
    target.ll_price_sort = Utils.findRequiredViewAsType(source, R.id.ll_price_sort, "field 'll_price_sort'", LinearLayout.class);
    target.ll_has_storage = Utils.findRequiredViewAsType(source, R.id.ll_has_storage, "field 'll_has_storage'", LinearLayout.class);
    target.sb_has_storage = Utils.findRequiredViewAsType(source, R.id.sb_has_storage, "field 'sb_has_storage'", SwitchButton.class);
    target.rv_goods_list = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rv_goods_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityCategoryGoods target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the null check and throws
    // instead of clearing twice.
    this.target = null;

    // Nulling the fields releases the views after unbind.
    target.tv_default_sort = null;
    target.tv_sales_sort = null;
    target.iv_price_sort = null;
    target.tv_price_sort = null;
    target.ll_price_sort = null;
    target.ll_has_storage = null;
    target.sb_has_storage = null;
    target.rv_goods_list = null;
  }
}
