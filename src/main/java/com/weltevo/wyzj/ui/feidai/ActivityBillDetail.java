/*
 * Shows one bill, chosen by the payment number passed in the starting intent, and routes to its
 * repayment list, refund detail or an online repayment page. onCreate reads the payment number,
 * wires click handlers, then fetches the bill once with a GET request. The response fills amounts,
 * dates and order data, and decides which rows, badges and the repay button are shown; an error
 * reply or a failed request shows a toast and closes the screen.
 */
package com.weltevo.wyzj.ui.feidai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.BillBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.basic.WebViewActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

public class ActivityBillDetail extends BaseActivity {

    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_over_status)
    TextView tv_over_status;
    @BindView(R.id.tv_due_to_amount)
    TextView tv_due_to_amount;
    @BindView(R.id.tv_principal_amount)
    TextView tv_principal_amount;
    @BindView(R.id.tv_rate_amount)
    TextView tv_rate_amount;
    @BindView(R.id.tv_paied_amount)
    TextView tv_paied_amount;
    @BindView(R.id.tv_order_sn)
    TextView tv_order_sn;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_repay_date)
    TextView tv_repay_date;
    @BindView(R.id.ll_repay_info)
    LinearLayout ll_repay_info;
    @BindView(R.id.rl_refund)
    RelativeLayout rl_refund;
    @BindView(R.id.btn_go_repay)
    Button btn_go_repay;
    @BindView(R.id.arrow)
    ImageView arrow;
    /**
     * Payment number from the intent extra; it is sent as the query parameter and passed on to the
     * detail screens, and stays null if the extra was absent.
     */
    private String partnerPaymentNo;

    @Override
    public String getTitleCenter() {
        return "我的账单";
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after the base onCreate, so the bound views exist, and before initView and
        // initData, which both use it.
        partnerPaymentNo = getIntent().getStringExtra("partnerPaymentNo");
        initView();
        initData();
    }

    private void initView() {
        // The handler is set for every bill, but the response later turns clickability off when
        // nothing has been repaid yet.
        ll_repay_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityRepayList.class);
                intent.putExtra("partnerPaymentNo", partnerPaymentNo);
                startActivity(intent);
            }
        });
        rl_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityFdRefundDetail.class);
                intent.putExtra("partnerPaymentNo", partnerPaymentNo);
                startActivity(intent);
            }
        });
        btn_go_repay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the in-app web page with extras that the web activity reads: the page
                // address, a type value and a flag asking it to allow going back.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", "https://iflow.feidai.com/fdcr/#/lead?as=YOUR_PARTNER_CODE&cs=62");
                intent.putExtra("type", "photo");
                intent.putExtra("isNeedBack", true);
                startActivity(intent);
            }
        });
    }

    /**
     * Asks the server for this bill's detail; all view updates happen in the callbacks, so the
     * screen shows layout defaults until the reply arrives.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("partnerPaymentNo", partnerPaymentNo);
        OKhttpUtils.getInstance().doGet(this,
                "https://api.app-backend.example/blade-credit-fd/loanInfo/getCurrentMemberStoreLoanDetailByPartnerPaymentNo",
                map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // The object under "data" is mapped to a bill bean; the code then reads it
                    // without a null check.
                    BillBean bean = JsonUtil.getInstance().getDataObjectByName(response, "data", BillBean.class);
                    //处理还款状态（1--待结清，0--已结清）
                    if (bean.getRepayStatus() == 1) {
                        // Status 1 shows blue "pending" text and 0 shows grey "settled"; any other
                        // value leaves the layout's text unchanged.
                        tv_status.setText("待结清");
                        tv_status.setTextColor(getResources().getColor(R.color.blue));
                    } else if (bean.getRepayStatus() == 0) {
                        tv_status.setText("已结清");
                        tv_status.setTextColor(getResources().getColor(R.color.text_333));
                    }
                    //本期待还金额
                    String dueto = bean.getRemainingAmount();
                    tv_due_to_amount.setText(dueto);
                    tv_principal_amount.setText(bean.getTradeMoney());
                    tv_rate_amount.setText(bean.getInterest());
                    //已还金额需要判断是否有还款记录
                    String paiedAmount = bean.getTotalRepayAmount();
                    tv_paied_amount.setText(paiedAmount);
                    // Setting a click listener makes a view clickable, so the else branch is what
                    // actually disables the row; a total repaid of 120.50 enables it and shows the
                    // arrow, 0 hides the arrow.
                    if (ToolUtil.stringParseDouble(paiedAmount) > 0) {
                        ll_repay_info.setClickable(true);
                        arrow.setVisibility(View.VISIBLE);
                    } else {
                        ll_repay_info.setClickable(false);
                        arrow.setVisibility(View.GONE);
                    }
                    tv_order_sn.setText(bean.getOrderId());
                    tv_order_time.setText(bean.getCreateTime());
                    tv_repay_date.setText(bean.getLastRepayDay());
                    // The refund row appears only when the bill's status is 1, and the overdue
                    // badge only when the overdue status is 1.
                    rl_refund.setVisibility(bean.getStatus() == 1 ? View.VISIBLE : View.GONE);
                    tv_over_status.setVisibility(bean.getOverdueStatus() == 1 ? View.VISIBLE : View.GONE);
                    // The repay button is shown only while the remaining amount parses above zero,
                    // e.g. 350.00 shows it and 0 hides it.
                    btn_go_repay.setVisibility(ToolUtil.stringParseDouble(dueto) > 0 ? View.VISIBLE : View.GONE);
                } else {
                    // A reply marked as failed shows the server message, with an empty default,
                    // and closes the screen, since there is no bill to show.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                // A failed request shows the returned error text and also closes the screen.
                ToastUtil.showToastWithImg(context, responseString, 30);
                finish();
            }
        });
    }
}
