/*
 * Lets the user repay a credit bill through WeChat or through the unified pay plugin on the Alipay
 * path. onCreate reads the bill id, the maximum amount and the due date from the launching intent,
 * prefills the amount field and wires the two buttons. Each button checks the entered amount
 * against zero and the maximum, stores its channel in repayType and calls goRepay. goRepay posts a
 * Repay body and hands the returned pay data to the matching client app. Completion is signalled
 * from outside through the static payCallBack, which posts an SXRepay event and closes the screen
 * while an instance is alive.
 */
package com.weltevo.wyzj.ui.shouxin;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.SXRepay;
import com.weltevo.wyzj.entity.WeChatPayBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.PriceUtils;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySXGoRepay extends BaseActivity {

    /**
     * The four view fields are filled by ActivitySXGoRepay_ViewBinding.
     */
    EditText et_amount;

    TextView tv_tip;

    Button btn_wx_pay;

    Button btn_ali_pay;

    /**
     * Values from the launching intent; amount is both the prefilled value and the upper bound for
     * what may be entered.
     */
    private String id;
    private String amount;
    private String repayDate;
    /**
     * 0 selects WeChat and 1 the Alipay path; it is set by the pressed button and read again in
     * the response callback to pick the client.
     */
    private int repayType;

    /**
     * Static handle so payCallBack can reach the live screen; it is set in onCreate and cleared in
     * onDestroy.
     */
    private static ActivitySXGoRepay instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        id = getIntent().getStringExtra("id");
        amount = getIntent().getStringExtra("amount");
        repayDate = getIntent().getStringExtra("repayDate");

        // The tip shows the due date taken from the intent and asks for timely repayment.
        tv_tip.setText("注：还款日为" + repayDate + "，请及时回款");

        PriceUtils.setPricePoint(et_amount);
        et_amount.setText(amount);
        // Puts the cursor after the prefilled amount so that typing appends to it.
        et_amount.setSelection(et_amount.length());

        btn_wx_pay.setOnClickListener(v -> {
            // Both sides are parsed with stringParseDouble. For example, with amount "500.00",
            // entering 0 gives the must-be-positive toast, 600 gives the over-limit toast, and 300
            // sends the request with repayType 0.
            if (ToolUtil.stringParseDouble(et_amount.getText().toString().trim()) <= 0) {
                ToastUtil.showToastWithImg(context, "还款金额必须大于0", 20);
            } else if (ToolUtil.stringParseDouble(et_amount.getText().toString().trim()) > ToolUtil.stringParseDouble(amount)) {
                ToastUtil.showToastWithImg(context, "超出最大还款金额", 20);
            } else {
                repayType = 0;
                goRepay();
            }
        });

        // Same two checks as the WeChat button; only the channel value differs.
        btn_ali_pay.setOnClickListener(v -> {
            if (ToolUtil.stringParseDouble(et_amount.getText().toString().trim()) <= 0) {
                ToastUtil.showToastWithImg(context, "还款金额必须大于0", 20);
            } else if (ToolUtil.stringParseDouble(et_amount.getText().toString().trim()) > ToolUtil.stringParseDouble(amount)) {
                ToastUtil.showToastWithImg(context, "超出最大还款金额", 20);
            } else {
                repayType = 1;
                goRepay();
            }
        });
    }

    private void goRepay() {
        // The dialog is dismissed in both onSuccess and onFailure.
        smallDialog.show();
        // Sends the trimmed text from the field rather than the parsed double, so the server
        // receives the amount as typed; the last argument fixes type at 1.
        Repay repay = new Repay(id, et_amount.getText().toString().trim(), repayType, 1);
        // Gson serializes the Repay fields id, repayAmount, repayType and type into the JSON body.
        OKhttpUtils.getInstance().doPostByJson(this, "https://api.repay.example/blade-credit-fd/credit/pay/initiatePayment", new Gson().toJson(repay), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        // The data.pay object is read differently for each channel, chosen by
                        // repayType.
                        if (repayType == 0) {//微信
                            if (!ToolUtil.isWeixinAvailable(context)) {
                                ToastUtil.showShort("您尚未安装微信客户端");
                            } else {
                                // data.pay is mapped into a WeChatPayBean and copied field by
                                // field into a PayReq; extData carries the fixed tag "sxrepay",
                                // which WeChat returns with the pay result.
                                WeChatPayBean enity = (WeChatPayBean) JsonUtil.getInstance().getDataObjectByName(data, "pay", WeChatPayBean.class);
                                // The app id passed to the factory comes from a string resource,
                                // not from the server response.
                                IWXAPI msgApi = WXAPIFactory.createWXAPI(context, getString(R.string.wx_app_id));

                                PayReq request = new PayReq();//调用微信支付
                                request.appId = enity.getAppid();
                                request.partnerId = enity.getPartnerid();
                                request.prepayId = enity.getPrepayid();
                                request.nonceStr = enity.getNoncestr();
                                request.timeStamp = enity.getTimestamp();
                                request.packageValue = enity.getPackageX();
                                request.sign = enity.getSign();
                                request.extData = "sxrepay";
                                msgApi.sendReq(request);
                            }
                        } else if (repayType == 1) {//支付宝
                            if (!ToolUtil.checkAliPayInstalled(context)) {
                                ToastUtil.showShort("您尚未安装支付宝客户端");
                            } else {
                                // Only the appPayRequest string from data.pay is forwarded as
                                // payData; a missing key raises a JSONException, which is caught
                                // below and only printed.
                                JSONObject pay = data.getJSONObject("pay");
                                String appPayRequest = pay.getString("appPayRequest");
                                UnifyPayRequest msg = new UnifyPayRequest();
                                msg.payChannel = "04";
                                msg.payData = appPayRequest;
                                UnifyPayPlugin.getInstance(context).sendPayRequest(msg);
                                // The listener is registered after the request is sent and only
                                // logs the result; closing the screen is left to payCallBack.
                                UnifyPayPlugin.getInstance(context).setListener(new UnifyPayListener() {
                                    @Override
                                    public void onResult(String resultCode, String resultInfo) {
                                        LogUtil.d("BaseActivity", "onResult resultCode=" + resultCode + ", resultInfo=" + resultInfo);
                                    }
                                });
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Uses the server's message, or "操作失败" ("operation failed") when the response
                    // carries none.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, "操作失败"), 30);
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
                smallDialog.dismiss();
            }
        });
    }

    /**
     * Called from outside this activity when a payment completes. It does nothing if no instance
     * is live; otherwise it posts a new SXRepay to EventBus subscribers and finishes the screen.
     */
    public static void payCallBack() {
        if (instance != null) {
            EventBus.getDefault().post(new SXRepay());
            instance.finish();
        }
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sx_go_pay;
    }

    @Override
    public String getTitleCenter() {
        return "授信还款";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle so that payCallBack cannot reach a destroyed activity.
        instance = null;
    }

    /**
     * Request body for the payment call; Gson reads these fields by name, so renaming them changes
     * the JSON keys.
     */
    class Repay {

        String id;
        String repayAmount;
        int repayType;
        int type;

        public Repay(String id, String repayAmount, int repayType, int type) {
            this.id = id;
            this.repayAmount = repayAmount;
            this.repayType = repayType;
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRepayAmount() {
            return repayAmount;
        }

        public void setRepayAmount(String repayAmount) {
            this.repayAmount = repayAmount;
        }

        public int getRepayType() {
            return repayType;
        }

        public void setRepayType(int repayType) {
            this.repayType = repayType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
