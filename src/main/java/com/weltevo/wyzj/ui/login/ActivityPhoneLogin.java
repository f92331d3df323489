/*
 * Phone-number login screen: the user enters an 11-character number, passes a verification dialog
 * to request an SMS code, then submits the number and code for a token. A saved account prefills
 * the number when the screen opens. The send-code request stores the returned id in smsId, and
 * login() later sends it with the code, so the two requests share that field. On a token response
 * the tokens go into the application object and a FinishLogin event is posted before the screen
 * routes on the response's status fields. The agreement text becomes three tappable links, each
 * opening a web page.
 */
package com.weltevo.wyzj.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.VerifyDialog;
import com.weltevo.wyzj.entity.FinishLogin;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.ui.basic.WebViewActivity;
import com.weltevo.wyzj.ui.setting.ActivityUserDelete;
import com.weltevo.wyzj.util.CountDownTimerUtil;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.KeyboardUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.PreferenceUtils;
import com.weltevo.wyzj.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 介绍:手机号登录
 */
public class ActivityPhoneLogin extends BaseActivity {

    /**
     * View fields are package-private and filled by the generated binding class in this package;
     * they are null until binding runs and again after unbind.
     */
    CheckBox cb_policy;
    ImageView iv_back;
    EditText et_phone;
    EditText et_code;
    LinearLayout ll_sms_code;
    Button btn_get_code;
    TextView tv_items;
    TextView tv_login;

    /**
     * Created with the send-code button, a 60000 ms total and a 1000 ms interval; it is started
     * only after a successful send response.
     */
    private CountDownTimerUtil countDownTimerUtils;
    /**
     * Stays empty until a send response carries data.id; login() omits the smsId parameter while
     * it is empty, and a later send overwrites it.
     */
    private String smsId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views below are used right after this call, so the base class must have set the
        // layout and bound the fields by the time it returns.
        super.onCreateNoTitle(savedInstanceState);

        // A successful login writes this key; with a saved number, focus moves to the code field
        // so only the code needs typing.
        String account = PreferenceUtils.getString("login_account", "");
        if (!NullUtil.isStringEmpty(account)) {
            et_phone.setText(account);
            et_code.requestFocus();
        }

        // Created once per activity, so repeated sends reuse the same timer.
        countDownTimerUtils = new CountDownTimerUtil(btn_get_code, 60000L, 1000L);
        //发送验证码
        btn_get_code.setOnClickListener(view -> {
            String phone = et_phone.getText().toString();
            // Only the length is checked, not the characters: any 11-character input passes, while
            // 10 or 12 characters show the toast and stop here.
            if (phone.length() != 11) {
                ToastUtil.showToastWithImg(context, "请输入正确的手机号", 20);
                return;
            }

            // The SMS request is sent only from verifySuccess; verifyFail is empty, so a failed
            // check leaves the dialog showing and sends nothing.
            VerifyDialog dialog = new VerifyDialog(context);
            ToolUtil.showDialog(dialog);
            dialog.setOnVerifyListener(new VerifyDialog.OnVerifyListener() {
                @Override
                public void verifySuccess() {
                    hideDialog(dialog);
                    sendSmsCode();
                }

                @Override
                public void verifyFail() {

                }
            });
        });

        //登录
        tv_login.setOnClickListener(view -> {
            // Checks run in order (number, code, agreement box), and the first failure shows its
            // toast and returns; the keyboard is hidden only in the agreement case.
            String phone = et_phone.getText().toString();
            if (phone.length() != 11) {
                ToastUtil.showToastWithImg(context, "请输入正确的手机号", 20);
                return;
            }

            if (NullUtil.isTextEmpty(et_code)) {
                ToastUtil.showToastWithImg(context, "请输入验证码", 20);
                return;
            }

            if (!cb_policy.isChecked()) {
                KeyboardUtil.hideSoftKeyboard(context);
                ToastUtil.showToastWithImg(context, "请同意用户协议后方可登录", 20);
                return;
            }

            login();
        });

        //用户协议、隐私政策
        String text = getString(R.string.text_login_items);
        // Each title must occur in the string resource: indexOf returns -1 on a miss, and setSpan
        // rejects a negative start.
        int user_start = text.indexOf("《药百万用户协议》");
        int privacy_start = text.indexOf("《隐私政策》");
        int notice_afs_start = text.indexOf("《禁止网络销售协议》");
        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        ToolUtil.Clickable clickable1 = new ToolUtil.Clickable(v -> {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", "https://html5.pharmacy.example/#/wyMyExplain");
            startActivity(intent);
        });
        // The end offset of 9 is the character length of the searched user-agreement title,
        // counting both book-title marks; the offsets 6 and 10 below match the other two titles
        // the same way.
        builder.setSpan(clickable1, user_start, user_start + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ToolUtil.Clickable clickable2 = new ToolUtil.Clickable(v -> {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", "https://html5.pharmacy.example/#/wyexplain");
            startActivity(intent);
        });
        builder.setSpan(clickable2, privacy_start, privacy_start + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ToolUtil.Clickable clickable3 = new ToolUtil.Clickable(v -> {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", "https://html5.pharmacy.example/#/wybannedAgreement");
            startActivity(intent);
        });
        builder.setSpan(clickable3, notice_afs_start, notice_afs_start + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The colour spans reuse the click spans' ranges, so exactly the tappable text turns blue.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2693E1")), user_start, user_start + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2693E1")), privacy_start, privacy_start + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2693E1")), notice_afs_start, notice_afs_start + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_items.setText(builder);
        tv_items.setHighlightColor(Color.TRANSPARENT);  //设置点击后的颜色为透明
        // Without LinkMovementMethod the TextView would not pass taps to the clickable spans.
        tv_items.setMovementMethod(LinkMovementMethod.getInstance());

        //输入框按焦点设置背景
        et_phone.setBackgroundResource(et_phone.hasFocus() ? R.drawable.stroke_round16dp_gray : R.drawable.round16dp_gray);
        // Both backgrounds are set once from the current focus; with a saved account, et_code
        // already holds focus here, so ll_sms_code starts with the stroked drawable. Only et_code
        // gets a listener afterwards, so et_phone keeps its initial background through later focus
        // changes.
        ll_sms_code.setBackgroundResource(!et_code.hasFocus() ? R.drawable.round16dp_gray : R.drawable.stroke_round16dp_gray);

        et_code.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {   // 此处为得到焦点时的处理内容
                LogUtil.e("abc", "验证码获取到焦点了。。。。。。");
                ll_sms_code.setBackgroundResource(R.drawable.stroke_round16dp_gray);
            } else {        // 此处为失去焦点时的处理内容
                LogUtil.e("abc", "验证码失去焦点了。。。。。。");
                ll_sms_code.setBackgroundResource(R.drawable.round16dp_gray);
            }
        });

        //返回
        iv_back.setOnClickListener(view -> {
            finish();
        });

    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_login;
    }

