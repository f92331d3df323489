/*
 * Wires the view fields of a FragmentBusiness to the widgets of an inflated layout, and later
 * releases them. The constructor looks up each widget by its resource id inside the given root
 * view, casts it to the field's declared type and assigns it straight into the fragment. unbind
 * then sets every one of those same fields back to null. Construction comes first, and unbind can
 * succeed only once per instance, since a second call finds the stored fragment already cleared
 * and throws.
 */
package com.weltevo.wyzj.ui.approve;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.switchbutton.SwitchButton;

public class FragmentBusiness_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards marks that the bindings
   * were already cleared.
   */
  private FragmentBusiness target;

  /**
   * Writes the fragment's fields directly, so those fields must be visible to this class, which
   * shares the fragment's package. If a required id is absent from source, or its widget has
   * another type, the lookup throws; target is then already stored and only the earlier fields are
   * assigned.
   */
  public FragmentBusiness_ViewBinding(FragmentBusiness target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result to the given class. The quoted
    // text only names the field in the exception thrown when the view is missing or of the wrong
    // type.
    target.rl_license = Utils.findRequiredViewAsType(source, R.id.rl_license, "field 'rl_license'", RelativeLayout.class);
    target.rl_biangeng = Utils.findRequiredViewAsType(source, R.id.rl_biangeng, "field 'rl_biangeng'", RelativeLayout.class);
    target.rl_drug = Utils.findRequiredViewAsType(source, R.id.rl_drug, "field 'rl_drug'", RelativeLayout.class);
    target.rl_food = Utils.findRequiredViewAsType(source, R.id.rl_food, "field 'rl_food'", RelativeLayout.class);
    target.rl_qixie = Utils.findRequiredViewAsType(source, R.id.rl_qixie, "field 'rl_qixie'", RelativeLayout.class);
    target.rl_zhiye = Utils.findRequiredViewAsType(source, R.id.rl_zhiye, "field 'rl_zhiye'", RelativeLayout.class);
    target.rl_upload_license = Utils.findRequiredViewAsType(source, R.id.rl_upload_license, "field 'rl_upload_license'", RelativeLayout.class);
    target.rl_upload_biangeng = Utils.findRequiredViewAsType(source, R.id.rl_upload_biangeng, "field 'rl_upload_biangeng'", RelativeLayout.class);
    target.rl_upload_drug = Utils.findRequiredViewAsType(source, R.id.rl_upload_drug, "field 'rl_upload_drug'", RelativeLayout.class);
    target.rl_upload_food = Utils.findRequiredViewAsType(source, R.id.rl_upload_food, "field 'rl_upload_food'", RelativeLayout.class);
    target.rl_upload_qixie = Utils.findRequiredViewAsType(source, R.id.rl_upload_qixie, "field 'rl_upload_qixie'", RelativeLayout.class);
    target.rl_upload_zhiye = Utils.findRequiredViewAsType(source, R.id.rl_upload_zhiye, "field 'rl_upload_zhiye'", RelativeLayout.class);
    target.img_license = Utils.findRequiredViewAsType(source, R.id.img_license, "field 'img_license'", SimpleDraweeView.class);
    target.img_biangeng = Utils.findRequiredViewAsType(source, R.id.img_biangeng, "field 'img_biangeng'", SimpleDraweeView.class);
    target.img_drug = Utils.findRequiredViewAsType(source, R.id.img_drug, "field 'img_drug'", SimpleDraweeView.class);
    target.img_food = Utils.findRequiredViewAsType(source, R.id.img_food, "field 'img_food'", SimpleDraweeView.class);
    target.img_qixie = Utils.findRequiredViewAsType(source, R.id.img_qixie, "field 'img_qixie'", SimpleDraweeView.class);
    target.img_zhiye = Utils.findRequiredViewAsType(source, R.id.img_zhiye, "field 'img_zhiye'", SimpleDraweeView.class);
    target.tv_license_tip = Utils.findRequiredViewAsType(source, R.id.tv_license_tip, "field 'tv_license_tip'", TextView.class);
    target.tv_drug_tip = Utils.findRequiredViewAsType(source, R.id.tv_drug_tip, "field 'tv_drug_tip'", TextView.class);
    target.tv_food_tip = Utils.findRequiredViewAsType(source, R.id.tv_food_tip, "field 'tv_food_tip'", TextView.class);
    target.tv_qixie_tip = Utils.findRequiredViewAsType(source, R.id.tv_qixie_tip, "field 'tv_qixie_tip'", TextView.class);
    target.tv_zhiye_tip = Utils.findRequiredViewAsType(source, R.id.tv_zhiye_tip, "field 'tv_zhiye_tip'", TextView.class);
    // Typed as the app's own SwitchButton, so the layout must declare that widget class, or a
    // subclass, at this id or the cast fails.
    target.sb_biangeng = Utils.findRequiredViewAsType(source, R.id.sb_biangeng, "field 'sb_biangeng'", SwitchButton.class);
    target.iv_edit_license = Utils.findRequiredViewAsType(source, R.id.iv_edit_license, "field 'iv_edit_license'", ImageView.class);
    target.iv_edit_biangeng = Utils.findRequiredViewAsType(source, R.id.iv_edit_biangeng, "field 'iv_edit_biangeng'", ImageView.class);
    target.iv_edit_drug = Utils.findRequiredViewAsType(source, R.id.iv_edit_drug, "field 'iv_edit_drug'", ImageView.class);
    target.iv_edit_food = Utils.findRequiredViewAsType(source, R.id.iv_edit_food, "field 'iv_edit_food'", ImageView.class);
    target.iv_edit_qixie = Utils.findRequiredViewAsType(source, R.id.iv_edit_qixie, "field 'iv_edit_qixie'", ImageView.class);
    target.iv_edit_zhiye = Utils.findRequiredViewAsType(source, R.id.iv_edit_zhiye, "field 'iv_edit_zhiye'", ImageView.class);
    // Last lookup; every field set in this constructor must be cleared again in unbind, so a new
    // field needs a line in both places.
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the widget fields are released.
    FragmentBusiness target = this.target;
    // After the first call target is null, so a repeated unbind raises an exception instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the widgets, so the view hierarchy is
    // not kept reachable through the fragment after unbinding.
    target.rl_license = null;
    target.rl_biangeng = null;
    target.rl_drug = null;
    target.rl_food = null;
    target.rl_qixie = null;
    target.rl_zhiye = null;
    target.rl_upload_license = null;
    target.rl_upload_biangeng = null;
    target.rl_upload_drug = null;
    target.rl_upload_food = null;
    target.rl_upload_qixie = null;
    target.rl_upload_zhiye = null;
    target.img_license = null;
    target.img_biangeng = null;
    target.img_drug = null;
    target.img_food = null;
    target.img_qixie = null;
    target.img_zhiye = null;
    target.tv_license_tip = null;
    target.tv_drug_tip = null;
    target.tv_food_tip = null;
    target.tv_qixie_tip = null;
    target.tv_zhiye_tip = null;
    target.sb_biangeng = null;
    target.iv_edit_license = null;
    target.iv_edit_biangeng = null;
    target.iv_edit_drug = null;
    target.iv_edit_food = null;
    target.iv_edit_qixie = null;
    target.iv_edit_zhiye = null;
    target.tv_next = null;
  }
}
