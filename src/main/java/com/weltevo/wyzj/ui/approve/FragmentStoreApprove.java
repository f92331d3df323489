/*
 * Runs one step of a store-entry flow that collects up to four certificate images, numbered as
 * types 1 to 4 in the order manage, quality, food and qixie. Tapping a tile opens an image picker
 * with a request code. onActivityResult sends the chosen path to uploadImage, which posts the
 * file, stores the returned link in the matching URL field and shows it. switchShowView hides the
 * type 3 and type 4 sections according to the host's storeBean and drops their data. When the host
 * intent sets needShow, loadData fills the images and audit remarks from the current store. The
 * next button checks the required images, merges them into the host's storeBean certification list
 * and moves the pager on.
 */
package com.weltevo.wyzj.ui.approve;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentStoreApprove extends FragmentSociax implements View.OnClickListener {
    /**
     * Request codes for the picker. uploadImage also receives them as its type argument, so each
     * constant picks which URL field and image view get the uploaded link.
     */
    public static final int MANAGE_IMAGE = 166;
    public static final int QUALITY_IMAGE = 167;
    public static final int FOODS_XUKE_IMAGE = 168;
    public static final int QIXIE_IMAGE = 169;

    /**
     * Sections for types 3 and 4. switchShowView sets their visibility, and tv_next reads it to
     * decide whether those images are required.
     */
    @BindView(R.id.ll_food_xuke)
    LinearLayout ll_food_xuke;
    @BindView(R.id.ll_qixie)
    LinearLayout ll_qixie;
    /**
     * Image tiles: tapping one always opens the picker, even if an image is already there.
     */
    @BindView(R.id.rl_manage)
    RelativeLayout rl_manage;
    @BindView(R.id.rl_quality)
    RelativeLayout rl_quality;
    @BindView(R.id.rl_food)
    RelativeLayout rl_food;
    @BindView(R.id.rl_qixie)
    RelativeLayout rl_qixie;

    /**
     * Upload tiles: they open a full-screen preview when the matching URL is set, and the picker
     * otherwise.
     */
    @BindView(R.id.rl_upload_manage)
    RelativeLayout rl_upload_manage;
    @BindView(R.id.rl_upload_quality)
    RelativeLayout rl_upload_quality;
    @BindView(R.id.rl_upload_foods_xuke)
    RelativeLayout rl_upload_foods_xuke;
    @BindView(R.id.rl_upload_qixie)
    RelativeLayout rl_upload_qixie;
    @BindView(R.id.img_manage_xuke)
    SimpleDraweeView img_manage_xuke;
    @BindView(R.id.img_quality)
    SimpleDraweeView img_quality;
    @BindView(R.id.img_foods_xuke)
    SimpleDraweeView img_foods_xuke;
    @BindView(R.id.img_qixie)
    SimpleDraweeView img_qixie;

    /**
     * Audit-remark labels. loadData makes them visible when a reason of the matching type exists
     * and never hides them again.
     */
    @BindView(R.id.tv_manage_tip)
    TextView tv_manage_tip;
    @BindView(R.id.tv_quality_tip)
    TextView tv_quality_tip;
    @BindView(R.id.tv_foods_tip)
    TextView tv_foods_tip;
    @BindView(R.id.tv_qixie_tip)
    TextView tv_qixie_tip;
    @BindView(R.id.tv_next)
    TextView tv_next;

    /**
     * Raw image links, stored without the picture-quality suffix that is added only for display. A
     * null or empty value means no image has been given for that type.
     */
    private String manageUrl;
    private String qualityUrl;
    private String foodUrl;
    private String qixieUrl;
    /**
     * Host activity whose storeBean is shared state that switchShowView and tv_next both read and
     * change.
     */
    private BaseActivity activity;
    /**
     * Read from the host intent in initIntentData; loadData fills anything in only when it is
     * true.
     */
    private boolean needShow;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host is not a BaseActivity; switchShowView and tv_next
        // depend on this reference.
        activity = (BaseActivity) mActivity;
    }

    @Override
    public void initView() {
        // Loading dialog shared with uploadImage, which shows it before the request and dismisses
        // it in both callbacks.
        smallDialog = new LoadingDialog(mActivity);
        rl_upload_manage.setOnClickListener(this);
        rl_upload_quality.setOnClickListener(this);
        rl_upload_foods_xuke.setOnClickListener(this);
        rl_upload_qixie.setOnClickListener(this);
        rl_manage.setOnClickListener(this);
        rl_quality.setOnClickListener(this);
        rl_food.setOnClickListener(this);
        rl_qixie.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        isInit = true;
    }

    @Override
    protected void switchShowView() {
        // The list holds type numbers as strings. A null or empty list skips both checks, so
        // section visibility and the stored URLs stay as they were.
        List<String> strings = activity.storeBean.getStrList();
        if (!NullUtil.isListEmpty(strings)) {
            // Hiding a section also clears its URL and preview, so tv_next neither requires nor
            // submits that type.
            if (!strings.contains("3")) {
                ll_food_xuke.setVisibility(View.GONE);
                foodUrl = null;
                img_foods_xuke.setImageResource(R.drawable.transparent);
                // Iterator.remove avoids ConcurrentModificationException. The break stops after
                // the first type 3 entry, so only one entry is removed.
                for (Iterator<CertificationBean> iterator = activity.storeBean.getCertificationList().iterator(); iterator.hasNext(); ) {
                    if (iterator.next().getType() == 3) {
                        iterator.remove();
                        break;
                    }
                }
            } else {
                ll_food_xuke.setVisibility(View.VISIBLE);
            }
            if (!strings.contains("4")) {
                ll_qixie.setVisibility(View.GONE);
                qixieUrl = null;
                img_qixie.setImageResource(R.drawable.transparent);
                // Same removal for type 4: only the first matching certification entry is dropped.
                for (Iterator<CertificationBean> iterator = activity.storeBean.getCertificationList().iterator(); iterator.hasNext(); ) {
                    if (iterator.next().getType() == 4) {
                        iterator.remove();
                        break;
                    }
                }
            } else {
                ll_qixie.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void loadData() {
        // Without needShow nothing is filled in and mHasLoadedOnce stays false.
        if (needShow) {
            StoreBean storeBean = MyApplication.getInstance().getCurStore();
            if (storeBean != null) {
                // If several entries share a type, the last one wins, because each overwrites the
                // URL field and the image.
                for (CertificationBean certification : storeBean.getCertificationList()) {
                    if (certification.getType() == 1) {
                        manageUrl = certification.getImage();
                        FrescoUtils.getInstance().setImageUri(img_manage_xuke, manageUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                    } else if (certification.getType() == 2) {
                        qualityUrl = certification.getImage();
                        FrescoUtils.getInstance().setImageUri(img_quality, qualityUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                    } else if (certification.getType() == 3) {
                        foodUrl = certification.getImage();
                        FrescoUtils.getInstance().setImageUri(img_foods_xuke, foodUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                    } else if (certification.getType() == 4) {
                        qixieUrl = certification.getImage();
                        FrescoUtils.getInstance().setImageUri(img_qixie, qixieUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                    }
                }

                // Reason types are compared as strings, e.g. "2" matches String.valueOf(2). A null
                // type matches no branch and throws nothing.
                for (Reason reason : storeBean.getAuditCauseList()) {
                    if (String.valueOf(1).equals(reason.getType())) {
                        tv_manage_tip.setVisibility(View.VISIBLE);
                        tv_manage_tip.setText(reason.getRemark());
                    } else if (String.valueOf(2).equals(reason.getType())) {
                        tv_quality_tip.setVisibility(View.VISIBLE);
                        tv_quality_tip.setText(reason.getRemark());
                    } else if (String.valueOf(3).equals(reason.getType())) {
                        tv_foods_tip.setVisibility(View.VISIBLE);
                        tv_foods_tip.setText(reason.getRemark());
                    } else if (String.valueOf(4).equals(reason.getType())) {
                        tv_qixie_tip.setVisibility(View.VISIBLE);
                        tv_qixie_tip.setText(reason.getRemark());
                    }
                }

                // Set only when a current store exists; a null store leaves the flag unset.
                mHasLoadedOnce = true;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_food:
                selectSinglePic(mActivity, false, FOODS_XUKE_IMAGE);
                break;
            case R.id.rl_manage:
                selectSinglePic(mActivity, false, MANAGE_IMAGE);
                break;
            case R.id.rl_qixie:
                selectSinglePic(mActivity, false, QIXIE_IMAGE);
                break;
            case R.id.rl_quality:
                selectSinglePic(mActivity, false, QUALITY_IMAGE);
                break;
            case R.id.rl_upload_foods_xuke:
                // Opens the preview pager on a one-item list at index 0. The list is an ArrayList,
                // so the Serializable cast holds.
                if (!NullUtil.isStringEmpty(foodUrl)) {
                    List<AttachInfoBean> infoBeans = new ArrayList<>();
                    infoBeans.add(new AttachInfoBean(foodUrl));
                    Intent intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) infoBeans);
                    startActivity(intent);
                } else {
                    selectSinglePic(mActivity, false, FOODS_XUKE_IMAGE);
                }
                break;
            case R.id.rl_upload_manage:
                if (!NullUtil.isStringEmpty(manageUrl)) {
                    List<AttachInfoBean> infoBeans = new ArrayList<>();
                    infoBeans.add(new AttachInfoBean(manageUrl));
                    Intent intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) infoBeans);
                    startActivity(intent);
                } else {
                    selectSinglePic(mActivity, false, MANAGE_IMAGE);
                }
                break;
            case R.id.rl_upload_qixie:
                if (!NullUtil.isStringEmpty(qixieUrl)) {
                    List<AttachInfoBean> infoBeans = new ArrayList<>();
                    infoBeans.add(new AttachInfoBean(qixieUrl));
                    Intent intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) infoBeans);
                    startActivity(intent);
                } else {
                    selectSinglePic(mActivity, false, QIXIE_IMAGE);
                }
                break;
            case R.id.rl_upload_quality:
                if (!NullUtil.isStringEmpty(qualityUrl)) {
                    List<AttachInfoBean> infoBeans = new ArrayList<>();
                    infoBeans.add(new AttachInfoBean(qualityUrl));
                    Intent intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) infoBeans);
                    startActivity(intent);
                } else {
                    selectSinglePic(mActivity, false, QUALITY_IMAGE);
                }
                break;
            // Checks run in this order and each stops at the first failure with a toast. Manage is
            // always required, food and qixie only while their sections are visible, and quality
            // never.
            case R.id.tv_next:
                if (NullUtil.isStringEmpty(manageUrl)) {
                    ToastUtil.showShort("请上传药品经营许可证");
                    return;
                }
                if (ll_food_xuke.getVisibility() == View.VISIBLE && NullUtil.isStringEmpty(foodUrl)) {
                    ToastUtil.showShort("请上传食品流通许可证");
                    return;
                }
                if (ll_qixie.getVisibility() == View.VISIBLE && NullUtil.isStringEmpty(qixieUrl)) {
                    ToastUtil.showShort("请上传医疗器械相关证件");
                    return;
                }
                // This list belongs to the host's storeBean and is changed in place. Each
                // non-empty URL becomes a CertificationBean of its type and goes through
                // UnitSociax.addApprove.
                List<CertificationBean> certificationBeans = activity.storeBean.getCertificationList();
                if (!NullUtil.isStringEmpty(manageUrl)) {
                    CertificationBean certificationBean = new CertificationBean();
                    certificationBean.setImage(manageUrl);
                    certificationBean.setType(1);
                    UnitSociax.addApprove(certificationBeans, certificationBean);
                }
                if (!NullUtil.isStringEmpty(qualityUrl)) {
                    CertificationBean certificationBean = new CertificationBean();
                    certificationBean.setImage(qualityUrl);
                    certificationBean.setType(2);
                    UnitSociax.addApprove(certificationBeans, certificationBean);
                }
                if (!NullUtil.isStringEmpty(foodUrl)) {
                    CertificationBean certificationBean = new CertificationBean();
                    certificationBean.setImage(foodUrl);
                    certificationBean.setType(3);
                    UnitSociax.addApprove(certificationBeans, certificationBean);
                }
                if (!NullUtil.isStringEmpty(qixieUrl)) {
                    CertificationBean certificationBean = new CertificationBean();
                    certificationBean.setImage(qixieUrl);
                    certificationBean.setType(4);
                    UnitSociax.addApprove(certificationBeans, certificationBean);
                }
                // Writes back the same list reference that was changed above.
                activity.storeBean.setCertificationList(certificationBeans);
                // The page advances only when the host is ActivityStoreInput; in any other host
                // the data is merged but the page stays.
                if (mActivity instanceof ActivityStoreInput) {
                    ((ActivityStoreInput) mActivity).setCurrentItem(3);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored. The request code doubles as the upload type, so
        // all four cases share one branch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case MANAGE_IMAGE:
                case QUALITY_IMAGE:
                case FOODS_XUKE_IMAGE:
                case QIXIE_IMAGE:
                    if (data != null) {
                        // Only the first selected path is uploaded; a null or empty list does
                        // nothing.
                        List<String> resultPaths = data.getStringArrayListExtra("select_result");
                        if (!NullUtil.isListEmpty(resultPaths)) {
                            uploadImage(resultPaths.get(0), requestCode);
                        }
                    }
                    break;
            }
        }
    }

    private void uploadImage(String url, int type) {
        smallDialog.show();
        // The file goes up as a single multipart part named "file".
        Map<String, File> map = new HashMap<>();
        map.put("file", new File(url));
        OKhttpUtils.getInstance().upload(mActivity, "https://api.store-approve.example/blade-resource/oss/endpoint/put-file", null, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // A success response without a non-null "data" object still dismisses the
                    // dialog but leaves every URL unchanged.
                    if (response.has("data") && !response.isNull("data")) {
                        try {
                            JSONObject jsonObject = response.getJSONObject("data");
                            // getString throws JSONException if "link" is missing. The catch only
                            // prints the trace, so no field or image is updated.
                            String link = jsonObject.getString("link");
                            LogUtil.print("图片地址=" + link);
                            if (type == MANAGE_IMAGE) {
                                manageUrl = link;
                                FrescoUtils.getInstance().setImageUri(img_manage_xuke, manageUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                            } else if (type == QUALITY_IMAGE) {
                                qualityUrl = link;
                                FrescoUtils.getInstance().setImageUri(img_quality, qualityUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                            } else if (type == FOODS_XUKE_IMAGE) {
                                foodUrl = link;
                                FrescoUtils.getInstance().setImageUri(img_foods_xuke, foodUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                            } else if (type == QIXIE_IMAGE) {
                                qixieUrl = link;
                                FrescoUtils.getInstance().setImageUri(img_qixie, qixieUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Falls back to an empty message when the response carries none.
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statueCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showShort(error_msg);
            }
        });
    }

    /**
     * Listeners are already attached in initView, so there is nothing to add here.
     */
    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initIntentData() {
        // Defaults to false when the extra is absent, which turns off prefilling in loadData.
        needShow = mActivity.getIntent().getBooleanExtra("needShow", false);
    }

    @Override
    public int getLayoutId() {
        // Layout that holds every view id bound into this fragment's fields.
        return R.layout.fragment_store_approve;
    }

    @Override
    protected boolean isPrestrain() {
        return false;
    }
}
