/*
 * Hosts the settings list, where each row opens another screen and the pay-password row changes
 * its label and target according to the current store's isSetPayPassword flag. Logout sends a GET
 * request whose reply ActivitySettingLogoutHandler handles, while this screen shows the progress
 * dialog. The activity registers with EventBus in onCreate and unregisters in onDestroy, and in
 * between a FinishSetting event posted from anywhere closes it on the main thread.
 */
package com.weltevo.wyzj.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.FinishSetting;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.basic.WebViewActivity;
import com.weltevo.wyzj.ui.login.ActivityChangeAccount;
import com.weltevo.wyzj.util.NoDoubleClickListener;
import com.weltevo.wyzj.util.PreferenceUtils;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivitySetting extends BaseActivity {
    @BindView(R.id.rl_user_info)
    RelativeLayout rl_user_info;
    @BindView(R.id.rl_user_delete)
    RelativeLayout rl_user_delete;
    @BindView(R.id.rl_change_password)
    RelativeLayout rl_change_password;
    @BindView(R.id.rl_change_account)
    RelativeLayout rl_change_account;
    @BindView(R.id.rl_set_pay_password)
    RelativeLayout rl_set_pay_password;
    @BindView(R.id.tv_pay_password)
    TextView tv_pay_password;
        @BindView(R.id.rl_version)
        RelativeLayout rl_version;
        @BindView(R.id.rl_user_pact)
        RelativeLayout rl_user_pact;
        @BindView(R.id.rl_policy)
        RelativeLayout rl_policy;
        @BindView(R.id.btn_exit_app)
        Button btn_exit_app;
        @BindView(R.id.tv_version_name)
        TextView tv_version_name;
        @BindView(R.id.rl_false)
                RelativeLayout rl_false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // rl_false is made visible only when the stored login_account equals one of these two
        // fixed strings; otherwise it keeps the visibility set in the layout.
        if("10000000001".equals(PreferenceUtils.getString("login_account","")) || "10000000002".equals(PreferenceUtils.getString("login_account",""))){
            rl_false.setVisibility(View.VISIBLE);
        }
        // The rows that open screens use NoDoubleClickListener, while the lambda rows further down
        // use plain click listeners.
        rl_user_info.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(context, ActivityUserInfo.class));
            }
        });
        rl_user_delete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(context, ActivityUserDelete.class));
            }
        });
        rl_change_password.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, ActivityChangePassword.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        rl_change_account.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(context, ActivityChangeAccount.class));
            }
        });
        // Sets the pay-password row once here; onActivityResult calls it again after the
        // set-password screen succeeds.
        handlePayPwd();
        // The version name gets a "v" prefix, so 1.2.0 is shown as v1.2.0.
        tv_version_name.setText("v"+ToolUtil.getVersionName(ActivitySetting.this));
        rl_version.setOnClickListener(v -> startActivity(new Intent(context, ActivityAboutUs.class)));
        rl_user_pact.setOnClickListener(v -> {
            Intent intent = new Intent(context,WebViewActivity.class);
            intent.putExtra("url", "https://html5.shop.example/#/wyMyExplain");
            startActivity(intent);
        });
        rl_policy.setOnClickListener(v -> {
            Intent intent = new Intent(context,WebViewActivity.class);
            intent.putExtra("url", "https://html5.shop.example/#/wyexplain");
            startActivity(intent);
        });
        btn_exit_app.setOnClickListener(v -> {
            // ActivitySettingLogoutHandler dismisses this dialog on every outcome and clears the
            // session only when the server confirms.
            smallDialog.show();
            OKhttpUtils.getInstance().doGet(context, "https://api.shop.example/blade-auth/oauth/logout", null, new ActivitySettingLogoutHandler(ActivitySetting.this));
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the request code used in handlePayPwd's not-set branch; re-running handlePayPwd
        // re-reads the current store so the row matches whatever flag it holds now.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            //修改/设置成功后,界面更新
            handlePayPwd();
        }
    }

    /**
     * Reads the cached current store, and a null store leaves the row with its layout label and no
     * listener. A flag of "1" opens the SMS reset flow with a plain startActivity, since that flow
     * finishes itself. A flag of "0" starts ActivitySettingPayPwd for result 123. Any other value
     * leaves the label and listener as they were.
     */
    private void handlePayPwd() {
        StoreBean storeBean = MyApplication.getInstance().getCurStore();
        if (storeBean == null) return;
        if ("1".equals(storeBean.getIsSetPayPassword())) {//已设置支付密码
            tv_pay_password.setText("修改支付密码");
            rl_set_pay_password.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    Intent intent = new Intent(context,ActivityResetPayPwdSendSms.class);
                    startActivity(intent);
                }
            });
        } else if ("0".equals(storeBean.getIsSetPayPassword())) {//未设置支付密码
            tv_pay_password.setText("设置支付密码");
            rl_set_pay_password.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    startActivityForResult(new Intent(context, ActivitySettingPayPwd.class), 123);
                }
            });
        }

    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back,this);
    }


    @Override
    public String getTitleCenter() {
        return "设置";
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so finish runs there whichever thread
     * posted FinishSetting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThis(FinishSetting finishSetting){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; skipping it would leave EventBus holding this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
