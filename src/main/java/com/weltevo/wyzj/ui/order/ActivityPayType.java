/*
 * Lets the user pick how to pay one order passed in the launching intent, then starts that payment
 * and shows how long the order can still be paid. On creation it reads the order and fires several
 * independent asynchronous requests: store balance, order deadline, network date and two
 * credit-line statuses. Their callbacks fill tip texts, hide rows or attach extra row listeners.
 * Each row handler ticks its own checkbox, clears the other five and records a code in payType.
 * The pay button dispatches on payType to a method that posts the order id and code to the same
 * pay-order endpoint, then hands off to the WeChat SDK, the UnifyPay plugin, a success screen or a
 * follow-up dialog. Order id, amount, type and the live instance are static so the static
 * getOrderDetail can look up the order and close this screen; onDestroy clears them and cancels
 * the countdown.
 */
package com.weltevo.wyzj.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.PopUpWindowAlertDialog;
import com.weltevo.wyzj.entity.IousBean;
import com.weltevo.wyzj.entity.OrderBean;
import com.weltevo.wyzj.entity.RefreshOrder;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.entity.WeChatPayBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.basic.WebViewActivity;
import com.weltevo.wyzj.ui.setting.ActivitySettingPayPwd;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.MD5;
import com.weltevo.wyzj.util.PreferenceUtils;
import com.weltevo.wyzj.util.PriceUtils;
import com.weltevo.wyzj.util.TimeHelper;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.weltevo.wyzj.view.PasswordWindow;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The context and smallDialog used throughout are inherited from BaseActivity.
 */
public class ActivityPayType extends BaseActivity {

