/*
 * Screen that moves an amount from the current store to another store the user picks. The current
 * store is read once from MyApplication at construction. The picker row starts
 * ActivitySelectAccount with request 777, and onActivityResult keeps the returned store unless it
 * has the current store's id. Confirm checks the amount and the destination, then opens the
 * password window, or, when no pay password is set, offers ActivitySettingPayPwd under request
 * 456. Completing the password builds a TransferBean that commitInfo posts as JSON, and success
 * finishes the screen with RESULT_OK.
 */
package com.weltevo.wyzj.ui.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.PopUpWindowAlertDialog;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.entity.TransferBean;
import com.weltevo.wyzj.interfaces.OnPassCompletedListener;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.login.ActivitySelectAccount;
import com.weltevo.wyzj.ui.setting.ActivitySettingPayPwd;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.MD5;
import com.weltevo.wyzj.util.NoDoubleClickListener;
import com.weltevo.wyzj.util.PriceUtils;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.weltevo.wyzj.view.PasswordWindow;
import com.google.gson.Gson;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

/**
 * @desc 转账
 */
public class ActivityTransferCharge extends BaseActivity {

    EditText et_transfer_amount;
    EditText et_remark;
    LinearLayout ll_select_store;
    TextView tv_store_name;
    Button btn_confirm_transfer;

    /**
     * Current store, captured in the constructor. Its pay-password flag decides between the
     * password window and the setup dialog, and its id is used to refuse transfers to itself.
     */
    private StoreBean store;

    /**
     * Destination store, set only in onActivityResult. It stays null until a store other than the
     * current one is picked, and confirm refuses to continue while it is null.
     */
    private StoreBean selectStore;
    /**
     * Request body, built in the password listener immediately before commitInfo serializes it
     * with Gson.
     */
    private TransferBean transfer;

    public ActivityTransferCharge() {
        store = MyApplication.getInstance().getCurStore();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PriceUtils.setPricePoint(et_transfer_amount);

        ll_select_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivitySelectAccount.class);
                // Request code 777 must match the branch in onActivityResult, which reads the
                // picked store from the "store" extra.
                intent.putExtra("type", 11);
                startActivityForResult(intent, 777);
            }
        });

        btn_confirm_transfer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checks run in order and stop at the first failure: an empty amount, an amount
                // that parses to zero or less (for example "0.00" gives 0), then a missing
                // destination.
                if (NullUtil.isTextEmpty(et_transfer_amount)) {
                    ToastUtil.showShort("请输入转账金额");
                } else if (ToolUtil.stringParseDouble(et_transfer_amount.getText().toString().trim()) <= 0) {
                    ToastUtil.showShort("转账金额不能为0");
                } else if (selectStore == null) {
                    ToastUtil.showShort("请选择门店");
                } else if (store != null) {
                    // Only the exact string "1" counts as a set pay password; any other value,
                    // including null, leads to the setup prompt.
                    if ("1".equals(store.getIsSetPayPassword())) {
                        showPasswordView();
                    } else {
                        PopUpWindowAlertDialog.Builder builder1 = new PopUpWindowAlertDialog.Builder(context);
                        builder1.setMessage("未设置支付密码，为确保您的资金安全请先设置", 16);
                        builder1.setTitle(null, 0);
                        //设置点击外部会取消dialog
                        builder1.setCanCancelable(true);
                        //设置监听点击的方法
                        builder1.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(context, ActivitySettingPayPwd.class);
                                // Request 456 returns to onActivityResult, which opens the
                                // password window once the setup screen reports RESULT_OK.
                                startActivityForResult(intent, 456);
                            }
                        });
                        builder1.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder1.create();
                    }
                }
            }
        });
    }

    // 提交信息
    private void commitInfo() {
        // The progress dialog is dismissed in both callbacks, so it closes whatever the outcome of
        // the request.
        smallDialog.show();
        String url = "https://api.shop.example/blade-user/memberstorebalancetransfer/save";
        // transfer must already be assigned here; the password listener assigns it right before
        // calling this method.
        OKhttpUtils.getInstance().doPostByJson(this, url, new Gson().toJson(transfer), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showToastWithImg(context, "转账成功", 10);
                    // RESULT_OK tells the calling screen that the transfer went through.
                    setResult(RESULT_OK);
                    finish();
                } else {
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so backing out of the picker keeps any earlier selection.
        if (resultCode == RESULT_OK) {
            if (requestCode == 777) {
                //门店选择后返回
                StoreBean pickedStore = (StoreBean) data.getSerializableExtra("store");
                // Picking the logged-in store only shows a toast; selectStore and the label keep
                // their previous values.
                if (store!=null && pickedStore.getId().equals(store.getId())) {
                    ToastUtil.showToastWithImg(context, "不能向自己的门店转账", 20);
                } else {
                    selectStore = pickedStore;
                    tv_store_name.setText(selectStore.getEnterpriseName());
                }
            } else if (requestCode == 456){
                // Opens the window straight after a successful setup, without checking store's
                // flag again; that flag is still the value read at construction.
                showPasswordView();
            }
        }
    }


    private void showPasswordView() {
        PasswordWindow popView = new PasswordWindow(context);
        //显示窗口
        popView.showAtLocation(et_transfer_amount, Gravity.TOP);
        //半透明效果
        popView.backgroundAlpha(0.4F);
        popView.setOnPassCompletedListener(new OnPassCompletedListener() {
            @Override
            public void onPassCompleted(String password) {
                // Amount and remark are read from the fields at the moment the password is
                // completed. The password is sent only as its MD5 hash.
                transfer = new TransferBean(selectStore.getId(), et_transfer_amount.getText().toString().trim(),
                        et_remark.getText().toString().trim(), MD5.encryptMD5(password));
                commitInfo();
            }
        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_charge;
    }

    @Override
    public String getTitleCenter() {
        return "转账";
    }
}
