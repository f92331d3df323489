/*
 * Shows an account-and-password sign-in screen. It pre-fills the last account that signed in and
 * checks the account, password and policy checkbox before posting the credentials. It then routes
 * the user to a screen picked from the server reply. The policy sentence gets three clickable,
 * coloured phrases, and each opens a web page in WebViewActivity. An EventBus subscription lets
 * another screen close this one by posting FinishLogin, and the registration in onCreate is
 * matched by the unregistration in onDestroy.
 */
package com.weltevo.wyzj.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.FinishLogin;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.ui.basic.WebViewActivity;
import com.weltevo.wyzj.ui.setting.ActivityUserDelete;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.KeyboardUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.MD5;
import com.weltevo.wyzj.util.PreferenceUtils;
import com.weltevo.wyzj.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPasswordLogin extends BaseActivity{
    /**
     * 账号登录
     */
    TextView tv_login, tv_register, tv_phone_login, tv_items, tv_forget_password;
    EditText et_account, et_password;
    CheckBox cb_policy;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_login;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view fields are read right after this call, so they must already be bound when it
        // returns.
        super.onCreateNoTitle(savedInstanceState);
        EventBus.getDefault().register(this);

        // The key is written only after a login that returned an access token, so on a first start
        // both fields stay empty and focus stays where the layout puts it.
        String account = PreferenceUtils.getString("login_account", "");
        if (!NullUtil.isStringEmpty(account)) {
            et_account.setText(account);
            et_password.requestFocus();
        }

        tv_register.setOnClickListener(v -> startActivity(new Intent(context, ActivityRegister.class)));

        tv_phone_login.setOnClickListener(v -> startActivity(new Intent(context, ActivityPhoneLogin.class)));

        tv_forget_password.setOnClickListener(v -> startActivity(new Intent(context, ActivityFindPassword.class)));

        tv_login.setOnClickListener(v -> {
            // The checks run in order and stop at the first failure, so an empty account hides a
            // missing password or an unticked box. A request is sent only when all three checks
            // pass.
            if (NullUtil.isTextEmpty(et_account)) {
                ToastUtil.showToastWithImg(context, "请输入账号", 20);
            } else if (NullUtil.isTextEmpty(et_password)) {
                ToastUtil.showToastWithImg(context, "请输入登录密码", 20);
            } else if (!cb_policy.isChecked()) {
                KeyboardUtil.hideSoftKeyboard(context);
                ToastUtil.showToastWithImg(context, "请同意用户协议后方可登录", 20);
            } else {
                login();
            }
        });

        String str = getString(R.string.text_login_items);
        // Each phrase must occur in the string resource, because indexOf would return -1 and
        // setSpan rejects a negative start. The end is start plus phrase length, so a 6-character
        // phrase starting at 10 spans [10,16).
        int startIndex_1 = str.indexOf("《药百万用户协议》");
        int endIndex_1 = startIndex_1 + "《药百万用户协议》".length();
        int startIndex_2 = str.indexOf("《隐私政策》");
        int endIndex_2 = startIndex_2 + "《隐私政策》".length();
        int startIndex_3 = str.indexOf("《禁止网络销售协议》");
        int endIndex_3 = startIndex_3 + "《禁止网络销售协议》".length();

        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        // 实现点击跳转
        ToolUtil.Clickable clickable_1 = new ToolUtil.Clickable(view -> {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", "https://html5.vendor.example/#/wyMyExplain");
            startActivity(intent);
        });
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at its edges.
        builder.setSpan(clickable_1, startIndex_1, endIndex_1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ToolUtil.Clickable clickable_2 = new ToolUtil.Clickable(view -> {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", "https://html5.vendor.example/#/wyexplain");
            startActivity(intent);
        });
        builder.setSpan(clickable_2, startIndex_2, endIndex_2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ToolUtil.Clickable clickable_3 = new ToolUtil.Clickable(view -> {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", "https://html5.vendor.example/#/wybannedAgreement");
            startActivity(intent);
        });
        builder.setSpan(clickable_3, startIndex_3, endIndex_3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 实现高亮
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2693E1")), startIndex_1, endIndex_1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2693E1")), startIndex_2, endIndex_2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2693E1")), startIndex_3, endIndex_3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_items.setText(builder);
        // Zero is a fully transparent colour, so tapping a link leaves no highlight box behind it.
        tv_items.setHighlightColor(0);
        // Without LinkMovementMethod the TextView does not deliver taps to the click spans.
        tv_items.setMovementMethod(LinkMovementMethod.getInstance());

        // Both backgrounds are set once here because the focus listener only fires on later
        // changes. The account field has no listener, so its background stays as set now.
        et_account.setBackgroundResource(et_account.hasFocus() ? R.drawable.stroke_round16dp_gray : R.drawable.round16dp_gray);
        et_password.setBackgroundResource(!et_password.hasFocus() ? R.drawable.round16dp_gray : R.drawable.stroke_round16dp_gray);
        et_password.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus){//密码获取到焦点
                LogUtil.e("abc", "密码获取到焦点了。。。。。。");
                et_password.setBackgroundResource(R.drawable.stroke_round16dp_gray);
            } else {//密码失去焦点
                LogUtil.e("abc", "密码失去焦点了。。。。。。");
                et_password.setBackgroundResource(R.drawable.round16dp_gray);
            }
        });
    }

    private void login() {
        // The dialog is dismissed at the start of both callbacks, so every reply path closes it.
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("grant_type", "password");
        params.put("scope", "all");
        params.put("username", et_account.getText().toString().trim());
        // The password is trimmed and then MD5-hashed before sending. The account is trimmed too,
        // and that same trimmed account is what gets saved for prefill.
        params.put("password", MD5.encryptMD5(et_password.getText().toString().trim()));
        // The tenant id from MyApplication is sent alongside the form params, and the handler
        // below acts on the reply.
        OKhttpUtils.getInstance().login(this, "https://api.vendor.example/blade-auth/oauth/token", MyApplication.getInstance().getTenantId(), params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                try {
                    // A reply without a usable status is treated as an error and its message is
                    // shown. A status of 2 opens the deletion screen in audit mode without
                    // finishing this one. Any other status proceeds only if an access token is
                    // present; otherwise nothing further happens.
                    if (response.has("status") && !response.isNull("status")) {
                        if (response.getInt("status") == 2) {
                            Intent intent = new Intent(context, ActivityUserDelete.class);
                            intent.putExtra("isAudit", true);
                            startActivity(intent);
                        } else if (response.has("access_token") && !response.isNull("access_token")) {
                            // The account and access token are stored before refresh_token and
                            // company_type are read. If either key is missing, getString throws
                            // and the catch only prints the trace. No navigation then happens,
                            // though the earlier values stay saved.
                            PreferenceUtils.putString("login_account", et_account.getText().toString().trim());
                            MyApplication.getInstance().setToken(response.getString("access_token"));
                            MyApplication.getInstance().setRefreshToken(response.getString("refresh_token"));
                            MyApplication.getInstance().setCompanyType(response.getString("company_type"));
                            PreferenceUtils.putBoolean("isfirst_pre", true);
                            // 根据授权状态跳转到对应界面
                            if (response.has("empower_status") && !response.isNull("empower_status")) {
                                int empower_status = response.getInt("empower_status");
                                // This value picks the next screen: 1 or 5 goes to main, 4 to
                                // apply, 0 or 3 to empower verifying, and 2 to notice verifying.
                                // Any other number, such as 6, starts nothing and keeps this
                                // screen open, though the tokens are already saved. A missing or
                                // null value goes to main.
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
                                startActivity(new Intent(context, MainActivity.class));
                                finish();
                            }
                        }
                    } else {
                        ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                // Network or server failures show the message passed in by the handler.
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    //订阅者的回调函数 接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThis(FinishLogin finishLogin) {
        // ThreadMode.MAIN delivers the event on the UI thread, so finish() runs there whatever
        // thread posted it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in onCreate. Without it, the default EventBus
        // would keep holding this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
