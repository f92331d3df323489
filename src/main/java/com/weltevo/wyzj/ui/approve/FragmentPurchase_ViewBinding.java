/*
 * Connects the view fields of a FragmentPurchase to the widgets of its inflated layout and
 * releases them when asked. The constructor resolves each widget by resource id within the root
 * view and casts it to the field's declared type: text inputs, switches, image views, containers
 * or labels. It then writes each widget directly into the fragment. unbind reverses this by
 * forgetting the fragment and nulling those fields, and it can succeed only once per binding
 * object; a repeat call throws.
 */
package com.weltevo.wyzj.ui.approve;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.switchbutton.SwitchButton;

/**
 * Implements Unbinder so the owning code can release the widget references through that interface
 * without knowing this concrete class.
 */
public class FragmentPurchase_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared on the first unbind; null afterwards signals that the
   * fields are already released.
   */
  private FragmentPurchase target;

  /**
   * Lookups run in order and stop at the first failure. A missing id, or a view of another type,
   * throws and leaves target stored with only the earlier fields assigned. The fields written here
   * must be reachable from this class, which shares the fragment's package.
   */
  public FragmentPurchase_ViewBinding(FragmentPurchase target, View source) {
    this.target = target;

    // The quoted text is used only in the exception message, naming the field whose view could not
    // be found or cast.
    target.ll_need_hide = Utils.findRequiredViewAsType(source, R.id.ll_need_hide, "field 'll_need_hide'", LinearLayout.class);
    target.tv_vat_bill = Utils.findRequiredViewAsType(source, R.id.tv_vat_bill, "field 'tv_vat_bill'", TextView.class);
    target.tv_normal_bill = Utils.findRequiredViewAsType(source, R.id.tv_normal_bill, "field 'tv_normal_bill'", TextView.class);
    // These fields are typed EditText, so the ids must point at editable text widgets in the
    // layout; a plain TextView at one of them would fail the cast.
    target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'et_company_name'", EditText.class);
    target.et_tax_num = Utils.findRequiredViewAsType(source, R.id.et_tax_num, "field 'et_tax_num'", EditText.class);
    target.et_bank_name = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'et_bank_name'", EditText.class);
    target.et_bank_account = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'et_bank_account'", EditText.class);
    target.et_phone_num = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'et_phone_num'", EditText.class);
    target.et_company_address = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'et_company_address'", EditText.class);
    // Both switches use the app's own SwitchButton class, which the layout must declare, or
    // subclass, at these ids.
    target.sb_fa_person = Utils.findRequiredViewAsType(source, R.id.sb_fa_person, "field 'sb_fa_person'", SwitchButton.class);
    target.sb_same_person = Utils.findRequiredViewAsType(source, R.id.sb_same_person, "field 'sb_same_person'", SwitchButton.class);
    target.rl_another_card = Utils.findRequiredViewAsType(source, R.id.rl_another_card, "field 'rl_another_card'", RelativeLayout.class);
    target.rl_bottom_info = Utils.findRequiredViewAsType(source, R.id.rl_bottom_info, "field 'rl_bottom_info'", RelativeLayout.class);
    // The card image fields are Fresco SimpleDraweeView, so the layout widgets at these ids must
    // be of that class or a subclass.
    target.iv_card_front = Utils.findRequiredViewAsType(source, R.id.iv_card_front, "field 'iv_card_front'", SimpleDraweeView.class);
    target.iv_card_back = Utils.findRequiredViewAsType(source, R.id.iv_card_back, "field 'iv_card_back'", SimpleDraweeView.class);
    target.iv_card_front2 = Utils.findRequiredViewAsType(source, R.id.iv_card_front2, "field 'iv_card_front2'", SimpleDraweeView.class);
    target.iv_card_back2 = Utils.findRequiredViewAsType(source, R.id.iv_card_back2, "field 'iv_card_back2'", SimpleDraweeView.class);
    target.tv_edit_card_front = Utils.findRequiredViewAsType(source, R.id.tv_edit_card_front, "field 'tv_edit_card_front'", TextView.class);
    target.tv_edit_card_back = Utils.findRequiredViewAsType(source, R.id.tv_edit_card_back, "field 'tv_edit_card_back'", TextView.class);
    target.tv_edit_card_front2 = Utils.findRequiredViewAsType(source, R.id.tv_edit_card_front2, "field 'tv_edit_card_front2'", TextView.class);
    target.tv_edit_card_back2 = Utils.findRequiredViewAsType(source, R.id.tv_edit_card_back2, "field 'tv_edit_card_back2'", TextView.class);
    target.tv_download_muban = Utils.findRequiredViewAsType(source, R.id.tv_download_muban, "field 'tv_download_muban'", TextView.class);
    target.iv_edit_weituoshu = Utils.findRequiredViewAsType(source, R.id.iv_edit_weituoshu, "field 'iv_edit_weituoshu'", ImageView.class);
    target.rl_upload_weituoshu = Utils.findRequiredViewAsType(source, R.id.rl_upload_weituoshu, "field 'rl_upload_weituoshu'", RelativeLayout.class);
    target.img_weituoshu = Utils.findRequiredViewAsType(source, R.id.img_weituoshu, "field 'img_weituoshu'", SimpleDraweeView.class);
    target.tv_download_bzmuban = Utils.findRequiredViewAsType(source, R.id.tv_download_bzmuban, "field 'tv_download_bzmuban'", TextView.class);
    target.iv_edit_bzweituoshu = Utils.findRequiredViewAsType(source, R.id.iv_edit_bzweituoshu, "field 'iv_edit_bzweituoshu'", ImageView.class);
    // The id here is rl_upload_baozhengshuo while the field is rl_upload_bzweituoshu. Renaming
    // either side must keep this pairing, because the lookup goes by the id and the error text by
    // the field name.
    target.rl_upload_bzweituoshu = Utils.findRequiredViewAsType(source, R.id.rl_upload_baozhengshuo, "field 'rl_upload_bzweituoshu'", RelativeLayout.class);
    target.img_bzweituoshu = Utils.findRequiredViewAsType(source, R.id.img_bzweituoshu, "field 'img_bzweituoshu'", SimpleDraweeView.class);
    target.tv_name_tip = Utils.findRequiredViewAsType(source, R.id.tv_name_tip, "field 'tv_name_tip'", TextView.class);
    target.tv_taxnum_tip = Utils.findRequiredViewAsType(source, R.id.tv_taxnum_tip, "field 'tv_taxnum_tip'", TextView.class);
    target.tv_bankname_tip = Utils.findRequiredViewAsType(source, R.id.tv_bankname_tip, "field 'tv_bankname_tip'", TextView.class);
    target.tv_bankaccount_tip = Utils.findRequiredViewAsType(source, R.id.tv_bankaccount_tip, "field 'tv_bankaccount_tip'", TextView.class);
    target.tv_address_tip = Utils.findRequiredViewAsType(source, R.id.tv_address_tip, "field 'tv_address_tip'", TextView.class);
    target.tv_phone_tip = Utils.findRequiredViewAsType(source, R.id.tv_phone_tip, "field 'tv_phone_tip'", TextView.class);
    target.tv_card1_tip = Utils.findRequiredViewAsType(source, R.id.tv_card1_tip, "field 'tv_card1_tip'", TextView.class);
    target.tv_card2_tip = Utils.findRequiredViewAsType(source, R.id.tv_card2_tip, "field 'tv_card2_tip'", TextView.class);
    target.tv_weituo_tip = Utils.findRequiredViewAsType(source, R.id.tv_weituo_tip, "field 'tv_weituo_tip'", TextView.class);
    target.tv_bzweituo_tip = Utils.findRequiredViewAsType(source, R.id.tv_bzweituo_tip, "field 'tv_bzweituo_tip'", TextView.class);
    // Final lookup; the set of fields assigned in this constructor is the same set unbind must
    // null out, so a new field needs a line in both places.
    target.tv_commit_info = Utils.findRequiredViewAsType(source, R.id.tv_commit_info, "field 'tv_commit_info'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentPurchase target = this.target;
    // A null target means unbind already ran, so a second call is rejected with an exception
    // rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the widget fields, so this binding no longer refers to the fragment even
    // though the fragment itself stays alive.
    this.target = null;

    // Each assignment drops one widget reference held by the fragment, so the released view
    // hierarchy is not kept alive through it. Fragment code that reads these fields after
    // unbinding sees null.
    target.ll_need_hide = null;
    target.tv_vat_bill = null;
    target.tv_normal_bill = null;
    target.et_company_name = null;
    target.et_tax_num = null;
    target.et_bank_name = null;
    target.et_bank_account = null;
    target.et_phone_num = null;
    target.et_company_address = null;
    target.sb_fa_person = null;
    target.sb_same_person = null;
    target.rl_another_card = null;
    target.rl_bottom_info = null;
    target.iv_card_front = null;
    target.iv_card_back = null;
    target.iv_card_front2 = null;
    target.iv_card_back2 = null;
    target.tv_edit_card_front = null;
    target.tv_edit_card_back = null;
    target.tv_edit_card_front2 = null;
    target.tv_edit_card_back2 = null;
    target.tv_download_muban = null;
    target.iv_edit_weituoshu = null;
    target.rl_upload_weituoshu = null;
    target.img_weituoshu = null;
    target.tv_download_bzmuban = null;
    target.iv_edit_bzweituoshu = null;
    target.rl_upload_bzweituoshu = null;
    target.img_bzweituoshu = null;
    target.tv_name_tip = null;
    target.tv_taxnum_tip = null;
    target.tv_bankname_tip = null;
    target.tv_bankaccount_tip = null;
    target.tv_address_tip = null;
    target.tv_phone_tip = null;
    target.tv_card1_tip = null;
    target.tv_card2_tip = null;
    target.tv_weituo_tip = null;
    target.tv_bzweituo_tip = null;
    target.tv_commit_info = null;
  }
}
