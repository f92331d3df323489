/*
 * Shows one month's bill: a repayment summary and a list of loan records split into a success tab
 * and a failure tab. onCreate reads the month from the "monthDate" extra and loads it. Each tab
 * click and each month picked in the dialog calls initData again, which fetches the whole month,
 * keeps the response in billHome, fills the header, reverses both lists and hands the requested
 * list to the adapter. type holds the tab the user last chose, and shownType holds the list
 * actually on screen. The item click listener reads shownType and billHome to open the detail
 * screen.
 */
package com.weltevo.wyzj.ui.ious;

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
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterIousBill;
import com.weltevo.wyzj.entity.IousBillHome;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.TimeHelper;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

public class ActivityIousBillHome extends BaseActivity {
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_repay_amount)
    TextView tv_repay_amount;
    @BindView(R.id.tv_repay_date)
    TextView tv_repay_date;
    @BindView(R.id.tv_overdue)
    TextView tv_overdue;
    @BindView(R.id.tv_overdue_tips)
    TextView tv_overdue_tips;
    @BindView(R.id.tv_success_count)
    TextView tv_success_count;
    @BindView(R.id.tv_failure_count)
    TextView tv_failure_count;
    @BindView(R.id.recycler_view)
    RecyclerView rv_bill_list;

    /**
     * The selected tab, sent with each reload to pick which list the response fills.
     */
    private int type = 1;//列表类型，1-成功，2-失败
    /**
     * The type of the list the adapter currently shows. Read by the item click listener to pick
     * which list the clicked position indexes, and passed on to the detail screen.
     */
    private int shownType = 1;
    /**
     * Rebuilt each time the month label is tapped, and kept only so the dialog's layout and window
     * can be adjusted before it is shown.
     */
    private TimePickerView timePickerView;
    /**
     * Month sent as the "dates" query parameter. It comes from the launching intent and is later
     * replaced by the picker. showMonth splits it on '-', so it needs at least two parts: a value
     * "A-B" is shown as A年B月账单.
     */
    private String monthDate;
    /**
     * Starts with an empty list. Each load replaces its rows through the UnitSociax helpers, and
     * setType tells it which kind of record it holds.
     */
    private AdapterIousBill mAdapter;
    /**
     * Response of the last successful load. It stays null until the first one succeeds, and a
     * failed load keeps the previous value. Its success and fail lists are reversed in place when
     * a load succeeds.
     */
    private IousBillHome billHome;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ious_bill_home;
    }

    @Override
    public String getTitleCenter() {
        return "我的账单";
    }

    /**
     * initView must run before the first load so the adapter and labels exist when the response
     * arrives. The first request asks for type 1, which matches both field defaults.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        monthDate = getIntent().getStringExtra("monthDate");
        initView();
        initData(monthDate, 1);
    }

    private void initView() {
        ((SimpleItemAnimator) rv_bill_list.getItemAnimator())
                .setSupportsChangeAnimations(false);//取消RecycleView刷新局部运动动画
        rv_bill_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mAdapter = new AdapterIousBill(this, new ArrayList<>());
        rv_bill_list.setAdapter(mAdapter);
        // The position indexes billHome's list for the shown type, which is the same reversed
        // list the adapter shows. If that list is empty, the detail screen opens with only "type".
        mAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int postion) -> {
            Intent intent = new Intent(this, ActivityIousBillDetail.class);
            intent.putExtra("type", shownType);
            if (shownType == 1) {
                if (!NullUtil.isListEmpty(billHome.getOrderDetails().getSuccess())) {
                    intent.putExtra("billBean", (Serializable) billHome.getOrderDetails().getSuccess().get(postion));
                    intent.putExtra("repayDate", billHome.getRefundDate());
                }
            } else if (shownType == 2) {
                if (!NullUtil.isListEmpty(billHome.getOrderDetails().getFail())) {
                    intent.putExtra("billBean", (Serializable) billHome.getOrderDetails().getFail().get(postion));
                    intent.putExtra("repayDate", billHome.getRefundDate());
                }
            }
            startActivity(intent);
        });
        // Each tab listener restyles both labels, giving the chosen one red text and the
        // round8dp_f8e background, then reloads the whole month with the new type. The list and
        // shownType switch only when that response arrives.
        tv_success_count.setOnClickListener(view -> {
            type = 1;
            tv_success_count.setTextColor(getResources().getColor(R.color.text_red));
            tv_failure_count.setTextColor(getResources().getColor(R.color.text_666));
            tv_success_count.setBackgroundResource(R.drawable.round8dp_f8e);
            tv_failure_count.setBackgroundResource(R.drawable.round8dp_white);
            initData(monthDate, type);
        });
        tv_failure_count.setOnClickListener(view -> {
            type = 2;
            tv_failure_count.setTextColor(getResources().getColor(R.color.text_red));
            tv_success_count.setTextColor(getResources().getColor(R.color.text_666));
            tv_failure_count.setBackgroundResource(R.drawable.round8dp_f8e);
            tv_success_count.setBackgroundResource(R.drawable.round8dp_white);
            initData(monthDate, type);
        });
        showMonth();
        // A fresh picker is built on every tap, so its range always ends at the current month.
        tv_month.setOnClickListener(view -> {
            initTimePicker();
        });
    }

    /**
     * Fetches the month summary for monthDate and fills the header, both counts and the list.
     * resultType picks the list: 1 shows success and 2 shows fail. Any other value leaves the
     * adapter and shownType untouched but still updates the header and counts.
     */
    private void initData(String monthDate, int resultType) {
        Map<String, String> params = new HashMap<>();
        params.put("dates", monthDate);
        OKhttpUtils.getInstance().doGet(this, "https://api.app.example/blade-credit-fd/orderloandata/list4MonthByDate", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    billHome = (IousBillHome) JsonUtil.getInstance().getDataObjectByName(response, "data", IousBillHome.class);
                    tv_repay_date.setText("还款日" + billHome.getRefundDate());
                    // Status 0 shows the total with both overdue views. Status 1 shows the total
                    // without them. Status 2 shows the 本月已还清 text at a smaller 23 size. Any other
                    // status leaves these views as the previous load left them.
                    if (billHome.getStatus() == 0) {
                        tv_repay_amount.setTextSize(30);
                        tv_repay_amount.setText(billHome.getTotalAmount());
                        tv_overdue.setVisibility(View.VISIBLE);
                        tv_overdue_tips.setVisibility(View.VISIBLE);
                    } else if (billHome.getStatus() == 1) {
                        tv_repay_amount.setTextSize(30);
                        tv_repay_amount.setText(billHome.getTotalAmount());
                        tv_overdue.setVisibility(View.GONE);
                        tv_overdue_tips.setVisibility(View.GONE);
                    } else if (billHome.getStatus() == 2) {
                        tv_repay_amount.setTextSize(23);
                        tv_repay_amount.setText("本月已还清");
                        tv_overdue.setVisibility(View.GONE);
                        tv_overdue_tips.setVisibility(View.GONE);
                    }
                    // If any of the three lists is null, both counts are forced to zero and the
                    // method returns before reversing or filling the list. The refund list is
                    // checked here but not otherwise used in this file.
                    if (billHome.getOrderDetails().getSuccess() == null || billHome.getOrderDetails().getFail() == null || billHome.getOrderDetails().getRefund() == null) {
                        UnitSociax.dealEndNoBgc(mAdapter, 1);
                        tv_success_count.setText("放款成功0笔");
                        tv_failure_count.setText("放款失败0笔");
                        return;
                    }
                    // The lists are reversed in place on billHome, so the adapter and the click
                    // listener share one order. For example, [a, b, c] is shown as c, b, a, and
                    // tapping row 0 passes c.
                    Collections.reverse(billHome.getOrderDetails().getSuccess());//倒序
                    Collections.reverse(billHome.getOrderDetails().getFail());
                    if (resultType == 1) {
                        UnitSociax.dealAdapterNoBgc(mAdapter, 1, billHome.getOrderDetails().getSuccess());
                        mAdapter.setType(1);
                        shownType = 1;
                    } else if (resultType == 2) {
                        UnitSociax.dealAdapterNoBgc(mAdapter, 1, billHome.getOrderDetails().getFail());
                        mAdapter.setType(2);
                        shownType = 2;
                    }
                    // Both counts come from the list sizes, whichever tab is shown.
                    tv_success_count.setText("放款成功" + billHome.getOrderDetails().getSuccess().size() + "笔");
                    tv_failure_count.setText("放款失败" + billHome.getOrderDetails().getFail().size() + "笔");
                } else {
                    // A rejected response and a network failure both go through dealFailure and a
                    // toast, and billHome is not reassigned in either case.
                    UnitSociax.dealFailure(mAdapter, 1);
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseMsg) {
                UnitSociax.dealFailure(mAdapter, 1);
                ToastUtil.showToastWithImg(context, responseMsg, 30);
            }
        });
    }

    /**
     * Builds a year-and-month picker that opens on the current time. Its range runs from January
     * 1970 to the end of the month given by ToolUtil's current year and month.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        startDate.set(1970, 0, 1);
        endDate.set(ToolUtil.getYear(), ToolUtil.getMonth(), ToolUtil.getMonthDays(ToolUtil.getYear(), ToolUtil.getMonth() + 1));

        timePickerView = new TimePickerBuilder(context, (Date date, View v) -> {
            //选中事件回调
            LogUtil.print("白条月份=" + TimeHelper.getTime(date));
            // On confirm, the chosen month replaces monthDate and the label is redrawn.
            // performClick on the success tab then restyles both tabs and reloads with type 1, so
            // a newly picked month opens on the success list.
            monthDate = TimeHelper.getTime(date);
            showMonth();
            tv_success_count.performClick();

        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setContentTextSize(16)
                .setTitleText("请选择日期")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(getResources().getColor(R.color.text_333))
                .setSubmitColor(getResources().getColor(R.color.text_red))
                .setCancelColor(getResources().getColor(R.color.text_666))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, false, false, false, false})//只显示年月
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)
                .build();
        // When the picker runs as a dialog, its container is stretched to full width with no side
        // margins and pinned to the bottom. The window gets the slide animation and a 0.3 dim. The
        // null checks leave the library's defaults in place when there is no dialog or window.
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

    /**
     * Takes the first '-' part of monthDate as the year and the second as the month. A value with
     * no '-' makes yearMonth[1] throw ArrayIndexOutOfBoundsException.
     */
    private void showMonth() {
        String[] yearMonth = monthDate.split("-");
        tv_month.setText(yearMonth[0] + "年" + yearMonth[1] + "月账单");
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }
}
