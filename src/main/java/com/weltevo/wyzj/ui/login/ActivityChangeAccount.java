/*
 * Lets a logged-in user move the account to a new phone number in two steps: a verification dialog
 * guards the SMS request, and a submit button sends the entered phone and code. Passing the dialog
 * calls sendSmsCode, and its success starts a countdown on the code button; submit calls
 * changeNewAccount only when the code field is non-empty. Both requests show the shared
 * smallDialog before posting and dismiss it in each callback. A successful change clears the
 * token, refresh token and current store, then starts MainActivity with an exit flag and closes
 * this screen.
 */
package com.weltevo.wyzj.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.VerifyDialog;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.util.CountDownTimerUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

/*
 * 更换主体账号，验证手机号
 * */
public class ActivityChangeAccount extends BaseActivity {

    @BindView(R.id.et_new_phone)
    EditText et_new_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.btn_get_code)
    Button btn_get_code;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    /**
     * Countdown tied to btn_get_code; created in onCreate and started only after the server
     * accepts the SMS request.
     */
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_account;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);

        // 60000 ms total with 1000 ms ticks gives sixty one-second steps on the button; the colour
        // resource is passed through to CountDownTimerUtils as is.
        countDownTimerUtils = new CountDownTimerUtils(btn_get_code, 60000, 1000, R.color.white);

        btn_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every click, and the SMS request runs only from
                // verifySuccess, after the dialog is hidden, so no code is requested without
                // passing it.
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

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the code field is checked here; the phone field is read unchecked inside
                // changeNewAccount.
                if (NullUtil.isTextEmpty(et_code)) {
                    ToastUtil.showToastWithImg(context, "请输入验证码", 20);
                } else {
                    changeNewAccount();
                }
            }
        });
    }

    /**
     * Posts the trimmed phone with a fixed type of "2"; a response flagged successful starts the
     * countdown, any other response shows the server message, and a transport failure shows
     * error_msg.
     */
    private void sendSmsCode() {
        smallDialog.show();

        Map<String, String> paramsMap = new HashMap<>();
        // trim drops surrounding spaces, so " 123 " is sent as "123".
        paramsMap.put("phone", et_new_phone.getText().toString().trim());
        paramsMap.put("type", "2");

        OKhttpUtils.getInstance().doPost(ActivityChangeAccount.this, "https://api.shop.example/blade-user/sendValidate", paramsMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();

                if (JsonUtil.getInstance().isSuccess(response)) {
                    countDownTimerUtils.start();
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();

                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    /**
     * Sends the trimmed phone and SMS code; on a successful response the local session is ended,
     * otherwise the server message or error_msg is shown and the user stays here.
     */
    private void changeNewAccount() {
        smallDialog.show();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phone", et_new_phone.getText().toString().trim());
        paramsMap.put("smsCode", et_code.getText().toString().trim());

        OKhttpUtils.getInstance().doPost(ActivityChangeAccount.this, "https://api.shop.example/blade-user/changeAccount", paramsMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();

                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showToastWithImg(context, "修改成功，请重新登录", 20);
                    //退出当前账号
                    MyApplication.getInstance().setToken("");
                    MyApplication.getInstance().setRefreshToken("");
                    MyApplication.getInstance().setCurStore(null);

                    // The session fields are cleared before MainActivity starts, so that screen
                    // sees no token or store; finish removes this screen from the back stack.
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("exitApp", true);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();

                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    /**
     * Closes this screen only when request code 567 comes back with RESULT_OK; any other result
     * only reaches super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 567 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