    /**
     * Posts the trimmed phone number. On a success body it stores data.id in smsId and starts the
     * countdown; otherwise it toasts the server message. The loading dialog is dismissed in both
     * callbacks.
     */
    final void sendSmsCode() {
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("phone", et_phone.getText().toString().trim());
        OKhttpUtils.getInstance().doPost(this, "https://api.pharmacy.example/blade-auth/oauth/sendCode", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int respCode, JSONObject jsonObject) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(jsonObject)) {
                    try {
                        // If data or id is missing, the exception is only printed: smsId keeps its
                        // earlier value and the countdown still starts.
                        smsId = jsonObject.getJSONObject("data").getString("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    countDownTimerUtils.start();
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(jsonObject, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                // Transport failures show a fixed message rather than error_msg, unlike in
                // login().
                ToastUtil.showToastWithImg(context, "验证码发送失败", 30);
            }
        });
    }

    /**
     * 登录
     */
    private void login() {
        // Requests a token with grant_type phone_code, the number as username and the typed code;
        // the tenant id from the application object is passed to the login call separately from
        // these parameters.
        smallDialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("username", et_phone.getText().toString().trim());
        params.put("grant_type", "phone_code");
        params.put("scope", "all");
        params.put("smsCode", et_code.getText().toString().trim());
        if (!NullUtil.isStringEmpty(smsId)) {
            params.put("smsId", smsId);
        }
        OKhttpUtils.getInstance().login(this, "https://api.pharmacy.example/blade-auth/oauth/token", MyApplication.getInstance().getTenantId(), params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int respCode, JSONObject jsonObject) {
                smallDialog.dismiss();

                try {
                    // A body without status counts as an error, and its message is toasted. Status
                    // 2 opens the account page in audit mode and leaves this screen open. Any
                    // other status proceeds only when access_token is present; otherwise nothing
                    // visible happens.
                    if (jsonObject.has("status") && !jsonObject.isNull("status")) {
                        int status = jsonObject.getInt("status");
                        if (status == 2) {
                            Intent intent = new Intent(context, ActivityUserDelete.class);
                            intent.putExtra("isAudit", true);
                            startActivity(intent);
                        } else {
                            if (jsonObject.has("access_token") && !jsonObject.isNull("access_token")) {
                                // The event is posted before the tokens are stored. refresh_token
                                // and company_type are read with getString, so if either is
                                // missing the catch below is reached after the access token is
                                // already set, and no navigation follows.
                                EventBus.getDefault().post(new FinishLogin());
                                MyApplication.getInstance().setToken(jsonObject.getString("access_token"));
                                MyApplication.getInstance().setRefreshToken(jsonObject.getString("refresh_token"));
                                MyApplication.getInstance().setCompanyType(jsonObject.getString("company_type"));
                                PreferenceUtils.putString("login_account", et_phone.getText().toString().trim());
                                PreferenceUtils.putBoolean("isfirst_pre", true);
                                if (jsonObject.has("empower_status") && !jsonObject.isNull("empower_status")) {
                                    // 按授权状态跳转到对应页面
                                    int empower_status = jsonObject.getInt("empower_status");
                                    // Routing: 1 or 5 goes to the main screen, 4 to the apply
                                    // page, 0 or 3 to ActivityEmpowerVerifying, and 2 to
                                    // ActivityNoticeVerifying. Any other value starts nothing and
                                    // leaves this screen open. For example, status 3 opens
                                    // ActivityEmpowerVerifying and finishes this activity.
                                    if (empower_status == 1 || empower_status == 5) {
                                        startActivity(new Intent(context, MainActivity.class));
                                        finish();
                                    } else if (empower_status == 4) {
                                        startActivity(new Intent(context, ActivityApplyEmpower.class));
                                        finish();
                                    } else if (empower_status == 0 || empower_status == 3) {
                                        startActivity(new Intent(context, ActivityEmpowerVerifying.class));
                                        finish();
                                    } else if (empower_status == 2) {
                                        startActivity(new Intent(context, ActivityNoticeVerifying.class));
                                        finish();
                                    }
                                } else {
                                    // Without empower_status the user goes straight to the main
                                    // screen.
                                    startActivity(new Intent(context, MainActivity.class));
                                    finish();
                                }
                            }
                        }
                    } else {
                        ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(jsonObject, ""), 30);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                // Unlike in sendSmsCode, the failure message from the network layer is shown as
                // is.
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

}
