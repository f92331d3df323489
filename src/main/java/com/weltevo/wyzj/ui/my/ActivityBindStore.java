/*
 * Loads the store this member is associated with and shows its enterprise name, contact name,
 * contact phone and taxpayer number. initData runs once from onCreate and sends one GET. The reply
 * fills the four TextViews that ActivityBindStore_ViewBinding assigns. There is no retry or
 * refresh.
 */
package com.weltevo.wyzj.ui.my;

import android.os.Bundle;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityBindStore extends BaseActivity {

    TextView tv_store_name;
    TextView tv_name;
    TextView tv_tel_num;
    TextView tv_tin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-user/memberstore/associationMemberStoreDetail", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // getString throws when a key is absent, and the views are filled in order, so
                    // a missing key stops the filling at that point: without "mobile", the store
                    // name and contact name are shown while the phone and taxpayer number keep
                    // their layout text.
                    try {
                        JSONObject object = response.getJSONObject("data");
                        tv_store_name.setText(object.getString("enterpriseName"));
                        tv_name.setText("联系人姓名：" + object.getString("linkman"));
                        tv_tel_num.setText("联系人电话：" + object.getString("mobile"));
                        tv_tin.setText("纳税人识别号：" + object.getString("creditCode"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // A refused request and a network failure are both reported with a toast only;
                    // the views stay as the layout defines them.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_store;
    }

    @Override
    public String getTitleCenter() {
        return "连锁设置";
    }


    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }
}
