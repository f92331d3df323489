/*
 * Collects a new store's name, region and detailed address, checks the name with the server, then
 * either hands the store to a registration flow or saves it on the server. The save button
 * validates the three inputs, and checkEnterpriseName posts the name. On success it builds a
 * CommitStore: when isRegister is true that object is posted on EventBus and the screen closes,
 * otherwise addStore sends it as JSON. districtCode is shared state, filled by the region dialog
 * and read when the CommitStore is built. smallDialog is shown before each request and dismissed
 * in both callbacks.
 */
package com.weltevo.wyzj.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.dialog.RegionDialog;
import com.weltevo.wyzj.entity.CommitStore;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ActivityAddStore extends BaseActivity {

    EditText et_store_name; // 输入店铺名称
    EditText et_store_address; // 输入详细地址
    TextView tv_area; // 选择所在地区
    Button btn_save; // 保存

    /**
     * Read once from the "isRegister" intent extra with a default of false; it decides whether a
     * checked store is also saved on the server.
     */
    private boolean isRegister; // 是否是在注册界面添加店铺
    /**
     * Stays null until a region is picked in RegionDialog.
     */
    private String districtCode; // 地区代码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isRegister = getIntent().getBooleanExtra("isRegister", false);

        tv_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RegionDialog regionDialog = new RegionDialog(context);
                ToolUtil.showDialog(regionDialog);
                // The listener is attached after the dialog is shown, and each selection
                // overwrites both the displayed area and districtCode.
                regionDialog.setOnSelectRegionListener(new RegionDialog.OnSelectRegionListener() {
                    @Override
                    public void finishSelect(String districtCode, String s1, String s2, String s3) {
                        // The three name parts are joined with no separator.
                        tv_area.setText(s1 + s2 + s3);
                        // The callback parameter shadows the field, so the outer instance has to
                        // be named explicitly.
                        ActivityAddStore.this.districtCode = districtCode;

                    }
                });
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 数据检测
                if (NullUtil.isTextEmpty(et_store_name)) {
                    ToastUtil.showShort("请输入您的门店名称");
                    return;
                }
                if (NullUtil.isTextEmpty(tv_area)) {
                    ToastUtil.showShort("请选择店铺所在地");
                    return;
                }
                if (NullUtil.isTextEmpty(et_store_address)) {
                    ToastUtil.showShort("请补充店铺详细地址");
                    return;
                }
                checkEnterpriseName();
            }
        });
    }

    /** 先检测店铺名称，再添加店铺。 */
    private void checkEnterpriseName() {
        smallDialog.show();
        Map<String, String> map = new HashMap<>();
        // The name is trimmed, so leading or trailing spaces never reach the check or the saved
        // store.
        map.put("enterpriseName", et_store_name.getText().toString().trim());
        OKhttpUtils.getInstance().doPost(ActivityAddStore.this,
                "https://api.app.example/blade-user/memberstore/checkEnterpriseName", map, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        smallDialog.dismiss();
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            // The constructor takes the address, the region code, then the name;
                            // the fields are read again here, so the values in the form at
                            // response time are used.
                            CommitStore commitStore = new CommitStore(et_store_address.getText().toString().trim(),
                                    districtCode, et_store_name.getText().toString().trim());
                            if (isRegister) {
                                // 没有创建账号时，添加店铺，以便在注册时选中
                                EventBus.getDefault().post(commitStore);
                                // RESULT_OK tells the caller a store was added, even though this
                                // branch saved nothing on the server.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                // 向服务器申请添加店铺
                                addStore(commitStore);
                            }
                        } else {
                            // A rejected name shows the server's message and leaves the form open
                            // for another try.
                            ToastUtil.showToastWithImg(context,
                                    JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content) {
                        smallDialog.dismiss();
                        ToastUtil.showToastWithImg(context, content, 30);
                    }
                });
    }

    /**
     * 添加店铺
     */
    private void addStore(final CommitStore commitStore) {
        // 门店名称，地区码，详细地址
        smallDialog.show();
        Gson gson = new Gson();
        // Gson turns the CommitStore fields into the JSON request body.
        String json = gson.toJson(commitStore);

        OKhttpUtils.getInstance().doPostByJson(ActivityAddStore.this,
                "https://api.app.example/blade-user/memberstore/save", json, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        smallDialog.dismiss();
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            // 通知刷新店铺列表
                            EventBus.getDefault().post(new CommitStore());
                            // Unlike the register path, listeners get only this empty event, not
                            // the saved store.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content) {
                        // A failed save shows the network message and keeps the form filled.
                        ToastUtil.showShort(content);
                        smallDialog.dismiss();
                    }
                });
    }

    @Override
    public String getTitleCenter() {
        return "添加店铺";
    }

    @Override
    protected CustomTitle setCustomTitle() {
        // Supplies a title bar with a back icon; the centered text comes from getTitleCenter.
        return new LeftAndRightTitle(R.drawable.img_back, ActivityAddStore.this);
    }

}
