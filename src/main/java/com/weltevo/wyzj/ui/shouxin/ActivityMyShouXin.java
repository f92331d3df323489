/*
 * Shows the current store's credit account: limits, balance and period on top, and a list of
 * settlement orders for a chosen date range below. onCreate wires the buttons and starts two
 * independent GET requests. getBaseInfo fills the summary text views. getDate loads the available
 * periods, selects the first and calls getJieSuanInfo, which POSTs that period and fills the bill
 * list. A row click opens ActivitySXBillDetail. Any SXRepay event posted on the EventBus re-runs
 * both top-level requests, so the screen refreshes after a repayment made elsewhere.
 */
package com.weltevo.wyzj.ui.shouxin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterSXBillList;
import com.weltevo.wyzj.dialog.PopupWindowListDialog;
import com.weltevo.wyzj.entity.Period;
import com.weltevo.wyzj.entity.SXJieSuan;
import com.weltevo.wyzj.entity.SXRepay;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.basic.WebViewActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMyShouXin extends BaseActivity {
    /**
     * View fields are package-private and left unassigned here, because
     * ActivityMyShouXin_ViewBinding writes them directly; they must be bound before onCreate
     * touches them.
     */
    ImageView iv_back;
    TextView tv_use_desc;
    RelativeLayout rl_title;
    TextView tv_left_limit;
    TextView tv_used_limit;
    TextView tv_total_limit;
    TextView tv_period;
    TextView tv_balance;
    TextView tv_payback_detail;
    TextView tv_filter_date;
    TextView tv_freeze_tip;
    RelativeLayout rl_jiesuan_info;
    ListView lv_shouxin_bill;
    /**
     * Copied from the launching intent in onCreate and read only there.
     */
    private int sx_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views must already be bound when this super call returns, since the next lines
        // dereference tv_freeze_tip.
        super.onCreateNoTitle(savedInstanceState);
        // A missing extra yields 1, which takes the else branch and hides the notice.
        sx_status = getIntent().getIntExtra("sx_status", 1);
        // Only the value 3 shows the fixed notice text; every other value hides it with GONE, so
        // it takes no space.
        if (sx_status == 3) {
            tv_freeze_tip.setVisibility(View.VISIBLE);
            tv_freeze_tip.setText("(您的授信账户已被冻结，请联系客服)");
        } else {
            tv_freeze_tip.setVisibility(View.GONE);
        }
        // Registered before the requests start, so a repayment event arriving while they are in
        // flight still triggers refreshUI; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        tv_payback_detail.setOnClickListener(v -> startActivity(new Intent(context, ActivitySXPaybackList.class)));
        iv_back.setOnClickListener(v -> finish());
        tv_use_desc.setOnClickListener(view -> {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", "https://html5.store.example/#/creditInstructions");
            startActivity(intent);
        });
        // The two requests run independently and their callbacks can arrive in either order;
        // neither depends on the other's result.
        getBaseInfo();
        getDate();
    }

    /**
     * Reads the data object of the response and writes its five fields into the summary views. A
     * failed or unsuccessful call is only logged, so the views keep their previous text.
     */
    private void getBaseInfo() {
        OKhttpUtils.getInstance().doGet(this, "https://api.store.example/blade-credit-fd/credit/memberStore/getCurrentMemberStoreCreditBaseInfo", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject dataObj = response.getJSONObject("data");
                        // Every value is read before any view is touched. A missing key throws at
                        // its getString, and the catch then skips all five setText calls rather
                        // than leaving the summary half updated.
                        String availableQuota = dataObj.getString("availableQuota");
                        String currentQuota = dataObj.getString("currentQuota");
                        String alreadyUsedQuota = dataObj.getString("alreadyUsedQuota");
                        String currentAccountPeriod = dataObj.getString("currentAccountPeriod");
                        String balance = dataObj.getString("balance");
                        tv_left_limit.setText(availableQuota);
                        tv_total_limit.setText(currentQuota);
                        tv_used_limit.setText(alreadyUsedQuota);
                        // The period value is shown with a fixed unit suffix appended, so a value
                        // of 3 displays as 3 followed by that unit text.
                        tv_period.setText(currentAccountPeriod + "个月");
                        tv_balance.setText(balance);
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
     * Loads the settlement periods. An empty list, an unsuccessful response or a failure hides the
     * whole settlement section. Otherwise it shows the section and loads bills for the first
     * period.
     */
    private void getDate() {
        OKhttpUtils.getInstance().doGet(this, "https://api.store.example/blade-credit-fd/credit/memberStore/getSettlementOrderDate", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<Period> dateList = JsonUtil.getInstance().getDataArrayByName(response, "data", Period.class);
                    if (!NullUtil.isListEmpty(dateList)) {
                        rl_jiesuan_info.setVisibility(View.VISIBLE);
                        // The first period is the default selection. The filter label below is
                        // built with the same start-to-end format used for the popup entries.
                        getJieSuanInfo(dateList.get(0));
                        tv_filter_date.setText(dateList.get(0).getStartDate() + "至" + dateList.get(0).getEndDate());
                        // The listener is replaced on each successful load, and the lambda
                        // captures this load's dateList. A later refresh therefore swaps in the
                        // new periods.
                        tv_filter_date.setOnClickListener(v -> {
                            PopupWindowListDialog.Builder builder = new PopupWindowListDialog.Builder(context);
                            // Position indexes dateList directly, which works because datalist
                            // below is built from dateList in the same order. For example, with
                            // two periods, tapping the second entry (position 1) relabels the
                            // filter and loads bills for dateList.get(1).
                            builder.setOnItemClickListener((parent, view, position, id) -> {
                                tv_filter_date.setText(dateList.get(position).getStartDate() + "至" + dateList.get(position).getEndDate());
                                getJieSuanInfo(dateList.get(position));
                            });
                            List<String> datalist = new ArrayList<>();
                            for (Period period : dateList) {
                                datalist.add(period.getStartDate() + "至" + period.getEndDate());
                            }
                            // A new builder and label list are made on every tap of the filter
                            // text.
                            builder.create(datalist);
                        });
                    } else {
                        rl_jiesuan_info.setVisibility(View.GONE);
                    }
                } else {
                    rl_jiesuan_info.setVisibility(View.GONE);
                    LogUtil.print("获取结算单日期接口错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                rl_jiesuan_info.setVisibility(View.GONE);
                LogUtil.print("获取结算单日期接口错误：" + error_msg);
            }
        });
    }

    /**
     * Serialises the Period with Gson as the JSON request body, then replaces the bill list with
     * the returned settlement orders. Because each selection fires its own request, quick
     * successive selections can finish out of order; whichever response arrives last fills the
     * list.
     */
    private void getJieSuanInfo(Period period) {
        OKhttpUtils.getInstance().doPostByJson(this, "https://api.store.example/blade-credit-fd/credit/memberStore/getCurrentMemberStoreSettlementOrderInfo", new Gson().toJson(period), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<SXJieSuan> jieSuanList = JsonUtil.getInstance().getDataArrayByName(response, "data", SXJieSuan.class);
                    if (!NullUtil.isListEmpty(jieSuanList)) {
                        // The click listener reads rows back through this adapter, so list
                        // positions map to entries of jieSuanList.
                        AdapterSXBillList adapterSXBillList = new AdapterSXBillList(context, jieSuanList);
                        lv_shouxin_bill.setAdapter(adapterSXBillList);
                        lv_shouxin_bill.setOnItemClickListener((parent, view, position, id) -> {
                            Intent intent = new Intent(context, ActivitySXBillDetail.class);
                            // The settlement id is passed under the key that ActivitySXBillDetail
                            // reads in its onCreate.
                            intent.putExtra("settlementOrderId", adapterSXBillList.getItem(position).getId());
                            startActivity(intent);
                        });
                    } else {
                        // Clears the previous period's rows when the new period has no orders. On
                        // an unsuccessful response or a failure the old rows stay visible.
                        lv_shouxin_bill.setAdapter(null);
                    }
                } else {
                    LogUtil.print("门店授信信息接口错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("门店授信信息接口错误：" + error_msg);
            }
        });
    }

    /**
     * Delivered on the main thread, so the callbacks it triggers may touch views. It reloads the
     * summary and the periods, which also resets the selection to the first period.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUI(SXRepay sxRepay) {
        getBaseInfo();
        getDate();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_shouxin;
    }

    @Override
    protected ImmersionBar initStateBar() {
        return mImmersionBar;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register call in onCreate, so the bus holds no reference to
        // this activity after it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
