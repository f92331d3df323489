/*
 * Shows the current store member's balance and a monthly, filterable, paged history of balance
 * changes. Three requests feed the screen: the store detail fills the balance label, the monthly
 * sum fills the totals line, and the paged log fills the list. A tab tap, a month pick or a
 * successful return from the charge or transfer screen resets the page to 1 and sends the requests
 * again. The fields listType, time and mPage hold the shared query state; the history callbacks
 * compare the values they were sent with against the current ones and drop a late reply to an old
 * query. A FinishBalance event on EventBus closes the screen from elsewhere.
 */
package com.weltevo.wyzj.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterBalanceList;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.BalanceBean;
import com.weltevo.wyzj.entity.FinishBalance;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.TimeHelper;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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
 * 我的余额
 *
 */
public class ActivityMyBanlance extends BaseActivity {

    /**
     * View fields are package-private because ActivityMyBanlance_ViewBinding assigns them
     * directly; unbind sets them back to null.
     */
    ImageView iv_back;
    RelativeLayout rl_balance_title;
    RecyclerView rv_balance_list;
    TextView tv_my_balance;
    TextView tv_charge;
    TextView tv_transfer;
    TextView tv_all_logs;
    TextView tv_charge_logs;
    TextView tv_consume_logs;
    TextView tv_filter_date;
    TextView tv_consume_money;
    private AdapterBalanceList mAdapter;
    private TimePickerView timePickerView;
    /**
     * Store cached by MyApplication when the screen is created. When it is null, the store id is
     * left out of the detail and log requests.
     */
    private StoreBean curStore;
    /**
     * 1 所有余额记录 2 充值记录 3 扣款记录
     */
    private String listType = "1";
    /**
     * Selected month as produced by TimeHelper. The sum request sends it unchanged, and the log
     * request sends it with "-" appended.
     */
    private String time = TimeHelper.getCurYM();
    /**
     * Next log page to request, starting at 1. It advances only after a page comes back with at
     * least one record.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        EventBus.getDefault().register(this);
        curStore = MyApplication.getInstance().getCurStore();
        // Pushes the title bar down by the status bar height, so the title sits below the status
        // bar rather than under it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_balance_title.getLayoutParams();
        layoutParams.setMargins(0, ToolUtil.getStatusBarHeight(this), 0, 0);
        // The adapter starts empty; rows arrive only through getBalanceLog.
        mAdapter = new AdapterBalanceList(this, new ArrayList<>());
        ((SimpleItemAnimator) rv_balance_list.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_balance_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rv_balance_list.setAdapter(mAdapter);
        // Load-more just calls getBalanceLog again. Because mPage was incremented after the last
        // non-empty page, this fetches the next one: after page 1 returns 20 records, mPage is 2
        // and the next request sends current=2.
        mAdapter.setOnLoadMoreListener(() -> ActivityMyBanlance.this.getBalanceLog(), rv_balance_list);
        iv_back.setOnClickListener(v -> ActivityMyBanlance.this.finish());
        tv_filter_date.setText(TimeHelper.getCurYM2());
        tv_filter_date.setOnClickListener(v -> ActivityMyBanlance.this.initTimePicker());
        // Charge and transfer both use request code 111, so onActivityResult treats a successful
        // return from either screen the same way.
        tv_charge.setOnClickListener(v -> {
            startActivityForResult(new Intent(context, ActivityChargeMoney.class), 111);
        });
        tv_transfer.setOnClickListener(v -> {
            startActivityForResult(new Intent(context, ActivityTransferCharge2.class), 111);
        });
        // Each tab sets its listType, goes back to page 1, colours itself red and the other two
        // grey, then reloads both the totals line and the list. The sum request must come after
        // listType is set, because its reply picks its text by the current listType.
        tv_all_logs.setOnClickListener(v -> {
            listType = "1";
            mPage = 1;
            tv_all_logs.setTextColor(getResources().getColor(R.color.text_red));
            tv_charge_logs.setTextColor(getResources().getColor(R.color.text_333));
            tv_consume_logs.setTextColor(getResources().getColor(R.color.text_333));
            sumMoney();
            ActivityMyBanlance.this.getBalanceLog();
        });
        tv_charge_logs.setOnClickListener(v -> {
            listType = "2";
            mPage = 1;
            tv_charge_logs.setTextColor(getResources().getColor(R.color.text_red));
            tv_all_logs.setTextColor(getResources().getColor(R.color.text_333));
            tv_consume_logs.setTextColor(getResources().getColor(R.color.text_333));
            sumMoney();
            ActivityMyBanlance.this.getBalanceLog();
        });
        tv_consume_logs.setOnClickListener(v -> {
            listType = "3";
            mPage = 1;
            tv_consume_logs.setTextColor(getResources().getColor(R.color.text_red));
            tv_all_logs.setTextColor(getResources().getColor(R.color.text_333));
            tv_charge_logs.setTextColor(getResources().getColor(R.color.text_333));
            sumMoney();
            ActivityMyBanlance.this.getBalanceLog();
        });
        // First load, in the same order the refresh paths use: balance, month totals, then the
        // first log page.
        getStoreDetail();
        sumMoney();
        getBalanceLog();
    }

    /**
     * Fetches the store record and shows its balance followed by "元". A failed call, an
     * unsuccessful reply, or a missing or null balance leaves the label unchanged.
     */
    private void getStoreDetail() {
        Map<String, String> params = new HashMap<>();
        if (null != curStore) {
            params.put("id", curStore.getId());
        }
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-user/memberstore/detail", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response) && response.has("data") && !response.isNull("data")) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        if (data.has("balance") && !data.isNull("balance")) {
                            tv_my_balance.setText(data.getString("balance") + "元");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * Requests the consume and recharge totals for the month in time. Only the month is captured,
     * so a reply still applies after a tab change and is formatted by whatever listType is current
     * when it arrives.
     */
    private void sumMoney() {
        Map<String, String> params = new HashMap<>();
        params.put("time", time);
        final String reqTime = time;
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-user/memberbalancelog/sumMoney", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Discards the reply if the user picked another month while it was in flight.
                if (!reqTime.equals(time)) {
                    return;
                }
                if (JsonUtil.getInstance().isSuccess(response) && response.has("data") && !response.isNull("data")) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        // getString throws when either key is missing, so the catch skips updating
                        // the totals line.
                        String consume = data.getString("consumeSum");
                        String recharge = data.getString("rechargeSum");
                        // listType "1" shows both totals, "2" only recharge and "3" only consume;
                        // any other value leaves the previous text.
                        if ("1".equals(listType)) {
                            tv_consume_money.setText("支出：" + consume + "（元）  充值：" + recharge + "（元）");
                        } else if ("2".equals(listType)){
                            tv_consume_money.setText("充值：" + recharge + "（元）");
                        } else if ("3".equals(listType)){
                            tv_consume_money.setText("支出：" + consume + "（元）");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }


    /**
     * Loads one page of up to 20 log rows for the current store, type, month and page. The
     * snapshot of type, month and page lets both callbacks ignore replies that no longer match,
     * for example a page-1 reply for type "2" arriving after the user has switched to type "3".
     */
    private void getBalanceLog() {
        Map<String, String> params = new HashMap<>();
        if (null != curStore) {
            params.put("memberStoreId", curStore.getId());
        }
        params.put("listType", listType);
        params.put("time", time + "-");
        params.put("current", String.valueOf(mPage));
        params.put("size", "20");
        final String reqType = listType;
        final String reqTime = time;
        final int reqPage = mPage;
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-user/memberbalancelog/page", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (!reqType.equals(listType) || !reqTime.equals(time) || reqPage != mPage) {
                    return;
                }
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        // If "data" is missing, getJSONObject throws, and the catch reports it to
                        // the adapter as a failure.
                        List<BalanceBean> mStoreList = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", BalanceBean.class);
                        // A non-empty page goes to the adapter together with the page number it
                        // was requested for, and only after that is mPage advanced. An empty page
                        // is reported as the end, and mPage stays as it was.
                        if (!NullUtil.isListEmpty(mStoreList)) {
                            UnitSociax.dealAdapter(mAdapter, mPage, mStoreList);
                            mPage++;
                        } else {
                            UnitSociax.dealEnd(mAdapter, mPage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        UnitSociax.dealFailure(mAdapter, mPage);
                    }
                } else {
                    // An unsuccessful reply marks the load as failed and shows the server message,
                    // falling back to an empty string.
                    UnitSociax.dealFailure(mAdapter, mPage);
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Same staleness check as onSuccess, so a failed old request neither marks the
                // current list as failed nor shows a toast.
                if (!reqType.equals(listType) || !reqTime.equals(time) || reqPage != mPage) {
                    return;
                }
                UnitSociax.dealFailure(mAdapter, mPage);
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    /**
     * Builds and shows a new year-and-month picker on each tap of the date label. It opens at the
     * current date and is limited to the range from 1 January 1970 to ToolUtil's current year and
     * month.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        startDate.set(1970, Calendar.JANUARY, 1);
        endDate.set(ToolUtil.getYear(), ToolUtil.getMonth(), ToolUtil.getMonthDays(ToolUtil.getYear(), ToolUtil.getMonth() + 1));
        timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Picking a month updates the label and the query month, returns to page 1, and
                // reloads the totals and the list; the balance is not reloaded.
                tv_filter_date.setText(TimeHelper.getTimeText(date));
                time = TimeHelper.getTime(date);
                mPage = 1;
                sumMoney();
                getBalanceLog();
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setContentTextSize(16)
                .setTitleText("请选择日期")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(getResources().getColor(R.color.text_333))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.text_red))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.text_666))//取消按钮文字颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)//是否显示为对话框样式
                .build();
        // The dialog is restyled only when the picker was built as a dialog and returned one. Its
        // content is stretched to full width and anchored at the bottom, with a slide animation
        // and a light dim.
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        timePickerView.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_balance;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return from the charge or transfer screen (request code 111) triggers a
        // refresh; a cancelled return leaves the screen as it is. The balance is reloaded too,
        // since either action changes it.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            mPage = 1;
            getStoreDetail();
            sumMoney();
            getBalanceLog();
        }
    }

    /**
     * Runs on the main thread when a FinishBalance event is posted. This finish overload takes the
     * event only to match the subscription and ignores its contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(FinishBalance event) {
        ActivityMyBanlance.this.finish();
    }

    @Override
    protected ImmersionBar initStateBar() {
        // Returns the inherited ImmersionBar instance instead of building a new one.
        return mImmersionBar;
    }

    @Override
    protected void onDestroy() {
        // Unregisters to match the register call in onCreate, so the bus keeps no reference to the
        // destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
