/*
 * Screen for moving balance to a store chosen from a list, where each row carries its own amount
 * field. Every onResume reloads both the current store, shown as a name and balance header, and
 * the store list. The adapter's select listener hands over the picked store and that row's
 * EditText. Confirm validates the selection and its amount, then opens the password window when
 * the selected store's pay-password flag is "1". The hashed password, both store ids and the row
 * amount form a TransferBean, which commitInfo posts, finishing with RESULT_OK on success.
 */
package com.weltevo.wyzj.ui.my;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterTransferStoreList;
import com.weltevo.wyzj.dialog.PopUpWindowAlertDialog;
import com.weltevo.wyzj.entity.BaseResponse;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.entity.TransferBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.MD5;
import com.weltevo.wyzj.util.NoDoubleClickListener;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.weltevo.wyzj.view.PasswordWindow;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

/**
 * @desc 转账
 */
public class ActivityTransferCharge2 extends BaseActivity {

    RecyclerView rv_store_list;
    TextView tv_store_name;
    TextView tv_balance;
    Button btn_confirm_transfer;


    /**
     * Row input handed over by the adapter. It anchors the password window and supplies the amount
     * that is sent, and it stays null until a row is selected.
     */
    private EditText et_transfer_amount;
    private AdapterTransferStoreList mAdapter;

    /**
     * Selected store, set by the same listener; its getTransferAmount value is what the confirm
     * checks validate.
     */
    private StoreBean selectStore;
    private TransferBean transfer;
    /**
     * Loaded by getCurStoreInfo on each resume. It is null until that request succeeds, and the
     * password listener refuses to submit while it is null.
     */
    private StoreBean curStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 关闭列表项变化动画
        ((SimpleItemAnimator) rv_store_list.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_store_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mAdapter = new AdapterTransferStoreList(this, new ArrayList<StoreBean>());
        rv_store_list.setAdapter(mAdapter);
        // Tapping anywhere on a row moves focus to that row's amount field.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            view.findViewById(R.id.et_transfer_amount).requestFocus();
        });
        // The lambda parameters shadow the fields, which is why the assignments use an explicit
        // this.
        mAdapter.setOnSelectStoreListener((selectStore, et_transfer_amount) -> {
            this.et_transfer_amount = et_transfer_amount;
            this.selectStore = selectStore;
        });

        btn_confirm_transfer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Order of checks: no selection, an empty amount, then an amount parsing to zero
                // or less; for example, "0" stops at the third check.
                if (selectStore == null) {
                    ToastUtil.showShort("请选择门店");
                } else if (NullUtil.isStringEmpty(selectStore.getTransferAmount())) {
                    ToastUtil.showShort("请输入转账金额");
                } else if (ToolUtil.stringParseDouble(selectStore.getTransferAmount()) <= 0) {
                    ToastUtil.showShort("转账金额不能为0");
                } else if (selectStore != null) {
                    // Both conditions are required, so a row field that is still null falls
                    // through to the dialog even when the flag is "1".
                    if ("1".equals(selectStore.getIsSetPayPassword()) && et_transfer_amount != null) {
                        showPasswordView();
                    } else {
                        PopUpWindowAlertDialog.Builder builder1 = new PopUpWindowAlertDialog.Builder(context);
                        builder1.setMessage("未设置支付密码，为确保您的资金安全请切换此门店至【我的】-【设置】设置支付密码", 16);
                        builder1.setTitle(null, 0);
                        //设置点击外部会取消dialog
                        builder1.setCanCancelable(true);
                        //设置监听点击的方法
                        builder1.setPositiveButton("我知道了", (dialog, which) -> {
                            dialog.dismiss();
                        });
                        builder1.setNegativeButton("关闭", (dialog, which) -> {
                            dialog.dismiss();
                        });
                        builder1.create();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so returning to the screen refreshes the header and
        // the list. They run independently and can complete in either order.
        getCurStoreInfo();
        initData();
    }

    // 初始化数据
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-user/memberstore/getMemberStore", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // The data array is parsed as StoreBean items and given to
                    // UnitSociax.dealAdapter; the failure paths pass the same adapter and 1 to
                    // dealFailure.
                    BaseResponse data = JsonUtil.getInstance().getDataArray(response, StoreBean.class);
                    UnitSociax.dealAdapter(mAdapter,1, (List) data.getData());
                } else {
                    UnitSociax.dealFailure(mAdapter,1);
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                UnitSociax.dealFailure(mAdapter,1);
                ToastUtil.showShort(error_msg);
            }
        });
    }

    private void getCurStoreInfo() {
        // Errors here are only logged and leave curStore unchanged, which is null after a first
        // failure and then blocks submission.
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-user/memberstore/checkedDetail", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    curStore = (StoreBean) JsonUtil.getInstance().getDataObjectByName(response, "data", StoreBean.class);
                    tv_store_name.setText(curStore.getEnterpriseName());
                    // The balance shown is the current store's value, refreshed on each resume.
                    tv_balance.setText("预存款：" + curStore.getBalance());
                } else {
                    LogUtil.print("获取当前登录门店错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("获取当前登录门店详情错误：" + error_msg);
            }
        });
    }

    // 提交信息
    private void commitInfo() {
        // Dismissed in both callbacks, so the progress dialog closes whatever the outcome.
        smallDialog.show();
        String url = "https://api.shop.example/blade-user/memberstorebalancetransfer";
        OKhttpUtils.getInstance().doPostByJson(this, url, new Gson().toJson(transfer), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showToastWithImg(context, "转账成功", 10);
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

    private void showPasswordView() {
        PasswordWindow popView = new PasswordWindow(context);
        //显示窗口
        popView.showAtLocation(et_transfer_amount, Gravity.TOP);
        //半透明效果
        popView.backgroundAlpha(0.4F);
        popView.setOnPassCompletedListener(password -> {
            // Checked at this point because curStore arrives asynchronously and may still be
            // missing when the password is entered.
            if (curStore == null) {
                ToastUtil.showShort("获取当前门店信息失败，请稍后重试");
                return;
            }
            // The body holds the destination id, the source id from curStore, the row field's
            // trimmed text and the MD5 of the password. Validation used
            // selectStore.getTransferAmount(), while the amount sent is the field's current text.
            transfer = new TransferBean(selectStore.getId(), curStore.getId(), et_transfer_amount.getText().toString().trim(), MD5.encryptMD5(password));
            commitInfo();
        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_charge2;
    }

    @Override
    public String getTitleCenter() {
        return "资金转账";
    }
}
