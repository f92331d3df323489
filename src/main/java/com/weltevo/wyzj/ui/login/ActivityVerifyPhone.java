/*
 * Links an existing store to this account after checking an SMS code sent to the store's phone.
 * Tapping the code button calls sendSmsCode, which posts the phone and memberStoreId and starts
 * the countdown on the button only if the server reports success. Tapping submit with a non-empty
 * code calls relevanceStore, which posts memberStoreId with the typed code; on success the
 * activity returns RESULT_OK and closes. Both requests show smallDialog first and dismiss it in
 * each callback. Nothing forces the code to be requested before submit, so any typed code is sent
 * as is.
 */
package com.weltevo.wyzj.ui.login;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.CountDownTimerUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

/**
 * 关联已有店铺：向店铺账号手机（extra "phone"）发短信验证码，验证后把店铺（extra "memberStoreId"）关联到本账号。
 * RESULT_OK tells ActivityAddRelatedStore that the store is linked.
 */
public class ActivityVerifyPhone extends BaseActivity {

    private EditText et_code;
    private Button btn_get_code;
    private CountDownTimerUtils countDownTimerUtils;
    private String memberStoreId;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberStoreId = getIntent().getStringExtra("memberStoreId");
        phone = getIntent().getStringExtra("phone");
        TextView tv_phone = findViewById(R.id.tv_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        btn_get_code = (Button) findViewById(R.id.btn_get_code);
        // The caller passes only 11-digit phones; the middle four digits are masked.
        tv_phone.setText("请输入手机号" + phone.substring(0, 3) + "****" + phone.substring(7) + "接收到的短信验证码");
        // The timer runs for 60000 ms with a 1000 ms tick, so the button counts down from 60s,
        // e.g. 59999 ms left shows (59999 + 999) / 1000 = 60. White is the text colour during the
        // countdown.
        countDownTimerUtils = new CountDownTimerUtils(btn_get_code, 60000L, 1000L, R.color.white);
        btn_get_code.setOnClickListener(v -> sendSmsCode());
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // An empty code field stops here with a toast, and no request is sent.
            if (NullUtil.isTextEmpty(et_code)) {
                ToastUtil.showToastWithImg(context, "请输入验证码", 20);
            } else {
                relevanceStore();
            }
        });
    }

    private void sendSmsCode() {
        // The dialog stays up until one of the two callbacks below dismisses it.
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("memberStoreId", memberStoreId);
        OKhttpUtils.getInstance().doPost(this, "https://api.shop.example/blade-user/memberstore/relevanceStoreSms", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                // Only a successful send starts the countdown and disables the button, so after a
                // failed send the button can be tapped again at once.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    countDownTimerUtils.start();
                } else {
                    // The server's own message is shown, with an empty string as the fallback.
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

    private void relevanceStore() {
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("memberStoreId", memberStoreId);
        // The code is trimmed so that spaces around it don't fail the check. The phone is not sent
        // here; the request carries only the store id and the code.
        params.put("smsCode", et_code.getText().toString().trim());
        OKhttpUtils.getInstance().doPost(this, "https://api.shop.example/blade-user/memberstore/relevanceStore", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showToastWithImg(context, "关联成功", 10);
                    // No data intent is attached; the caller learns only that the link succeeded.
                    setResult(RESULT_OK);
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

    @Override
    protected CustomTitle setCustomTitle() {
        // A title bar with a back icon on the left.
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_phone;
    }

    @Override
    public String getTitleCenter() {
        return "验证手机号";
    }
}
