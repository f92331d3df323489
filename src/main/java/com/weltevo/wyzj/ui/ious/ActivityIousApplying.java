/*
 * Offers one button that asks the server for an authorisation page address and opens it. A tap
 * shows the loading dialog and posts to getAuthH5Url; on success with a non-null "h5Url" it starts
 * WebViewActivity with that address, type "photo" and isNeedBack true, then finishes itself. A
 * rejected response shows the server's message and keeps the screen, while a network failure shows
 * the error and closes it. Both callbacks dismiss the loading dialog first.
 */
package com.weltevo.wyzj.ui.ious;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.basic.WebViewActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityIousApplying extends BaseActivity {
    /**
     * Must be assigned before onCreate calls initView, which sets its click listener.
     */
    TextView tv_see_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ious_applying;
    }

    @Override
    public String getTitleCenter() {
        return "白条";
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    private void initView() {
        tv_see_result.setOnClickListener(v -> {
            getAuthH5Url();
        });
    }

    private void getAuthH5Url() {
        smallDialog.show();
        OKhttpUtils.getInstance().doPost(this, "https://api.shop.example/blade-credit-fd/xiaoyudian/client/getAuthH5Url", null, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        // A missing or JSON-null "h5Url" falls through silently: the dialog is
                        // already dismissed and the screen stays open with no message.
                        if (data.has("h5Url") && !data.isNull("h5Url")) {
                            String h5Url = data.getString("h5Url");
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("url", h5Url);
                            intent.putExtra("type", "photo");
                            intent.putExtra("isNeedBack", true);
                            startActivity(intent);
                            // Finishing here removes this screen, so backing out of the web page
                            // skips it; ActivityIousApplying1 stays open instead.
                            finish();
                        }
                    } catch (JSONException e) {
                        // A success body without a "data" object is only logged, and the screen
                        // stays as it was.
                        e.printStackTrace();
                    }
                } else {
                    // The message comes from the response, with an empty string passed as the
                    // fallback.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, error_msg, 30);
                // Unlike a rejected response, a network failure also closes the screen.
                finish();
            }
        });
    }
}
