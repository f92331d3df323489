/*
 * Shows the bill statement for one month: three totals (payable, discount, refund) and a paged
 * list of bill entries, each opening its order detail. The month starts as the current one and
 * changes through a year-month picker, which resets mPage to 1 and calls getData again. Load-more
 * calls getData with the advanced mPage. Each reply fills both the totals and the list. The view
 * fields are assigned by ActivityDuiZhangDan_ViewBinding and must be set before initView runs.
 */
package com.weltevo.wyzj.ui.my;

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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterDuiZhangDan;
import com.weltevo.wyzj.entity.DuiZhangDan;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.order.ActivityOrderDetail;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.TimeHelper;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：我的 -- 对账单
 */
public class ActivityDuiZhangDan extends BaseActivity {

    /**
     * Rebuilt on every tap of the date label, so each tap gets a fresh picker starting at today's
     * date.
     */
    private TimePickerView timePickerView;

    /**
     * These fields are package-visible, not private, so ActivityDuiZhangDan_ViewBinding can assign
     * them; they are null until it does.
     */
    TextView tv_buy_amount;
    TextView tv_filter_date;
    TextView tv_save_amount;
    TextView tv_refund_amount;
    RecyclerView rv_bill_list;

    private AdapterDuiZhangDan mAdapter;
    /**
     * The month sent as beginTime. It uses the getCurYM format while the label uses getCurYM2, and
     * the picker callback updates both together.
     */
    private String time = TimeHelper.getCurYM();
    /**
     * Next page to request; reset to 1 when a new month is picked and raised after each non-empty
     * page.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView also starts the first load, so no separate data call is made here.
        initView();
    }

    private void initView() {
        // The label starts at the current month, and clicking it opens the month picker.
        tv_filter_date.setText(TimeHelper.getCurYM2());
        tv_filter_date.setOnClickListener((View v) -> initTimePicker());

        ((SimpleItemAnimator) rv_bill_list.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_bill_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mAdapter = new AdapterDuiZhangDan(this, new ArrayList<DuiZhangDan>());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(context, ActivityOrderDetail.class);
            intent.putExtra("order_id", mAdapter.getItem(position).getId());
            startActivity(intent);
        });
        rv_bill_list.setAdapter(mAdapter);

        // Load-more requests the page in mPage, which the previous non-empty reply already
        // advanced.
        mAdapter.setOnLoadMoreListener(() -> getData(), rv_bill_list);
        // First load, for the current month and page 1.
        getData();
    }

    /**
     * Requests one page of 10 bills for the month in time. Example: after two non-empty pages of
     * the default month, a load-more sends current=3 with beginTime unchanged.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("beginTime", time);
        map.put("current", String.valueOf(mPage));
        map.put("size", "10");
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-search/eSOrder/bill", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    // Each total is shown only when its key is present and not JSON null.
                    // Otherwise the label keeps what it showed before, including a previous
                    // month's value.
                    if (response.has("payableResult") && !response.isNull("payableResult")) {
                        tv_buy_amount.setText("¥" + response.getString("payableResult"));
                    }
                    if (response.has("discountsResult") && !response.isNull("discountsResult")) {
                        tv_save_amount.setText("¥" + response.getString("discountsResult"));
                    }
                    if (response.has("refundResult") && !response.isNull("refundResult")) {
                        tv_refund_amount.setText("¥" + response.getString("refundResult"));
                    }
                    // If "page" is missing, getJSONObject throws. The catch reports it to the
                    // adapter as a failure; the totals set above stay.
                    List<DuiZhangDan> bills = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("page"), "content", DuiZhangDan.class);
                    // A non-empty page goes to the adapter and moves mPage on; an empty page is
                    // passed to UnitSociax.dealEnd with the current page number.
                    if (!NullUtil.isListEmpty(bills)) {
                        UnitSociax.dealAdapter(mAdapter, mPage, bills);
                        mPage++;
                    } else {
                        UnitSociax.dealEnd(mAdapter, mPage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    UnitSociax.dealFailure(mAdapter, mPage);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failure is reported to the adapter at the current page and its message is
                // shown in a toast. mPage is unchanged, so the next load-more asks for the same
                // page.
                UnitSociax.dealFailure(mAdapter, mPage);
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    /**
     * Builds and shows a picker limited to year and month. Its range runs from 1 January 1970 to a
     * date built from ToolUtil's current year, month and month length.
     */
    private void initTimePicker() {// 弹出选择器

        Calendar startCalendar = Calendar.getInstance();

        Calendar min = Calendar.getInstance();
        //最大日期
        Calendar max = Calendar.getInstance();
        //设置最小日期
        min.set(1970, 0, 1);
        //设置最大日期
        max.set(ToolUtil.getYear(), ToolUtil.getMonth(), ToolUtil.getMonthDays(ToolUtil.getYear(), ToolUtil.getMonth() + 1));

        timePickerView = new TimePickerBuilder(context,
                (date, v) -> {// 选中事件回调
                    tv_filter_date.setText(TimeHelper.getTimeText(date));
                    time = TimeHelper.getTime(date);
                    mPage = 1;
                    getData();
                })
                .setCancelText("取消")// 取消按钮文字
                .setSubmitText("确定")// 确认按钮文字
                .setSubCalSize(16)// 确定和取消文字大小
                .setTitleSize(18)// 标题文字大小
                .setContentTextSize(16)// 滚轮文字大小
                .setTitleText("请选择日期")// 标题文字
                .setOutSideCancelable(false)// 点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)// 是否循环滚动
                .setTitleColor(getResources().getColor(R.color.text_333))// 标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.text_red))// 确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.text_666))// 取消按钮文字颜色
                .setDate(startCalendar)// 如果不设置的话，默认是系统时间
                .setRangDate(min, max)// 起始终止年月日设定
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)// 是否显示为对话框样式
                .build();

        // The dialog content is stretched to full width and pinned to the bottom, with a slide
        // animation and 0.3 dimming; these steps are skipped when there is no dialog or window.
        Dialog mDialog = timePickerView.getDialog();

        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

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
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dui_zhang_dan;
    }

    @Override
    public String getTitleCenter() {
        return "账单列表";
    }

}
