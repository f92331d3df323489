/*
 * Runs phone-number sign-up: the user passes a verification dialog to get an SMS code, picks a
 * related store, accepts the agreements and submits, and the same phone and password are then used
 * to log in at once. onCreate wires every listener and builds the clickable agreement text.
 * sendSmsCode, register and login each post one request and handle its reply. The chosen store and
 * the close signal arrive through the default EventBus, so the registration in onCreate is paired
 * with the unregister in onDestroy. smsId and relatedStore carry state from those callbacks to the
 * register click.
 */
package com.weltevo.wyzj.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.VerifyDialog;
import com.weltevo.wyzj.entity.CommitStore;
import com.weltevo.wyzj.entity.FinishLogin;
import com.weltevo.wyzj.entity.RegisterBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.ui.basic.WebViewActivity;
import com.weltevo.wyzj.util.CountDownTimerUtil;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.KeyboardUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.MD5;
import com.weltevo.wyzj.util.PreferenceUtils;
import com.weltevo.wyzj.util.ToastUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @function: 手机号注册页面
 */
public class ActivityRegister extends BaseActivity {

    /**
     * View fields are filled by ActivityRegister_ViewBinding from the views with matching ids, and
     * are set back to null by its unbind.
     */
    ImageView back;
    EditText et_phone;
    EditText et_code;
    EditText et_password;
    EditText et_invite_code;
    TextView tv_store_name;
    RelativeLayout rl_select_store;
    TextView tv_get_code;
    TextView tv_register;
    View line_phone;
    View line_code;
    View line_password;
    View line_invite_code;
    View line_store;
    TextView tv_items;
    CheckBox cb_policy;

