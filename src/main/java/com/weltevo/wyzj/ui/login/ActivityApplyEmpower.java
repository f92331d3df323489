/*
 * Shows the authorization request screen. On create it fetches a platform name and builds the
 * agreement tip with two tappable links. The apply button submits the request and opens
 * ActivityEmpowerVerifying, and the decline link logs the user out. initData and submitEmpower
 * each run one POST and report server or network failures as a toast; only the logout path shows
 * smallDialog. Logout clears the token, refresh token and current store in MyApplication, then
 * starts MainActivity with exitApp set and finishes this screen.
 */
package com.weltevo.wyzj.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.ui.basic.WebViewActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

/** 申请授权 */
public class ActivityApplyEmpower extends BaseActivity {

    /**
     * All four views are assigned by ActivityApplyEmpower_ViewBinding.
     */
    TextView tv_name, tv_tips, tv_not_apply;
    Button btn_apply_empower;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_empower;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        // The tip request starts before the listeners are set, and tv_tips is filled in only when
        // the response arrives.
        initData();
        // The name line is a fixed prefix followed by the app_name string.
        tv_name.setText("示例公司" + getString(R.string.app_name));
        btn_apply_empower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitEmpower();
            }
        });

        tv_not_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // smallDialog covers the screen until the logout call answers.
                smallDialog.show();
                // 退出登录
                OKhttpUtils.getInstance().doGet(context, "https://api.app.example/blade-auth/oauth/logout", null,
                        new JsonResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, JSONObject response) {
                                smallDialog.dismiss();
                                if (JsonUtil.getInstance().isSuccess(response)) {
                                    // 清除token与当前选择的店铺
                                    MyApplication.getInstance().setToken("");
                                    MyApplication.getInstance().setRefreshToken("");
                                    MyApplication.getInstance().setCurStore(null);

                                    Intent intent = new Intent(context, MainActivity.class);
                                    // The exitApp extra is passed as true for MainActivity to
                                    // read.
                                    intent.putExtra("exitApp", true);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String content) {
                                smallDialog.dismiss();
                                ToastUtil.showShort(content);
                            }
                        });
            }
        });
    }

    /** 初始化数据 */
    private void initData() {
        // Posts with no parameters; the response's data field carries the platform name inserted
        // into the tip.
        OKhttpUtils.getInstance().doPost(this, "https://api.app.example/blade-user/firstAuth", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    String interfaceName = JsonUtil.getInstance().getStrFromResponse(response, "data");
                    // An empty or missing name falls back to a fixed default so the sentence still
                    // reads.
                    if (NullUtil.isStringEmpty(interfaceName)) {
                        interfaceName = "示例公司相关平台";
                    }

                    String tip1 = getString(R.string.tip_apply_empower1);
                    String tip2 = getString(R.string.tip_apply_empower2);
                    // The text runs in this order: tip1, the app name, a fixed phrase, the
                    // platform name, another phrase, then tip2; the bracketed link titles must
                    // come from the tip strings.
                    String text = tip1 + getResources().getString(R.string.app_name) + "将会获取您在" +
                            interfaceName + "中提供的资质信息" + tip2;
                    // Both indexes rely on the tip resources containing these bracketed titles.
                    // Each title is 6 characters including its brackets, which is why every span
                    // below ends at start + 6.
                    int start1 = text.indexOf("《用户协议》");
                    int start2 = text.indexOf("《隐私政策》");

                    tv_tips.setText(text);
                    SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                    // Each Clickable opens WebViewActivity: the first with the user agreement
                    // page, the second with the privacy policy page.
                    ToolUtil.Clickable clickable1 = new ToolUtil.Clickable(v ->
                    {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", "https://html5.app.example/#/wyMyExplain");
                        startActivity(intent);
                    });
                    // 33 is the value of Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, the flag written out by
                    // name for the color spans below.
                    ssb.setSpan(clickable1, start1, start1 + 6, 33);

                    ToolUtil.Clickable clickable2 = new ToolUtil.Clickable(v ->
                    {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", "https://html5.app.example/#/wyexplain");
                        startActivity(intent);
                    });
                    ssb.setSpan(clickable2, start2, start2 + 6, 33);
                    // Gives both titles the link color #326FE1.
                    ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#326FE1")), start1,
                            start1 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#326FE1")), start2,
                            start2 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_tips.setText(ssb);
                    // A transparent highlight prevents a colored flash over a tapped title.
                    tv_tips.setHighlightColor(Color.TRANSPARENT);
                    // Without LinkMovementMethod, the TextView would not pass taps to the
                    // clickable spans.
                    tv_tips.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    // If the server rejects the request, the tip stays without links and only a
                    // toast appears.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                ToastUtil.showToastWithImg(context, content, 30);
            }
        });
    }

    /** 提交数据 */
    private void submitEmpower() {
        // Sends the request with no parameters and without a loading dialog; success finishes this
        // screen, so back does not return to it.
        OKhttpUtils.getInstance().doPost(this, "https://api.app.example/blade-user/userauth/save", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // 跳转到授权验证中
                    ToastUtil.showToastWithImg(context, "提交成功", 10);
                    startActivity(new Intent(context, ActivityEmpowerVerifying.class));
                    finish();
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                ToastUtil.showToastWithImg(context, content, 30);
            }
        });
    }

    @Override
    public String getTitleCenter() {
        return "";
    }
}
