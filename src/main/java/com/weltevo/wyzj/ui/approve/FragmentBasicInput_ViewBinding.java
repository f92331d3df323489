/*
 * Binds FragmentBasicInput's ten view fields by resource id from the fragment's root view and
 * clears them again on unbind, following ButterKnife's Unbinder contract.
 */
package com.weltevo.wyzj.ui.approve;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.zhy.view.flowlayout.FlowLayout;

public class FragmentBasicInput_ViewBinding implements Unbinder {
  private FragmentBasicInput target;

  /**
   * Each lookup is required: a missing id or a view of another type throws, and the message
   * carries the quoted field name.
   */
  public FragmentBasicInput_ViewBinding(FragmentBasicInput target, View source) {
    this.target = target;

    target.tv_company_type = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'tv_company_type'", TextView.class);
    target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'et_company_name'", EditText.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.rl_select_store_type = Utils.findRequiredViewAsType(source, R.id.rl_select_store_type, "field 'rl_select_store_type'", RelativeLayout.class);
    target.fl_medicine_range = Utils.findRequiredViewAsType(source, R.id.fl_medicine_range, "field 'fl_medicine_range'", FlowLayout.class);
    target.et_link_man = Utils.findRequiredViewAsType(source, R.id.et_link_man, "field 'et_link_man'", EditText.class);
    target.et_link_phone = Utils.findRequiredViewAsType(source, R.id.et_link_phone, "field 'et_link_phone'", EditText.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.tv_range_tip = Utils.findRequiredViewAsType(source, R.id.tv_range_tip, "field 'tv_range_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws IllegalStateException because the first call set target to null.
    FragmentBasicInput target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in FragmentBasicInput finds null, so calls must not
    // reach the views after unbind.
    target.tv_company_type = null;
    target.et_company_name = null;
    target.tv_area = null;
    target.et_address = null;
    target.rl_select_store_type = null;
    target.fl_medicine_range = null;
    target.et_link_man = null;
    target.et_link_phone = null;
    target.tv_next = null;
    target.tv_range_tip = null;
  }
}
