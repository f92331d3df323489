/*
 * Shows the state of a pending qualification review and lets the user call a contact or log out.
 * onCreate fires two independent requests: getStoreInfo saves the current store and, when it has a
 * contact phone, shows the contact's name and number and makes that the dial target;
 * getEmpowerInfo turns a numeric status into a message. The contact button asks for confirmation
 * and then opens the dialer with whatever phone holds at that moment, so a tap before getStoreInfo
 * returns uses the fallback. Switching account clears the session and opens the password login
 * screen.
 */
package com.weltevo.wyzj.ui.login;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.PopUpWindowAlertDialog;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 资质审核中
 * */
public class ActivityEmpowerVerifying extends BaseActivity {
    @BindView(R.id.tv_switch_account)
    TextView tv_switch_account;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_sss)
    TextView tv_sss;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.btn_contact_cs)
    Button btn_contact_cs;

    /**
     * Number offered and dialled by the contact button. It starts as the fallback number and is
     * reassigned only on the success path of getStoreInfo.
     */
    private String phone = "4000000000";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_empower_verifying;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, ActivityEmpowerVerifying.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);

        // The two callbacks may arrive in either order; they touch different views, so neither
        // depends on the other.
        getStoreInfo();
        getEmpowerInfo();

        btn_contact_cs.setOnClickListener(v -> {
            PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
            // phone is read when the button is tapped, not when onCreate runs.
            builder.setMessage("确定拨打电话" + phone + "吗？", 16);
            builder.setTitle("温馨提示", 18);
            builder.setCanCancelable(true);
            builder.setPositiveButton("确定", (dialog, which) -> {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is needed.
                intent.setData(Uri.parse("tel:" + phone));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // 没有可处理拨号的应用
                }
            });
            builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
            builder.create();
        });

        tv_switch_account.setOnClickListener(v -> {
            //退出当前登录，并跳转到登录界面。
            MyApplication.getInstance().setToken("");
            MyApplication.getInstance().setRefreshToken("");
            MyApplication.getInstance().setCurStore(null);
            // Unlike the change-account flow, this goes straight to the password login screen;
            // finish keeps back navigation from returning here.
            startActivity(new Intent(context, ActivityPasswordLogin.class));
            finish();
        });
    }

    /**
     * GET with no parameters. The parsed store is passed to setCurStore before the null check, so
     * a response whose data parses to null still reaches setCurStore with null.
     */
    private void getStoreInfo() {
        OKhttpUtils.getInstance().doGet(ActivityEmpowerVerifying.this, "https://api.shop.example/blade-user/memberstore/checkedDetail", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    StoreBean storeBean = (StoreBean) JsonUtil.getInstance().getDataObjectByName(response, "data", StoreBean.class);
                    MyApplication.getInstance().setCurStore(storeBean);

                    if (storeBean != null) {
                        // An empty contact phone hides both contact views and resets phone to the
                        // fallback; otherwise both views are shown with the name and phone labels.
                        // A null store leaves views and phone unchanged.
                        if (NullUtil.isStringEmpty(storeBean.getCustomPhone())) {
                            phone = "4000000000";
                            tv_sss.setVisibility(View.GONE);
                            ll_phone.setVisibility(View.GONE);
                        } else {
                            phone = storeBean.getCustomPhone();
                            tv_sss.setVisibility(View.VISIBLE);
                            ll_phone.setVisibility(View.VISIBLE);
                            tv_name.setText("姓名：" + storeBean.getCustomName());
                            tv_phone.setText("电话：" + storeBean.getCustomPhone());
                        }
                    }
                } else {
                    // Errors are only logged; the views keep their layout defaults and phone keeps
                    // its current value.
                    LogUtil.print("获取当前登录门店错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("获取当前登录门店详情错误：" + error_msg);
            }
        });
    }

    /**
     * 获取资质授权状态
     */
    private void getEmpowerInfo() {
        // POST with no parameters. Only statuses 0, 2 and 3 set text; any other value leaves
        // tv_status unchanged. A missing data object or status field throws JSONException, which
        // is printed and also leaves the text unchanged.
        OKhttpUtils.getInstance().doPost(ActivityEmpowerVerifying.this, "https://api.shop.example/blade-user/userauth/info", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        int status = data.getInt("status");
                        if (status == 0) {//待审核
                            tv_status.setText("资质授权待审核");
                        } else if (status == 2) {//审核失败
                            tv_status.setText("资质授权不通过");
                        } else if (status == 3) {//待复审
                            tv_status.setText("资质授权待复审");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.print("获取授权状态接口错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("获取授权状态接口错误：" + error_msg);
            }
        });
    }
}
