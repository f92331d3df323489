/*
 * Shows the checkout screen for one points-mall item and turns it into a paid order. onCreate
 * reads the ScoreGoods extra and fills the goods rows, then getAddressList and getDefaultAddress
 * choose the receiver shown on screen. The submit button opens ScoreExchangeDialog, and its
 * confirmed choice goes to submitOrder. submitOrder creates the order and stores its id in
 * orderId, then hands off to payOrder for points-only goods or to wechatPay or aliPay for
 * points-plus-money goods. Address picks come back through onActivityResult and EventBus, and the
 * static instance lets payCallBack close this screen from outside.
 */
package com.weltevo.wyzj.ui.score;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.PopUpWindowAlertDialog;
import com.weltevo.wyzj.dialog.ScoreExchangeDialog;
import com.weltevo.wyzj.entity.Address;
import com.weltevo.wyzj.entity.CommitScoreOrder;
import com.weltevo.wyzj.entity.ScoreBean;
import com.weltevo.wyzj.entity.ScoreGoods;
import com.weltevo.wyzj.entity.WeChatPayBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.order.ActivityAddressList;
import com.weltevo.wyzj.ui.order.ActivityEditAddress;
import com.weltevo.wyzj.util.Arith;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.NoDoubleClickListener;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.EmptyLayout;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 积分商城订单结算页面
 */
