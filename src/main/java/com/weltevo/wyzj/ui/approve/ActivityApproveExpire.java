/*
 * Lets the user replace an expired qualification certificate. The launching intent's "type" extra
 * picks which licence title and number label are shown, and it is sent again on submit. Tapping
 * the image area previews the uploaded picture, or, before any upload, asks for storage permission
 * and opens a single-image selector. The chosen path returns through onActivityResult under
 * request code 123 and is uploaded, and the returned link becomes imgUrl. Submit checks the image,
 * then the number, then the date, posts all three as JSON, and opens the submitted screen on
 * success.
 */
package com.weltevo.wyzj.ui.approve;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.AttachInfoBean;
import com.weltevo.wyzj.entity.CommitApprove;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.ActivityViewPager;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.TimeHelper;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资质过期
 */
public class ActivityApproveExpire extends BaseActivity {

    /**
     * Package-private so the companion binding class can assign these views; onCreate uses them
     * only after super.onCreate has returned.
     */
    RelativeLayout rl_upload_img;
    SimpleDraweeView img_approve;
    ImageView iv_edit_img;
    TextView tv_approve_name;
    TextView tv_date;
    TextView tv_name;
    EditText et_num;

    Button btn_submit;

    private TimePickerView timePickerView;
    /**
     * Stays empty until an upload succeeds. It decides whether tapping the image area previews or
     * picks, and it blocks submit while empty.
     */
    private String imgUrl;//证件图片路径

