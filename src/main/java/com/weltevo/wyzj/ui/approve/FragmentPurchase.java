/*
 * Collects and submits a store's certification data: the invoice mode with its billing fields,
 * front and back images of the purchaser and receiver ID cards, and two optional document images
 * (type 9 and type 13). initView wires every clickable view to onClick and attaches the two switch
 * listeners. When the intent carries a non-zero audit status, loadData fills the form from the
 * current store, shows rejection remarks for status 2 and locks editing for status 1 or 3. Picking
 * an image returns through onActivityResult, which uploads the file and stores the returned link
 * under its request code. Submitting validates the form, writes the values into the host
 * activity's storeBean, rebuilds the certification list and posts it as JSON.
 */
package com.weltevo.wyzj.ui.approve;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.entity.AttachInfoBean;
import com.weltevo.wyzj.entity.CertificationBean;
import com.weltevo.wyzj.entity.Reason;
import com.weltevo.wyzj.entity.RefreshApprove;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.ActivityViewPager;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.fragment.FragmentSociax;
import com.weltevo.wyzj.ui.setting.ActivityPdfViewer;
import com.weltevo.wyzj.util.Bimp;
import com.weltevo.wyzj.util.FileUtil;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.switchbutton.SwitchButton;
import com.google.gson.Gson;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentPurchase extends FragmentSociax implements View.OnClickListener {
    /**
     * Request codes for selectSinglePic, matched again in onActivityResult and uploadImage. Each
     * one is also the file name used when an oversized image is recompressed, so the six values
     * must stay distinct.
     */
    public static final int bzWEI_TUO_SHU = 61;
    public static final int WEI_TUO_SHU = 60;
    public static final int CARD_FRONT1 = 56;//采购员身份证正面
    public static final int CARD_BACK1 = 57;//采购员身份证反面
    public static final int CARD_FRONT2 = 58;//收货员身份证正面
    public static final int CARD_BACK2 = 59;//收货员身份证反面
    /**
     * Invoice-mode toggle pair. Clicking either one restyles both and writes invoiceManner and
     * invoiceType into activity.storeBean.
     */
    TextView tv_normal_bill, tv_vat_bill;
    EditText et_company_name, et_tax_num, et_bank_name, et_bank_account, et_company_address, et_phone_num;
    /**
     * sb_same_person decides whether the receiver card mirrors the purchaser uploads. sb_fa_person
     * decides whether rl_bottom_info, and with it the type 9 and type 13 documents, is shown and
     * submitted.
     */
    SwitchButton sb_same_person, sb_fa_person;
    RelativeLayout rl_another_card;
    TextView tv_download_muban;
    /**
     * Previews load the raw link with MyApplication's picture-quality suffix appended. The raw
     * link alone is kept in the URL fields.
     */
    SimpleDraweeView iv_card_front, iv_card_back, iv_card_front2, iv_card_back2, img_weituoshu;

    RelativeLayout rl_upload_weituoshu;
    RelativeLayout rl_upload_bzweituoshu;
    /**
     * Hidden by default. loadData reveals each one with the server's remark only when auditStatus
     * is 2.
     */
    TextView tv_name_tip, tv_taxnum_tip, tv_bankname_tip, tv_bankaccount_tip, tv_phone_tip, tv_address_tip, tv_card1_tip, tv_card2_tip, tv_weituo_tip,
            tv_bzweituo_tip, tv_download_bzmuban;
    RelativeLayout rl_bottom_info;
    /**
     * Visible only in invoice mode 2 (tv_vat_bill selected) and hidden by tv_normal_bill.
     */
    LinearLayout ll_need_hide;
    /**
     * Host activity cast to BaseActivity. Its storeBean is the object that the click handlers
     * mutate and that commitInfo serializes.
     */
    private BaseActivity activity;
    /**
     * Link of the type 9 document image. While it is empty, tapping rl_upload_weituoshu opens the
     * picker instead of the viewer.
     */
    private String weituoUrl;
    /**
     * Link of the type 13 document image. It follows the same empty-means-pick rule as weituoUrl.
     */
    private String bzweituoUrl;

    /**
     * When true, purchaser uploads are copied into cardReceiver and the receiver images are not
     * validated on submit.
     */
    private boolean isSameMan = true;//默认采购员与收货员为同一人
    /**
     * Raw links in this order: purchaser front, purchaser back, receiver front, receiver back. A
     * null or empty value means the image is not uploaded yet.
     */
    private String urlOne, urlTwo, urlThree, urlFour;
    /**
     * Created lazily with types 10 and 11 wherever first needed. Both are appended to the
     * certification list on submit.
     */
    private CertificationBean cardPurchase, cardReceiver;
    ImageView iv_edit_weituoshu, iv_edit_bzweituoshu;
    TextView tv_edit_card_front;
    TextView tv_edit_card_back;
    TextView tv_edit_card_front2;
    TextView tv_edit_card_back2;
    TextView tv_commit_info;
    private int auditStatus;//认证状态 1 审核中 2 未通过  3 通过/已认证
    SimpleDraweeView img_bzweituoshu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity; any other activity makes this cast throw
        // ClassCastException.
        activity = (BaseActivity) mActivity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_purchase;
    }

    @Override
    public void initView() {
        // Shared by all three network calls. Each call shows it before sending and dismisses it in
        // both callbacks.
        smallDialog = new LoadingDialog(mActivity);
        //默认设置一下门店的地址信息
        StoreBean storeBean = MyApplication.getInstance().getCurStore();
        if (storeBean != null) {
            et_company_name.setText(storeBean.getEnterpriseName());
            et_company_address.setText(storeBean.getAddressProvinceString() + storeBean.getAddressCityString() +
                    storeBean.getAddressAreaString() + storeBean.getAddress());
        }
        // All of these route to the single onClick switch below, keyed by view id.
        iv_card_front.setOnClickListener(this);
        iv_card_back.setOnClickListener(this);
        iv_card_front2.setOnClickListener(this);
        iv_card_back2.setOnClickListener(this);

        rl_upload_weituoshu.setOnClickListener(this);
        rl_upload_bzweituoshu.setOnClickListener(this);


        tv_commit_info.setOnClickListener(this);


        tv_vat_bill.setOnClickListener(this);
        tv_normal_bill.setOnClickListener(this);
        tv_download_muban.setOnClickListener(this);
        tv_download_bzmuban.setOnClickListener(this);

        tv_edit_card_front.setOnClickListener(this);
        tv_edit_card_back.setOnClickListener(this);
        tv_edit_card_front2.setOnClickListener(this);
        tv_edit_card_back2.setOnClickListener(this);
        iv_edit_weituoshu.setOnClickListener(this);
        iv_edit_bzweituoshu.setOnClickListener(this);

        // Replays the tv_normal_bill case, so activity.storeBean must already exist here; it
        // receives invoiceManner 1 and invoiceType 2 before any saved data is loaded.
        tv_normal_bill.performClick();//按照user数据拿,这里先默认为普通发票

        // The receiver card is created on first toggle if needed. Turning the switch on copies the
        // purchaser links into it. Turning it off restores urlThree and urlFour, so a receiver
        // image uploaded earlier survives toggling back and forth.
        sb_same_person.setOnCheckedChangeListener((compoundButton, b) -> {
            if (cardReceiver == null) {
                cardReceiver = new CertificationBean();
                cardReceiver.setType(11);//11是收货人！
            }
            if (b) {
                isSameMan = true;
                rl_another_card.setVisibility(View.GONE);

                cardReceiver.setImage(urlOne);
                cardReceiver.setImageBack(urlTwo);
            } else {
                isSameMan = false;
                rl_another_card.setVisibility(View.VISIBLE);
                cardReceiver.setImage(urlThree);
                cardReceiver.setImageBack(urlFour);
            }
        });

        //法人授权委托书
        sb_fa_person.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                rl_bottom_info.setVisibility(View.GONE);
                activity.storeBean.setLegalPersonFlag(1);
            } else {
                rl_bottom_info.setVisibility(View.VISIBLE);
                activity.storeBean.setLegalPersonFlag(0);
            }
        });

        // Applies the default same-person state after the listener is attached. If the switch
        // reports the change, the receiver card is created and mirrors urlOne and urlTwo, which
        // are both still null at this point.
        sb_same_person.setChecked(true);

        isInit = true;
    }

    @Override
    protected boolean isPrestrain() {
        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void loadData() {
        // auditStatus 0, the intent default, means nothing is loaded and the blank form stays
        // editable.
        if (auditStatus != 0) {
            // Values are read from MyApplication's current store, while submission writes into
            // activity.storeBean. These two objects are kept apart.
            StoreBean storeBean = MyApplication.getInstance().getCurStore();
            if (storeBean != null) {

                // Setting the switch can also run its listener, which writes the same flag into
                // activity.storeBean. The visibility is set directly as well, so the layout is
                // correct either way.
                if (storeBean.getLegalPersonFlag() == 1) {
                    sb_fa_person.setChecked(true);
                    rl_bottom_info.setVisibility(View.GONE);
                } else {
                    sb_fa_person.setChecked(false);
                    rl_bottom_info.setVisibility(View.VISIBLE);
                }


                // Replays the matching click so the styling, ll_need_hide and activity.storeBean
                // all agree. Any value other than 1 or 2 leaves the normal-invoice default chosen
                // in initView.
                if (storeBean.getInvoiceManner() == 1) {
                    tv_normal_bill.performClick();
                } else if (storeBean.getInvoiceManner() == 2) {
                    tv_vat_bill.performClick();
                }
                et_tax_num.setText(storeBean.getTaxNumber());
                et_bank_name.setText(storeBean.getBankName());
                et_bank_account.setText(storeBean.getBankAccount());
                et_phone_num.setText(storeBean.getInvoiceMobile());
                // The saved invoice address replaces the pre-filled store address only when it is
                // non-empty.
                if (!NullUtil.isStringEmpty(storeBean.getInvoiceAddress())) {
                    et_company_address.setText(storeBean.getInvoiceAddress());
                }

                // Types 10, 11, 9 and 13 fill their URL fields and previews, and any other type is
                // ignored. If a type appears twice, the later entry wins.
                List<CertificationBean> certificationList = storeBean.getCertificationList();
                for (CertificationBean certificationBean : certificationList) {
                    if (certificationBean.getType() == 10) {//采购员身份证
                        urlOne = certificationBean.getImage();
                        urlTwo = certificationBean.getImageBack();

                        FrescoUtils.getInstance().setImageUri(iv_card_front, urlOne + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                        FrescoUtils.getInstance().setImageUri(iv_card_back, urlTwo + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                    } else if (certificationBean.getType() == 11) {//收货人人身份证
                        urlThree = certificationBean.getImage();
                        urlFour = certificationBean.getImageBack();

                        FrescoUtils.getInstance().setImageUri(iv_card_front2, urlThree + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                        FrescoUtils.getInstance().setImageUri(iv_card_back2, urlFour + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                    } else if (certificationBean.getType() == 9) {//委托书
                        weituoUrl = certificationBean.getImage();

                        FrescoUtils.getInstance().setImageUri(img_weituoshu, weituoUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                    } else if (certificationBean.getType() == 13) {//包证书
                        bzweituoUrl = certificationBean.getImage();

                        FrescoUtils.getInstance().setImageUri(img_bzweituoshu, bzweituoUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                    }
                }

                // Same-person is inferred from the front images: purchaser front "a.jpg" and
                // receiver front "a.jpg" turn the switch on and hide the receiver panel.
                isSameMan = urlOne.equals(urlThree);
                sb_same_person.setChecked(isSameMan);

                // The panel visibility is set directly here too, so it matches even when
                // setChecked does not change the switch state.
                if (isSameMan) {
                    rl_another_card.setVisibility(View.GONE);
                } else {
                    rl_another_card.setVisibility(View.VISIBLE);
                }

                // The cards are rebuilt from the loaded links, so a resubmission without new
                // uploads still sends the existing images.
                if (cardPurchase == null) {
                    cardPurchase = new CertificationBean();
                    cardPurchase.setType(10);
                }
                cardPurchase.setImage(urlOne);
                cardPurchase.setImageBack(urlTwo);

                if (cardReceiver == null) {
                    cardReceiver = new CertificationBean();
                    cardReceiver.setType(11);
                }
                cardReceiver.setImage(urlThree);
                cardReceiver.setImageBack(urlFour);


                // A Reason type is either a certification type as a string ("10", "11", "9", "13")
                // or a field key such as "taxNumber". Each match reveals its tip view with the
                // remark, and unmatched types are skipped.
                if (auditStatus == 2) {
                    List<Reason> auditCauseList = storeBean.getAuditCauseList();
                    for (Reason reason : auditCauseList) {
                        if (String.valueOf(10).equals(reason.getType())) {//采购员身份证
                            tv_card1_tip.setVisibility(View.VISIBLE);
                            tv_card1_tip.setText(reason.getRemark());
                        } else if (String.valueOf(11).equals(reason.getType())) {//收货人身份证
                            tv_card2_tip.setVisibility(View.VISIBLE);
                            tv_card2_tip.setText(reason.getRemark());
                        } else if (String.valueOf(9).equals(reason.getType())) {//委托书
                            tv_weituo_tip.setVisibility(View.VISIBLE);
                            tv_weituo_tip.setText(reason.getRemark());
                        } else if (String.valueOf(13).equals(reason.getType())) {//包证书
                            tv_bzweituo_tip.setVisibility(View.VISIBLE);
                            tv_bzweituo_tip.setText(reason.getRemark());
                        } else if ("companyName".equals(reason.getType())) {//公司名称
                            tv_name_tip.setVisibility(View.VISIBLE);
                            tv_name_tip.setText(reason.getRemark());
                        } else if ("taxNumber".equals(reason.getType())) {//税号
                            tv_taxnum_tip.setVisibility(View.VISIBLE);
                            tv_taxnum_tip.setText(reason.getRemark());
                        } else if ("bankName".equals(reason.getType())) {//开户行
                            tv_bankname_tip.setVisibility(View.VISIBLE);
                            tv_bankname_tip.setText(reason.getRemark());
                        } else if ("bankAccount".equals(reason.getType())) {//银行账号
                            tv_bankaccount_tip.setVisibility(View.VISIBLE);
                            tv_bankaccount_tip.setText(reason.getRemark());
                        } else if ("invoiceAddress".equals(reason.getType())) {//地址
                            tv_address_tip.setVisibility(View.VISIBLE);
                            tv_address_tip.setText(reason.getRemark());
                        } else if ("invoiceMobile".equals(reason.getType())) {//电话
                            tv_phone_tip.setVisibility(View.VISIBLE);
                            tv_phone_tip.setText(reason.getRemark());
                        }
                    }
                }

                //判断状态来限制编辑公司详情
                if (auditStatus == 1 || auditStatus == 3) {
                    tv_normal_bill.setEnabled(false);
                    tv_vat_bill.setEnabled(false);
                    et_company_name.setEnabled(false);
                    et_tax_num.setEnabled(false);
                    et_bank_name.setEnabled(false);
                    et_bank_account.setEnabled(false);
                    et_company_address.setEnabled(false);
                    et_phone_num.setEnabled(false);
                    sb_fa_person.setEnabled(false);
                    sb_same_person.setEnabled(false);
                    tv_edit_card_front.setEnabled(false);
                    tv_edit_card_back.setEnabled(false);
                    tv_edit_card_front2.setEnabled(false);
                    tv_edit_card_back2.setEnabled(false);
                    iv_edit_weituoshu.setVisibility(View.GONE);
                    iv_edit_bzweituoshu.setVisibility(View.GONE);
                    tv_commit_info.setVisibility(View.GONE);
                } else {
                    tv_normal_bill.setEnabled(true);
                    tv_vat_bill.setEnabled(true);
                    et_company_name.setEnabled(true);
                    et_tax_num.setEnabled(true);
                    et_bank_name.setEnabled(true);
                    et_bank_account.setEnabled(true);
                    et_company_address.setEnabled(true);
                    et_phone_num.setEnabled(true);
                    sb_fa_person.setEnabled(true);
                    sb_same_person.setEnabled(true);
                    tv_edit_card_front.setEnabled(true);
                    tv_edit_card_back.setEnabled(true);
                    tv_edit_card_front2.setEnabled(true);
                    tv_edit_card_back2.setEnabled(true);
                    iv_edit_weituoshu.setVisibility(NullUtil.isStringEmpty(weituoUrl) ? View.GONE : View.VISIBLE);
                    iv_edit_bzweituoshu.setVisibility(NullUtil.isStringEmpty(bzweituoUrl) ? View.GONE : View.VISIBLE);
                    tv_commit_info.setVisibility(View.VISIBLE);
                }

                // Set only inside the branch where a current store was found.
                mHasLoadedOnce = true;
            }

        }


    }

    @Override
    public void initIntentData() {
        // Read from the host activity's intent. A missing extra gives 0, which makes loadData a
        // no-op.
        auditStatus = mActivity.getIntent().getIntExtra("auditStatus", 0);
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id. The image cases share one rule: an empty link opens the
        // single-image picker, a filled link opens the viewer, and the separate edit controls
        // always open the picker.
        switch (v.getId()) {

            // Normal invoice pairs invoiceManner 1 with invoiceType 2, while the VAT case pairs
            // manner 2 with type 1. The numbers are crossed, so keep both setters together when
            // changing either.
            case R.id.tv_normal_bill:
                ll_need_hide.setVisibility(View.GONE);
                tv_normal_bill.setBackgroundResource(R.drawable.stroke_round35dp_solidred);
                tv_normal_bill.setTextColor(getResources().getColor(R.color.text_red));

                tv_vat_bill.setBackgroundResource(R.drawable.round35dp_gray_f0);
                tv_vat_bill.setTextColor(getResources().getColor(R.color.color_b2));

                activity.storeBean.setInvoiceManner(1);//普通发票

                activity.storeBean.setInvoiceType(2);
                break;
            // Shows the extra fields in ll_need_hide. Manner 2 also makes the six text fields
            // mandatory on submit.
            case R.id.tv_vat_bill:
                ll_need_hide.setVisibility(View.VISIBLE);
                tv_vat_bill.setBackgroundResource(R.drawable.stroke_round35dp_solidred);
                tv_vat_bill.setTextColor(getResources().getColor(R.color.text_red));

                tv_normal_bill.setBackgroundResource(R.drawable.round35dp_gray_f0);
                tv_normal_bill.setTextColor(getResources().getColor(R.color.color_b2));

                activity.storeBean.setInvoiceManner(2);//专用发票

                activity.storeBean.setInvoiceType(1);
                break;

            // The template link is fetched from the server for the store's province, not stored
            // locally.
            case R.id.tv_download_muban:
                getWeiTuoShuUrl();
                break;
            case R.id.tv_download_bzmuban:
                // Opens a fixed PDF in the in-app viewer without any server request.
                Intent intent3 = new Intent(context, ActivityPdfViewer.class);
                intent3.putExtra("pdfUrl", "https://oss.example/ZL.pdf");
                startActivity(intent3);
                break;
            // A filled link opens ActivityViewPager with a one-item list at index 0. Replacing an
            // image that already exists is only possible through tv_edit_card_front.
            case R.id.iv_card_front://采购员身份证正面
                if (NullUtil.isStringEmpty(urlOne)) {
                    selectSinglePic(mActivity, false, CARD_FRONT1);
                } else {
                    List<AttachInfoBean> list = new ArrayList<>();
                    list.add(new AttachInfoBean(urlOne));
                    Intent intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) list);
                    startActivity(intent);
                }

                break;
            // Always re-picks the image. The new upload overwrites urlOne and, in same-person
            // mode, the receiver front too.
            case R.id.tv_edit_card_front:
                selectSinglePic(mActivity, false, CARD_FRONT1);
                break;
            case R.id.iv_card_back://采购员身份证反面
                if (NullUtil.isStringEmpty(urlTwo)) {
                    selectSinglePic(mActivity, false, CARD_BACK1);
                } else {
                    List<AttachInfoBean> list = new ArrayList<>();
                    list.add(new AttachInfoBean(urlTwo));
                    Intent intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) list);
                    startActivity(intent);
                }

                break;
            case R.id.tv_edit_card_back:
                selectSinglePic(mActivity, false, CARD_BACK1);
                break;
            // Receiver uploads update only cardReceiver and never the purchaser fields.
            case R.id.iv_card_front2://收货人身份证正面
                if (NullUtil.isStringEmpty(urlThree)) {
                    selectSinglePic(mActivity, false, CARD_FRONT2);
                } else {
                    List<AttachInfoBean> list = new ArrayList<>();
                    list.add(new AttachInfoBean(urlThree));
                    Intent intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) list);
                    startActivity(intent);
                }
                break;
            case R.id.tv_edit_card_front2:
                selectSinglePic(mActivity, false, CARD_FRONT2);
                break;
            case R.id.iv_card_back2://收货人身份证反面
                if (NullUtil.isStringEmpty(urlFour)) {
                    selectSinglePic(mActivity, false, CARD_BACK2);
                } else {
                    List<AttachInfoBean> list = new ArrayList<>();
                    list.add(new AttachInfoBean(urlFour));
                    Intent intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) list);
                    startActivity(intent);
                }
                break;
            case R.id.tv_edit_card_back2:
                selectSinglePic(mActivity, false, CARD_BACK2);
                break;

            // The checks are reversed compared with the card cases (non-empty first), but the
            // behaviour is the same: view when a link exists, pick otherwise.
            case R.id.rl_upload_weituoshu:
                if (!NullUtil.isStringEmpty(weituoUrl)) {
                    List<AttachInfoBean> list = new ArrayList<>();
                    list.add(new AttachInfoBean(weituoUrl));
                    Intent intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) list);
                    startActivity(intent);
                } else {
                    selectSinglePic(mActivity, false, WEI_TUO_SHU);
                }
                break;
            case R.id.iv_edit_weituoshu:
                selectSinglePic(mActivity, false, WEI_TUO_SHU);
                break;
            // The type 13 document uses the same view-or-pick rule, with request code
            // bzWEI_TUO_SHU.
            case R.id.rl_upload_baozhengshuo:
                if (!NullUtil.isStringEmpty(bzweituoUrl)) {
                    List<AttachInfoBean> list = new ArrayList<>();
                    list.add(new AttachInfoBean(bzweituoUrl));
                    Intent intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) list);
                    startActivity(intent);
                } else {
                    selectSinglePic(mActivity, false, bzWEI_TUO_SHU);
                }
                break;
            case R.id.iv_edit_bzweituoshu:
                selectSinglePic(mActivity, false, bzWEI_TUO_SHU);
                break;
            case R.id.tv_commit_info:
                //提交按钮

                if (activity.storeBean.getInvoiceManner() == 2 && NullUtil.isTextEmpty(et_company_name)) {
                    ToastUtil.showShort("请输入公司名称");
                    return;
                } else if (activity.storeBean.getInvoiceManner() == 2 && NullUtil.isTextEmpty(et_tax_num)) {
                    ToastUtil.showShort("请输入开票税号");
                    return;
                } else if (activity.storeBean.getInvoiceManner() == 2 && NullUtil.isTextEmpty(et_bank_name)) {
                    ToastUtil.showShort("请输入开户银行");
                    return;
                } else if (activity.storeBean.getInvoiceManner() == 2 && NullUtil.isTextEmpty(et_bank_account)) {
                    ToastUtil.showShort("请输入银行账号");
                    return;
                } else if (activity.storeBean.getInvoiceManner() == 2 && NullUtil.isTextEmpty(et_company_address)) {
                    ToastUtil.showShort("请输入开票地址");
                    return;
                } else if (activity.storeBean.getInvoiceManner() == 2 && NullUtil.isTextEmpty(et_phone_num)) {
                    ToastUtil.showShort("请输入开票电话");
                    return;
                } else if (NullUtil.isStringEmpty(urlOne)) {
                    ToastUtil.showShort("请上传采购员身份证人像面");
                    return;
                } else if (NullUtil.isStringEmpty(urlTwo)) {
                    ToastUtil.showShort("请上传采购员身份证国徽面");
                    return;
                } else if (!isSameMan) {//不同经办人需要确定上传收货人信息
                    if (NullUtil.isStringEmpty(urlThree)) {
                        ToastUtil.showShort("请上传收货员身份证人像面");
                        return;
                    } else if (NullUtil.isStringEmpty(urlFour)) {
                        ToastUtil.showShort("请上传收货员身份证国徽面");
                        return;
                    }
                }

                // Company name and tax number are stored in both modes. The bank, address and
                // phone values are stored only in mode 2 and are set to null in mode 1.
                activity.storeBean.setEnterpriseName(et_company_name.getText().toString().trim());
                activity.storeBean.setTaxNumber(et_tax_num.getText().toString().trim());
                if (activity.storeBean.getInvoiceManner() == 2) {
                    activity.storeBean.setBankName(et_bank_name.getText().toString().trim());
                    activity.storeBean.setBankAccount(et_bank_account.getText().toString().trim());
                    activity.storeBean.setInvoiceAddress(et_company_address.getText().toString().trim());
                    activity.storeBean.setInvoiceMobile(et_phone_num.getText().toString().trim());
                } else {//如果是普通发票客户端是可以清空不填的
                    activity.storeBean.setBankName(null);
                    activity.storeBean.setBankAccount(null);
                    activity.storeBean.setInvoiceAddress(null);
                    activity.storeBean.setInvoiceMobile(null);
                }


                // The new list starts from the entries returned by getCertList1 and then appends
                // the purchaser and receiver cards.
                List<CertificationBean> list = new ArrayList<>();
                list.addAll(activity.storeBean.getCertList1());

                list.add(cardPurchase);//采购员身份证
                list.add(cardReceiver);//收货人身份证


                // Documents are added as fresh beans holding only the type and front image. They
                // are added only while rl_bottom_info is visible, meaning the legal-person switch
                // is off, and their link is non-empty.
                if (rl_bottom_info.getVisibility() == View.VISIBLE && !NullUtil.isStringEmpty(weituoUrl)) {
                    CertificationBean bean = new CertificationBean();
                    bean.setImage(weituoUrl);
                    bean.setType(9);//委托书
                    list.add(bean);
                }
                if (rl_bottom_info.getVisibility() == View.VISIBLE && !NullUtil.isStringEmpty(bzweituoUrl)) {
                    CertificationBean bean = new CertificationBean();
                    bean.setImage(bzweituoUrl);
                    bean.setType(13);//包证书
                    list.add(bean);
                }

                // Replaces the whole certification list and always sets the isThreeInOne flag to 1
                // before posting.
                activity.storeBean.setCertificationList(list);
                activity.storeBean.setIsThreeInOne(1);
                commitInfo();
                break;
        }
    }


    /**
     * Serializes the entire activity.storeBean with Gson and posts it as a JSON body. On a success
     * response the host activity finishes and a RefreshApprove event is posted. A failed response
     * body shows its message, and a transport failure shows the handler's content.
     */
    private void commitInfo() {
        smallDialog.show();

        Gson gson = new Gson();
        String jsonStr = gson.toJson(activity.storeBean);

        OKhttpUtils.getInstance().doPostByJson(mActivity, "https://api.example/blade-user/memberstore/submitCertification", jsonStr, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();

                if (JsonUtil.getInstance().isSuccess(response)) {
                    mActivity.finish();
                    EventBus.getDefault().post(new RefreshApprove());
                } else {
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                smallDialog.dismiss();

                ToastUtil.showShort(content);
            }
        });
    }

    /**
     * Only RESULT_OK with one of the six request codes is handled. The first path in
     * "select_result" is used, and a missing intent, empty list or nonexistent file is silently
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case CARD_FRONT1:
                case CARD_BACK1:
                case CARD_FRONT2:
                case CARD_BACK2:
                case WEI_TUO_SHU:
                case bzWEI_TUO_SHU:
                    if (data != null) {
                        List<String> picList = data.getStringArrayListExtra("select_result");
                        if (!NullUtil.isListEmpty(picList)) {
                            String path = picList.get(0);

                            File file = new File(path);
                            if (file.exists()) {
                                // The size in bytes becomes megabytes as a double. For example,
                                // 12,582,912 / 1024 / 1024 = 12.0, which is over 10 and gets
                                // recompressed. Exactly 10.0 MB is not over the limit and is
                                // uploaded as is.
                                double fileSize = file.length();
                                //超过10M先压缩再上传
                                if (fileSize / 1024 / 1024 > 10) {
                                    try {
                                        Bitmap bitmap = Bimp.compressionToBitmap(path);
                                        if (bitmap != null) {
                                            // The bitmap is saved under the request code as its
                                            // name. The upload path is rebuilt from getSDPath, the
                                            // cache folder and that code (56 gives "<sd
                                            // path>ybw_cache/56"), so it must name the file
                                            // saveImage just wrote. If compression or saving
                                            // fails, nothing is uploaded and no message appears.
                                            boolean isSuccess = FileUtil.saveImage(String.valueOf(requestCode), bitmap);
                                            if (isSuccess) {
                                                uploadImage(FileUtil.getSDPath() + "ybw_cache/" + requestCode, requestCode);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    uploadImage(path, requestCode);
                                }

                            }

                        }
                    }
                    break;
            }
        }
    }

    /**
     * Sends the file as a multipart part named "file". On success it reads data.link, stores it in
     * the field chosen by requestCode and shows the preview. A missing data object or link leaves
     * every field unchanged.
     */
    private void uploadImage(String path, int requestCode) {
        smallDialog.show();

        Map<String, File> fileParams = new HashMap<>();
        fileParams.put("file", new File(path));

        OKhttpUtils.getInstance().upload(mActivity, "https://api.example/blade-resource/oss/endpoint/put-file", null, fileParams, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();

                if (JsonUtil.getInstance().isSuccess(response)) {
                    if (response.has("data") && !response.isNull("data")) {
                        try {
                            JSONObject data = response.getJSONObject("data");
                            String url = data.getString("link");
                            LogUtil.print("图片地址=" + url);

                            // The purchaser front link goes into urlOne and cardPurchase, and into
                            // cardReceiver as well when isSameMan. urlThree is left alone, so
                            // switching same-person off later brings back the receiver's own front
                            // image.
                            if (requestCode == CARD_FRONT1) {//采购员身份证正面
                                urlOne = url;

                                FrescoUtils.getInstance().setImageUri(iv_card_front, url + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);


                                if (cardPurchase == null) {
                                    cardPurchase = new CertificationBean();
                                    cardPurchase.setType(10);
                                }
                                cardPurchase.setImage(url);

                                if (isSameMan) {//如果是同一个经办人，则两个都改
                                    if (cardReceiver == null) {
                                        cardReceiver = new CertificationBean();
                                        cardReceiver.setType(11);
                                    }
                                    cardReceiver.setImage(url);
                                }

                            } else if (requestCode == CARD_BACK1) {//采购员身份证反面
                                urlTwo = url;

                                FrescoUtils.getInstance().setImageUri(iv_card_back, url + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);

                                if (cardPurchase == null) {
                                    cardPurchase = new CertificationBean();
                                    cardPurchase.setType(10);
                                }
                                cardPurchase.setImageBack(url);

                                if (isSameMan) {//如果是同一个经办人，则两个都改
                                    if (cardReceiver == null) {
                                        cardReceiver = new CertificationBean();
                                        cardReceiver.setType(11);
                                    }
                                    cardReceiver.setImageBack(url);
                                }

                            } else if (requestCode == CARD_FRONT2) {//收货人身份证正面
                                urlThree = url;
                                FrescoUtils.getInstance().setImageUri(iv_card_front2, url + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);

                                if (cardReceiver == null) {
                                    cardReceiver = new CertificationBean();
                                    cardReceiver.setType(11);
                                }
                                cardReceiver.setImage(url);
                            } else if (requestCode == CARD_BACK2) {//收货人身份证反面
                                urlFour = url;
                                FrescoUtils.getInstance().setImageUri(iv_card_back2, url + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);

                                if (cardReceiver == null) {
                                    cardReceiver = new CertificationBean();
                                    cardReceiver.setType(11);
                                }
                                cardReceiver.setImageBack(url);
                            } else if (requestCode == WEI_TUO_SHU) {
                                weituoUrl = url;
                                FrescoUtils.getInstance().setImageUri(img_weituoshu, url + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                                iv_edit_weituoshu.setVisibility(View.VISIBLE);
                            } else if (requestCode == bzWEI_TUO_SHU) {
                                bzweituoUrl = url;
                                FrescoUtils.getInstance().setImageUri(img_bzweituoshu, url + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                                iv_edit_bzweituoshu.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            // Transport failure: shows the handler's content and dismisses the dialog, with no
            // state change.
            @Override
            public void onFailure(int statusCode, String content) {
                ToastUtil.showShort(content);
                smallDialog.dismiss();
            }
        });

    }


    /**
     * Requests the template file info, passing the current store's province code as "code" when a
     * store exists and sending no parameters otherwise. A non-empty data.files value opens
     * ActivityPdfViewer with that link. An empty or absent value does nothing, and errors are
     * shown with showToastWithImg.
     */
    private void getWeiTuoShuUrl() {
        smallDialog.show();

        Map<String, String> params = new HashMap<>();

        StoreBean curStore = MyApplication.getInstance().getCurStore();
        if (curStore != null) {
            params.put("code", curStore.getAddressProvince());
        }

        OKhttpUtils.getInstance().doGet(mActivity, "https://api.example/blade-system/tenant/fileInfo", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();

                if (JsonUtil.getInstance().isSuccess(response)) {
                    if (response.has("data") && !response.isNull("data")) {
                        try {
                            JSONObject data = response.getJSONObject("data");
                            if (data.has("files") && !data.isNull("files")) {
                                String url = data.getString("files");
                                if (!NullUtil.isStringEmpty(url)) {
                                    Intent intent = new Intent(context, ActivityPdfViewer.class);
                                    intent.putExtra("pdfUrl", url);
                                    startActivity(intent);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtil.showToastWithImg(mActivity, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(mActivity, content, 30);
            }
        });
    }
}
