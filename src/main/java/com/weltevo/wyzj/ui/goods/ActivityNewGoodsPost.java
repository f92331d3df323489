/*
 * Collects a new-product proposal for the current store, submits it as JSON, and closes the screen
 * on success. A picture is optional: tapping the image asks for storage permission, opens an image
 * picker, uploads the chosen file at once and keeps the returned link in imgUrl, which the delete
 * icon clears again. The commit button checks name, specification and suggested price, in that
 * order, before updateApprove builds the request. The view fields are filled by
 * ActivityNewGoodsPost_ViewBinding, so they must be bound before initView touches them.
 */
package com.weltevo.wyzj.ui.goods;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.NewProductCollect;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityNewGoodsPost extends BaseActivity {

    /**
     * Package-private so the binding class in this package can assign it; the same holds for the
     * other view fields.
     */
    SimpleDraweeView im_post;
    EditText et_good_name;
    EditText et_good_rule;
    EditText et_good_price;
    EditText et_good_gs;
    EditText et_good_num;
    Button btn_commit;
    SimpleDraweeView ic_delete;

    /**
     * Empty means no picture. Otherwise it holds the link returned by the upload, without the
     * picture-quality suffix that is added only for display.
     */
    private String imgUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_newgood_post;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public String getTitleCenter() {
        return "商品上传";
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    public void initView() {
        im_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 123 must match the check in onActivityResult, and false keeps GIFs
                // out of the picker.
                selectSinglePic(context, false, 123);
            }
        });
        ic_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing imgUrl means the submit will send no picture. The placeholder resource
                // replaces the uploaded image, and the delete icon stays hidden until the next
                // upload.
                imgUrl = "";
                ic_delete.setVisibility(View.GONE);
                FrescoUtils.getInstance().loadResPic(ActivityNewGoodsPost.this, im_post, R.drawable.ic_newgood_post);
            }
        });
        btn_commit.setOnClickListener(view -> {
            // Checks stop at the first empty field, so with both name and price empty only the
            // name message appears. Company and pre-sale count are optional and are not checked
            // here.
            if (NullUtil.isTextEmpty(et_good_name)) {
                ToastUtil.showToastWithImg(context, "请填写商品名称", 20);
            } else if (NullUtil.isTextEmpty(et_good_rule)) {
                ToastUtil.showToastWithImg(context, "请填写商品规格", 20);
            } else if (NullUtil.isTextEmpty(et_good_price)) {
                ToastUtil.showToastWithImg(context, "请填写建议零售价", 20);
            } else {
                updateApprove();
            }
        });
    }

    private void updateApprove() {
        // Returns before the progress dialog is shown, so a missing store leaves no dialog open
        // and sends nothing.
        if (MyApplication.getInstance().getCurStore() == null) {
            return;
        }
        smallDialog.show();
        String num = et_good_num.getText().toString().trim();
        String gs = et_good_gs.getText().toString().trim();
        String name = et_good_name.getText().toString().trim();
        String rule = et_good_rule.getText().toString().trim();
        String price = et_good_price.getText().toString().trim();
        NewProductCollect newProductCollect = new NewProductCollect();
        newProductCollect.setAppType(0);
        // A blank count leaves the pre-sale count unset. A value that does not parse as an int,
        // such as "12a" or "3000000000" (beyond the int range), closes the dialog, shows a toast
        // and aborts the submit.
        if (!num.equals("")) {
            try {
                newProductCollect.setPreSaleCount(Integer.valueOf(num));
            } catch (NumberFormatException e) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, "请填写正确的预售数量", 20);
                return;
            }
        }
        // Empty strings become null, and Gson leaves null fields out of the JSON by default. An
        // empty company or a missing picture is therefore simply absent from the request body.
        newProductCollect.setProductCompany(NullUtil.isStringEmpty(gs) ? null : gs);
        newProductCollect.setProductName(NullUtil.isStringEmpty(name) ? null : name);
        newProductCollect.setProductPic(NullUtil.isStringEmpty(imgUrl) ? null : imgUrl);
        newProductCollect.setProductSpec(NullUtil.isStringEmpty(rule) ? null : rule);
        newProductCollect.setSuggestSalePrice(NullUtil.isStringEmpty(price) ? null : price);
        // The current store id is parsed with Long.valueOf, so it has to be a decimal number
        // string.
        newProductCollect.setMemberStoreId(Long.valueOf(MyApplication.getInstance().getCurStore().getId()));
        OKhttpUtils.getInstance().doPostByJson(ActivityNewGoodsPost.this, "https://api.shop.example/blade-content/newproductcollect/submit", new Gson().toJson(newProductCollect), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showShort("提交成功");
                    // Closing returns to the list screen, whose onResume reloads from the first
                    // page.
                    finish();
                } else {
                    // A rejected submit keeps the form filled in and only shows the server's
                    // message, so the user can try again.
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

    /**
     * The picker opens only after the storage permission is granted; a refusal shows a toast
     * naming the app and pointing to settings. The picked result comes back through
     * onActivityResult with the given requestCode.
     */
    public void selectSinglePic(final Activity activity, final boolean showGif, final int requestCode) {
        //RxPermissions版
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
                            intent.putExtra("select_count_mode", 0);
                            // The gif extra is added only when asked for, so by default the picker
                            // receives no show_gif flag at all.
                            if (showGif) {
                                intent.putExtra("show_gif", true);
                            }
                            startActivityForResult(intent, requestCode);
                        } else {
                            ToastUtil.showShort("请到设置中开启" + activity.getResources().getString(R.string.app_name) + "的存储权限~");
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and a missing result intent are all ignored, and
        // the current picture stays as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == 123) {
                if (data != null) {
                    //返回的图片地址集合
                    final List<String> pathList = data.getStringArrayListExtra("select_result");
                    if (!NullUtil.isListEmpty(pathList)) {
                        // Only the first selected path is uploaded; an empty or missing list does
                        // nothing.
                        uploadImage(pathList.get(0));
                    }
                }
            }
        }
    }


    private void uploadImage(String imageUrl) {
        smallDialog.show();
        Map<String, File> fileMap = new HashMap<>();
        // The file is sent under the part name "file", with no extra form fields.
        fileMap.put("file", new File(imageUrl));
        OKhttpUtils.getInstance().upload(ActivityNewGoodsPost.this, "https://api.shop.example/blade-resource/oss/endpoint/put-file", null, fileMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // A success without a non-null data object changes nothing, and the earlier
                    // picture stays.
                    if (response.has("data") && !response.isNull("data")) {
                        try {
                            JSONObject dataObj = response.getJSONObject("data");
                            String uploadUrl = dataObj.getString("link");
                            LogUtil.print("图片地址=" + uploadUrl);
                            // imgUrl is stored without the quality suffix; the suffix from
                            // MyApplication is appended only to the address used for loading the
                            // image.
                            imgUrl = uploadUrl;
                            FrescoUtils.getInstance().setImageUri(im_post, uploadUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                            ic_delete.setVisibility(View.VISIBLE);
                        } catch (JSONException e) {
                            // A data object without a string link is only logged, and imgUrl keeps
                            // its earlier value.
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On a failed upload imgUrl keeps its earlier value, so a previously uploaded
                // picture is still the one that gets submitted.
                smallDialog.dismiss();
                ToastUtil.showShort(error_msg);
            }
        });
    }

}