    /**
     * Value 1 shows the drug business licence and the "证号" label. Any other value, including the
     * default 0, shows the medical institution licence and the "登记号" label.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields 0, which takes the non-1 branch in both setText calls below.
        type = getIntent().getIntExtra("type", 0);

        tv_approve_name.setText(type == 1 ? "药品经营许可证" : "医疗机构执业许可证");

        tv_name.setText(type == 1 ? "证      号" : "登记号");

        tv_date.setOnClickListener(v -> initTimePicker());
        rl_upload_img.setOnClickListener(v -> {
            // Once uploaded, the single image is wrapped as a one-item list and opened in the
            // pager at index 0, so this area no longer reselects.
            if (!NullUtil.isStringEmpty(imgUrl)) {
                List<AttachInfoBean> photolist = new ArrayList<>();
                photolist.add(new AttachInfoBean(imgUrl));
                Intent intent = new Intent(context, ActivityViewPager.class);
                intent.putExtra("index", 0);
                intent.putExtra("photolist", (Serializable) photolist);
                startActivity(intent);
            } else {
                selectSinglePic(context, false, 123);
            }
        });

        // After an image exists, this icon is the only way to pick a replacement, because the
        // image area then previews. It becomes visible when an upload succeeds.
        iv_edit_img.setOnClickListener(v -> selectSinglePic(context, false, 123));

        // The checks run in order and stop at the first failure with a toast, so only one missing
        // field is reported per tap.
        btn_submit.setOnClickListener(v -> {
            if (NullUtil.isStringEmpty(imgUrl)) {
                ToastUtil.showToastWithImg(context, "请上传证件材料", 20);
            } else if (NullUtil.isTextEmpty(et_num)) {
                ToastUtil.showToastWithImg(context, "请输入有效号码", 20);

            } else if (NullUtil.isTextEmpty(tv_date)) {
                ToastUtil.showToastWithImg(context, "请选择有效期限", 20);
            } else {
                updateApprove();
            }
        });
    }

    private void updateApprove() {
        // Both callbacks below dismiss this dialog, so it never stays up after the request ends.
        smallDialog.show();
        // The number is trimmed. The date is sent exactly as displayed, in the text format
        // produced by TimeHelper.getWholeTimeTextC in the picker callback.
        CommitApprove commitApprove = new CommitApprove(imgUrl, et_num.getText().toString().trim(), type, tv_date.getText().toString());

        String url = "https://api.app.example/blade-user/memberstorecertification/app-update";

        Gson gson = new Gson();
        OKhttpUtils.getInstance().doPostByJson(this, url, gson.toJson(commitApprove), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                // Only a successful response leaves this screen, after starting the submitted
                // screen. Otherwise the server's message is shown and the form keeps its values
                // for a retry.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    Intent intent = new Intent(context, ActivityApproveSubmitted.class); // 资质审核提交
                    startActivity(intent);
                    finish();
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
        // A cancelled selection returns a non-OK result and changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 123:
                    if (data != null) {
                        // Only the first path is uploaded; the selector is launched in single mode
                        // by selectSinglePic.
                        List<String> paths = data.getStringArrayListExtra("select_result");
                        if (!NullUtil.isListEmpty(paths)) {
                            //上传图片的逻辑
                            uploadImage(paths.get(0));
                        }
                    }
                    break;
            }

        }
    }


    /**
     * Asks for storage permission. When it is granted, opens the selector and returns the result
     * to onActivityResult under imageRequestCode, which must match a case there; both callers pass
     * 123. When it is denied, a toast points the user to settings instead.
     */
    public void selectSinglePic(final Activity activity, final boolean showGif, final int imageRequestCode) {
        new RxPermissions(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
                            // This local shadows the certificate type field and leaves it
                            // untouched; 0 is passed as the selection mode.
                            int type = 0;
                            intent.putExtra("select_count_mode", type);
                            if (showGif) {
                                intent.putExtra("show_gif", true);
                            }
                            startActivityForResult(intent, imageRequestCode);
                        } else {
                            ToastUtil.showShort("请到设置中开启" + activity.getResources().getString(R.string.app_name) + "的存储权限~");
                        }
                    }
                });
    }


    /**
     * 上传图片
     */
    private void uploadImage(String path) {
        smallDialog.show();

        Map<String, File> files = new HashMap<>();
        File file = new File(path);
        // The multipart part is named "file" and is the only file sent; no extra form parameters
        // are passed.
        files.put("file", file);

        String url = "https://api.app.example/blade-resource/oss/endpoint/put-file";
        OKhttpUtils.getInstance().upload(this, url, null, files, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();

                if (JsonUtil.getInstance().isSuccess(response)) {
                    // A success response without a non-null "data" object changes nothing and
                    // shows no message.
                    if(response.has("data") && !response.isNull("data")){
                        try {
                            String link = response.getJSONObject("data").getString("link");
                            LogUtil.print("图片地址=" + link);

                            // imgUrl keeps the raw link, and the quality suffix is added only for
                            // display, so the submit request sends the unsuffixed link.
                            imgUrl = link;
                            FrescoUtils.getInstance().setImageUri(img_approve, link + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);

                            iv_edit_img.setVisibility(View.VISIBLE);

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
                smallDialog.dismiss();
                ToastUtil.showShort(error_msg);
            }
        });
    }



    /**
     * 初始化时间控件
     */
    private void initTimePicker() {
        // A new picker is built on every tap of the date field, so the range is recomputed each
        // time.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The earliest selectable date is one day after the ToolUtil date; Calendar's lenient set
        // rolls an overflowing day, such as 31 + 1 in a 31-day month, into the first of the next
        // month.
        startDate.set(ToolUtil.getYear(), ToolUtil.getMonth(), ToolUtil.getToday() + 1);
        // Calendar months are zero-based, so 11 means December, giving a last selectable date of
        // 31 December 2050.
        endDate.set(2050, 11, 31);

        timePickerView = new TimePickerBuilder(context, (date, v) -> {

            LogUtil.print("资质有效期=" + TimeHelper.getTime(date));
            // The displayed text is exactly what updateApprove later submits as the expiry date.
            tv_date.setText(TimeHelper.getWholeTimeTextC(date));

        })

                .setCancelText("取消")
                .setSubmitText("确定")
                .setSubCalSize(16)
                .setTitleSize(18)
                .setContentTextSize(16)
                .setTitleText("请选择日期")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(getResources().getColor(R.color.text_333))
                .setSubmitColor(getResources().getColor(R.color.text_red))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.text_666))//取消按钮文字颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setType(new boolean[]{true, true, true, false, false, false})//是否显示年月日时分秒
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .build();
        // The picker runs as a dialog. Its container is stretched to full width at the bottom, and
        // the window slides in from the bottom with a 30% dim.
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        timePickerView.show();
    }


    @Override
    protected CustomTitle setCustomTitle() {
        CustomTitle titleLayout = new LeftAndRightTitle(R.drawable.img_back, this);
        return titleLayout;
    }

    @Override
    public String getTitleCenter() {
        return "资质补充";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approve_expire;
    }
}
