/*
 * ButterKnife-style view binding for ActivityOneRMBBuy: the constructor looks up the twelve
 * annotated views by id in a source view and stores them in the activity's package-visible fields,
 * and unbind() later clears every one of them. The activity's listeners and network callbacks rely
 * on these fields being set, so binding has to happen before initView runs.
 */
package com.weltevo.wyzj.ui.onebuy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityOneRMBBuy_ViewBinding implements Unbinder {
  private ActivityOneRMBBuy target;

  /**
   * Without an explicit source, the lookup searches the window's decor view, so the content layout
   * must already be inflated.
   */
  public ActivityOneRMBBuy_ViewBinding(ActivityOneRMBBuy target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class fails right away, and the
   * field label in the message names the field that failed.
   */
  public ActivityOneRMBBuy_ViewBinding(ActivityOneRMBBuy target, View source) {
    this.target = target;

    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.ll_search_title = Utils.findRequiredViewAsType(source, R.id.ll_search_title, "field 'll_search_title'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.iv_back_gray = Utils.findRequiredViewAsType(source, R.id.iv_back_gray, "field 'iv_back_gray'", ImageView.class);
    target.tv_search_by_key = Utils.findRequiredViewAsType(source, R.id.tv_search_by_key, "field 'tv_search_by_key'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.iv_see_cart = Utils.findRequiredViewAsType(source, R.id.iv_see_cart, "field 'iv_see_cart'", ImageView.class);
    target.tv_cart_num = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tv_cart_num'", TextView.class);
    target.tv_bottom_tip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tv_bottom_tip'", TextView.class);
    target.tv_go_buy = Utils.findRequiredViewAsType(source, R.id.tv_go_buy, "field 'tv_go_buy'", TextView.class);
    target.rv_goods_list = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rv_goods_list'", RecyclerView.class);
  }

  /**
   * The target is cleared first, so a repeated call throws instead of clearing the fields twice;
   * afterwards, view fields read by callbacks that arrive late are null.
   */
  @Override
  public void unbind() {
    ActivityOneRMBBuy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.ll_search_title = null;
    target.iv_back = null;
    target.iv_search = null;
    target.iv_back_gray = null;
    target.tv_search_by_key = null;
    target.tv_search = null;
    target.iv_see_cart = null;
    target.tv_cart_num = null;
    target.tv_bottom_tip = null;
    target.tv_go_buy = null;
    target.rv_goods_list = null;
  }
}
