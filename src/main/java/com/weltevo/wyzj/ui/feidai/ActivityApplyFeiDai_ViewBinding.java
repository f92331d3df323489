/*
 * Binds the views of the activity's layout to its fields and later clears them again, so the
 * activity can reach its form widgets without looking them up itself. A constructor looks up every
 * view by resource id under a root view and stores it in the matching field of the target. unbind
 * must be called at most once: it drops the target reference and nulls every field it set, so the
 * views are no longer held through the activity.
 */
package com.weltevo.wyzj.ui.feidai;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityApplyFeiDai_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set by the constructor and cleared by unbind, which also
   * serves as the marker that unbinding already happened.
   */
  private ActivityApplyFeiDai target;

  /**
   * Uses the window's decor view as the root, so every id below is searched in the whole activity
   * window; the content view must already be set or lookups fail.
   */
  public ActivityApplyFeiDai_ViewBinding(ActivityApplyFeiDai target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup must find a view with the given id and of the given type, otherwise the
   * ButterKnife helper throws, with the quoted field description in its message, and the activity
   * fails at bind time instead of later.
   */
  public ActivityApplyFeiDai_ViewBinding(ActivityApplyFeiDai target, View source) {
    this.target = target;

    // Read-only text fields come first, then editable inputs; the declared class decides the cast,
    // so a layout change from EditText to TextView would fail here.
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_credit_code = Utils.findRequiredViewAsType(source, R.id.tv_credit_code, "field 'tv_credit_code'", TextView.class);
    target.tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
    target.et_customer_name = Utils.findRequiredViewAsType(source, R.id.et_customer_name, "field 'et_customer_name'", EditText.class);
    target.et_customer_id_num = Utils.findRequiredViewAsType(source, R.id.et_customer_id_num, "field 'et_customer_id_num'", EditText.class);
    target.et_customer_phone = Utils.findRequiredViewAsType(source, R.id.et_customer_phone, "field 'et_customer_phone'", EditText.class);
    target.et_company_mobile = Utils.findRequiredViewAsType(source, R.id.et_company_mobile, "field 'et_company_mobile'", EditText.class);
    target.et_company_address = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'et_company_address'", EditText.class);
    target.et_income = Utils.findRequiredViewAsType(source, R.id.et_income, "field 'et_income'", EditText.class);
    target.tv_company_time = Utils.findRequiredViewAsType(source, R.id.tv_company_time, "field 'tv_company_time'", TextView.class);
    target.tv_company_trade = Utils.findRequiredViewAsType(source, R.id.tv_company_trade, "field 'tv_company_trade'", TextView.class);
    target.tv_relation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tv_relation'", TextView.class);
    target.tv_house_status = Utils.findRequiredViewAsType(source, R.id.tv_house_status, "field 'tv_house_status'", TextView.class);
    target.et_car_type = Utils.findRequiredViewAsType(source, R.id.et_car_type, "field 'et_car_type'", EditText.class);
    target.et_car_num = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'et_car_num'", EditText.class);
    target.et_car_vin = Utils.findRequiredViewAsType(source, R.id.et_car_vin, "field 'et_car_vin'", EditText.class);
    target.et_car_mileage = Utils.findRequiredViewAsType(source, R.id.et_car_mileage, "field 'et_car_mileage'", EditText.class);
    target.et_car_price = Utils.findRequiredViewAsType(source, R.id.et_car_price, "field 'et_car_price'", EditText.class);
    target.tv_car_time = Utils.findRequiredViewAsType(source, R.id.tv_car_time, "field 'tv_car_time'", TextView.class);
    // Arrow icons are bound as plain ImageView fields, separate from the rows they sit in.
    target.arrow_time1 = Utils.findRequiredViewAsType(source, R.id.arrow_time1, "field 'arrow_time1'", ImageView.class);
    target.arrow_trade = Utils.findRequiredViewAsType(source, R.id.arrow_trade, "field 'arrow_trade'", ImageView.class);
    target.arrow_relation = Utils.findRequiredViewAsType(source, R.id.arrow_relation, "field 'arrow_relation'", ImageView.class);
    target.arrow_status = Utils.findRequiredViewAsType(source, R.id.arrow_status, "field 'arrow_status'", ImageView.class);
    target.arrow_time2 = Utils.findRequiredViewAsType(source, R.id.arrow_time2, "field 'arrow_time2'", ImageView.class);
    // Last binding; any new view field on the activity needs a lookup here and a matching null in
    // unbind.
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the fields can still be cleared after the member reference is
    // dropped.
    ActivityApplyFeiDai target = this.target;
    // A second call finds the reference already null and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field, mirroring the constructor one for one, so the activity keeps no
    // references to views after unbinding.
    target.tv_store_name = null;
    target.tv_credit_code = null;
    target.tv_limit = null;
    target.et_customer_name = null;
    target.et_customer_id_num = null;
    target.et_customer_phone = null;
    target.et_company_mobile = null;
    target.et_company_address = null;
    target.et_income = null;
    target.tv_company_time = null;
    target.tv_company_trade = null;
    target.tv_relation = null;
    target.tv_house_status = null;
    target.et_car_type = null;
    target.et_car_num = null;
    target.et_car_vin = null;
    target.et_car_mileage = null;
    target.et_car_price = null;
    target.tv_car_time = null;
    target.arrow_time1 = null;
    target.arrow_trade = null;
    target.arrow_relation = null;
    target.arrow_status = null;
    target.arrow_time2 = null;
    target.tv_next = null;
  }
}
