/*
 * Assigns ActivityRelatedDetail's view fields by resource id and clears them again through
 * ButterKnife's Unbinder interface. The one-argument constructor searches the activity window's
 * decor view, while the two-argument one searches any given root. Utils.findRequiredViewAsType
 * fails if an id is absent or has the wrong view type. unbind may run once per binding.
 */
package com.weltevo.wyzj.ui.goods;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityRelatedDetail_ViewBinding implements Unbinder {
  /**
   * Also acts as the guard for unbind: it is null once bindings have been cleared.
   */
  private ActivityRelatedDetail target;

  public ActivityRelatedDetail_ViewBinding(ActivityRelatedDetail target) {
    // Uses the decor view as the search root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityRelatedDetail_ViewBinding(ActivityRelatedDetail target, View source) {
    this.target = target;

    // The quoted field description is only used in the failure message when the view cannot be
    // found or cast.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time_and_read = Utils.findRequiredViewAsType(source, R.id.tv_time_and_read, "field 'tv_time_and_read'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_zhengzhuang = Utils.findRequiredViewAsType(source, R.id.tv_zhengzhuang, "field 'tv_zhengzhuang'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_zhiliao_item = Utils.findRequiredViewAsType(source, R.id.tv_zhiliao_item, "field 'tv_zhiliao_item'", TextView.class);
    target.tv_changjian_drug = Utils.findRequiredViewAsType(source, R.id.tv_changjian_drug, "field 'tv_changjian_drug'", TextView.class);
    target.lv_goods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lv_goods'", ListView.class);
    target.ll_recommend_goods = Utils.findRequiredViewAsType(source, R.id.ll_recommend_goods, "field 'll_recommend_goods'", LinearLayout.class);
    target.btn_all_add_cart = Utils.findRequiredViewAsType(source, R.id.btn_all_add_cart, "field 'btn_all_add_cart'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityRelatedDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of repeating silently.
    this.target = null;

    // These fields are nulled to release the views. The activity's network callback writes to
    // them, so it relies on them still being set when a response arrives.
    target.tv_title = null;
    target.tv_time_and_read = null;
    target.tv_content = null;
    target.tv_reason = null;
    target.tv_zhengzhuang = null;
    target.tv_tip = null;
    target.tv_zhiliao_item = null;
    target.tv_changjian_drug = null;
    target.lv_goods = null;
    target.ll_recommend_goods = null;
    target.btn_all_add_cart = null;
  }
}
