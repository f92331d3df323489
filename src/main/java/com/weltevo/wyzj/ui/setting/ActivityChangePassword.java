/*
 * Serves two forms, chosen by the "type" intent extra: 1 changes the login password and 2 changes
 * the pay password, limited to at most six numeric digits. The OK button hides the keyboard and
 * checks the fields in a fixed order, showing only the first problem, then calls changePwd or
 * changePayPwd. Both post MD5 hashes of the trimmed inputs and keep smallDialog shown until either
 * callback dismisses it. After a login-password change, the stored tokens and current store are
 * cleared and MainActivity is started with exitApp; after a pay-password change, the screen just
 * closes.
 */
package com.weltevo.wyzj.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.KeyboardUtil;
import com.weltevo.wyzj.util.MD5;
import com.weltevo.wyzj.util.NoDoubleClickListener;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 【修改密码】【修改支付密码】共用UI

 */
public class ActivityChangePassword extends BaseActivity {

    @BindView(R.id.et_oldPwd)
    EditText et_oldPwd;
    @BindView(R.id.et_newPwd)
    EditText et_newPwd;
    @BindView(R.id.et_confirmNewPwd)
    EditText et_confirmNewPwd;
    @BindView(R.id.btn_ok)
    Button btn_ok;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    /**
     * Set from the intent and read by the button handler and by getTitleCenter.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so it is already set when base-class setup runs; a missing
        // extra means 1.
        type = getIntent().getIntExtra("type", 1);//获取外界传递的值
        super.onCreate(savedInstanceState);

        // Pay-password mode switches all three fields to hidden numeric input and caps each at six
        // characters.
        if (type == 2) {
            et_oldPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            et_newPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            et_confirmNewPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

            et_oldPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            et_newPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            et_confirmNewPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        }

        btn_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyboardUtil.hideSoftKeyboard(context);//隐藏键盘
                // Emptiness and equality are checked on untrimmed text, while hashing trims: a new
                // " 123" against a confirm "123" fails as a mismatch. Any type other than 1 or 2
                // passes the checks but sends nothing.
                if (et_oldPwd.getText().toString().isEmpty()) {
                    ToastUtil.showToastWithImg(ActivityChangePassword.this, "原密码不能为空", 20);
                } else if (et_newPwd.getText().toString().isEmpty()) {
                    ToastUtil.showToastWithImg(ActivityChangePassword.this, "新密码不能为空", 20);
                } else if (et_confirmNewPwd.getText().toString().isEmpty()) {
                    ToastUtil.showToastWithImg(ActivityChangePassword.this, "请确认新密码", 20);
                } else if (!et_newPwd.getText().toString().equals(et_confirmNewPwd.getText().toString())) {
                    ToastUtil.showToastWithImg(ActivityChangePassword.this, "两次输入的新密码不一致", 20);
                } else if (type == 1) {
                    //修改密码 上传服务器
                    changePwd();
                } else if (type == 2) {
                    //修改支付密码 上传服务器
                    changePayPwd();
                }
            }
        });
    }

    // 修改密码，设置完成
    private void changePwd() {
        smallDialog.show();
        Map<String, String> paramsMap = new HashMap<>();
        // All three values are sent hashed, so the server also receives the confirmation.
        paramsMap.put("oldPassword", MD5.encryptMD5(et_oldPwd.getText().toString().trim()));
        paramsMap.put("newPassword", MD5.encryptMD5(et_newPwd.getText().toString().trim()));
        paramsMap.put("newPassword1", MD5.encryptMD5(et_confirmNewPwd.getText().toString().trim()));
        OKhttpUtils.getInstance().doPost(this, "https://api.app.example/blade-user/update-password", paramsMap, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    //修改成功
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 10);
                    // Empty tokens and a null store clear the session before MainActivity is
                    // opened with exitApp set and this screen finishes.
                    MyApplication.getInstance().setToken("");
                    MyApplication.getInstance().setRefreshToken("");
                    MyApplication.getInstance().setCurStore(null);

                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("exitApp", true);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String strErrorMsg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, strErrorMsg, 30);
            }

        });
    }

    /**
     * 修改支付密码
     */
    private void changePayPwd() {
        smallDialog.show();
        Map<String, String> paramsMap = new HashMap<>();
        // Only the old and new values are sent; the confirmation is checked on the device alone.
        paramsMap.put("oldPassword", MD5.encryptMD5(et_oldPwd.getText().toString().trim()));
        paramsMap.put("newPassword", MD5.encryptMD5(et_newPwd.getText().toString().trim()));

        OKhttpUtils.getInstance().doPost(this, "https://api.app.example/blade-user/memberstore/updatePassword", paramsMap, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    //修改成功
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 10);
                    finish();
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String strErrorMsg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, strErrorMsg, 30);
            }

        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, ActivityChangePassword.this);
    }

    @Override
    public String getTitleCenter() {
        // Any type other than 1 gets the pay-password title.
        return (type == 1) ? "修改密码" : "修改支付密码";
    }
}
