/*
 * Binds ActivityIousHome's annotated text, image and layout fields to the views with the same ids
 * under a root view, and sets them back to null in unbind. The one-argument constructor searches
 * the activity window's decor view, so the content view must already be set. Each lookup goes
 * through findRequiredViewAsType, which throws if the id is absent or the view is not of the
 * declared class.
 */
package com.weltevo.wyzj.ui.ious;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityIousHome_ViewBinding implements Unbinder {
  private ActivityIousHome target;

  /**
   * Uses the decor view as the search root, so any view in the activity's window can be bound.
   */
  public ActivityIousHome_ViewBinding(ActivityIousHome target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityIousHome_ViewBinding(ActivityIousHome target, View source) {
    this.target = target;

    // Each string names the field so that a failed lookup can report which field was left unbound.
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.iv_wenhao = Utils.findRequiredViewAsType(source, R.id.iv_wenhao, "field 'iv_wenhao'", ImageView.class);
    target.tv_access_limit = Utils.findRequiredViewAsType(source, R.id.tv_access_limit, "field 'tv_access_limit'", TextView.class);
    target.tv_total_limit = Utils.findRequiredViewAsType(source, R.id.tv_total_limit, "field 'tv_total_limit'", TextView.class);
    target.tv_repay_date = Utils.findRequiredViewAsType(source, R.id.tv_repay_date, "field 'tv_repay_date'", TextView.class);
    target.tv_repay_amount = Utils.findRequiredViewAsType(source, R.id.tv_repay_amount, "field 'tv_repay_amount'", TextView.class);
    target.ll_my_bill = Utils.findRequiredViewAsType(source, R.id.ll_my_bill, "field 'll_my_bill'", LinearLayout.class);
    target.ll_repay_account = Utils.findRequiredViewAsType(source, R.id.ll_repay_account, "field 'll_repay_account'", LinearLayout.class);
    target.rl_intro = Utils.findRequiredViewAsType(source, R.id.rl_intro, "field 'rl_intro'", RelativeLayout.class);
    target.rl_notes = Utils.findRequiredViewAsType(source, R.id.rl_notes, "field 'rl_notes'", RelativeLayout.class);
    target.rl_repay_items = Utils.findRequiredViewAsType(source, R.id.rl_repay_items, "field 'rl_repay_items'", RelativeLayout.class);
  }

  /**
   * Clears every field set in the constructor, so views released with the activity are not
   * referenced afterwards.
   */
  @Override
  public void unbind() {
    ActivityIousHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated call throws IllegalStateException instead of clearing
    // the fields twice.
    this.target = null;

    target.tv_store_name = null;
    target.iv_wenhao = null;
    target.tv_access_limit = null;
    target.tv_total_limit = null;
    target.tv_repay_date = null;
    target.tv_repay_amount = null;
    target.ll_my_bill = null;
    target.ll_repay_account = null;
    target.rl_intro = null;
    target.rl_notes = null;
    target.rl_repay_items = null;
  }
}