public class ActivityScoreOrderSettlement extends BaseActivity {
    Button btn_summit_order;
    SimpleDraweeView iv_goods_img;
    TextView tv_pay_score;
    TextView tv_goods_name;
    TextView tv_single_need_score;
    TextView tv_goods_num;
    TextView tv_receiver_name;
    TextView tv_receiver_phone;
    TextView tv_receiver_address;
    RelativeLayout rl_select_address;
    EmptyLayout empty_layout;
    /**
     * Id of the receiver now shown. It starts empty and is set by getDefaultAddress or
     * onActivityResult. updateAddress uses it to tell whether an edited address is the one on
     * screen.
     */
    private String address_id = "";
    private ScoreGoods scoreGoods;
    /**
     * Filled only when submitOrder succeeds. wechatPay and aliPay read this field rather than
     * taking the id as a parameter, so they must run after it is set.
     */
    private String orderId;
    /**
     * Static handle to the live screen, read by payCallBack. It is set in onCreate and cleared in
     * onDestroy.
     */
    private static ActivityScoreOrderSettlement instance=null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_order_settlement;
    }

    @Override
    public String getTitleCenter() {
        return "订单填写";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Publishing the instance and registering on EventBus here is undone in onDestroy. If
        // either undo step goes, the static field or the bus keeps holding a finished activity.
        instance=this;
        EventBus.getDefault().register(this);
        // initView dereferences scoreGoods without a null check, so the caller must always put a
        // "scoreGoods" extra.
        scoreGoods = (ScoreGoods) getIntent().getSerializableExtra("scoreGoods");
        initView();
        // Starts the async chain that fills the receiver rows. Until a response arrives, those
        // rows stay empty.
        getAddressList();
    }

    private void initView() {
        FrescoUtils.getInstance().setImageUri(iv_goods_img, scoreGoods.getPic(), R.drawable.default_image);
        tv_goods_name.setText(scoreGoods.getName());
        // Pay type 1 means points only and 2 means points plus money. Any other value leaves this
        // text unset, and the same holds for tv_pay_score below.
        if (scoreGoods.getPayType() == 1) {
            tv_single_need_score.setText(scoreGoods.getPoints() + "药豆");
        } else if (scoreGoods.getPayType() == 2) {
            tv_single_need_score.setText(scoreGoods.getPoints() + "药豆+" + scoreGoods.getMoney() + "元");
        }
        // Totals come from Arith.mul of each unit value with the buy count, passed in string form.
        String points = Arith.mul(String.valueOf(scoreGoods.getPoints()), scoreGoods.getBuyNum());
        String moneys = Arith.mul(String.valueOf(scoreGoods.getMoney()), scoreGoods.getBuyNum());
        if (scoreGoods.getPayType() == 1) {
            tv_pay_score.setText(points + "药豆");
        } else if (scoreGoods.getPayType() == 2) {
            tv_pay_score.setText(points + "药豆+" + moneys + "元");
        }
        // Shows the count with an "x" prefix, for example "x3" when buyNum is 3.
        tv_goods_num.setText("x" + scoreGoods.getBuyNum());
        // NoDoubleClickListener guards against stacking dialogs on rapid taps. The dialog's
        // confirm callback passes a payment-method string, and submitOrder compares it with "1"
        // and "2".
        btn_summit_order.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //显示兑换方式弹窗
                ScoreExchangeDialog dialog = new ScoreExchangeDialog(context, scoreGoods);
                ToolUtil.showDialog(dialog);
                dialog.setOnConfirmExchangeListener(type -> submitOrder(type));
            }
        });
        rl_select_address.setOnClickListener(v -> {
            Intent intent = new Intent(context, ActivityAddressList.class);
            intent.putExtra("needSelect", true);
            intent.putExtra("allAddress", true);
            // Request code 111 is also used by the add-address path in getAddressList.
            // onActivityResult handles both the same way.
            startActivityForResult(intent, 111);
        });
    }

    /**
     * 微信支付
     */
    private void wechatPay(String paymentMethod) {
        // The loading dialog is dismissed in both callbacks. On success, the returned data object
        // is copied field by field into a WeChat SDK PayReq.
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("buyChannel", "2");
        params.put("paymentMethod", paymentMethod);
        params.put("id", orderId);
        // Same endpoint and parameters as aliPay. Only paymentMethod differs, and the server uses
        // it to pick the payload shape.
        OKhttpUtils.getInstance().doPost(this, "https://api.shop.example/blade-order/pointsorder/moneyPay", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    WeChatPayBean payBean = (WeChatPayBean) JsonUtil.getInstance().getDataObjectByName(response, "data", WeChatPayBean.class);
                    // The app id comes from the wx_app_id string resource, while the request's
                    // appId field comes from the server response.
                    IWXAPI api = WXAPIFactory.createWXAPI(context, getString(R.string.wx_app_id));
                    PayReq request = new PayReq();
                    request.appId = payBean.getAppid();
                    request.partnerId = payBean.getPartnerid();
                    request.prepayId = payBean.getPrepayid();
                    request.nonceStr = payBean.getNoncestr();
                    request.timeStamp = payBean.getTimestamp();
                    request.packageValue = payBean.getPackageX();
                    request.sign = payBean.getSign();
                    // The WeChat SDK returns extData with the pay result, so whatever handles that
                    // result can tell it came from a points order.
                    request.extData = "scorepay";
                    api.sendReq(request);
                } else {
                    // A server-side rejection shows the server's message, with an empty fallback.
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

    /**
     * 支付宝支付
     */
    private void aliPay(String paymentMethod) {
        // Mirrors wechatPay up to the response. Here the data object's appPayRequest string is
        // passed to UnifyPayPlugin.
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("buyChannel", "2");
        params.put("paymentMethod", paymentMethod);
        params.put("id", orderId);
        OKhttpUtils.getInstance().doPost(this, "https://api.shop.example/blade-order/pointsorder/moneyPay", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // The payment starts only when data is present and not JSON null. Otherwise
                    // this branch ends after the loading dialog closes.
                    if (response.has("data") && !response.isNull("data")) {
                        try {
                            JSONObject data = response.getJSONObject("data");
                            String appPayRequest = data.getString("appPayRequest");
                            UnifyPayRequest msg=new UnifyPayRequest();
                            msg.payChannel="04";
                            msg.payData=appPayRequest;
                            UnifyPayPlugin.getInstance(context).sendPayRequest(msg);
                            // The listener only logs the result code. It neither navigates nor
                            // closes this screen.
                            UnifyPayPlugin.getInstance(context).setListener(new UnifyPayListener() {
                                @Override
                                public void onResult(String resultCode, String resultInfo) {
                                    LogUtil.d("BaseActivity","onResult resultCode="+resultCode+", resultInfo="+resultInfo);
                                }
                            });
                        } catch (JSONException e) {
                            // Reached when data is not an object or lacks appPayRequest. The user
                            // gets a generic payment-failed toast.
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

    /**
     * 获取默认收货地址
     */
    private void getDefaultAddress(Address address) {
        // With no current store there is no store-scoped default to query, so the first list entry
        // is shown directly without a request.
        if (MyApplication.getInstance().getCurStore() == null) {
            address_id = address.getId();
            tv_receiver_name.setText(address.getName());
            tv_receiver_phone.setText(address.getPhone());
            tv_receiver_address.setText(address.getAddress());
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The default is looked up per store, keyed by the current store's id.
        params.put("memberStoreId", MyApplication.getInstance().getCurStore().getId());
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-user/memberstoreaddress/getDefault", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    Address defaultAddress = (Address) JsonUtil.getInstance().getDataObjectByName(response, "data", Address.class);
                    // The server default is accepted only if it exists and has a non-empty id.
                    // Otherwise the fallback is the address passed in, which is the first entry of
                    // the list.
                    if (defaultAddress != null && !NullUtil.isStringEmpty(defaultAddress.getId())) {
                        address_id = defaultAddress.getId();
                        tv_receiver_name.setText(defaultAddress.getName());
                        tv_receiver_phone.setText(defaultAddress.getPhone());
                        tv_receiver_address.setText(defaultAddress.getAddress());
                    } else {
                        //如果没有默认地址，用户初始化进来，显示收货地址列表的第一个地址
                        address_id = address.getId();
                        tv_receiver_name.setText(address.getName());
                        tv_receiver_phone.setText(address.getPhone());
                        tv_receiver_address.setText(address.getAddress());
                    }
                } else {
                    // On rejection the receiver rows keep whatever they held before.
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShort(error_msg);
            }
        });
    }

    /**
     * @Description:获取地址列表
     */
    private void getAddressList() {
        Map<String, String> params = new HashMap<>();
        // Only the first page of up to 10 records is fetched. The caller uses only whether the
        // list is empty and its first element.
        params.put("current", "1");
        params.put("size", "10");
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-user/memberstoreaddress/list", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        List<Address> list = (List<Address>) JsonUtil.getInstance().getDataArrayByName(data, "records", Address.class);
                        // With no saved addresses, a prompt offers to create one. Confirming opens
                        // the editor; cancelling also finishes this screen.
                        if (NullUtil.isListEmpty(list)) {
                            PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
                            builder.setMessage("您还没有收货地址，赶快去设置一个吧~", 16);
                            builder.setCanCancelable(true);
                            builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(context, ActivityEditAddress.class);
                                    // The editor's result comes back through onActivityResult
                                    // under code 111, like a pick from the list.
                                    intent.putExtra("needBackShow", true);
                                    startActivityForResult(intent, 111);
                                }
                            });
                            builder.setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    });
                            builder.create();
                        } else {
                            getDefaultAddress(list.get(0));
                        }
                    } catch (JSONException e) {
                        // A missing or malformed data object is only printed, and the receiver
                        // rows stay empty.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Network failure is only logged. The user sees no message and the receiver rows
                // stay empty.
                LogUtil.print("收货地址列表异常：" + error_msg);
            }
        });
    }

    /**
     * @Description:提交积分商品订单
     */
    private void submitOrder(String paymentMethod) {
        // The loading dialog shown here is dismissed in both callbacks. The payment steps that
        // follow manage their own dialogs.
        smallDialog.show();
        CommitScoreOrder commitScoreOrder = new CommitScoreOrder();
        commitScoreOrder.setGoodsCount(scoreGoods.getBuyNum());
        commitScoreOrder.setPointsRedeemProductId(scoreGoods.getId());
        // For type 1 goods, the consignee fields are read back from the on-screen TextViews, so
        // what the user sees is what is sent. Other types send no consignee.
        if (scoreGoods.getType() == 1) {
            commitScoreOrder.setConsigneeName(tv_receiver_name.getText().toString().trim());
            commitScoreOrder.setConsigneeTel(tv_receiver_phone.getText().toString().trim());
            commitScoreOrder.setConsigneeAddress(tv_receiver_address.getText().toString().trim());
        }
        Gson gson = new Gson();
        // The order is sent as a Gson-serialised JSON body, unlike the form-style posts used for
        // payment.
        OKhttpUtils.getInstance().doPostByJson(this, "https://api.shop.example/blade-order/pointsorder/submit", gson.toJson(commitScoreOrder), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    JSONObject data;
                    try {
                        data = response.getJSONObject("data");
                        // Stored in the field, not passed along, because wechatPay and aliPay read
                        // orderId from the field.
                        orderId=data.getString("id");
                        //判断支付方式
                        if (scoreGoods.getPayType() == 1) {
                            payOrder(orderId);
                        } else if (scoreGoods.getPayType() == 2) {
                            if("1".equals(paymentMethod)){
                                if (!ToolUtil.isWeixinAvailable(context)) {
                                    ToastUtil.showShort("您尚未安装微信客户端");
                                } else {
                                    wechatPay(paymentMethod);
                                }
                            }else if("2".equals(paymentMethod)){
                                if (!ToolUtil.checkAliPayInstalled(context)) {
                                    ToastUtil.showShort("您尚未安装支付宝客户端");
                                } else {
                                    aliPay(paymentMethod);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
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

    /**
     * @Description:药豆支付
     */
    private void payOrder(String orderId) {
        // Settles an order in points only. On success it posts a ScoreBean on EventBus for
        // subscribers, then opens ActivityScoreOrder and finishes.
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId);
        OKhttpUtils.getInstance().doPost(this, "https://api.shop.example/blade-order/pointsorder/pay", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // The event is an empty ScoreBean, so subscribers can only react to its
                    // arrival and can read nothing from its contents.
                    EventBus.getDefault().post(new ScoreBean());
                    ToastUtil.showToastWithImg(context, "兑换成功", 10);
                    Intent intent = new Intent(context, ActivityScoreOrder.class);
                    startActivity(intent);
                    finish();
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
    /**
     * Handles results from both the address list and the address editor, which share code 111. The
     * shown receiver changes only when the returned address has a non-empty id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 111) {
                Address address = (Address) data.getSerializableExtra("select_address");
                if (address != null && !NullUtil.isStringEmpty(address.getId())) {
                    address_id = address.getId();
                    tv_receiver_name.setText(address.getName());
                    tv_receiver_phone.setText(address.getPhone());
                    tv_receiver_address.setText(address.getAddress());
                }
            }
        }
    }
    /**
     * Lets code outside the activity move from a live checkout to the order list and close it. It
     * does nothing once onDestroy has cleared instance.
     */
    public static  void payCallBack(){
        if(instance!=null){
            Intent intent=new Intent(instance,ActivityScoreOrder.class);
            instance.startActivity(intent);
            instance.finish();
        }
    }

    /**
     * Runs on the main thread because it touches views. It refreshes the rows only when the posted
     * address has the shown id. For example, with address_id "12", an event for id "12" updates
     * the screen and one for "13" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAddress(Address address) {
        if (address == null) {
            return;
        }
        if (address_id.equals(address.getId())) {
            tv_receiver_name.setText(address.getName());
            tv_receiver_phone.setText(address.getPhone());
            tv_receiver_address.setText(address.getAddress());
        }
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static first means a late payCallBack finds null instead of a destroyed
        // activity.
        instance=null;
        EventBus.getDefault().unregister(this);
    }
}
