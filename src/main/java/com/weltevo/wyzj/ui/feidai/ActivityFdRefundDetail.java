/*
 * Shows one refund's amounts, order number and times, fetched by the payment number the caller
 * passes as the partnerPaymentNo extra. onCreate reads that extra and then calls initData, whose
 * GET request fills five text views on success. A rejected response or a network failure shows a
 * toast and closes the screen.
 */
package com.weltevo.wyzj.ui.feidai;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc： 我的退款
 */
public class ActivityFdRefundDetail extends BaseActivity {

    @BindView(R.id.tv_refund_amount)
    TextView tv_refund_amount;
    @BindView(R.id.tv_order_amount)
    TextView tv_order_amount;
    @BindView(R.id.tv_order_sn)
    TextView tv_order_sn;
    @BindView(R.id.tv_loan_time)
    TextView tv_loan_time;
    @BindView(R.id.tv_refund_time)
    TextView tv_refund_time;

    private String partnerPaymentNo;

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fd_refund_detail;
    }

    /**
     * 顶部中部设置
     */
    @Override
    public String getTitleCenter() {
        return "我的退款";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is read before initData because it becomes the final path segment of the request
        // URL, appended as-is.
        partnerPaymentNo = getIntent().getStringExtra("partnerPaymentNo");
        initData();
    }

    private void initData() {
        OKhttpUtils.getInstance().doGet(this,
                "https://api.shop.example/blade-credit-fd/loanInfo/getRefundDetailByPartnerPaymentNo/" + partnerPaymentNo,
                null, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            try {
                                // getJSONObject throws JSONException if data is absent or is not
                                // an object; the catch below then only logs a trace, and the
                                // screen stays open and unchanged.
                                JSONObject obj = response.getJSONObject("data");
                                // loanDate marks a filled record: without it no view changes, and
                                // the screen stays open showing the layout's own text.
                                if (obj.has("loanDate") && !obj.isNull("loanDate")) {
                                    // All five values are read before any view is set, so a
                                    // missing key throws before the first setText and the views
                                    // are never half filled.
                                    String loanDate = obj.getString("loanDate");
                                    String orderAmount = obj.getString("orderAmount");
                                    String orderId = obj.getString("orderId");
                                    String refundAmount = obj.getString("refundAmount");
                                    String refundTime = obj.getString("refundTime");

                                    tv_order_sn.setText(orderId);
                                    tv_loan_time.setText(loanDate);
                                    tv_refund_time.setText(refundTime);
                                    // Amounts are shown exactly as the server sends them with 元
                                    // appended, so 128.50 becomes 128.50元.
                                    tv_order_amount.setText(orderAmount + "元");
                                    tv_refund_amount.setText(refundAmount + "元");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                            // Unlike the missing-loanDate case, a rejected response closes the
                            // screen after the toast.
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtil.showToastWithImg(context, error_msg, 30);
                        finish();
                    }
                });
    }
}
