/*
 * Lets the user enter a six-character payment password and sends it either as a first-time
 * password or, when the launching intent sets isResetPayPwd, as a reset authorised by the smsCode
 * extra. The PasswordEditText callbacks keep the password field current. The de-bounced button
 * checks its length and picks one of two POST calls, and each call's success handler sets
 * RESULT_OK and finishes so the caller can react. A small progress dialog is shown for each
 * request and dismissed on both success and failure.
 */
package com.weltevo.wyzj.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.interfaces.SecurityEditCompleListener;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.MD5;
import com.weltevo.wyzj.util.NoDoubleClickListener;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.PasswordEditText;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

/**
 * 设置支付密码和重置支付密码
 */
public class ActivitySettingPayPwd extends BaseActivity {

    @BindView(R.id.et_pay_pwd_input)
    PasswordEditText et_pay_pwd_input;
    @BindView(R.id.tv_tip1)
    TextView tv_tip1;
    @BindView(R.id.tv_tip2)
    TextView tv_tip2;
    @BindView(R.id.btn_setting_pay_pwd)
    Button btn_setting_pay_pwd;
    /**
     * Latest text from the password widget, refreshed on every input event; null until the user
     * types, which the button check treats as empty.
     */
    private String password;
    private boolean isResetPayPwd;
    private String smsCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used directly below, so they must already be set when this call
        // returns.
        super.onCreateNoTitle(savedInstanceState);


        isResetPayPwd = getIntent().getBooleanExtra("isResetPayPwd", false);
        smsCode = getIntent().getStringExtra("smsCode");


        // Only the reset mode changes the headings; otherwise the layout's own texts stay.
        if (isResetPayPwd) {
            tv_tip1.setText("重置支付密码");
            tv_tip2.setText("请输入新的支付密码，保护账号安全");
        }


        // Both callbacks store the current text, so the button also sees partial input and can
        // reject anything shorter than six characters.
        et_pay_pwd_input.setSecurityEditCompleListener(new SecurityEditCompleListener() {
            @Override
            public void onPassWordInput(String password) {
                ActivitySettingPayPwd.this.password = password;
            }

            @Override
            public void onNumCompleted(String password) {
                ActivitySettingPayPwd.this.password = password;
            }
        });

        /**
         * 弹出软键盘问题
         */
        et_pay_pwd_input.getSecurityEdit().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Keeps the soft keyboard visible once the entry field has focus.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        // Focus is requested after the listener is installed so that the listener runs for this
        // first focus and the keyboard opens with the screen.
        et_pay_pwd_input.getSecurityEdit().requestFocus();

        btn_setting_pay_pwd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Null, empty or any length other than six is rejected with a toast; for example,
                // five typed digits give length 5 and no request is sent.
                if (NullUtil.isStringEmpty(password) || password.length() != 6) {
                    ToastUtil.showToastWithImg(context, "请输入密码", 20);
                    return;
                }

                if (isResetPayPwd) {
                    resetPayPassword(smsCode, password);
                } else {
                    setPassword(password);
                }

            }
        });


    }

    private void setPassword(String password) {
        smallDialog.show();
        Map<String, String> urlParams = new HashMap<>();
        // The typed text is passed through MD5.encryptMD5 before it goes into the request
        // parameters.
        urlParams.put("password", MD5.encryptMD5(password));
        OKhttpUtils.getInstance().doPost(this, "https://api.store.example/blade-user/memberstore/setPassword", urlParams, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Updates the cached current store's flag to "1" so later reads of it reflect
                    // the new password; skipped when no store is cached.
                    if (MyApplication.getInstance().getCurStore() != null) {
                        MyApplication.getInstance().getCurStore().setIsSetPayPassword("1");
                    }
                    et_pay_pwd_input.getSecurityEdit().clearFocus();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                smallDialog.dismiss();
                ToastUtil.showShort(errorMsg);
            }
        });

    }


    /**
     * 通过短信验证码重置支付密码
     *
     * @param smsCode        验证码
     * @param newPassword    新密码
     */
    private void resetPayPassword(String smsCode, String newPassword) {
        smallDialog.show();
        Map<String, String> urlParams = new HashMap<>();
        // smsCode comes straight from the launching intent and is sent unchanged alongside the
        // encryptMD5 form of the new password.
        urlParams.put("smsCode", smsCode);
        urlParams.put("newPassword", com.weltevo.wyzj.util.MD5.encryptMD5(newPassword));
        OKhttpUtils.getInstance().doPost(this, "https://api.store.example/blade-user/memberstore/updatePasswordBySmsCode", urlParams, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                // Unlike setPassword, success here does not touch the cached store's flag.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    et_pay_pwd_input.getSecurityEdit().clearFocus();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Server rejections show the response's message, with an empty string as the
                    // fallback.
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                smallDialog.dismiss();
                ToastUtil.showShort(errorMsg);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pay_pwd;
    }

    @Override
    public String getTitleCenter() {
        // An empty centre title; this screen shows its own headings in tv_tip1 and tv_tip2.
        return "";
    }

}