    /**
     * Drives the countdown on the get-code button; it is started only after the server accepts an
     * SMS request.
     */
    private CountDownTimerUtil countDownTimerUtils;
    /**
     * Null until showStoreName receives a CommitStore event; register() reads its address, area
     * and enterprise name, so the register click stops while it is null.
     */
    private CommitStore relatedStore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Uses the base class's no-title setup; the view fields are used right below, so they must
        // already be bound at this point.
        super.onCreateNoTitle(savedInstanceState);
        // Subscribes so that CommitStore and FinishLogin events posted while this screen lives
        // reach showStoreName and finishThis.
        EventBus.getDefault().register(this);
        // 60 * 1000 = 60 000 ms in total with a 1000 ms step, given together with the button it
        // updates.
        countDownTimerUtils = new CountDownTimerUtil(tv_get_code, 60 * 1000, 1000);
        // Each input below turns its own underline red while focused and back to the line colour
        // when focus leaves; the listeners differ only in which pair of views they use.
        et_phone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                LogUtil.e("abc", "手机号获取到焦点了。。。。。。");
                line_phone.setBackgroundColor(getResources().getColor(R.color.text_red));
            } else {
                LogUtil.e("abc", "手机号失去焦点了。。。。。。");
                line_phone.setBackgroundColor(getResources().getColor(R.color.color_line));
            }
        });

        et_code.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                line_code.setBackgroundColor(getResources().getColor(R.color.text_red));
            } else {
                line_code.setBackgroundColor(getResources().getColor(R.color.color_line));
            }
        });

        et_password.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                line_password.setBackgroundColor(getResources().getColor(R.color.text_red));
            } else {
                line_password.setBackgroundColor(getResources().getColor(R.color.color_line));
            }
        });

        et_invite_code.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                line_invite_code.setBackgroundColor(getResources().getColor(R.color.text_red));
            } else {
                line_invite_code.setBackgroundColor(getResources().getColor(R.color.color_line));
            }
        });

        tv_store_name.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                line_store.setBackgroundColor(getResources().getColor(R.color.text_red));
            } else {
                line_store.setBackgroundColor(getResources().getColor(R.color.color_line));
            }
        });

        back.setOnClickListener(v -> finish());
        // The only check is an exact length of 11 characters on the untrimmed text, so a number
        // with a trailing space is rejected; the SMS is requested only from verifySuccess, and a
        // failed verification sends nothing.
        tv_get_code.setOnClickListener(v -> {
            if (et_phone.getText().toString().length() != 11) {
                ToastUtil.showToastWithImg(context, "请输入正确的手机号", 20);
            } else {
                VerifyDialog dialog = new VerifyDialog(context);
                dialog.setOnVerifyListener(new VerifyDialog.OnVerifyListener() {
                    @Override
                    public void verifySuccess() {
                        hideDialog(dialog);
                        sendSmsCode();
                    }

                    @Override
                    public void verifyFail() {
                        //验证失败
                    }
                });
                ToolUtil.showDialog(dialog);
            }
        });

        // Started with startActivity rather than for a result, so the chosen store comes back only
        // as a CommitStore event handled by showStoreName.
        rl_select_store.setOnClickListener(v -> {
            Intent intent = new Intent(context, ActivityAddStore.class);
            intent.putExtra("isRegister", true);
            startActivity(intent);
        });
        // Each bracketed title must appear in the resource text; if one is missing, indexOf
        // returns -1 and setSpan rejects the negative range.
        String infos = getString(R.string.text_login_items);
        int index1 = infos.indexOf("《药百万用户协议》");
        int index2 = infos.indexOf("《隐私政策》");
        int index3 = infos.indexOf("《禁止网络销售协议》");

        SpannableStringBuilder style = new SpannableStringBuilder(infos);
        ToolUtil.Clickable clickableSpan = new ToolUtil.Clickable(v -> {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", "https://html5.shop.example/#/wyMyExplain");
            startActivity(intent);
        });
        // Each span end adds the title length including its brackets (9, 6 and 10 characters for
        // the three titles), so changing a title's wording means changing its length here and in
        // the colour spans below.
        style.setSpan(clickableSpan, index1, index1 + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ToolUtil.Clickable clickableSpan2 = new ToolUtil.Clickable(v -> {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", "https://html5.shop.example/#/wyexplain");
            startActivity(intent);
        });
        style.setSpan(clickableSpan2, index2, index2 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ToolUtil.Clickable clickableSpan3 = new ToolUtil.Clickable(v -> {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", "https://html5.shop.example/#/wybannedAgreement");
            startActivity(intent);
        });
        style.setSpan(clickableSpan3, index3, index3 + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#2693E1"));
        style.setSpan(colorSpan, index1, index1 + 9, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#2693E1"));
        style.setSpan(colorSpan2, index2, index2 + 6, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(Color.parseColor("#2693E1"));
        style.setSpan(colorSpan3, index3, index3 + 10, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_items.setText(style);
        // LinkMovementMethod makes the clickable spans respond to taps, and the transparent
        // highlight hides the tap background.
        tv_items.setHighlightColor(Color.TRANSPARENT);
        tv_items.setMovementMethod(LinkMovementMethod.getInstance());

        // Checks run in order and stop at the first failure: an 11-character phone, a non-empty
        // code, a non-empty password, a selected store, then the policy box. register() runs only
        // when all of them pass, which it needs because it reads relatedStore.
        tv_register.setOnClickListener(v -> {
            if (et_phone.getText().toString().length() != 11) {
                ToastUtil.showToastWithImg(context, "请输入正确的手机号", 20);
            } else if (NullUtil.isTextEmpty(et_code)) {
                ToastUtil.showToastWithImg(context, "请输入验证码", 20);
            } else if (NullUtil.isTextEmpty(et_password)) {
                ToastUtil.showToastWithImg(context, "请输入登录密码", 20);
            } else if (relatedStore == null) {
                ToastUtil.showToastWithImg(context, "请选择关联店铺", 20);
            } else if (!cb_policy.isChecked()) {
                KeyboardUtil.hideSoftKeyboard(context);
                ToastUtil.showToastWithImg(context, "请同意用户协议后方可注册", 20);
            } else {
                register();
            }
        });
    }

    /**
     * Empty until a code request succeeds with data.id in the reply; a later success overwrites
     * it, and a reply without that id leaves the previous value.
     */
    private String smsId = "";//短信id,注册时传递

    /**
     * 请求短信验证码
     */
    final void sendSmsCode() {
        // Both callbacks dismiss the progress dialog, so it closes on every outcome of the
        // request.
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("phone", et_phone.getText().toString().trim());
        params.put("type", "0");
        OKhttpUtils.getInstance().doPost(this, "https://api.shop.example/blade-user/sendValidate", params,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int code, JSONObject response) {
                        smallDialog.dismiss();
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            try {
                                // If data or id is missing, the exception is only printed and the
                                // countdown below still starts.
                                smsId = response.getJSONObject("data").getString("id");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            countDownTimerUtils.start();
                        } else {
                            //请求失败
                            ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        smallDialog.dismiss();
                        ToastUtil.showToastWithImg(context, "验证码发送失败", 30);
                    }
                });
    }

    /**
     * 手机号注册
     */
    private void register() {
        // On a successful registration this progress dialog stays up and is dismissed by login()'s
        // callbacks; register's own callbacks dismiss it only on failure.
        smallDialog.show();
        RegisterBean bean = new RegisterBean();
        // Fixed id type 2 plus the application's tenant id; login() sends the same tenant id.
        bean.setIdType(2);
        bean.setTenantId(MyApplication.getInstance().getTenantId());
        bean.setAccount(et_phone.getText().toString());
        bean.setSmsCode(et_code.getText().toString());
        bean.setAddress(relatedStore.getAddress());
        bean.setAddressArea(relatedStore.getAddressArea());
        bean.setMemberStore(relatedStore.getEnterpriseName());
        // Without a previous successful code request the bean's smsId is left unset.
        if (!NullUtil.isStringEmpty(smsId))
            bean.setSmsId(smsId);
        // The trimmed password is hashed with the MD5 helper; login() hashes it the same way, so
        // both requests carry the same value.
        bean.setPassword(MD5.encryptMD5(et_password.getText().toString().trim()));
        OKhttpUtils.getInstance().doPostNoHeadByJson(this, "https://api.shop.example/blade-user/register", new Gson().toJson(bean),
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int code, JSONObject response) {
                        //请求成功
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            // Shows the server message, or the default text, and then logs in at
                            // once with the phone and password still in the fields.
                            ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, "注册成功"), 10);
                            //请求登录
                            login();
                        } else {
                            smallDialog.dismiss();
                            ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, "注册失败"), 30);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        ToastUtil.showToastWithImg(context, message, 30);
                        smallDialog.dismiss();
                    }
                });
    }

    /**
     * 登录请求
     */
    private void login() {
        // Password-grant token request: username is the untrimmed phone text and password is the
        // same hash sent at registration.
        Map<String, String> params = new HashMap<>();
        params.put("grant_type", "password");
        params.put("scope", "all");
        params.put("username", et_phone.getText().toString());
        params.put("password", MD5.encryptMD5(et_password.getText().toString().trim()));
        //密码模式登录
        OKhttpUtils.getInstance().login(this, "https://api.shop.example/blade-auth/oauth/token", MyApplication.getInstance().getTenantId(), params,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int code, JSONObject response) {
                        // Dismissed first, so the progress dialog closes whether or not the reply
                        // holds a token.
                        smallDialog.dismiss();
                        // A reply without a non-null access_token ends here with no message, and
                        // the screen stays open.
                        if (response.has("access_token") && !response.isNull("access_token")) {
                            try {
                                // The access token is stored before refresh_token is read; if
                                // refresh_token is missing, getString throws, the token stays set
                                // and the navigation below is skipped.
                                MyApplication.getInstance().setToken(response.getString("access_token"));
                                MyApplication.getInstance().setRefreshToken(response.getString("refresh_token"));
                                PreferenceUtils.putBoolean("isfirst_pre", true);
                                // Reaches every FinishLogin subscriber on the default bus,
                                // including this activity's finishThis, which also calls finish().
                                EventBus.getDefault().post(new FinishLogin());
                                Intent intent = new Intent(context, MainActivity.class);
                                startActivity(intent);
                                finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        smallDialog.dismiss();
                        //请求失败
                        ToastUtil.showToastWithImg(context, message, 30);
                    }
                });
    }
    /**
     * Keeps the received store for register() and shows its enterprise name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showStoreName(CommitStore relatedStore) {
        this.relatedStore = relatedStore;
        tv_store_name.setText(relatedStore.getEnterpriseName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThis(FinishLogin finishLogin) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate so the bus holds no reference to the destroyed
        // activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
