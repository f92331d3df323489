/*
 * Collects a recharge amount and a payment method, creates a recharge order on the server, then
 * fetches payment data for that order and hands it to the WeChat SDK or the UnifyPay plugin. A
 * click on the charge button validates the input and calls creatOrder, whose success stores the
 * order id and calls doPay; the loading dialog shown in creatOrder is dismissed on every failure
 * path or when doPay's response arrives. The open instance, order id and amount sit in static
 * fields so that the static getChargeOrderDetail can query the order and close the screen with
 * RESULT_OK, and onDestroy clears them. A FinishBalance event posted on the EventBus also closes
 * the screen.
 */
package com.weltevo.wyzj.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.FinishBalance;
import com.weltevo.wyzj.entity.WeChatPayBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.NoDoubleClickListener;
import com.weltevo.wyzj.util.PriceUtils;
import com.weltevo.wyzj.util.SDKUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityChargeMoney extends BaseActivity {
	
	
    EditText et_charge_amount;// 充值金额

    RelativeLayout rl_check_wechat;// 微信支付区域
    
    RelativeLayout rl_check_ali;// 支付宝支付区域
    
    RelativeLayout rl_daifubao;// 代付宝支付区域
    
    CheckBox cb_wechat;// 微信支付
    
    CheckBox cb_ali;// 支付宝支付
    
    Button btn_charge;
    
    /**
     * Stays 0 until one of the two payment areas is tapped, and the charge button refuses to go on
     * while it is 0; it is sent to the server as paymentMethod.
     */
    private int type; // 充值方式：1微信2支付宝
    
    
    /**
     * Set in onCreate and cleared in onDestroy, so getChargeOrderDetail can reach the live screen
     * or return early when there is none.
     */
    private static ActivityChargeMoney instance;
    

    /**
     * Filled from data.id of the order-creation response and read by doPay and
     * getChargeOrderDetail; it is null until an order has been created.
     */
    private static String orderId;
    /**
     * Holds the trimmed text of the amount field taken at click time, and is sent as money in the
     * order request.
     */
    private static String amount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_money;
    }

    @Override
    public String getTitleCenter() {
        return "充值中心";
    }
    

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // Needed for finishThis to receive FinishBalance events; onDestroy unregisters to match.
        EventBus.getDefault().register(this);
        
        PriceUtils.setPricePoint(et_charge_amount);
        
        // Each payment area ticks its own box and clears the other, so the two boxes act as one
        // choice: WeChat sets type 1, the Alipay area sets type 2.
        rl_check_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               cb_wechat.setChecked(true);
               cb_ali.setChecked(false);
               type =1;
            }
        });

        rl_check_ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb_ali.setChecked(true);
                cb_wechat.setChecked(false);
                type =2;
            }
        });
        

        // Opens the 代付宝 application screen; the payment choice ticked here stays as it is.
        rl_daifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityApplyDaiFuBao.class);
                startActivity(intent);
                SDKUtil.UMengClick(context, "dfbsq");
            }
        });

        
        // Checks run in order: empty text, then an amount that parses to zero or less (such as
        // "0"), then no payment method; the first failing check shows its toast and stops.
        btn_charge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
            	// Read before the checks, so the static amount is overwritten even when validation
            	// then fails.
            	amount = et_charge_amount.getText().toString().trim();
                if (NullUtil.isTextEmpty(et_charge_amount)) {
                    ToastUtil.showToastWithImg(context, "请输入充值金额", 20);
                    return;
                }
                if(ToolUtil.stringParseDouble(amount) <= 0) {
                    ToastUtil.showToastWithImg(context, "充值金额不能为0", 20);
                    return;
                }
                if(type == 0) {
                	ToastUtil.showToastWithImg(context, "请选择充值方式", 20);
                    return;
                }
                
                creatOrder();
            }
        });
        
        
    }
    
    
    /**
     * Posts a JSON body built from CommitCharge; for WeChat and an amount of 12.5 it carries
     * buyChannel 2, paymentMethod 1 and money "12.5".
     */
    private void creatOrder() {
        smallDialog.show();
        CommitCharge commitCharge = new CommitCharge(2,type,amount);
        
        OKhttpUtils.getInstance().doPostByJson(this, "https://api.shop.example/blade-user/memberrechargeorder/save", new Gson().toJson(commitCharge), new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                // On success the dialog stays visible on purpose: doPay dismisses it once the
                // payment response arrives. A missing data.id lands in the catch and only
                // dismisses the dialog.
                if(JsonUtil.getInstance().isSuccess(response)){
                    try {
                        JSONObject data = response.getJSONObject("data");
                        orderId = data.getString("id");
                        doPay();
                    } catch (JSONException e) {
                        smallDialog.dismiss();
                        e.printStackTrace();
                    }
                }else{
                    smallDialog.dismiss();
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response,""), 30);
                }
            }
            @Override
            public void onFailure(int code, String errorMsg) {
               	smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, errorMsg, 30);
            }
        });
    }
    
    
    
    
    /**
     * Posts the stored order id as a form parameter and reads the response data differently per
     * type: WeChat takes the fields of a PayReq, while the other path takes data.appPayRequest.
     */
    private void doPay() {
        Map<String,String> map = new HashMap<>();
        map.put("id",orderId);
        
        OKhttpUtils.getInstance().doPost(this, "https://api.shop.example/blade-user/memberrechargeorder/pay", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
            	smallDialog.dismiss();
            	if(JsonUtil.getInstance().isSuccess(response)){
            		// The WeChat path needs an installed client; otherwise it only shows a toast.
            		// The PayReq is tagged with extData "charge", and the payment result is not
            		// handled in this method.
            		if(type==1){
            			if(!ToolUtil.isWeixinAvailable(context)){
            				ToastUtil.showShort("您尚未安装微信客户端");
            			}else{
            				WeChatPayBean payBean = (WeChatPayBean) JsonUtil.getInstance().getDataObjectByName(response,"data", WeChatPayBean.class);
            				
            				// The API object is created with the app id from the string resource
            				// wx_app_id.
            				IWXAPI wxApi = WXAPIFactory.createWXAPI(context, getString(R.string.wx_app_id));
            				PayReq req = new PayReq();
            				req.appId = payBean.getAppid();
            				req.partnerId = payBean.getPartnerid();
            				req.prepayId = payBean.getPrepayid();
            				req.nonceStr = payBean.getNoncestr();
            				req.timeStamp = payBean.getTimestamp();
            				req.packageValue = payBean.getPackageX();
            				req.sign = payBean.getSign();
            				req.extData = "charge";
            				wxApi.sendReq(req);
            			}
            		}else if(type==2){
            			// The Alipay choice is paid through the UnifyPay plugin with channel "04".
            			// If data is absent or null, nothing is sent and no message is shown.
            			if(!ToolUtil.checkAliPayInstalled(context)) {
                            ToastUtil.showShort("您尚未安装支付宝客户端");
                        }else if(response.has("data") && !response.isNull("data")){
            				try {
								JSONObject jsonData = response.getJSONObject("data");
								String payData = jsonData.getString("appPayRequest");
								UnifyPayRequest msg = new UnifyPayRequest();
								msg.payChannel = "04";
								msg.payData = payData;
								UnifyPayPlugin.getInstance(context).sendPayRequest(msg);
								// The listener is attached after the request has been sent, and it
								// only logs the result code and info.
								UnifyPayPlugin.getInstance(context).setListener(new UnifyPayListener() {
									@Override
									public void onResult(String resultCode,String resultInfo) {
										LogUtil.d("BaseActivity", "onResult resultCode="+resultCode+", resultInfo="+resultInfo);
									}
								});
							
							} catch (JSONException e) {
								e.printStackTrace();
							}
            			}
            		}	
            	}else{
            		ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response,""), 30);
            	}
            }
            @Override
            public void onFailure(int code, String errorMsg) {
            	smallDialog.dismiss();
            	ToastUtil.showToastWithImg(context, errorMsg, 30);
            }
        });
    }
    
    
    /**
     * Runs on the main thread, so finish() is called safely from any poster's thread.
     */
    @Subscribe( threadMode = ThreadMode.MAIN)
    public void finishThis(FinishBalance finishMain) {
        finish();
    }
    
    
    /**
     * Static so it can run without a reference to the screen. It queries the stored order id
     * through the live instance; on a success response it sets RESULT_OK and closes the screen,
     * and any failure is only logged while the screen stays open.
     */
    public static void getChargeOrderDetail() {
        if(null == instance)
        	return;
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId);
        OKhttpUtils.getInstance().doGet(instance, "https://api.shop.example/blade-user/memberrechargeorder/detail", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                if(JsonUtil.getInstance().isSuccess(response)) {
                	instance.setResult(RESULT_OK);
                	instance.finish();
                }else {
                	LogUtil.print("获取充值订单失败="+JsonUtil.getInstance().getMsgFromResponse(response,""));
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
            	LogUtil.print("获取充值订单失败="+errorMsg);
            }
        });
    }
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the statics lets a later getChargeOrderDetail return early and stops them
        // holding on to a destroyed activity.
        instance = null;
        orderId=null;
        amount=null;
        EventBus.getDefault().unregister(this);
    }
    
    /**
     * Request body for order creation; Gson serializes its three fields buyChannel, paymentMethod
     * and money.
     */
    private static class CommitCharge{
        
        int buyChannel;
        public int getBuyChannel() {
			return buyChannel;
		}
		public void setBuyChannel(int buyChannel) {
			this.buyChannel = buyChannel;
		}
		public int getPaymentMethod() {
			return paymentMethod;
		}
		public void setPaymentMethod(int paymentMethod) {
			this.paymentMethod = paymentMethod;
		}
		public String getMoney() {
			return money;
		}
		public void setMoney(String money) {
			this.money = money;
		}
        int paymentMethod;
        String money;
        
        public CommitCharge(int buyChannel, int paymentMethod, String money) {
            this.buyChannel = buyChannel;
            this.paymentMethod = paymentMethod;
            this.money = money;
        }
    }
}
