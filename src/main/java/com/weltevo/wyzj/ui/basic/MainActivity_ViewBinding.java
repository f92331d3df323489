/*
 * Fills MainActivity's sixteen view fields by looking up each ID under a root view and casting the
 * result to the field's type, and clears them all again on unbind. Utils.findRequiredViewAsType
 * fails with an exception naming the field when a view is absent or has another type, so the
 * layout must contain every one of these IDs. The unbind step can run only once per instance.
 */
package com.weltevo.wyzj.ui.basic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup passes a field description that appears in the exception message, so a missing
    // or mistyped view in activity_main points straight to the field that failed.
    target.tv_cart_num = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tv_cart_num'", TextView.class);
    target.iv_bottom_home = Utils.findRequiredViewAsType(source, R.id.iv_bottom_home, "field 'iv_bottom_home'", ImageView.class);
    target.iv_bottom_category = Utils.findRequiredViewAsType(source, R.id.iv_bottom_category, "field 'iv_bottom_category'", ImageView.class);
    target.iv_bottom_find = Utils.findRequiredViewAsType(source, R.id.iv_bottom_find, "field 'iv_bottom_find'", ImageView.class);
    target.iv_bottom_shopping_cart = Utils.findRequiredViewAsType(source, R.id.iv_bottom_shopping_cart, "field 'iv_bottom_shopping_cart'", ImageView.class);
    target.iv_bottom_my = Utils.findRequiredViewAsType(source, R.id.iv_bottom_my, "field 'iv_bottom_my'", ImageView.class);
    target.tv_bottom_home = Utils.findRequiredViewAsType(source, R.id.tv_bottom_home, "field 'tv_bottom_home'", TextView.class);
    target.tv_bottom_category = Utils.findRequiredViewAsType(source, R.id.tv_bottom_category, "field 'tv_bottom_category'", TextView.class);
    target.tv_bottom_find = Utils.findRequiredViewAsType(source, R.id.tv_bottom_find, "field 'tv_bottom_find'", TextView.class);
    target.tv_bottom_shopping_cart = Utils.findRequiredViewAsType(source, R.id.tv_bottom_shopping_cart, "field 'tv_bottom_shopping_cart'", TextView.class);
    target.tv_bottom_my = Utils.findRequiredViewAsType(source, R.id.tv_bottom_my, "field 'tv_bottom_my'", TextView.class);
    target.ll_bottom_home = Utils.findRequiredViewAsType(source, R.id.ll_bottom_home, "field 'll_bottom_home'", LinearLayout.class);
    target.ll_bottom_category = Utils.findRequiredViewAsType(source, R.id.ll_bottom_category, "field 'll_bottom_category'", LinearLayout.class);
    target.ll_bottom_find = Utils.findRequiredViewAsType(source, R.id.ll_bottom_find, "field 'll_bottom_find'", LinearLayout.class);
    target.rl_bottom_shopping_cart = Utils.findRequiredViewAsType(source, R.id.rl_bottom_shopping_cart, "field 'rl_bottom_shopping_cart'", RelativeLayout.class);
    target.ll_bottom_my = Utils.findRequiredViewAsType(source, R.id.ll_bottom_my, "field 'll_bottom_my'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing makes any later unbind fail at the check above.
    this.target = null;

    // Nulling every field stops the activity from holding on to these views after unbinding.
    target.tv_cart_num = null;
    target.iv_bottom_home = null;
    target.iv_bottom_category = null;
    target.iv_bottom_find = null;
    target.iv_bottom_shopping_cart = null;
    target.iv_bottom_my = null;
    target.tv_bottom_home = null;
    target.tv_bottom_category = null;
    target.tv_bottom_find = null;
    target.tv_bottom_shopping_cart = null;
    target.tv_bottom_my = null;
    target.ll_bottom_home = null;
    target.ll_bottom_category = null;
    target.ll_bottom_find = null;
    target.rl_bottom_shopping_cart = null;
    target.ll_bottom_my = null;
  }
}
