/*
 * Lets the user supply two licence images for an institution: the manage image, which is always
 * required, and the food image, which is required only while its section is shown. switchShowView
 * shows that section when the host store's string list contains "3" and hides it otherwise.
 * Tapping an empty slot, or the rl_manage or rl_foods rows, opens a single-image picker. The
 * picked path comes back through onActivityResult, is uploaded, and the returned link is stored in
 * manageUrl or foodUrl and displayed. tv_next merges the links into the host's storeBean
 * certification list as types 5 and 3 and moves an ActivityHospitalInput host to item 3.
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

public class FragmentHospitalApprove extends FragmentSociax implements View.OnClickListener {

    /**
     * Request codes for the image picker. onActivityResult passes the same value to uploadImage as
     * its type, so the upload callback uses it to pick the manage or food slot.
     */
    public static final int MANAGE_IMAGE = 0xa6;
    public static final int FOODS_XUKE_IMAGE = 0xa8;
    @BindView(R.id.ll_food_xuke)
    LinearLayout ll_food_xuke;//食品流通许可

    @BindView(R.id.rl_manage)
    RelativeLayout rl_manage;
    @BindView(R.id.rl_foods)
    RelativeLayout rl_foods;
    @BindView(R.id.rl_upload_manage)
    RelativeLayout rl_upload_manage;//医疗机构执业许可证
    @BindView(R.id.rl_upload_foods_xuke)
    RelativeLayout rl_upload_foods_xuke;//食品流通许可证
    @BindView(R.id.img_manage_xuke)
    SimpleDraweeView img_manage_xuke;
    @BindView(R.id.img_foods_xuke)
    SimpleDraweeView img_foods_xuke;
    @BindView(R.id.tv_manage_tip)
    TextView tv_manage_tip;
    @BindView(R.id.tv_foods_tip)
    TextView tv_foods_tip;
    @BindView(R.id.tv_next)
    TextView tv_next;


    private BaseActivity activity;
    /**
     * Read from the launching intent; when it is false, loadData prefills nothing.
     */
    private boolean needShow;//是否显示资质

    /**
     * Uploaded or prefilled image links. An empty value means the slot has no image, which makes a
     * tap open the picker instead of the viewer and makes tv_next refuse to continue.
     */
    private String manageUrl;
    private String foodUrl;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hospital_approve;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached cast of the host, so the host must be a BaseActivity; switchShowView and tv_next
        // read and update its storeBean.
        activity = (BaseActivity) mActivity;
    }

    @Override
    public void initIntentData() {
        needShow = mActivity.getIntent().getBooleanExtra("needShow", false);
    }

    @Override
    public void initData() {

    }


    @Override
    public void initView() {
        // Shown while uploadImage runs and dismissed in both of its callbacks.
        smallDialog = new LoadingDialog(mActivity);
        rl_upload_manage.setOnClickListener(this);
        rl_upload_foods_xuke.setOnClickListener(this);
        rl_manage.setOnClickListener(this);
        rl_foods.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        isInit = true;
    }

    @Override
    public void initListener() {

    }

    @Override
    protected boolean isPrestrain() {
        return false;
    }

    @Override
    protected void switchShowView() {
        // A null or empty list returns early, leaving visibility, foodUrl and the preview
        // unchanged.
        List<String> strList = activity.storeBean.getStrList();
        if (NullUtil.isListEmpty(strList)) {
            return;
        }
        // The string "3" pairs with certification type 3, which is the type used for the food
        // image elsewhere in this class.
        if (strList.contains("3")) {
            ll_food_xuke.setVisibility(View.VISIBLE);
        } else {
            // Hiding the section also clears foodUrl and its preview. tv_next adds a food entry
            // only when foodUrl is non-empty, so clearing it keeps that entry out of the list.
            ll_food_xuke.setVisibility(View.GONE);
            foodUrl = null;
            img_foods_xuke.setImageResource(R.drawable.transparent);
            // Removing through the iterator allows the list to be edited during the scan. Only the
            // first type-3 entry is removed before break.
            Iterator<CertificationBean> iterator = activity.storeBean.getCertificationList().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getType() == 3) {
                    iterator.remove();
                    foodUrl = null;
                    img_foods_xuke.setImageResource(R.drawable.transparent);
                    break;
                }
            }
        }
    }

    @Override
    protected void loadData() {
        // Prefill runs only when a current store exists, and mHasLoadedOnce is set only in that
        // case.
        if (needShow) {
            StoreBean curStore = MyApplication.getInstance().getCurStore();
            if (curStore != null) {
                List<CertificationBean> certificationList = curStore.getCertificationList();
                // Type 5 fills the manage slot and type 3 fills the food slot; other types are
                // ignored, and if a type repeats, the last entry wins. The display URI gets
                // getPicQuality() appended, while the stored URL stays bare.
                for (CertificationBean certificationBean : certificationList) {
                    if (certificationBean.getType() == 5) {
                        manageUrl = certificationBean.getImage();
                        FrescoUtils.getInstance().setImageUri(img_manage_xuke, manageUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                    } else if (certificationBean.getType() == 3) {
                        foodUrl = certificationBean.getImage();
                        FrescoUtils.getInstance().setImageUri(img_foods_xuke, foodUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                    }
                }
                List<Reason> auditCauseList = curStore.getAuditCauseList();
                // Reason types are strings, so they are compared with "5" and "3". The matching
                // remark is shown under the slot of the same type.
                for (Reason reason : auditCauseList) {
                    if (String.valueOf(5).equals(reason.getType())) {
                        tv_manage_tip.setVisibility(View.VISIBLE);
                        tv_manage_tip.setText(reason.getRemark());
                    } else if (String.valueOf(3).equals(reason.getType())) {
                        tv_foods_tip.setVisibility(View.VISIBLE);
                        tv_foods_tip.setText(reason.getRemark());
                    }
                }
                mHasLoadedOnce = true;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_upload_manage://医疗机构执业许可证
                // Example: with manageUrl empty, the tap opens the picker with MANAGE_IMAGE. After
                // an upload has set manageUrl, the same tap opens ActivityViewPager on a one-item
                // list at index 0.
                if (NullUtil.isStringEmpty(manageUrl)) {
                    selectSinglePic(mActivity, false, MANAGE_IMAGE);
                } else {
                    List<AttachInfoBean> photolist = new ArrayList<>();
                    photolist.add(new AttachInfoBean(manageUrl));
                    Intent intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) photolist);
                    startActivity(intent);
                }
                break;
            case R.id.rl_upload_foods_xuke://食品流通许可
                if (NullUtil.isStringEmpty(foodUrl)) {
                    selectSinglePic(mActivity, false, FOODS_XUKE_IMAGE);
                } else {
                    List<AttachInfoBean> photolist = new ArrayList<>();
                    photolist.add(new AttachInfoBean(foodUrl));
                    Intent intent = new Intent(context, ActivityViewPager.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("photolist", (Serializable) photolist);
                    startActivity(intent);
                }
                break;
            // These rows reopen the picker even when an image exists, so a new upload replaces it
            // rather than the image being viewed.
            case R.id.rl_manage:

                selectSinglePic(mActivity, false, MANAGE_IMAGE);
                break;
            case R.id.rl_foods:
                selectSinglePic(mActivity, false, FOODS_XUKE_IMAGE);
                break;
            case R.id.tv_next:
                // The manage image is checked first. The food image is checked only while its
                // section is visible, so a hidden section never blocks.
                if (NullUtil.isStringEmpty(manageUrl)) {
                    ToastUtil.showShort("请上传医疗机构执业许可证");
                } else if (ll_food_xuke.getVisibility() == View.VISIBLE && NullUtil.isStringEmpty(foodUrl)) {
                    ToastUtil.showShort("请上传食品流通许可证");
                } else {
                    // addApprove receives the store's own list, and that list is set back on
                    // storeBean afterwards.
                    List<CertificationBean> certificationList = activity.storeBean.getCertificationList();
                    CertificationBean bean = new CertificationBean();
                    bean.setImage(manageUrl);
                    bean.setType(5);
                    UnitSociax.addApprove(certificationList, bean);
                    // A food entry is added only when a food link exists.
                    if (!NullUtil.isStringEmpty(foodUrl)) {
                        bean = new CertificationBean();
                        bean.setImage(foodUrl);
                        bean.setType(3);
                        UnitSociax.addApprove(certificationList, bean);
                    }
                    activity.storeBean.setCertificationList(certificationList);
                    // Only an ActivityHospitalInput host is moved on; with any other host, the
                    // list is updated but the page stays.
                    if (mActivity instanceof ActivityHospitalInput) {
                        ((ActivityHospitalInput) mActivity).setCurrentItem(3);
                    }
                }
                break;
        }
    }

    /**
     * Uploads the file at path as multipart field "file" with no extra parameters. On success it
     * reads data.link and stores it in the field chosen by type, which is the picker request code.
     */
    private void uploadImage(String path, final int type) {
        smallDialog.show();
        String url = "https://api.upload.example/blade-resource/oss/endpoint/put-file";
        Map<String, File> files = new HashMap<>();
        files.put("file", new File(path));
        OKhttpUtils.getInstance().upload(mActivity, url, null, files, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                // If the response succeeds but data is missing or null, nothing changes and no
                // message is shown. A JSONException is only printed.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    if (response.has("data") && !response.isNull("data")) {
                        try {
                            JSONObject jsonObject = response.getJSONObject("data");
                            String link = jsonObject.getString("link");
                            LogUtil.print("图片地址=" + link);
                            if (type == MANAGE_IMAGE) {
                                manageUrl = link;
                                // The link is stored bare; the quality suffix is added only for
                                // display.
                                FrescoUtils.getInstance().setImageUri(img_manage_xuke, link + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                            } else if (type == FOODS_XUKE_IMAGE) {
                                foodUrl = link;
                                FrescoUtils.getInstance().setImageUri(img_foods_xuke, link + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShort(error_msg);
                smallDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for the two picker codes are handled here; every result still goes to
        // super first.
        if (resultCode == Activity.RESULT_OK && (requestCode == MANAGE_IMAGE
                || requestCode == FOODS_XUKE_IMAGE)) {
            // 获取返回的图片列表
            if (data != null) {
                List<String> path = data.getStringArrayListExtra("select_result");
                if (!NullUtil.isListEmpty(path)) {
                    // Only the first selected path is uploaded, and the request code becomes the
                    // upload type.
                    uploadImage(path.get(0), requestCode);
                }

            }


        }
    }
}
