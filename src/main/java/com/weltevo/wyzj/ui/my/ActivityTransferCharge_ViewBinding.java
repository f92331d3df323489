/*
 * Fills the five view fields of ActivityTransferCharge from a root view: the amount and remark
 * inputs, the store picker row, the store name label and the confirm button. unbind sets them back
 * to null. The activity's onCreate uses these fields right after super.onCreate, so they must be
 * bound by then.
 */
package com.weltevo.wyzj.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityTransferCharge_ViewBinding implements Unbinder {
  private ActivityTransferCharge target;

  public ActivityTransferCharge_ViewBinding(ActivityTransferCharge target) {
    // With only the activity given, views are searched from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityTransferCharge_ViewBinding(ActivityTransferCharge target, View source) {
    this.target = target;

    target.et_transfer_amount = Utils.findRequiredViewAsType(source, R.id.et_transfer_amount, "field 'et_transfer_amount'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.ll_select_store = Utils.findRequiredViewAsType(source, R.id.ll_select_store, "field 'll_select_store'", LinearLayout.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.btn_confirm_transfer = Utils.findRequiredViewAsType(source, R.id.btn_confirm_transfer, "field 'btn_confirm_transfer'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityTransferCharge target = this.target;
    // Once target has been cleared, a second call to unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_transfer_amount = null;
    target.et_remark = null;
    target.ll_select_store = null;
    target.tv_store_name = null;
    target.btn_confirm_transfer = null;
  }
}
