/*
 * Shows the detail of one IOUS bill handed in through the launching Intent and lets the user open
 * a repayment web page. onCreate reads the bill, the loan type and the repay date from the extras,
 * then initView fills the views. It decodes the bill's JSON plan list, takes the first plan, and
 * uses the bill status to pick the colours, labels and visible sections. Tapping the repay button
 * posts the device number to the server and opens the returned page in WebViewActivity.
 */
package com.weltevo.wyzj.ui.ious;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.DueBean;
import com.weltevo.wyzj.entity.IousBill;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.basic.WebViewActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.PriceUtils;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityIousBillDetail extends BaseActivity {

    TextView tv_repay_status;
    TextView tv_status;
    TextView tv_failure_reason;
    TextView tv_order_amount;
    TextView tv_repay_amount;
    TextView tv_rate_amount;
    TextView tv_overdue_status;
    TextView tv_overdue_fine_amount;
    TextView tv_refund_amount;
    TextView tv_order_sn;
    TextView tv_order_time;
    TextView tv_order_from;
    TextView tv_repay_date;
    LinearLayout ll_success;
    RelativeLayout rl_failure_reason;
    Button btn_go_repay;

    private IousBill billBean;// 账单信息
    /**
     * First entry of the bill's decoded plan list; it stays null when the list is empty, which
     * skips every plan-based field.
     */
    private DueBean due;
    private int type = 1;// 1：放款成功 其它：放款失败
    /**
     * Shown unchanged in tv_repay_date; it may be null if the launching Intent did not supply it.
     */
    private String repayDate;

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ious_bill_detail;
    }

    @Override
    public String getTitleCenter() {
        return "账单详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The billBean extra is required in practice, because initView reads it without a null
        // check.
        billBean = (IousBill) getIntent().getSerializableExtra("billBean");
        // A missing extra defaults to 1, so the status text reads as a successful loan unless the
        // caller passes another value.
        type = getIntent().getIntExtra("type", 1);
        repayDate = getIntent().getStringExtra("repayDate");
        // Runs after super.onCreate because it writes to the bound view fields directly.
        initView();
    }


    private void initView() {
        // This local Type shadows the int field of the same name, which is why the status lines
        // below use this.type.
        Type type = new TypeToken<ArrayList<DueBean>>() {
        }.getType();
        Gson gson = new Gson();
        // getPlans() holds a JSON array string; Gson turns it into DueBean objects, and only the
        // first one is kept.
        List<DueBean> dues = gson.fromJson(billBean.getPlans(), type);
        if (!NullUtil.isListEmpty(dues))
            due = dues.get(0);

        // Status 1 is pending repayment: it shows the repay button and the unpaid late fee. Status
        // 2 hides the button and shows the late fee already paid. Status 0 shows the fixed failure
        // reason instead of the success block. Any other status leaves these views as the layout
        // defines them.
        if (billBean.getStatus() == 1) {// 待还款
            tv_repay_status.setTextColor(getResources().getColor(R.color.yellow_ffa));
            tv_repay_status.setText("待还款");
            tv_status.setTextColor(getResources().getColor(R.color.text_333));
            // For example, a type of 2 with status 1 shows the bill as pending repayment but the
            // loan as failed.
            tv_status.setText(this.type == 1 ? "放款成功" : "放款失败");
            if (due != null) {
                tv_overdue_fine_amount.setText(PriceUtils.parsePriceSign(due.getLateFee()));
            }
            ll_success.setVisibility(View.VISIBLE);
            rl_failure_reason.setVisibility(View.GONE);
            btn_go_repay.setVisibility(View.VISIBLE);
        } else if (billBean.getStatus() == 2) {// 已还清
            tv_repay_status.setTextColor(getResources().getColor(R.color.green_07b));
            tv_repay_status.setText("已还清");
            tv_status.setTextColor(getResources().getColor(R.color.text_333));
            tv_status.setText(this.type == 1 ? "放款成功" : "放款失败");
            if (due != null) {
                tv_overdue_fine_amount.setText(PriceUtils.parsePriceSign(due.getLateFeePaid()));
            }
            ll_success.setVisibility(View.VISIBLE);
            rl_failure_reason.setVisibility(View.GONE);
            btn_go_repay.setVisibility(View.GONE);
        } else if (billBean.getStatus() == 0) {// 未放款
            tv_repay_status.setTextColor(getResources().getColor(R.color.text_red));
            tv_repay_status.setText("未放款");
            tv_status.setTextColor(getResources().getColor(R.color.text_red));
            tv_status.setText("放款失败");

            ll_success.setVisibility(View.GONE);
            rl_failure_reason.setVisibility(View.VISIBLE);
            btn_go_repay.setVisibility(View.GONE);
            tv_failure_reason.setText("请确认营业执照、身份证、其它证件是否过期！");
        }

        // These fields are set for every status, including 0, but only when a plan exists.
        if (due != null) {
            tv_rate_amount.setText(PriceUtils.parsePriceSign(due.getInterest()));
            // A day count of "3" parses to 3.0 and shows the overdue label in red. "0" shows the
            // not-overdue label in the default text colour.
            if (ToolUtil.stringParseDouble(due.getDayInDefault()) > 0) {
                tv_overdue_status.setText("已逾期");
                tv_overdue_status.setTextColor(getResources().getColor(R.color.text_red));
            } else {// 未逾期
                tv_overdue_status.setText("未逾期");
                tv_overdue_status.setTextColor(getResources().getColor(R.color.text_333));
            }
        }

        // The loan amount is shown as received, while the other amounts go through
        // PriceUtils.parsePriceSign.
        tv_repay_amount.setText(billBean.getLoanAmount());// 金额
        tv_order_amount.setText(PriceUtils.parsePriceSign(billBean.getOrderAmount()));
        tv_refund_amount.setText(PriceUtils.parsePriceSign(billBean.getRefundAmount()));
        tv_order_sn.setText(billBean.getOrderId());
        tv_order_time.setText(billBean.getCreateTime());
        // Any tenant id other than the fixed one shows the second shop label, including a null id.
        tv_order_from.setText("999999".equals(billBean.getTenantId()) ? "示例商城A" : "示例商城B");
        tv_repay_date.setText(repayDate);

        // The listener is attached for every status, but the button is only visible for status 1.
        btn_go_repay.setOnClickListener(v -> {
            getRepayH5Url();
        });
    }


    /**
     * Posts the device number and, on a successful reply, opens the h5Url from the response's data
     * object in WebViewActivity with the extra flags it expects.
     */
    private void getRepayH5Url() {
        Map<String, String> params = new HashMap<>();
        // If the first entry of the device info reads "unknown", the second entry is sent as
        // deviceNo. The info is fetched again for each branch.
        if (TextUtils.equals(UnitSociax.getTestDeviceInfo(this)[0], "unknown")) {
            params.put("deviceNo", UnitSociax.getTestDeviceInfo(this)[1]);
        } else {
            params.put("deviceNo", UnitSociax.getTestDeviceInfo(this)[0]);
        }
        OKhttpUtils.getInstance().doPost(this, "https://api.example/blade-credit-fd/xiaoyudian/client/getCenterUserH5Url", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // An HTTP success can still carry a failure flag in the JSON body. In that case
                // the body's message is shown as a toast instead of opening the page.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", data.getString("h5Url"));
                        LogUtil.print("白条个人中心h5地址=" + data.getString("h5Url"));
                        intent.putExtra("type", "photo");
                        intent.putExtra("isNeedBack", true);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
                LogUtil.print("获取白条个人中心h5页面失败=" + error_msg);
            }
        });
    }
}
