/*
 * Looks up the four views ActivityTransferCharge2 uses from a root view, writes them into its
 * fields, and clears them in unbind. findRequiredViewAsType fails when an id is absent or has
 * another type, and its message names the quoted field. The one-argument constructor searches from
 * the activity window's decor view.
 */
package com.weltevo.wyzj.ui.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityTransferCharge2_ViewBinding implements Unbinder {
  private ActivityTransferCharge2 target;

  public ActivityTransferCharge2_ViewBinding(ActivityTransferCharge2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityTransferCharge2_ViewBinding(ActivityTransferCharge2 target, View source) {
    this.target = target;

    target.rv_store_list = Utils.findRequiredViewAsType(source, R.id.rv_store_list, "field 'rv_store_list'", RecyclerView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.btn_confirm_transfer = Utils.findRequiredViewAsType(source, R.id.btn_confirm_transfer, "field 'btn_confirm_transfer'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityTransferCharge2 target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_store_list = null;
    target.tv_store_name = null;
    target.tv_balance = null;
    target.btn_confirm_transfer = null;
  }
}