    /**
     * Set in onCreate and cleared in onDestroy; getOrderDetail does nothing while it is null, so
     * it only acts on a live screen.
     */
    private static ActivityPayType instance;
    /**
     * Static so getOrderDetail can read them without an instance; each onCreate overwrites them,
     * so they describe the most recently created screen.
     */
    private static String order_id;
    private static String amount;
    private static int orderType;
    /**
     * Code sent as paymentMethod: 1 WeChat, 2 Alipay, 4 deposit balance, 5 credit line, 6 and 7
     * the loan-backed options sent by fdPay and iousPay. Starts as 1 and each row handler
     * overwrites it.
     */
    private String payType = "1"; //默认微信支付
    RelativeLayout rl_wechat_pay;
    RelativeLayout rl_ali_pay;
    RelativeLayout rl_balance_pay;
    RelativeLayout rl_sx_pay;
    RelativeLayout rl_fd_pay;
    RelativeLayout rl_ious_pay;
    CheckBox cb_wechat_pay;
    CheckBox cb_ali_pay;
    CheckBox cb_balance_pay;
    CheckBox cb_sx_pay;
    CheckBox cb_fd_pay;
    CheckBox cb_ious_pay;
    Button btn_go_pay;
    TextView tv_pay_amount;
    TextView tv_countdown_timer;
    TextView tv_balance_amount;
    TextView tv_sx_tip;
    TextView tv_fd_tip;
    TextView tv_ious_tip;
    /**
     * Created only when the deadline is still ahead; onDestroy cancels it.
     */
    private CountDownTimer downTimer;
    private OrderBean order;
    /**
     * Milliseconds of the order's creation time, added to the server's overTime to get the payment
     * deadline.
     */
    private long createTimeStamp; //下单时间

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_type;
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public String getTitleCenter() {
        return "支付方式";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the null check, so even a screen without an order is reachable from
        // getOrderDetail.
        instance = this;
        order = (OrderBean) getIntent().getSerializableExtra("order");
        // Without an order extra the screen stays up with no requests, no amount and no click
        // handlers, so the pay button does nothing.
        if (null == order) return;
        order_id = order.getId();
        amount = order.getPayableAmount();
        orderType = order.getOrderType();
        // Must be set before getOrderOverTime is issued, because its response reads this value to
        // compute the deadline.
        createTimeStamp = TimeHelper.getTimeStamp(order.getCreateTime());
        tv_pay_amount.setText(amount);
        //初始化查询商家预存款余量
        getStoreDetail();
        //获取订单剩余支付时间
        getOrderOverTime();
        // Runs on its own background thread; its only possible effect is hiding rl_fd_pay.
        getNetTime();
        //获取飞贷支付状态
        getFeiDaiPayStatus();
        // These requests run concurrently and may complete in any order; each callback touches its
        // own row and tip, and payType only through a row listener it attaches.
        getSXStatus();

        // For these two login accounts the credit-line and loan rows are hidden up front; the
        // later status callbacks set only the checkboxes visible, never these rows, so the rows
        // stay hidden.
        if ("13800000001".equals(PreferenceUtils.getString("login_account", "")) || "13800000002".equals(PreferenceUtils.getString("login_account", ""))) {
            rl_sx_pay.setVisibility(View.GONE);
            rl_fd_pay.setVisibility(View.GONE);
        }

        //微信支付
        rl_wechat_pay.setOnClickListener(v -> {
            // Ticking one box and clearing the other five keeps payType matching the single ticked
            // row.
            cb_wechat_pay.setChecked(true);
            cb_ious_pay.setChecked(false);
            cb_ali_pay.setChecked(false);
            cb_balance_pay.setChecked(false);
            cb_sx_pay.setChecked(false);
            cb_fd_pay.setChecked(false);
            payType = "1";
        });
        //支付宝支付
        rl_ali_pay.setOnClickListener(v -> {
            cb_ali_pay.setChecked(true);
            cb_ious_pay.setChecked(false);
            cb_wechat_pay.setChecked(false);
            cb_balance_pay.setChecked(false);
            cb_sx_pay.setChecked(false);
            cb_fd_pay.setChecked(false);
            payType = "2";
        });
        //预存款支付
        rl_balance_pay.setOnClickListener(v -> {
            cb_balance_pay.setChecked(true);
            cb_ious_pay.setChecked(false);
            cb_wechat_pay.setChecked(false);
            cb_ali_pay.setChecked(false);
            cb_sx_pay.setChecked(false);
            cb_fd_pay.setChecked(false);
            payType = "4";
        });
        // Simulates a tap so the screen opens with WeChat ticked and payType set to 1.
        rl_wechat_pay.performClick();

        // Dispatches on payType. Codes 4 and 5 share the password path and both end in balancePay,
        // which sends the current payType, so the server tells them apart.
        btn_go_pay.setOnClickListener(v -> {
            if ("1".equals(payType)) {
                // Checks for the client app before any request, so no order is submitted when it
                // can't be opened.
                if (!ToolUtil.isWeixinAvailable(context)) {
                    ToastUtil.showShort("您尚未安装微信客户端");
                    return;
                }
                wechatPay();
            } else if ("2".equals(payType)) {
                if (!ToolUtil.checkAliPayInstalled(context)) {
                    ToastUtil.showShort("您尚未安装支付宝客户端");
                    return;
                }
                aliPay();
            } else if ("4".equals(payType)) {
                StoreBean currentStore = MyApplication.getInstance().getCurStore();
                // With no current store the tap is ignored without any message.
                if (null != currentStore) {
                    // Only the value 1 counts as a password being set; any other value, including
                    // null, leads to the setup prompt.
                    if ("1".equals(currentStore.getIsSetPayPassword())) {
                        //填写支付密码
                        showPasswordView();
                    } else {
                        PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
                        builder.setMessage("未设置支付密码，为确保您的资金安全请先设置", 16);
                        builder.setTitle(null, 0);
                        builder.setCanCancelable(true);
                        builder.setPositiveButton("去设置", (dialogInterface, i) -> {
                            // onActivityResult does not check the request code, so any successful
                            // return from the setup screen opens the password window.
                            startActivityForResult(new Intent(context, ActivitySettingPayPwd.class), 456);
                        });
                        builder.setNegativeButton("关闭", (dialogInterface, i) -> dialogInterface.dismiss());
                        builder.create();
                    }
                }
            } else if ("5".equals(payType)) {    // 授信支付
                StoreBean currentStore = MyApplication.getInstance().getCurStore();
                if (null != currentStore) {
                    if ("1".equals(currentStore.getIsSetPayPassword())) {
                        //填写支付密码
                        showPasswordView();
                    } else {
                        PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
                        builder.setMessage("未设置支付密码，为确保您的资金安全请先设置", 16);
                        builder.setTitle(null, 0);
                        builder.setCanCancelable(true);
                        builder.setPositiveButton("去设置", (dialogInterface, i) -> {
                            // Same flow as code 4, with request code 567.
                            startActivityForResult(new Intent(context, ActivitySettingPayPwd.class), 567);
                        });
                        builder.setNegativeButton("关闭", (dialogInterface, i) -> dialogInterface.dismiss());
                        builder.create();
                    }
                }
            } else if ("6".equals(payType)) {    // 飞贷支付
                fdPay();
            } else if ("7".equals(payType)) {    // 白条支付
                iousPay();
            } else {
                // Reached only if payType holds a code none of the branches above handle.
                ToastUtil.showToastWithImg(context, "请选择支付方式", 20);
            }
        });
    }

