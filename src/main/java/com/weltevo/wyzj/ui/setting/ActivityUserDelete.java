/*
 * Shows the account-cancellation screen: if the intent says the request is already under review it
 * only displays that state, otherwise its submit label opens a confirmation dialog. Confirming
 * sends a JSON update carrying a status value and the current user id. On success it opens the
 * password login screen, posts a FinishSetting event for any EventBus subscribers and closes
 * itself. Failures leave the screen open with a toast.
 */
package com.weltevo.wyzj.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.PopUpWindowAlertDialog;
import com.weltevo.wyzj.entity.FinishSetting;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.login.ActivityPasswordLogin;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.google.gson.Gson;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ActivityUserDelete extends BaseActivity {
    @BindView(R.id.tv_post)
    TextView tv_post;
    /**
     * Taken from the isAudit intent extra, false when absent; decides whether the submit action
     * exists at all.
     */
    private boolean isAudit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        isAudit=getIntent().getBooleanExtra("isAudit",false);
        // In review mode no click listener is set, so tapping the label does nothing.
        if(isAudit){
            tv_post.setText("审核中");

        }else {
            tv_post.setText("提交申请");
            tv_post.setOnClickListener(v->{
                PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
                builder.setMessage("正在进行账号注销操作，将永久删除，请谨慎操作，是否确认删除。", 14);
                builder.setCanCancelable(true);
                // The dialog is dismissed before the request starts, so only the progress dialog
                // remains visible.
                builder.setPositiveButton("确认", (di, i) -> {
                    di.dismiss();
                    submitLogout();
                });

                builder.setNegativeButton("取消", (di, i) -> di.dismiss());
                builder.create();
            });
        }

    }

    private void submitLogout() {
        smallDialog.show();
        // Gson turns logoutBean into a body such as {"status":2,"id":"<user id>"}, using the field
        // names as keys; a null id is left out of the body, as Gson skips null fields by default.
        OKhttpUtils.getInstance().doPostByJson(this, "https://api.store.example/blade-user/update", new Gson().toJson(new logoutBean(2, MyApplication.getInstance().getUserId_2()))
                , new JsonResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        smallDialog.dismiss();
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            Intent intent = new Intent(context, ActivityPasswordLogin.class);
                            startActivity(intent);
                            // Posted after the login screen is started and before this one
                            // finishes; which screens react depends on the subscribers.
                            EventBus.getDefault().post(new FinishSetting());
                            finish();
                        } else {
                            ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(
                                    response, ""), 30);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        ToastUtil.showShort(errorMsg);
                        smallDialog.dismiss();
                    }
                });

    }
    /**
     * Request body only; renaming its fields changes the JSON keys the server receives.
     */
    class logoutBean {
        public logoutBean(int status, String id) {
            this.status = status;
            this.id = id;
        }
        int status;
        String id;
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_delete;
    }

    @Override
    public String getTitleCenter() {
        return "账号注销";
    }
}
