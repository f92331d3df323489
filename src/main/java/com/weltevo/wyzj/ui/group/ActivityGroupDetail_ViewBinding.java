/*
 * Binds all twelve view fields of ActivityGroupDetail to their views and clears them on unbind.
 * The single-argument constructor searches under the activity's window decor view, so the content
 * view must already be set; the two-argument form searches any root. Each lookup is required and
 * throws an exception naming the field when the id is missing or the view has another type. unbind
 * nulls target before the fields, so only its first call succeeds and a second call throws
 * IllegalStateException.
 */
package com.weltevo.wyzj.ui.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityGroupDetail_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ActivityGroupDetail target;

  @UiThread
  public ActivityGroupDetail_ViewBinding(ActivityGroupDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityGroupDetail_ViewBinding(ActivityGroupDetail target, View source) {
    this.target = target;

    target.tv_tricks_detail = Utils.findRequiredViewAsType(source, R.id.tv_tricks_detail, "field 'tv_tricks_detail'", TextView.class);
    target.tv_grouping_tip = Utils.findRequiredViewAsType(source, R.id.tv_grouping_tip, "field 'tv_grouping_tip'", TextView.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.tv_minute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tv_minute'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.tv_group_detail = Utils.findRequiredViewAsType(source, R.id.tv_group_detail, "field 'tv_group_detail'", TextView.class);
    target.lv_group_list = Utils.findRequiredViewAsType(source, R.id.lv_group_list, "field 'lv_group_list'", ListView.class);
    target.ll_grouping = Utils.findRequiredViewAsType(source, R.id.ll_grouping, "field 'll_grouping'", LinearLayout.class);
    target.ll_group_finish = Utils.findRequiredViewAsType(source, R.id.ll_group_finish, "field 'll_group_finish'", LinearLayout.class);
    target.iv_group_status = Utils.findRequiredViewAsType(source, R.id.iv_group_status, "field 'iv_group_status'", ImageView.class);
    target.tv_group_status = Utils.findRequiredViewAsType(source, R.id.tv_group_status, "field 'tv_group_status'", TextView.class);
    target.btn_invite_join_group = Utils.findRequiredViewAsType(source, R.id.btn_invite_join_group, "field 'btn_invite_join_group'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityGroupDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the activity no longer holds references to the released views,
    // including the countdown digit views.
    target.tv_tricks_detail = null;
    target.tv_grouping_tip = null;
    target.tv_hour = null;
    target.tv_minute = null;
    target.tv_second = null;
    target.tv_group_detail = null;
    target.lv_group_list = null;
    target.ll_grouping = null;
    target.ll_group_finish = null;
    target.iv_group_status = null;
    target.tv_group_status = null;
    target.btn_invite_join_group = null;
  }
}