    //微信支付
    private void wechatPay() {
        // Shows the shared loading dialog; both callbacks dismiss it before doing anything else.
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        // Every pay request in this class sends the same buyChannel value.
        params.put("buyChannel", "2");
        params.put("paymentMethod", payType);
        params.put("id", order_id);
        // On success the server returns the fields the WeChat SDK needs; the payment itself then
        // happens in the WeChat app.
        OKhttpUtils.getInstance().doPost(this, "https://api.shop.example/blade-order/order/payOrder", params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Each PayReq field below is copied unchanged from the server's data object.
                    WeChatPayBean payBean = (WeChatPayBean) JsonUtil.getInstance().getDataObjectByName(response, "data", WeChatPayBean.class);
                    IWXAPI api = WXAPIFactory.createWXAPI(context, getString(R.string.wx_app_id));
                    PayReq request = new PayReq();
                    request.appId = payBean.getAppid();
                    request.partnerId = payBean.getPartnerid();
                    request.prepayId = payBean.getPrepayid();
                    request.nonceStr = payBean.getNoncestr();
                    request.timeStamp = payBean.getTimestamp();
                    request.packageValue = payBean.getPackageX();
                    request.sign = payBean.getSign();
                    request.extData = "pay";
                    // sendReq only hands the request to WeChat; this method handles no result and
                    // the screen stays open.
                    api.sendReq(request);


                } else {
                    // On a business error the server's message, or an empty string, is shown.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);

                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, error_msg, 30);

            }
        });
    }

    //支付宝支付
    private void aliPay() {
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("buyChannel", "2");
        params.put("paymentMethod", payType);
        params.put("id", order_id);
        OKhttpUtils.getInstance().doPost(this, "https://api.shop.example/blade-order/order/payOrder", params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // If data is missing or null, nothing happens after the dialog closes, and no
                    // message is shown.
                    if (response.has("data") && !response.isNull("data")) {
                        try {
                            JSONObject dataObj = response.getJSONObject("data");
                            // appPayRequest is passed on as an opaque string in payData; a missing
                            // key throws JSONException, which is caught below with a failure
                            // toast.
                            String appPayRequest = dataObj.getString("appPayRequest");
                            UnifyPayRequest request = new UnifyPayRequest();
                            request.payChannel = "04";
                            request.payData = appPayRequest;
                            UnifyPayPlugin.getInstance(context).sendPayRequest(request);
                            // The listener is set after the request is sent and only logs the
                            // result code and info; it neither refreshes the order nor closes the
                            // screen.
                            UnifyPayPlugin.getInstance(context).setListener(new UnifyPayListener() {
                                @Override
                                public void onResult(String resultCode, String resultInfo) {
                                    LogUtil.d("BaseActivity", "onResult resultCode=" + resultCode + ", resultInfo=" + resultInfo);
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showToastWithImg(context, "支付失败", 30);
                        }
                    }
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    //预存款余额支付
    private void balancePay(String payPwd) {
        // Reached only from the password window, with payType 4 or 5 depending on which row was
        // ticked.
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("buyChannel", "2");
        params.put("paymentMethod", payType);
        // The password is MD5-hashed before sending, so the raw digits are not put in the request
        // parameters.
        params.put("payPassword", MD5.encryptMD5(payPwd));
        params.put("id", order_id);
        OKhttpUtils.getInstance().doPost(this, "https://api.shop.example/blade-order/order/payOrder", params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 10);
                    // RefreshOrder lets subscribed screens reload their order data before this one
                    // closes.
                    EventBus.getDefault().post(new RefreshOrder());
                    // order is non-null here in practice, since onCreate returns before wiring the
                    // button when it is null; the check guards the getOrderTime call.
                    if (null != order) {
                        Intent intent = new Intent(context, ActivityPaySuccess.class);
                        intent.putExtra("order_id", order_id);
                        intent.putExtra("amount", amount);
                        intent.putExtra("order_time", order.getOrderTime());
                        intent.putExtra("order_type", orderType);
                        startActivity(intent);
                        // Closing this screen means going back from the success page skips it.
                        finish();
                    }
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    //飞贷支付
    private void fdPay() {
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("buyChannel", "2");
        params.put("paymentMethod", payType);
        params.put("id", order_id);
        OKhttpUtils.getInstance().doPost(this, "https://api.shop.example/blade-order/order/payOrder", params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Success only means the order was pushed. The dialog offers going to borrow
                    // in a web page or viewing the order detail, and both buttons finish this
                    // screen.
                    PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
                    builder.setMessage("订单推送成功", 16);
                    builder.setCanCancelable(true);
                    builder.setPositiveButton("去借款", (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        // Posted only on the borrow path; the cancel path opens the order detail
                        // without posting RefreshOrder.
                        EventBus.getDefault().post(new RefreshOrder());

                        Intent intent = new Intent(context, WebViewActivity.class);
                        // Opens a fixed external web address in WebViewActivity with type photo
                        // and isNeedBack true.
                        intent.putExtra("url", "https://iflow.feidai.com/fdcr/#/lead?as=CHANNEL_ID&cs=62");
                        intent.putExtra("type", "photo");
                        intent.putExtra("isNeedBack", true);
                        startActivity(intent);
                        finish();
                    });
                    builder.setNegativeButton("取消", (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        Intent intent = new Intent(context, ActivityOrderDetail.class);
                        intent.putExtra("order_id", order_id);
                        startActivity(intent);
                        finish();
                    });
                    builder.create();
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    //白条支付
    private void iousPay() {
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("buyChannel", "2");
        params.put("paymentMethod", payType);
        params.put("id", order_id);
        // The device number is element 0 of getTestDeviceInfo unless it equals "unknown", in which
        // case element 1 is used.
        if (TextUtils.equals(UnitSociax.getTestDeviceInfo(this)[0], "unknown")) {
            params.put("deviceNo", UnitSociax.getTestDeviceInfo(this)[1]);
        } else {
            params.put("deviceNo", UnitSociax.getTestDeviceInfo(this)[0]);
        }
        OKhttpUtils.getInstance().doPost(this, "https://api.shop.example/blade-order/order/payOrder", params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
                    builder.setMessage("订单推送成功", 16);
                    builder.setCanCancelable(true);
                    builder.setPositiveButton("去借款", (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        EventBus.getDefault().post(new RefreshOrder());
                        try {
                            // The web address comes from data.xyuDianAuthVO.h5Url. If that object
                            // is missing or null, the dialog closes and RefreshOrder is posted,
                            // but the screen stays open and nothing is opened.
                            JSONObject dataObject = response.getJSONObject("data");
                            if (dataObject.has("xyuDianAuthVO") && !dataObject.isNull("xyuDianAuthVO")) {
                                JSONObject xyuDianAuthVO = dataObject.getJSONObject("xyuDianAuthVO");
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("url", xyuDianAuthVO.getString("h5Url"));
                                intent.putExtra("type", "photo");
                                intent.putExtra("isNeedBack", true);
                                startActivity(intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            // A missing data object or h5Url ends here with only a stack trace.
                            e.printStackTrace();
                        }
                    });
                    builder.setNegativeButton("取消", (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        Intent intent = new Intent(context, ActivityOrderDetail.class);
                        intent.putExtra("order_id", order_id);
                        startActivity(intent);
                        finish();
                    });
                    builder.create();
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    //查询订单状态，已支付则跳转支付成功页
    public static void getOrderDetail() {
        // Static so it can be called without a reference to this activity; it returns at once when
        // no screen is alive.
        if (null == instance) return;
        Map<String, String> params = new HashMap<>();
        params.put("id", order_id);
        OKhttpUtils.getInstance().doGet(instance, "https://api.shop.example/blade-order/order/detail", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    OrderBean orderBean = (OrderBean) JsonUtil.getInstance().getDataObjectByName(response, "data", OrderBean.class);
                    //判断订单状态
                    if ("2".equals(String.valueOf(orderBean.getStatus()))) {
                        EventBus.getDefault().post(new RefreshOrder());
                        Intent intent = new Intent(instance, ActivityPaySuccess.class);
                        intent.putExtra("order_id", order_id);
                        intent.putExtra("amount", amount);
                        // order_time comes from this fresh detail response, not from the order
                        // extra.
                        intent.putExtra("order_time", orderBean.getOrderTime());
                        intent.putExtra("order_type", orderType);
                        instance.startActivity(intent);
                        instance.finish();
                    } else {
                        LogUtil.print("订单状态=" + orderBean.getStatus());
                        // Any other status still closes the screen, logging only the status.
                        instance.finish();
                    }
                } else {
                    LogUtil.print("获取订单失败=" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                    // A business error also closes the screen; only a network failure leaves it
                    // open.
                    instance.finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("获取订单失败=" + error_msg);
            }
        });
    }

    //获取订单剩余支付时间
    private void getOrderOverTime() {
        Map<String, String> params = new HashMap<>();
        params.put("id", order_id);
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-order/order/detail", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    OrderBean orderBean = (OrderBean) JsonUtil.getInstance().getDataObjectByName(response, "data", OrderBean.class);
                    // overTime is treated as milliseconds, since it is added to a millisecond
                    // timestamp.
                    long overTime = orderBean.getOverTime();
                    long timeStamp = System.currentTimeMillis();
                    // The deadline is creation time plus overTime. For example, created at
                    // 1,000,000,000,000 ms with overTime 1,800,000 gives 1,000,001,800,000, 30
                    // minutes after creation.
                    long endStamp = overTime + createTimeStamp;
                    // Compared against the device clock, not server time; a deadline already
                    // passed closes the screen at once.
                    if (timeStamp > endStamp) {
                        ToastUtil.showShort("支付超时，订单已关闭");
                        finish();
                    } else {
                        // Ticks once a second over the remaining milliseconds.
                        downTimer = new CountDownTimer(endStamp - timeStamp, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Splits the remainder into days, hours, minutes and seconds by
                                // subtracting each larger unit. For example, 3,725,000 ms gives 0
                                // days, 1 hour, 2 minutes and 5 seconds.
                                Long day = millisUntilFinished / (1000 * 60 * 60 * 24);
                                Long hour = (millisUntilFinished - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                                Long minute = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);
                                Long second = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000;
                                StringBuilder sb = new StringBuilder();
                                // Zero-valued day, hour and minute parts are left out and nothing
                                // is zero-padded, so 3,725,000 ms shows 1:2:5 and 65,000 ms shows
                                // 1:5.
                                if (day > 0) {
                                    sb.append(day + "天");
                                }
                                if (hour > 0) {
                                    sb.append(hour + ":");
                                }
                                if (minute > 0) {
                                    sb.append(minute + ":");
                                }
                                if (second >= 0) {
                                    sb.append(second);
                                }
                                tv_countdown_timer.setText("支付剩余时间：" + sb);
                            }

                            @Override
                            public void onFinish() {
                                // When time runs out, subscribers are told to refresh and this
                                // screen closes.
                                EventBus.getDefault().post(new RefreshOrder());
                                finish();
                            }
                        };
                        downTimer.start();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("获取订单失败=" + error_msg);
            }
        });
    }

    //白条状态查询
    private void getIousStatus() {
        // Asks about credit availability for this order's amount.
        Map<String, String> params = new HashMap<>();
        params.put("money", amount);
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-credit-fd/authinfo/findXYuDianAuth", params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject responseBody) {
                if (JsonUtil.getInstance().isSuccess(responseBody)) {
                    IousBean iousBean = (IousBean) JsonUtil.getInstance().getDataObjectByName(responseBody, "data", IousBean.class);
                    // The row is enabled only when the credit is in use and the amount is at least
                    // minMoney, for example amount 500 with minMoney 300. It then becomes the
                    // selected method through performClick.
                    if (iousBean.isUsed() && ToolUtil.stringParseDouble(amount) >= ToolUtil.stringParseDouble(iousBean.getMinMoney())) {
                        cb_ious_pay.setVisibility(View.VISIBLE);
                        tv_ious_tip.setText("白条支付（可用：¥" + iousBean.getAvailableCreditAmount() + "）");
                        rl_ious_pay.setOnClickListener(v -> {
                            cb_ious_pay.setChecked(true);
                            cb_wechat_pay.setChecked(false);
                            cb_ali_pay.setChecked(false);
                            cb_balance_pay.setChecked(false);
                            cb_sx_pay.setChecked(false);
                            cb_fd_pay.setChecked(false);
                            payType = "7";
                        });
                        rl_ious_pay.performClick();
                    } else if (!iousBean.isUsed() && ToolUtil.stringParseDouble(amount) < ToolUtil.stringParseDouble(iousBean.getMinMoney())) {
                        cb_ious_pay.setVisibility(View.GONE);
                        tv_ious_tip.setText(Html.fromHtml(getString(R.string.text_ious_pay, iousBean.getMinMoney())));
                    } else {
                        cb_ious_pay.setVisibility(View.GONE);
                        tv_ious_tip.setText("白条支付（不可用）");
                    }
                } else {
                    // A business error is shown as not applied for.
                    cb_ious_pay.setVisibility(View.GONE);
                    tv_ious_tip.setText("白条支付（未申请）");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                cb_fd_pay.setVisibility(View.GONE);
                tv_ious_tip.setText("白条支付（" + error_msg + "）");
                LogUtil.print("白条支付状态接口错误：" + error_msg);
            }
        });
    }

    //飞贷资金方状态查询
    private void getFeiDaiPayStatus() {
        // Sends no parameters; data is a single string holding the available limit.
        OKhttpUtils.getInstance().doGet(ActivityPayType.this, "https://api.shop.example/blade-credit-fd/loanInfo/getCurrentStatus", null, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject responseBody) {
                if (JsonUtil.getInstance().isSuccess(responseBody)) {
                    try {
                        String limit = responseBody.getString("data");
                        cb_fd_pay.setVisibility(View.VISIBLE);
                        // The threshold compares the parsed amount with 1000. For example, 999.99
                        // hides the checkbox and shows a fixed text, while 1000 shows the limit
                        // and attaches the row listener.
                        if (ToolUtil.stringParseDouble(amount) >= 1000) {
                            tv_fd_tip.setText("飞贷支付（可用额度：¥" + limit + "）");
                            rl_fd_pay.setOnClickListener(v -> {
                                cb_fd_pay.setChecked(true);
                                cb_ious_pay.setChecked(false);
                                cb_balance_pay.setChecked(false);
                                cb_wechat_pay.setChecked(false);
                                cb_ali_pay.setChecked(false);
                                cb_sx_pay.setChecked(false);
                                payType = "6";
                            });
                        } else {
                            // Below the threshold no click listener is attached here, so tapping
                            // the row can't set payType 6.
                            tv_fd_tip.setText(Html.fromHtml(getString(R.string.text_fd_pay)));
                            cb_fd_pay.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The server's message is placed in the tip inside the row label.
                    cb_fd_pay.setVisibility(View.GONE);
                    tv_fd_tip.setText("飞贷支付（" + JsonUtil.getInstance().getMsgFromResponse(responseBody, "") + "）");
                    LogUtil.print("飞贷支付状态接口错误：" + JsonUtil.getInstance().getMsgFromResponse(responseBody, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                cb_fd_pay.setVisibility(View.GONE);
                tv_fd_tip.setText("飞贷支付（" + error_msg + "）");
                LogUtil.print("飞贷支付状态接口接口错误：" + error_msg);
            }
        });
    }

    //授信支付状态查询
    private void getSXStatus() {
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-credit-fd/credit/memberStore/getCurrentMemberStoreCreditStatus", null, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        cb_sx_pay.setVisibility(View.VISIBLE);
                        JSONObject jsonObject = response.getJSONObject("data");
                        // status selects the display: 1 is usable if the quota covers the amount,
                        // 3 shows the quota without a checkbox, and anything else hides the whole
                        // row.
                        int status = jsonObject.getInt("status");
                        if (status == 1) {
                            cb_sx_pay.setVisibility(View.VISIBLE);
                            String quota = jsonObject.getString("quota");
                            // An amount equal to the quota still qualifies; for example, amount
                            // 500 with quota 500 enables the row, while 500.01 shows insufficient
                            // quota.
                            if (ToolUtil.stringParseDouble(amount) <= ToolUtil.stringParseDouble(quota)) {
                                tv_sx_tip.setText("授信支付（可用额度：¥" + quota + "）");
                                rl_sx_pay.setOnClickListener(v -> {
                                    cb_sx_pay.setChecked(true);
                                    cb_ious_pay.setChecked(false);
                                    cb_balance_pay.setChecked(false);
                                    cb_wechat_pay.setChecked(false);
                                    cb_ali_pay.setChecked(false);
                                    cb_fd_pay.setChecked(false);
                                    payType = "5";
                                });
                            } else {
                                tv_sx_tip.setText("授信支付（额度不足）");
                                cb_sx_pay.setVisibility(View.GONE);
                            }
                        } else if (status == 3) {
                            // Status 3 gets no checkbox and no click listener, so the row shows
                            // the quota but can't be chosen.
                            cb_sx_pay.setVisibility(View.GONE);
                            String quota = jsonObject.getString("quota");
                            tv_sx_tip.setText("授信支付（可用额度：¥" + quota + "）");
                        } else {
                            // Other statuses, a business error and a network failure all hide the
                            // whole row.
                            rl_sx_pay.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        // A missing status or quota ends here, leaving the checkbox visible from
                        // the first step but with no row listener.
                        e.printStackTrace();
                    }
                } else {
                    rl_sx_pay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                rl_sx_pay.setVisibility(View.GONE);
            }
        });
    }

    //获取网络时间，周日隐藏飞贷支付
    public String getNetTime() {
        // The network call runs on a new thread because Android disallows it on the main thread;
        // the method returns null at once, before the date is known.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    URL url = new URL("http://www.baidu.com");
                    URLConnection uc = url.openConnection();
                    uc.connect();
                    // Uses the Date header of the HTTP response, so the weekday comes from the
                    // server's clock rather than the device's.
                    long ld = uc.getDate();
                    if (uc instanceof HttpURLConnection) {
                        ((HttpURLConnection) uc).disconnect();
                    }
                    Calendar calendar = Calendar.getInstance();
                    // The weekday is computed in the device's default time zone.
                    calendar.setTimeInMillis(ld);

                    int dayWeek = calendar.get(Calendar.DAY_OF_WEEK);
                    // Calendar.SUNDAY is 1, so the loan row is hidden on Sundays.
                    if (dayWeek == 1) {
                        // 视图只能在主线程修改
                        runOnUiThread(() -> rl_fd_pay.setVisibility(View.GONE));
                    }
                } catch (Exception e) {
                    // Any failure is swallowed and the row is left as it was.
                    e.printStackTrace();
                }
            }
        }.start();
        return null;
    }

    //初始化预存款余额支付
    private void getStoreDetail() {
        Map<String, String> params = new HashMap<>();
        // Looks up the current store by id; the balance label changes only when data.balance is
        // present and not null.
        params.put("id", MyApplication.getInstance().getCurStore().getId());
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-user/memberstore/detail", params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Skips view updates once the screen is finishing.
                if (isFinishing()) return;
                if (JsonUtil.getInstance().isSuccess(response)) {
                    if (response.has("data") && !response.isNull("data")) {
                        try {
                            JSONObject dataJson = response.getJSONObject("data");
                            if (dataJson.has("balance") && !dataJson.isNull("balance")) {
                                // PriceUtils formats the raw balance string with its price sign.
                                tv_balance_amount.setText("预存款支付（余额：" + PriceUtils.parsePriceSign(dataJson.getString("balance")) + "）");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // A failure leaves the default balance label unchanged.
            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK opens the password window, covering both the 456 and 567
        // setup flows; a cancelled setup does nothing.
        if (resultCode == RESULT_OK) {
            showPasswordView();
        }
    }

    private void showPasswordView() {
        // A new window is created on each call; once the password is complete it goes straight to
        // balancePay with the current payType.
        PasswordWindow pwdPw = new PasswordWindow(context);
        pwdPw.showAtLocation(btn_go_pay, Gravity.TOP);
        // Dims the background to 40 percent while the window is shown.
        pwdPw.backgroundAlpha(0.4f);
        pwdPw.setOnPassCompletedListener(pwd -> balancePay(pwd));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the statics makes a later getOrderDetail call return early instead of acting on
        // a destroyed screen.
        instance = null;
        order_id = null;
        amount = null;
        orderType = 0;
        // Cancelling stops the ticks and keeps onFinish from posting RefreshOrder or calling
        // finish after destruction.
        if (null != downTimer) downTimer.cancel();
    }

}
