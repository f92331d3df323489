/*
 * Shows the current store's custom name and authorization time and lets the user revoke that
 * authorization. A tap sends a status of "0" to the server while a progress dialog is shown. On
 * success the screen copies the change into the cached store held by MyApplication and closes;
 * otherwise it shows the error and stays open.
 */
package com.weltevo.wyzj.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.NoDoubleClickListener;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ActivityRemoveEmpower extends BaseActivity {
    TextView tv_name;
    TextView tv_time;
    Button btn_remove;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When no store is cached, the labels keep their text from the layout.
        StoreBean curStore = MyApplication.getInstance().getCurStore();
        if (null != curStore) {
            tv_name.setText(curStore.getCustomName());
            tv_time.setText(curStore.getAuthOrderTime());
        }
        btn_remove.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                removeEmpower();
            }
        });
    }

    private void removeEmpower() {
        // smallDialog is dismissed in both callbacks, so it is cleared whatever the request's
        // outcome.
        smallDialog.show();
        Map<String,String> params = new HashMap<>();
        params.put("authOrderStatus", "0");
        OKhttpUtils.getInstance().doPost(this, "https://api.shop.example/blade-user/memberstore/updateAuthOrderStatus", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // The cached store is updated only after the server confirms, so later reads
                    // of getCurStore see status "0". If no store is cached, the screen just
                    // closes.
                    if (null != MyApplication.getInstance().getCurStore()) {
                        MyApplication.getInstance().getCurStore().setAuthOrderStatus("0");
                    }
                    finish();
                } else {
                    // Any failure keeps the screen open so the user can try again.
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showShort(error_msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remove_empower;
    }

    @Override
    public String getTitleCenter() {
        return "授权专区";
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }
}
