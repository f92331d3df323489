/*
 * Collects an applicant's name, phone, ID number, postcode and remark, checks the four required
 * fields, and posts all five as a form to the server. The click handler set in onCreate does the
 * checking and calls commitInfo only when all four required fields are filled. commitInfo shows
 * smallDialog for the length of the request and dismisses it in both callbacks. A successful save
 * posts a FinishBalance event over EventBus and closes the screen.
 */
package com.weltevo.wyzj.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.FinishBalance;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ActivityApplyDaiFuBao extends BaseActivity {

    EditText et_owner_name;
    EditText et_owner_phone;
    EditText et_identity_no;
    EditText et_zip_code;
    EditText et_remark;
    Button btn_commit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btn_commit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Fields are checked in on-screen order and only the first empty one is reported:
                // with name and phone both empty, only the name prompt appears.
                if (NullUtil.isTextEmpty(et_owner_name)) {
                    ToastUtil.showShort("请输入法人姓名");
                } else if (NullUtil.isTextEmpty(et_owner_phone)) {
                    ToastUtil.showShort("请输入银行预留手机号");
                } else if (NullUtil.isTextEmpty(et_identity_no)) {
                    ToastUtil.showShort("请输入身份证号");
                } else if (NullUtil.isTextEmpty(et_zip_code)) {
                    ToastUtil.showShort("请输入邮编");
                } else {
                    // the remark is optional
                    commitInfo();
                }
            }
        });
    }

    private void commitInfo() {
        // Shown before the request and dismissed in both onSuccess and onFailure, so it does not
        // stay up after any response.
        smallDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("name", et_owner_name.getText().toString().trim());
        map.put("phone", et_owner_phone.getText().toString().trim());
        map.put("idCard", et_identity_no.getText().toString().trim());
        map.put("postcode", et_zip_code.getText().toString().trim());
        // The remark is sent even when it is blank, as an empty string after trimming.
        map.put("remark", et_remark.getText().toString().trim());
        OKhttpUtils.getInstance().doPost(this, "https://api.shop.example/blade-user/memberstorecredit/save", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Subscribers to FinishBalance are notified before this activity finishes.
                    EventBus.getDefault().post(new FinishBalance());
                    finish();
                } else {
                    // A refused save keeps the form filled, so the user can correct it and submit
                    // again.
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
        return R.layout.activity_apply_dai_fu_bao;
    }

    @Override
    public String getTitleCenter() {
        return "代付宝申请";
    }


    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

}
