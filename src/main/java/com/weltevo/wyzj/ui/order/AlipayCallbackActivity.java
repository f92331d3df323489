/*
 * Handles a payment result that reaches this activity as a URI: it reads the errCode and errStr
 * query parameters, logs the outcome and finishes. On "0000" it calls four static hooks on other
 * screens and shows no toast. Every other code is mapped to a message that is shown as a toast. If
 * reading the URI throws, the exception message is shown in a dialog instead and the activity
 * stays open.
 */
package com.weltevo.wyzj.ui.order;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.weltevo.wyzj.ui.my.ActivityChargeMoney;
import com.weltevo.wyzj.ui.score.ActivityScoreOrderSettlement;
import com.weltevo.wyzj.ui.shouxin.ActivitySXGoRepay;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.ToastUtil;

public class AlipayCallbackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showMsg();
    }


    /**
     * 处理银联支付宝回调的支付结果（errCode / errStr）
     */
    private void showMsg() {
        if (getIntent() != null) {
            try {
                // Launching without data makes data null, so the next line throws; the catch block
                // then shows the exception message in a dialog.
                Uri data = getIntent().getData();
                String url = data.toString();
                String errCode = data.getQueryParameter("errCode");
                String errStr = data.getQueryParameter("errStr");
                String status = "状态不存在";
                // Success notifies the four screens in this order before logging. Each static call
                // runs whether or not that screen started the payment.
                if ("0000".equals(errCode)) {
                    ActivityPayType.getOrderDetail();
                    ActivityChargeMoney.getChargeOrderDetail();
                    ActivitySXGoRepay.payCallBack();
                    ActivityScoreOrderSettlement.payCallBack();
                    status = "支付成功";
                } else {
                    if ("1000".equals(errCode)) {
                        status = "取消支付";
                    } else if ("1001".equals(errCode)) {
                        status = "参数错误";
                    } else if ("1002".equals(errCode)) {
                        status = "网络连接错误";
                    } else if ("1003".equals(errCode)) {
                        status = "支付客户端未安装";
                    } else if ("2001".equals(errCode)) {
                        status = "订单处理中，支付结果未知(有可能已经支付成功)，请通过后台接口查询订单状态";
                    } else if ("2002".equals(errCode)) {
                        status = "订单号重复";
                    } else if ("2003".equals(errCode)) {
                        status = "订单支付失败";
                    } else if ("9999".equals(errCode)) {
                        status = "其他支付错误";
                    } else {
                        LogUtil.print("银联支付宝错误码：" + errCode);
                    }
                    ToastUtil.showToastWithImg(this, status, 20);
                }

                // Logged for every code, success included, together with the raw URI.
                String result = "银联支付宝支付结果 ===》 errCode = " + errCode + " ------ errStr = " + errStr + "\n 支付状态 ---> " + status;
                LogUtil.print("Scheme url=" + url + "\n ------------ \n" + result);

                // Reached only when nothing above threw; the error path leaves the activity
                // running behind its dialog.
                finish();
            } catch (Exception e) {
                e.getStackTrace();
                showMsgDialog(e.getMessage());
            }
        } else {
            LogUtil.print("银联支付宝内容为空的");
        }
    }

    /**
     * Posts to the UI thread, and touching outside cannot close the dialog. Dismissing it closes
     * only the dialog; the activity is not finished.
     */
    private void showMsgDialog(final String msg) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                AlertDialog dialog = (new AlertDialog.Builder(AlipayCallbackActivity.this))
                        .setMessage(msg)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

            }
        });
    }
}
