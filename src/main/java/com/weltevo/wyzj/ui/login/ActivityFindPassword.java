/*
 * Lets a user reset a forgotten password by phone in two network steps. Tapping the code button
 * checks the phone length and requires a VerifyDialog check to pass; then sendSmsCode posts the
 * phone, stores the returned id in smsId and starts the resend countdown. Tapping the update
 * button validates all four fields in turn and calls resetPassword. That method sends the phone,
 * the code, the MD5 hash of the new password and any saved smsId as JSON. On success the screen
 * opens the password login page and closes itself, and focus listeners colour each field's
 * underline red while it has focus.
 */
package com.weltevo.wyzj.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.dialog.VerifyDialog;
import com.weltevo.wyzj.entity.RegisterBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.CountDownTimerUtil;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.MD5;
import com.weltevo.wyzj.util.ToastUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its view fields are package-private because ActivityFindPassword_ViewBinding writes them
 * directly.
 */
public class ActivityFindPassword extends BaseActivity {
    ImageView back;
    EditText et_phone, et_code, et_password, et_confirm_password;
    View line_phone, line_code, line_password, line_confirm_password;
    TextView tv_get_code, tv_update_password;
    /**
     * Built in onCreate on tv_get_code with 60000 and 1000, and started only after the server
     * accepts a code request.
     */
    private CountDownTimerUtil countDownTimerUtils;

    /**
     * Id returned with the SMS code; it stays empty until a send succeeds, and resetPassword
     * leaves it out while empty.
     */
    private String smsId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every view field is used just below, so this call must have inflated the layout and
        // bound the views first.
        super.onCreateNoTitle(savedInstanceState);
        countDownTimerUtils = new CountDownTimerUtil(tv_get_code, 60000, 1000);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the raw length is checked: exactly 11 characters, untrimmed, with no digit
                // check, so "138 0000 000" (12 characters) is rejected.
                if (et_phone.getText().toString().length() != 11) {
                    ToastUtil.showToastWithImg(context, "请输入正确的手机号", 20);
                } else {
                    VerifyDialog verifyDialog = new VerifyDialog(context);
                    // The code request is sent only from verifySuccess, so the dialog check gates
                    // every SMS send.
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
            }
        });
        // Sets the starting underline colours once, because the focus listeners below fire only on
        // a later focus change, and a field focused at launch would otherwise keep the color_line
        // colour.
        line_phone.setBackgroundColor(et_phone.hasFocus() ? getResources().getColor(R.color.text_red) : getResources().getColor(R.color.color_line));
        line_code.setBackgroundColor(et_code.hasFocus() ? getResources().getColor(R.color.text_red) : getResources().getColor(R.color.color_line));
        line_password.setBackgroundColor(et_password.hasFocus() ? getResources().getColor(R.color.text_red) : getResources().getColor(R.color.color_line));
        line_confirm_password.setBackgroundColor(et_confirm_password.hasFocus() ? getResources().getColor(R.color.text_red) : getResources().getColor(R.color.color_line));

        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    LogUtil.e("abc", "手机号获取到焦点了。。。。。。");
                    line_phone.setBackgroundColor(getResources().getColor(R.color.text_red));
                } else {
                    LogUtil.e("abc", "手机号失去焦点了。。。。。。");
                    line_phone.setBackgroundColor(getResources().getColor(R.color.color_line));
                }
            }
        });

        et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    line_code.setBackgroundColor(getResources().getColor(R.color.text_red));
                } else {
                    line_code.setBackgroundColor(getResources().getColor(R.color.color_line));
                }
            }
        });

        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    line_password.setBackgroundColor(getResources().getColor(R.color.text_red));
                } else {
                    line_password.setBackgroundColor(getResources().getColor(R.color.color_line));
                }
            }
        });

        et_confirm_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    line_confirm_password.setBackgroundColor(getResources().getColor(R.color.text_red));
                } else {
                    line_confirm_password.setBackgroundColor(getResources().getColor(R.color.color_line));
                }
            }
        });

        tv_update_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure with one toast; for example, a
                // valid phone with an empty code shows only the code prompt, even if both password
                // fields are empty too.
                if (et_phone.getText().toString().length() != 11) {
                    ToastUtil.showToastWithImg(context, "请输入正确的手机号", 20);
                } else if (NullUtil.isTextEmpty(et_code)) {
                    ToastUtil.showToastWithImg(context, "请输入验证码", 20);
                } else if (NullUtil.isTextEmpty(et_password)) {
                    ToastUtil.showToastWithImg(context, "请输入新密码", 20);
                } else if (NullUtil.isTextEmpty(et_confirm_password)) {
                    ToastUtil.showToastWithImg(context, "请再次输入密码", 20);
                } else if (!et_password.getText().toString().equals(et_confirm_password.getText().toString())) {
                    ToastUtil.showToastWithImg(context, "两次密码输入不一致", 20);
                } else {
                    resetPassword();
                }
            }
        });
    }

    private void sendSmsCode() {
        // Each callback dismisses this dialog, so every finished request closes it.
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("phone", et_phone.getText().toString().trim());
        params.put("type", "1");
        OKhttpUtils.getInstance().doPost(this, "https://api.shop.example/blade-user/sendValidate", params,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int code, JSONObject response) {
                        smallDialog.dismiss();
                        // onSuccess delivers a parsed JSON reply, and the result flag inside it
                        // decides between starting the countdown and toasting the server message.
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            try {
                                JSONObject jsonObject = response.getJSONObject("data");
                                smsId = jsonObject.getString("id");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            countDownTimerUtils.start();
                        } else {
                            ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                        }
                    }

                    @Override
                    public void onFailure(int code, String res) {
                        smallDialog.dismiss();
                        ToastUtil.showToastWithImg(context, res, 30);
                    }
                });
    }

    private void resetPassword() {
        smallDialog.show();
        RegisterBean registerBean = new RegisterBean();
        registerBean.setIdType(2);
        // The phone is sent untrimmed here, although sendSmsCode trims it.
        registerBean.setAccount(et_phone.getText().toString());
        registerBean.setSmsCode(et_code.getText().toString());
        // Only the MD5 hash of the trimmed password is sent, so leading and trailing spaces are
        // dropped before hashing.
        registerBean.setPassword(MD5.encryptMD5(et_password.getText().toString().trim()));
        // If no send has succeeded, smsId is empty and this setter is skipped, so the bean keeps
        // its default smsId.
        if (!NullUtil.isStringEmpty(smsId)) {
            registerBean.setSmsId(smsId);
        }

        OKhttpUtils.getInstance().doPostNoHeadByJson(this, "https://api.shop.example/blade-user/update-password-by-code", new Gson().toJson(registerBean),
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int code, JSONObject response) {
                        smallDialog.dismiss();
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, "重置成功"), 10);
                            // Opens the password login page and finishes, so Back does not return
                            // to the reset form.
                            Intent intent = new Intent(context, ActivityPasswordLogin.class);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, "重置失败"), 30);
                        }
                    }

                    @Override
                    public void onFailure(int code, String res) {
                        ToastUtil.showToastWithImg(context, res, 30);
                        smallDialog.dismiss();
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }
}
