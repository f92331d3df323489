/*
 * Binds the score mall activity's view fields to the views with matching ids, and clears them
 * again on unbind. Each lookup is required and typed, so a missing id or a view of another class
 * fails when the binding is built. Unbinding is allowed once.
 */
package com.weltevo.wyzj.ui.score;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityScoreMall_ViewBinding implements Unbinder {
  private ActivityScoreMall target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public ActivityScoreMall_ViewBinding(ActivityScoreMall target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each field is filled from source by id and cast to the given class; the quoted field name goes
   * into the error if the view is absent or of the wrong type.
   */
  public ActivityScoreMall_ViewBinding(ActivityScoreMall target, View source) {
    this.target = target;

    target.tv_default_sort = Utils.findRequiredViewAsType(source, R.id.tv_default_sort, "field 'tv_default_sort'", TextView.class);
    target.tv_score_sort = Utils.findRequiredViewAsType(source, R.id.tv_score_sort, "field 'tv_score_sort'", TextView.class);
    target.iv_score_sort = Utils.findRequiredViewAsType(source, R.id.iv_score_sort, "field 'iv_score_sort'", ImageView.class);
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.tv_exchange_order = Utils.findRequiredViewAsType(source, R.id.tv_exchange_order, "field 'tv_exchange_order'", TextView.class);
    target.tv_exchange_goods = Utils.findRequiredViewAsType(source, R.id.tv_exchange_goods, "field 'tv_exchange_goods'", TextView.class);
    target.rv_goods_list = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rv_goods_list'", RecyclerView.class);
    target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
    target.gv_goods_type = Utils.findRequiredViewAsType(source, R.id.gv_goods_type, "field 'gv_goods_type'", GridView.class);
  }

  @Override
  public void unbind() {
    // The target is taken and then cleared first, so a second unbind finds null and throws instead
    // of nulling fields again.
    ActivityScoreMall target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views after unbinding.
    target.tv_default_sort = null;
    target.tv_score_sort = null;
    target.iv_score_sort = null;
    target.tv_filter = null;
    target.tv_exchange_order = null;
    target.tv_exchange_goods = null;
    target.rv_goods_list = null;
    target.drawerlayout = null;
    target.gv_goods_type = null;
  }
}
