/*
 * Lets the user reset the pay password in two steps: get an SMS code after passing a verify
 * dialog, then hand the typed code to ActivitySettingPayPwd. Clicking the get-code button opens
 * VerifyDialog, and only its success callback calls sendSmsCode, which posts the send request and
 * starts the button countdown when the server reports success. The next button forwards the
 * trimmed code with isResetPayPwd set to true under request code 567. onActivityResult closes this
 * screen only when that screen returns RESULT_OK.
 */
package com.weltevo.wyzj.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.dialog.VerifyDialog;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.CountDownTimerUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.PreferenceUtils;
import com.weltevo.wyzj.util.ToastUtil;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

/**
 * @Description: 重设支付密码
 */
public class ActivityResetPayPwdSendSms extends BaseActivity {
    @BindView(R.id.tv_phone_tips)
    TextView tv_phone_tips;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.btn_get_code)
    Button btn_get_code;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_next)
    TextView tv_next;

    /**
     * Built once in onCreate with a 60000 ms span and 1000 ms ticks, and started only after the
     * server accepts a send request.
     */
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd_send_sms;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        countDownTimerUtils = new CountDownTimerUtils(btn_get_code, 60000L, 1000L, R.color.white);
        String phone = PreferenceUtils.getString("login_account", "");
        // Only an 11-character account is masked, keeping the first 3 and last 4 characters, e.g.
        // 12345678901 becomes 123****8901; an empty or other-length account leaves both texts as
        // the layout set them.
        if (!NullUtil.isStringEmpty(phone) && phone.length() == 11) {
            phone =phone.substring(0, 3) + "****" + phone.substring(7, 11);
            tv_phone_tips.setText("请输入手机账号" + phone + "接收到的短信验证码");
            tv_phone.setText(phone);
        }
        btn_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each click, and the SMS is sent only from
                // verifySuccess; verifyFail does nothing here.
                final VerifyDialog verifyDialog = new VerifyDialog(context);
                verifyDialog.setOnVerifyListener(new VerifyDialog.OnVerifyListener() {
                    @Override
                    public void verifySuccess() {
                        hideDialog(verifyDialog);
                        sendSmsCode();

                    }

                    @Override
                    public void verifyFail() {

                    }
                });
                ToolUtil.showDialog(verifyDialog);
            }
        });
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is only checked for emptiness here and is not verified; it travels as
                // the smsCode extra for the next screen to use.
                if (NullUtil.isTextEmpty(et_code)) {
                    ToastUtil.showToastWithImg(context, "请输入验证码", 20);
                    return;
                }
                Intent intent = new Intent(context, ActivitySettingPayPwd.class);
                intent.putExtra("isResetPayPwd",true);
                intent.putExtra("smsCode",et_code.getText().toString().trim());
                // 567 is the request code matched in onActivityResult.
                startActivityForResult(intent, 567);
            }
        });
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode(){
        // Shown before the request and dismissed in both callbacks, so every outcome clears it.
        smallDialog.show();
        OKhttpUtils.getInstance().doPost(ActivityResetPayPwdSendSms.this, "https://api.shop.example/blade-user/memberstore/sendValidate", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                // On a failed result the countdown is not started and the server message is shown,
                // with an empty string as the fallback.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    countDownTimerUtils.start();
                } else {
                    ToastUtil.showToastWithImg(context,JsonUtil.getInstance().getMsgFromResponse(response,""),20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context,error_msg,30);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A back press from the pay-password screen returns no RESULT_OK, so the user stays here
        // and can send a new code.
        if (requestCode == 567 && resultCode == RESULT_OK) {
            //关闭本页面
            finish();
        }
    }
}
