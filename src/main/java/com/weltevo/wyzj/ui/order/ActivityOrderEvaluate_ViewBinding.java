/*
 * Looks up the evaluation screen's thirteen views in a root view, stores them in the matching
 * fields of an ActivityOrderEvaluate, and clears those fields again in unbind. One of the two
 * constructors must run before unbind. After unbind the instance holds no activity, and a second
 * unbind throws.
 */
package com.weltevo.wyzj.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.zhy.view.flowlayout.FlowLayout;

public class ActivityOrderEvaluate_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views. It is set in the constructor and reset to null by
   * unbind, which treats the null as its already-cleared marker.
   */
  private ActivityOrderEvaluate target;

  @UiThread
  public ActivityOrderEvaluate_ViewBinding(ActivityOrderEvaluate target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityOrderEvaluate_ViewBinding(ActivityOrderEvaluate target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, when the id is absent from
    // source or the view is not of the given class. The layout must therefore hold all thirteen
    // ids with these types.
    target.fl_evaluate_tag = Utils.findRequiredViewAsType(source, R.id.fl_evaluate_tag, "field 'fl_evaluate_tag'", FlowLayout.class);
    target.et_evaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'et_evaluate'", EditText.class);
    target.rv_evaluate_imgs = Utils.findRequiredViewAsType(source, R.id.rv_evaluate_imgs, "field 'rv_evaluate_imgs'", RecyclerView.class);
    target.rb_order_rating = Utils.findRequiredViewAsType(source, R.id.rb_order_rating, "field 'rb_order_rating'", RatingBar.class);
    target.rb_express_rating = Utils.findRequiredViewAsType(source, R.id.rb_express_rating, "field 'rb_express_rating'", RatingBar.class);
    target.rb_cs_rating = Utils.findRequiredViewAsType(source, R.id.rb_cs_rating, "field 'rb_cs_rating'", RatingBar.class);
    target.tv_order_rating = Utils.findRequiredViewAsType(source, R.id.tv_order_rating, "field 'tv_order_rating'", TextView.class);
    target.tv_express_rating = Utils.findRequiredViewAsType(source, R.id.tv_express_rating, "field 'tv_express_rating'", TextView.class);
    target.tv_cs_rating = Utils.findRequiredViewAsType(source, R.id.tv_cs_rating, "field 'tv_cs_rating'", TextView.class);
    target.tv_caigou = Utils.findRequiredViewAsType(source, R.id.tv_caigou, "field 'tv_caigou'", TextView.class);
    target.tv_shopper = Utils.findRequiredViewAsType(source, R.id.tv_shopper, "field 'tv_shopper'", TextView.class);
    target.tv_boss = Utils.findRequiredViewAsType(source, R.id.tv_boss, "field 'tv_boss'", TextView.class);
    target.btn_finish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btn_finish'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityOrderEvaluate target = this.target;
    // The first call nulls this.target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets every field set in the constructor, so the activity keeps no reference to these views
    // after unbind.
    target.fl_evaluate_tag = null;
    target.et_evaluate = null;
    target.rv_evaluate_imgs = null;
    target.rb_order_rating = null;
    target.rb_express_rating = null;
    target.rb_cs_rating = null;
    target.tv_order_rating = null;
    target.tv_express_rating = null;
    target.tv_cs_rating = null;
    target.tv_caigou = null;
    target.tv_shopper = null;
    target.tv_boss = null;
    target.btn_finish = null;
  }
}
