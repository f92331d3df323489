/*
 * Looks up the eight views of the my-score screen under a root view and assigns them to the
 * matching package-visible fields of ActivityMyScore; unbind releases them. Each lookup goes
 * through ButterKnife's findRequiredViewAsType, which fails with the field's name in its message
 * when the id is missing or the view has a different type.
 */
package com.weltevo.wyzj.ui.score;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityMyScore_ViewBinding implements Unbinder {
  private ActivityMyScore target;

  @UiThread
  public ActivityMyScore_ViewBinding(ActivityMyScore target) {
    // With no root given, the activity window's decor view is searched, so the activity's content
    // view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyScore_ViewBinding(ActivityMyScore target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rl_score_title = Utils.findRequiredViewAsType(source, R.id.rl_score_title, "field 'rl_score_title'", RelativeLayout.class);
    target.tv_my_score = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'tv_my_score'", TextView.class);
    target.tv_all_score = Utils.findRequiredViewAsType(source, R.id.tv_all_score, "field 'tv_all_score'", TextView.class);
    target.tv_get_score = Utils.findRequiredViewAsType(source, R.id.tv_get_score, "field 'tv_get_score'", TextView.class);
    target.tv_use_score = Utils.findRequiredViewAsType(source, R.id.tv_use_score, "field 'tv_use_score'", TextView.class);
    target.tv_filter_date = Utils.findRequiredViewAsType(source, R.id.tv_filter_date, "field 'tv_filter_date'", TextView.class);
    target.rv_score_list = Utils.findRequiredViewAsType(source, R.id.rv_score_list, "field 'rv_score_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyScore target = this.target;
    // Calling unbind twice throws here, because target is cleared on the first call before any
    // field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these references are dropped, the activity object no longer keeps the released view
    // hierarchy reachable.
    target.iv_back = null;
    target.rl_score_title = null;
    target.tv_my_score = null;
    target.tv_all_score = null;
    target.tv_get_score = null;
    target.tv_use_score = null;
    target.tv_filter_date = null;
    target.rv_score_list = null;
  }
}
