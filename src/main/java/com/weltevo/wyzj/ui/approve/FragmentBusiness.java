/*
 * Drives one step of a store certification form. It shows certificate rows based on the shared
 * store's type and category list. It lets the user pick, upload and view one image per
 * certificate, then validates before moving the host pager on. Data enters from the intent's
 * auditStatus and the application's current store, passes through the picker, onActivityResult and
 * uploadImage into six URL fields, and reaches activity.storeBean through setApproveList and
 * setAttestFile. Row visibility set by switchShowView is shared state: validation and the built
 * certificate list count only visible rows.
 */
package com.weltevo.wyzj.ui.approve;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.entity.AttachInfoBean;
import com.weltevo.wyzj.entity.CertificationBean;
import com.weltevo.wyzj.entity.Reason;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.ActivityViewPager;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.fragment.FragmentSociax;
import com.weltevo.wyzj.util.Bimp;
import com.weltevo.wyzj.util.FileUtil;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.switchbutton.SwitchButton;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each certificate row follows one pattern: a row container, an upload area with an image, an edit
 * icon, and for most rows a tip text. A matching URL field stays empty until an image exists.
 */
public class FragmentBusiness extends FragmentSociax implements View.OnClickListener {
    /**
     * Read from the intent in initIntentData. A value of 0 makes loadData do nothing, 2 also shows
     * audit reasons, and 1 or 3 lock editing.
     */
    private int auditStatus;
    /**
     * Request codes passed to selectSinglePic. They come back in onActivityResult and are
     * forwarded to uploadImage, which uses them to decide which URL field and image view the
     * uploaded link fills. They must stay distinct from each other.
     */
    public static final int LICENSE_IMAGE = 156;
    public static final int BIANGENG_IMAGE = 157;
    public static final int DRUG_IMAGE = 158;
    public static final int FOODS_IMAGE = 159;
    public static final int QIXIE_IMAGE = 160;
    public static final int ZHIYE_IMAGE = 161;
    RelativeLayout rl_upload_license;
    SimpleDraweeView img_license;
    RelativeLayout rl_upload_biangeng;
    SimpleDraweeView img_biangeng;
    RelativeLayout rl_upload_drug;
    SimpleDraweeView img_drug;
    RelativeLayout rl_upload_food;
    SimpleDraweeView img_food;
    RelativeLayout rl_upload_qixie;
    SimpleDraweeView img_qixie;
    RelativeLayout rl_zhiye;
    RelativeLayout rl_upload_zhiye;
    SimpleDraweeView img_zhiye;
    /**
     * Toggles whether the biangeng upload area is shown and required. Its state is mirrored into
     * storeBean's attest file flag.
     */
    SwitchButton sb_biangeng;
    RelativeLayout rl_license;
    RelativeLayout rl_drug;
    RelativeLayout rl_food;
    RelativeLayout rl_biangeng;
    RelativeLayout rl_qixie;
    ImageView iv_edit_license;
    ImageView iv_edit_biangeng;
    ImageView iv_edit_drug;
    ImageView iv_edit_food;
    ImageView iv_edit_qixie;
    ImageView iv_edit_zhiye;
    TextView tv_next;
    TextView tv_license_tip;
    TextView tv_drug_tip;
    TextView tv_food_tip;
    TextView tv_qixie_tip;
    TextView tv_zhiye_tip;

    /**
     * The host activity as a BaseActivity. Its storeBean is the object this form writes into and
     * reads store type and categories from.
     */
    private BaseActivity activity;
    /**
     * Each URL is empty or null until loadData restores it or an upload succeeds. Whether it is
     * empty decides four things: whether a row tap opens the viewer or the picker, whether its
     * edit icon shows, whether validation passes, and whether setApproveList includes it.
     */
    private String licenseUrl;
    private String bianGengUrl;
    private String drugUrl;
    private String foodUrl;
    private String qixieUrl;
    private String zhiyeUrl;

    /**
     * Casts the host once so later code can reach storeBean. A host that is not a BaseActivity
     * fails here with a ClassCastException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) mActivity;
    }

    /**
     * getIntExtra returns 0 when the extra is absent, which loadData treats as a fresh form with
     * nothing to restore.
     */
    @Override
    public void initIntentData() {
        auditStatus = mActivity.getIntent().getIntExtra("auditStatus", 0);
    }

