/*
 * Shows one settlement order: its summary, then two tabs listing the repayments made against it
 * and the orders it covers. onCreate reads the order id from the intent, styles both empty-state
 * layouts, wires the tab and repay buttons, and starts three independent requests through
 * initData. The tabs share the emptyRepay and emptyPay flags with the list callbacks. Whichever
 * tab's underline is visible counts as selected, and each list callback re-clicks its tab when
 * selected so the list or empty view matches the loaded data. An SXRepay event on the EventBus
 * reloads all three requests.
 */
package com.weltevo.wyzj.ui.shouxin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterSXPayList;
import com.weltevo.wyzj.adapter.AdapterSXRepayList;
import com.weltevo.wyzj.entity.OrderBean;
import com.weltevo.wyzj.entity.SXRepay;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.EmptyLayout;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySXBillDetail extends BaseActivity {
    TextView tv_sn;
    TextView tv_bill_amount;
    TextView tv_repaid_amount;
    TextView tv_create_date;
    TextView tv_jiesuan_amount;
    TextView tv_bill_date;
    ListView lv_repay;
    ListView lv_pay;
    EmptyLayout empty_repay;
    EmptyLayout empty_pay;
    View line_repay;
    View line_pay;
    LinearLayout ll_repay;
    LinearLayout ll_pay;
    Button btn_go_repay;
    /**
     * Set by getInfo and forwarded to the repay screen. It stays null when the button is tapped
     * before getInfo succeeds.
     */
    private String repayDate;
    /**
     * Sent under the key settlementOrderId by the bill list screen, and used as the key for all
     * three requests.
     */
    private String settlementOrderId;
    /**
     * Both start false, so a tab clicked before its list response arrives shows the still-empty
     * ListView rather than the no-data view.
     */
    private boolean emptyRepay, emptyPay;

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // This id feeds every request; all three are sent even when the extra is absent and this
        // is null.
        settlementOrderId = getIntent().getStringExtra("settlementOrderId");
        empty_repay.setNoDataContent("暂无数据");
        // Adds 20dp of bottom padding, converted to pixels for this screen's density, under the
        // no-data content.
        empty_repay.getContentLayout().setPadding(0, 0, 0, DensityUtil.dip2px(this, 20.0F));
        empty_repay.getContentLayout().setBackgroundColor(Color.parseColor("#FFFFFF"));
        empty_pay.setNoDataContent("暂无数据");
        empty_pay.getContentLayout().setPadding(0, 0, 0, DensityUtil.dip2px(this, 20.0F));
        empty_pay.getContentLayout().setBackgroundColor(Color.parseColor("#FFFFFF"));
        // The amount sent is the text of tv_bill_amount, which getInfo fills with the remaining
        // amount, not the original order amount.
        btn_go_repay.setOnClickListener(v -> {
            Intent intent = new Intent(context, ActivitySXGoRepay.class);
            intent.putExtra("amount", tv_bill_amount.getText().toString().trim());
            intent.putExtra("repayDate", repayDate);
            intent.putExtra("id", settlementOrderId);
            startActivity(intent);
        });
        // Selects the repayment tab by hiding both pay views and moving the underline. That
        // underline's visibility is what the list callbacks later test to decide which tab is
        // active.
        ll_repay.setOnClickListener(v -> {
            // When there is no data the empty layout is switched to its NODATA state instead of
            // being hidden. The ListView is then removed from layout with GONE.
            if (emptyRepay) {
                empty_repay.setErrorType(EmptyLayout.NODATA);
                lv_repay.setVisibility(View.GONE);
            } else {
                empty_repay.setVisibility(View.GONE);
                lv_repay.setVisibility(View.VISIBLE);
            }
            empty_pay.setVisibility(View.GONE);
            lv_pay.setVisibility(View.GONE);
            line_repay.setVisibility(View.VISIBLE);
            line_pay.setVisibility(View.INVISIBLE);
        });
        // Mirror of the repayment tab handler, with the roles of the two lists, empty layouts and
        // underlines swapped.
        ll_pay.setOnClickListener(v -> {
            if (emptyPay) {
                empty_pay.setErrorType(EmptyLayout.NODATA);
                lv_pay.setVisibility(View.GONE);
            } else {
                empty_pay.setVisibility(View.GONE);
                lv_pay.setVisibility(View.VISIBLE);
            }
            empty_repay.setVisibility(View.GONE);
            lv_repay.setVisibility(View.GONE);
            line_pay.setVisibility(View.VISIBLE);
            line_repay.setVisibility(View.INVISIBLE);
        });
        initData();
    }

    /**
     * The three requests are sent together and complete in any order. Each updates only its own
     * views and flag.
     */
    private void initData() {
        getInfo();
        getRepayList();
        getPayList();
    }

    /**
     * Fills the summary views from the settlement order and decides whether repaying is offered.
     */
    private void getInfo() {
        HashMap<String, String> params = new HashMap<>();
        // This endpoint takes the id under the key settlementOrderId, while the two list endpoints
        // below take it as id.
        params.put("settlementOrderId", settlementOrderId);
        OKhttpUtils.getInstance().doGet(this, "https://api.store.example/blade-credit-fd/credit/memberStore/getSettlementOrderInfo", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject dataObj = response.getJSONObject("data");
                        String alreadyRepayAmount = dataObj.getString("alreadyRepayAmount");
                        String createTime = dataObj.getString("createTime");
                        // repayDate is assigned before id, orderAmount and remainingAmount are
                        // read. If one of those keys is missing, the field changes while the catch
                        // skips every view update.
                        repayDate = dataObj.getString("repayDate");
                        String id = dataObj.getString("id");
                        String orderAmount = dataObj.getString("orderAmount");
                        String remainingAmount = dataObj.getString("remainingAmount");
                        // The button shows only when something is still owed. For example, a
                        // remaining amount of 12.50 parses above zero and shows it, while 0.00
                        // parses to zero and hides it.
                        btn_go_repay.setVisibility(ToolUtil.stringParseDouble(remainingAmount) > 0 ? View.VISIBLE : View.GONE);
                        tv_sn.setText(id);
                        tv_bill_amount.setText(remainingAmount);
                        tv_repaid_amount.setText(alreadyRepayAmount);
                        tv_create_date.setText(createTime);
                        tv_jiesuan_amount.setText(orderAmount);
                        tv_bill_date.setText("还款日" + repayDate);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else
                    LogUtil.print("门店授信信息接口错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("门店授信信息接口错误：" + error_msg);
            }
        });
    }

    /**
     * Loads the repayments against this settlement order and records in emptyRepay whether any
     * came back.
     */
    private void getRepayList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", settlementOrderId);
        OKhttpUtils.getInstance().doGet(this, "https://api.store.example/blade-credit-fd/credit/memberStore/getSettlementOrderRepay", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<SXRepay> repayList = JsonUtil.getInstance().getDataArrayByName(response, "data", SXRepay.class);
                    // On a non-empty result the new adapter replaces the old one. On an empty or
                    // failed result the old adapter is left on lv_repay, and only the flag hides
                    // it through the tab click.
                    if (!NullUtil.isListEmpty(repayList)) {
                        AdapterSXRepayList adapterSXRepayList = new AdapterSXRepayList(context, repayList);
                        lv_repay.setAdapter(adapterSXRepayList);
                        emptyRepay = false;
                    } else {
                        emptyRepay = true;
                    }
                } else {
                    emptyRepay = true;
                    LogUtil.print("授信还款列表接口错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
                // Re-running the tab's click handler applies the new flag when this tab is
                // selected. When it is not, the flag waits until the user opens the tab.
                if (line_repay.getVisibility() == View.VISIBLE) {
                    ll_repay.performClick();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                emptyRepay = true;
                if (line_repay.getVisibility() == View.VISIBLE) {
                    ll_repay.performClick();
                }
                LogUtil.print("授信还款列表接口错误：" + error_msg);
            }
        });
    }

    /**
     * Same flow as getRepayList, but for the orders covered by the settlement, using emptyPay,
     * lv_pay and the pay tab.
     */
    private void getPayList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", settlementOrderId);
        OKhttpUtils.getInstance().doGet(this, "https://api.store.example/blade-credit-fd/credit/memberStore/getSettlementOrderDetail", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<OrderBean> payList = JsonUtil.getInstance().getDataArrayByName(response, "data", OrderBean.class);
                    if (!NullUtil.isListEmpty(payList)) {
                        AdapterSXPayList adapterSXPayList = new AdapterSXPayList(context, payList);
                        lv_pay.setAdapter(adapterSXPayList);
                        emptyPay = false;
                    } else {
                        emptyPay = true;
                    }
                } else {
                    emptyPay = true;
                    LogUtil.print("授信订单列表接口错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
                // Only refreshes the views when the pay tab's underline shows it is selected.
                if (line_pay.getVisibility() == View.VISIBLE) {
                    ll_pay.performClick();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                emptyPay = true;
                LogUtil.print("授信订单列表接口错误：" + error_msg);
                if (line_pay.getVisibility() == View.VISIBLE) {
                    ll_pay.performClick();
                }
            }
        });
    }

    /**
     * Runs on the main thread after a repayment, so all three requests go out again and the
     * remaining amount and repay button reflect the new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUI(SXRepay sxRepay) {
        initData();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sx_bill_detail;
    }

    @Override
    public String getTitleCenter() {
        return "结算单详情";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the start of onCreate, so the bus stops delivering
        // refreshUI once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
