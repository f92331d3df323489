/*
 * Shows the current store's custom name, mobile and enterprise name in editable fields, checks
 * that those three fields are not empty, then posts authOrderStatus "1" to the server. The request
 * carries only that single parameter. On success the cached store's status is set to "1" and the
 * screen closes; on failure the server or network message is shown and the screen stays open.
 */
package com.weltevo.wyzj.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

/**
 * 授权下单
 */
public class ActivityCommitEmpower extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit_empower;
    }

    @Override
    public String getTitleCenter() {
        return "授权下单";
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    /**
     * These view fields are filled by ActivityCommitEmpower_ViewBinding from the layout ids of the
     * same names.
     */
    EditText et_name;

    EditText et_apply_name;

    EditText et_phone;

    EditText et_time;

    TextView tv_tips;

    Button btn_commit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no current store the fields stay empty, and the user must fill them before the
        // checks pass.
        StoreBean storeBean = MyApplication.getInstance().getCurStore();
        if (storeBean != null) {
            et_name.setText(storeBean.getCustomName());
            et_phone.setText(storeBean.getMobile());
            et_apply_name.setText(storeBean.getEnterpriseName());
        }

        // Checks run in order: authorized person's name, applicant name, then phone; the first
        // empty one shows its toast and stops the request.
        btn_commit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (NullUtil.isTextEmpty(et_name)) {
                    ToastUtil.showShort("请输入被授权人姓名");
                    return;
                }
                if (NullUtil.isTextEmpty(et_apply_name)) {
                    ToastUtil.showShort("请输入申请人姓名");
                    return;
                }
                if (NullUtil.isTextEmpty(et_phone)) {
                    ToastUtil.showShort("请输入申请人电话");
                    return;
                }

                commitInfo();
            }
        });

        tv_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * The dialog is dismissed first in both callbacks, so it never stays visible after a response.
     */
    private void commitInfo() {
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("authOrderStatus", "1");

        OKhttpUtils.getInstance().doPost(this, "https://api.shop.example/blade-user/memberstore/updateAuthOrderStatus", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // The store is fetched again and null-checked, since it may have changed since
                    // onCreate; updating it keeps the cached status in step with the server.
                    if(MyApplication.getInstance().getCurStore()!=null){
                        MyApplication.getInstance().getCurStore().setAuthOrderStatus("1");
                    }
                    finish();
                } else {
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                smallDialog.dismiss();
                ToastUtil.showShort(errorMsg);
            }
        });
    }
}