    @Override
    public void initData() {

    }

    /**
     * Every upload area and edit icon routes to onClick, which tells them apart by view id.
     */
    @Override
    public void initView() {
        // smallDialog is shown by uploadImage and dismissed by both of its callbacks.
        smallDialog = new LoadingDialog(mActivity);
        rl_upload_license.setOnClickListener(this);
        rl_upload_biangeng.setOnClickListener(this);
        rl_upload_drug.setOnClickListener(this);
        rl_upload_food.setOnClickListener(this);
        rl_upload_qixie.setOnClickListener(this);
        rl_upload_zhiye.setOnClickListener(this);
        iv_edit_license.setOnClickListener(this);
        iv_edit_biangeng.setOnClickListener(this);
        iv_edit_drug.setOnClickListener(this);
        iv_edit_food.setOnClickListener(this);
        iv_edit_qixie.setOnClickListener(this);
        iv_edit_zhiye.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        // Flipping the switch shows or hides the biangeng upload area and writes 1 or 0 into
        // storeBean. The tv_next validation requires a biangeng image only while the switch is
        // checked.
        sb_biangeng.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                rl_upload_biangeng.setVisibility(View.VISIBLE);
                activity.storeBean.setAttestFileFlag(1);
            } else {
                rl_upload_biangeng.setVisibility(View.GONE);
                activity.storeBean.setAttestFileFlag(0);
            }
        });
        // isInit is a flag inherited from FragmentSociax and is set only after all listeners are
        // attached.
        isInit = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_business;
    }

    /**
     * Example: store type 12 with categories ["3","4"] shows the drug, license, biangeng, food and
     * qixie rows and hides zhiye. Type 22 with ["4"] shows only zhiye, because the qixie row also
     * needs type 11 or 12.
     */
    @Override
    protected void switchShowView() {
        // Store types 11 and 12 need the drug row. When it is hidden, its edit icon is hidden too,
        // so an earlier loadData cannot leave a stray icon.
        if (activity.storeBean.getStoreType() == 11 || activity.storeBean.getStoreType() == 12) {
            rl_drug.setVisibility(View.VISIBLE);
        } else {
            rl_drug.setVisibility(View.GONE);
            iv_edit_drug.setVisibility(View.GONE);
        }
        // Types 21 and 22 need the zhiye row. Type 22 is the only type that falls in this group
        // and also in the next check.
        if (activity.storeBean.getStoreType() == 21 || activity.storeBean.getStoreType() == 22) {
            rl_zhiye.setVisibility(View.VISIBLE);
        } else {
            rl_zhiye.setVisibility(View.GONE);
            iv_edit_zhiye.setVisibility(View.GONE);
        }
        // Hiding these rows also drops them from validation and from setApproveList, which both
        // check visibility.
        if (activity.storeBean.getStoreType() == 22) {
            //类型22不显示营业执照和营业执照变更记录
            rl_license.setVisibility(View.GONE);
            rl_biangeng.setVisibility(View.GONE);
        } else {
            rl_license.setVisibility(View.VISIBLE);
            rl_biangeng.setVisibility(View.VISIBLE);
        }
        List<String> strList = activity.storeBean.getStrList();
        // With an empty or null category list, the food and qixie rows keep whatever visibility
        // they already had.
        if (!NullUtil.isListEmpty(strList)) {
            //食品
            if (strList.contains("3")) {
                rl_food.setVisibility(View.VISIBLE);
            } else {
                rl_food.setVisibility(View.GONE);
                iv_edit_food.setVisibility(View.GONE);
            }
            //器械
            if (strList.contains("4") && (activity.storeBean.getStoreType() == 11 || activity.storeBean.getStoreType() == 12)) {
                rl_qixie.setVisibility(View.VISIBLE);
            } else {
                rl_qixie.setVisibility(View.GONE);
                iv_edit_qixie.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Restores a previously submitted store for re-editing or viewing. It does nothing when
     * auditStatus is 0 or no current store exists, and mHasLoadedOnce stays unset in those cases.
     */
    @Override
    protected void loadData() {
        if (auditStatus != 0) {
            StoreBean curStore = MyApplication.getInstance().getCurStore();
            if (null != curStore) {
                // Maps each certification type code to its URL field and image view. Codes other
                // than 8, 1, 3, 4 and 5 are ignored. If two entries share a type, the later one
                // overwrites the earlier URL.
                for (CertificationBean certificationBean : curStore.getCertificationList()) {
                    if (certificationBean.getType() == 8) {
                        licenseUrl = certificationBean.getImage();
                        // The stored URL is kept bare. The picture quality suffix is appended only
                        // for display, so setApproveList sends the raw URL.
                        FrescoUtils.getInstance().setImageUri(img_license, licenseUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                    } else if (certificationBean.getType() == 1) {
                        drugUrl = certificationBean.getImage();
                        FrescoUtils.getInstance().setImageUri(img_drug, drugUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                    } else if (certificationBean.getType() == 3) {
                        foodUrl = certificationBean.getImage();
                        FrescoUtils.getInstance().setImageUri(img_food, foodUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                    } else if (certificationBean.getType() == 4) {
                        qixieUrl = certificationBean.getImage();
                        FrescoUtils.getInstance().setImageUri(img_qixie, qixieUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                    } else if (certificationBean.getType() == 5) {
                        zhiyeUrl = certificationBean.getImage();
                        FrescoUtils.getInstance().setImageUri(img_zhiye, zhiyeUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                    }
                }
                // The biangeng image is stored on the store itself, not in the certification list,
                // so it is restored separately.
                if (!NullUtil.isStringEmpty(curStore.getAttestFile())) {
                    bianGengUrl = curStore.getAttestFile();
                    FrescoUtils.getInstance().setImageUri(img_biangeng, bianGengUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                }
                // Restores the switch and the upload area visibility together, so they match the
                // saved flag.
                if (curStore.getAttestFileFlag() == 1) {
                    sb_biangeng.setChecked(true);
                    rl_upload_biangeng.setVisibility(View.VISIBLE);
                } else {
                    sb_biangeng.setChecked(false);
                    rl_upload_biangeng.setVisibility(View.GONE);
                }
                //显示审核原因
                if (auditStatus == 2) {
                    for (Reason reason : curStore.getAuditCauseList()) {
                        if (String.valueOf(8).equals(reason.getType())) {
                            tv_license_tip.setVisibility(View.VISIBLE);
                            tv_license_tip.setText(reason.getRemark());
                        } else if (String.valueOf(1).equals(reason.getType())) {
                            tv_drug_tip.setVisibility(View.VISIBLE);
                            tv_drug_tip.setText(reason.getRemark());
                        } else if (String.valueOf(3).equals(reason.getType())) {
                            tv_food_tip.setVisibility(View.VISIBLE);
                            tv_food_tip.setText(reason.getRemark());
                        } else if (String.valueOf(4).equals(reason.getType())) {
                            tv_qixie_tip.setVisibility(View.VISIBLE);
                            tv_qixie_tip.setText(reason.getRemark());
                        } else if (String.valueOf(5).equals(reason.getType())) {
                            tv_zhiye_tip.setVisibility(View.VISIBLE);
                            tv_zhiye_tip.setText(reason.getRemark());
                        }
                    }
                }
                //状态1和3不可编辑、否则可编辑
                if (auditStatus == 1 || auditStatus == 3) {
                    iv_edit_license.setVisibility(View.GONE);
                    iv_edit_biangeng.setVisibility(View.GONE);
                    iv_edit_drug.setVisibility(View.GONE);
                    iv_edit_food.setVisibility(View.GONE);
                    iv_edit_qixie.setVisibility(View.GONE);
                    iv_edit_zhiye.setVisibility(View.GONE);
                    sb_biangeng.setEnabled(false);
                } else {
                    iv_edit_license.setVisibility(NullUtil.isStringEmpty(licenseUrl) ? View.GONE : View.VISIBLE);
                    iv_edit_biangeng.setVisibility(NullUtil.isStringEmpty(bianGengUrl) ? View.GONE : View.VISIBLE);
                    iv_edit_drug.setVisibility(NullUtil.isStringEmpty(drugUrl) ? View.GONE : View.VISIBLE);
                    iv_edit_food.setVisibility(NullUtil.isStringEmpty(foodUrl) ? View.GONE : View.VISIBLE);
                    iv_edit_qixie.setVisibility(NullUtil.isStringEmpty(qixieUrl) ? View.GONE : View.VISIBLE);
                    iv_edit_zhiye.setVisibility(NullUtil.isStringEmpty(zhiyeUrl) ? View.GONE : View.VISIBLE);
                    sb_biangeng.setEnabled(true);
                }
                mHasLoadedOnce = true;
            }
        }
    }

    /**
     * Each upload area has a dual role: with an image it opens the viewer, and without one it
     * opens the picker. Edit icons always reopen the picker with the same request code, so a new
     * upload replaces the old URL.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_upload_license:
                // The viewer receives a one element list of AttachInfoBean and starts at index 0.
                // The list is cast to Serializable so it can travel in the intent.
                if (!NullUtil.isStringEmpty(licenseUrl)) {
                    List<AttachInfoBean> list = new ArrayList<>();
                    list.add(new AttachInfoBean(licenseUrl));
                    Intent intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) list);
                    startActivity(intent);
                } else {
                    selectSinglePic(mActivity, false, LICENSE_IMAGE);
                }
                break;
            case R.id.iv_edit_license:
                selectSinglePic(mActivity, false, LICENSE_IMAGE);
                break;
            case R.id.rl_upload_biangeng:
                if (!NullUtil.isStringEmpty(bianGengUrl)) {
                    List<AttachInfoBean> list = new ArrayList<>();
                    list.add(new AttachInfoBean(bianGengUrl));
                    Intent intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) list);
                    startActivity(intent);
                } else {
                    selectSinglePic(mActivity, false, BIANGENG_IMAGE);
                }
                break;
            case R.id.iv_edit_biangeng:
                selectSinglePic(mActivity, false, BIANGENG_IMAGE);
                break;
            case R.id.rl_upload_drug:
                if (!NullUtil.isStringEmpty(drugUrl)) {
                    List<AttachInfoBean> list = new ArrayList<>();
                    list.add(new AttachInfoBean(drugUrl));
                    Intent intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) list);
                    startActivity(intent);
                } else {
                    selectSinglePic(mActivity, false, DRUG_IMAGE);
                }
                break;
            case R.id.iv_edit_drug:
                selectSinglePic(mActivity, false, DRUG_IMAGE);
                break;
            case R.id.rl_upload_food:
                if (!NullUtil.isStringEmpty(foodUrl)) {
                    List<AttachInfoBean> list = new ArrayList<>();
                    list.add(new AttachInfoBean(foodUrl));
                    Intent intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) list);
                    startActivity(intent);
                } else {
                    selectSinglePic(mActivity, false, FOODS_IMAGE);
                }
                break;
            case R.id.iv_edit_food:
                selectSinglePic(mActivity, false, FOODS_IMAGE);
                break;
            case R.id.rl_upload_qixie:
                if (!NullUtil.isStringEmpty(qixieUrl)) {
                    List<AttachInfoBean> list = new ArrayList<>();
                    list.add(new AttachInfoBean(qixieUrl));
                    Intent intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) list);
                    startActivity(intent);
                } else {
                    selectSinglePic(mActivity, false, QIXIE_IMAGE);
                }
                break;
            case R.id.iv_edit_qixie:
                selectSinglePic(mActivity, false, QIXIE_IMAGE);
                break;
            case R.id.rl_upload_zhiye:
                if (!NullUtil.isStringEmpty(zhiyeUrl)) {
                    List<AttachInfoBean> list = new ArrayList<>();
                    list.add(new AttachInfoBean(zhiyeUrl));
                    Intent intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) list);
                    startActivity(intent);
                } else {
                    selectSinglePic(mActivity, false, ZHIYE_IMAGE);
                }
                break;
            case R.id.iv_edit_zhiye:
                selectSinglePic(mActivity, false, ZHIYE_IMAGE);
                break;
            // Checks run in a fixed order, and the first failure shows its toast and stops. A row
            // hidden by switchShowView is never required. Example: for store type 22, an empty
            // licenseUrl passes because the license row is gone, but an empty zhiyeUrl stops with
            // the last message.
            case R.id.tv_next:
                if (rl_license.getVisibility() == View.VISIBLE && NullUtil.isStringEmpty(licenseUrl)) {
                    ToastUtil.showShort("请上传营业执照");
                    return;
                }
                // The biangeng image is required only when its row is visible and the switch is
                // on.
                if (rl_biangeng.getVisibility() == View.VISIBLE && sb_biangeng.isChecked() && NullUtil.isStringEmpty(bianGengUrl)) {
                    ToastUtil.showShort("请上传营业执照变更记录");
                    return;
                }
                if (rl_drug.getVisibility() == View.VISIBLE && NullUtil.isStringEmpty(drugUrl)) {
                    ToastUtil.showShort("请上传药品经营许可证");
                    return;
                }
                if (rl_food.getVisibility() == View.VISIBLE && NullUtil.isStringEmpty(foodUrl)) {
                    ToastUtil.showShort("请上传食品经营许可证");
                    return;
                }
                if (rl_qixie.getVisibility() == View.VISIBLE && NullUtil.isStringEmpty(qixieUrl)) {
                    ToastUtil.showShort("请上传医疗器械相关证件");
                    return;
                }
                if (rl_zhiye.getVisibility() == View.VISIBLE && NullUtil.isStringEmpty(zhiyeUrl)) {
                    ToastUtil.showShort("请上传医疗机构执业许可证");
                    return;
                }
                // The list is stored and the pager advances only when the host is an
                // ActivityStoreInput. Under any other host, a valid form leaves everything as it
                // was.
                if (mActivity instanceof ActivityStoreInput) {
                    setApproveList();
                    ((ActivityStoreInput) mActivity).setCurrentItem(2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the certificate list from scratch on every valid tap of next and replaces
     * storeBean's list whole. Entries are added in the order 8, 1, 3, 4, 5, and each needs both a
     * URL and a visible row. Example: type 11 with license and drug uploaded, plus a foodUrl left
     * from a now-hidden food row, gives types [8, 1]. The biangeng image is not part of this list,
     * since uploadImage already puts it on storeBean.
     */
    private void setApproveList() {
        List<CertificationBean> certList1_4 = new ArrayList<>();
        if (!NullUtil.isStringEmpty(licenseUrl) && rl_license.getVisibility() == View.VISIBLE) {
            //营业执照
            CertificationBean certificationBean = new CertificationBean();
            certificationBean.setImage(licenseUrl);
            certificationBean.setType(8);
            certList1_4.add(certificationBean);
        }
        if (!NullUtil.isStringEmpty(drugUrl) && rl_drug.getVisibility() == View.VISIBLE) {
            //药品经营许可证
            CertificationBean certificationBean = new CertificationBean();
            certificationBean.setImage(drugUrl);
            certificationBean.setType(1);
            certList1_4.add(certificationBean);
        }
        if (!NullUtil.isStringEmpty(foodUrl) && rl_food.getVisibility() == View.VISIBLE) {
            //食品经营许可证
            CertificationBean certificationBean = new CertificationBean();
            certificationBean.setImage(foodUrl);
            certificationBean.setType(3);
            certList1_4.add(certificationBean);
        }
        if (!NullUtil.isStringEmpty(qixieUrl) && rl_qixie.getVisibility() == View.VISIBLE) {
            //医疗器械相关证件
            CertificationBean certificationBean = new CertificationBean();
            certificationBean.setImage(qixieUrl);
            certificationBean.setType(4);
            certList1_4.add(certificationBean);
        }
        if (!NullUtil.isStringEmpty(zhiyeUrl) && rl_zhiye.getVisibility() == View.VISIBLE) {
            //医疗机构执业许可证
            CertificationBean certificationBean = new CertificationBean();
            certificationBean.setImage(zhiyeUrl);
            certificationBean.setType(5);
            certList1_4.add(certificationBean);
        }
        activity.storeBean.setCertList1(certList1_4);
    }

    /**
     * Only successful picker results for the six request codes are handled. Cancelled picks, a
     * null intent, an empty selection or a missing file return silently.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            String picPath;
            switch (requestCode) {
                case LICENSE_IMAGE:
                case BIANGENG_IMAGE:
                case DRUG_IMAGE:
                case FOODS_IMAGE:
                case QIXIE_IMAGE:
                case ZHIYE_IMAGE:
                    if (data != null) {
                        List<String> mSelectPath = data.getStringArrayListExtra("select_result");
                        if (!NullUtil.isListEmpty(mSelectPath)) {
                            // Only the first selected path is used, because each certificate holds
                            // one image.
                            picPath = mSelectPath.get(0);
                            File file = new File(picPath);
                            if (file.exists()) {
                                // The size is converted to megabytes as a double. For example,
                                // 15,728,640 bytes gives 15.0 and takes the compression branch,
                                // while exactly 10,485,760 bytes gives 10.0 and is uploaded as is.
                                double longB = file.length();
                                double shortM = longB / 1024 / 1024;
                                //超过10M先压缩再上传
                                if (shortM <= 10) {
                                    uploadImage(picPath, requestCode);
                                } else {
                                    try {
                                        // The compressed bitmap is saved under a name made from
                                        // the request code, and the upload then reads it back from
                                        // the cache folder path. That path must agree with where
                                        // FileUtil.saveImage writes. If compression or saving
                                        // fails, nothing is uploaded and no message is shown.
                                        Bitmap bitmap = Bimp.compressionToBitmap(picPath);
                                        if (bitmap != null && FileUtil.saveImage(String.valueOf(requestCode), bitmap)) {
                                            uploadImage(FileUtil.getSDPath() + "ybw_cache/" + requestCode, requestCode);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Uploads one file as the multipart part "file" and routes the returned link to the field for
     * requestCode. requestCode is final so the anonymous handler can read it.
     */
    private void uploadImage(String picPath, final int requestCode) {
        smallDialog.show();
        Map<String, File> map = new HashMap<>();
        File file = new File(picPath);
        map.put("file", file);
        OKhttpUtils.getInstance().upload(mActivity, "https://api.example/blade-resource/oss/endpoint/put-file", null, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The dialog is dismissed before the response is examined, so it closes on every
                // outcome, including a parse error.
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // A success response with no data or a null data field changes nothing and
                    // shows no message.
                    if (response.has("data") && !response.isNull("data")) {
                        try {
                            JSONObject data = response.getJSONObject("data");
                            // getString throws when "link" is missing. The catch below then logs
                            // the error and leaves all URL fields unchanged.
                            String url = data.getString("link");
                            LogUtil.print("图片地址=" + url);
                            if (requestCode == LICENSE_IMAGE) {
                                licenseUrl = url;
                                FrescoUtils.getInstance().setImageUri(img_license, licenseUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                                // Showing the edit icon after a first upload matches loadData's
                                // rule that an icon appears once a URL exists.
                                iv_edit_license.setVisibility(View.VISIBLE);
                            } else if (requestCode == BIANGENG_IMAGE) {
                                bianGengUrl = url;
                                FrescoUtils.getInstance().setImageUri(img_biangeng, bianGengUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                                // Only the biangeng link is written to storeBean right away. The
                                // other links reach storeBean only through setApproveList when
                                // next is tapped.
                                activity.storeBean.setAttestFile(url);
                                iv_edit_biangeng.setVisibility(View.VISIBLE);
                            } else if (requestCode == DRUG_IMAGE) {
                                drugUrl = url;
                                FrescoUtils.getInstance().setImageUri(img_drug, drugUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                                iv_edit_drug.setVisibility(View.VISIBLE);
                            } else if (requestCode == FOODS_IMAGE) {
                                foodUrl = url;
                                FrescoUtils.getInstance().setImageUri(img_food, foodUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                                iv_edit_food.setVisibility(View.VISIBLE);
                            } else if (requestCode == QIXIE_IMAGE) {
                                qixieUrl = url;
                                FrescoUtils.getInstance().setImageUri(img_qixie, qixieUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                                iv_edit_qixie.setVisibility(View.VISIBLE);
                            } else if (requestCode == ZHIYE_IMAGE) {
                                zhiyeUrl = url;
                                FrescoUtils.getInstance().setImageUri(img_zhiye, zhiyeUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                                iv_edit_zhiye.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // For a non-success response, the server message is shown, falling back to an
                    // empty string.
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String errMsg) {
                smallDialog.dismiss();
                ToastUtil.showShort(errMsg);
            }
        });
    }

    /**
     * Returns false for the base class hook isPrestrain.
     */
    @Override
    protected boolean isPrestrain() {
        return false;
    }

    /**
     * No extra listeners are needed here, because initView already attaches them all.
     */
    @Override
    public void initListener() {

    }
}
