/*
 * ButterKnife-style view binding for ActivityNewGroup: the constructor looks up the back icon,
 * refresh layout and goods list by id in a source view and stores them in the activity's fields,
 * and unbind() clears those fields again.
 */
package com.weltevo.wyzj.ui.newgroup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;

public class ActivityNewGroup_ViewBinding implements Unbinder {
  private ActivityNewGroup target;

  /**
   * With no source view given, the window's decor view is searched, so the activity's content view
   * must already be set.
   */
  public ActivityNewGroup_ViewBinding(ActivityNewGroup target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so a missing id or a view of the wrong class fails here rather than
   * leaving the field null.
   */
  public ActivityNewGroup_ViewBinding(ActivityNewGroup target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
    target.rv_goods_list = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rv_goods_list'", RecyclerView.class);
  }

  /**
   * A second call throws, because the first call sets target to null before clearing the three
   * fields.
   */
  @Override
  public void unbind() {
    ActivityNewGroup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.refresh_layout = null;
    target.rv_goods_list = null;
  }
}
