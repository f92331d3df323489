/*
 * Shows three recent bill amounts, links each to its bill screen and offers a picker for older
 * months. initData fetches the bills once, reverses them into datas and fills the three amount
 * labels. The three row taps and the picker's confirm all start ActivityIousBillHome with a
 * "monthDate" extra, taken from datas for the rows and from the chosen year and month for the
 * picker. The package-private view fields are assigned by Activity3MonthBill_ViewBinding and must
 * be set before onCreate calls initView, which dereferences them. A failed request closes the
 * screen with a toast.
 */
package com.weltevo.wyzj.ui.ious;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.IousBillHome;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.PriceUtils;
import com.weltevo.wyzj.util.TimeHelper;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

//最近三个账单
public class Activity3MonthBill extends BaseActivity {
    TextView tv_bill_amount1;
    TextView tv_bill_amount2;
    TextView tv_bill_amount3;
    TextView tv_month1;
    TextView tv_month2;
    TextView tv_see_history;
    LinearLayout ll_to_bill_detail1;
    LinearLayout ll_to_bill_detail2;
    LinearLayout ll_to_bill_detail3;
    private TimePickerView timePickerView;
    /**
     * Null until the request succeeds; rows one to three and the amount labels read indices 0, 1
     * and 2 of the reversed list.
     */
    private List<IousBillHome> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are set before the request starts, so a row tapped before the reply hits the
        // empty-list guard and does nothing.
        initView();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_3month_bill;
    }

    @Override
    public String getTitleCenter() {
        return "账单列表";
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    private void initView() {
        // The first month label is ToolUtil.getMonth() as returned.
        tv_month1.setText(ToolUtil.getMonth() + "月账单");
        // The second label is the month before ToolUtil.getMonth(), wrapping January to December.
        // For example, if getMonth() returns 5, the labels read "5月账单" and "4月账单".
        tv_month2.setText((ToolUtil.getMonth() == 1 ? 12 : ToolUtil.getMonth() - 1) + "月账单");
        ll_to_bill_detail1.setOnClickListener(v -> {
            // Returns early while datas is null or empty; row one opens the bill at index 0.
            if (NullUtil.isListEmpty(datas)) {
                return;
            }
            Intent intent = new Intent(context, ActivityIousBillHome.class);
            intent.putExtra("monthDate", datas.get(0).getTotalMonths());
            startActivity(intent);
        });
        ll_to_bill_detail2.setOnClickListener(v -> {
            if (NullUtil.isListEmpty(datas)) {
                return;
            }
            Intent intent = new Intent(context, ActivityIousBillHome.class);
            // Row two opens the bill at index 1 of the reversed list.
            intent.putExtra("monthDate", datas.get(1).getTotalMonths());
            startActivity(intent);
        });
        ll_to_bill_detail3.setOnClickListener(v -> {
            if (NullUtil.isListEmpty(datas)) {
                return;
            }
            Intent intent = new Intent(context, ActivityIousBillHome.class);
            // Row three opens the bill at index 2 of the reversed list.
            intent.putExtra("monthDate", datas.get(2).getTotalMonths());
            startActivity(intent);
        });
        // Each tap builds and shows a new picker.
        tv_see_history.setOnClickListener(v -> initTimePicker());
    }

    private void initData() {
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-credit-fd/orderloandata/list4Month", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    datas = JsonUtil.getInstance().getDataArrayByName(response, "data", IousBillHome.class);
                    // Reversing flips the server's order, so a response of [A, B, C] shows C, B
                    // and A in the first, second and third amount labels and rows.
                    Collections.reverse(datas);
                    tv_bill_amount1.setText(PriceUtils.parsePriceSign(datas.get(0).getTotalAmount()));
                    tv_bill_amount2.setText(PriceUtils.parsePriceSign(datas.get(1).getTotalAmount()));
                    tv_bill_amount3.setText(PriceUtils.parsePriceSign(datas.get(2).getTotalAmount()));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On network failure the screen shows the error and closes.
                ToastUtil.showToastWithImg(context, error_msg, 30);
                finish();
            }
        });
    }

    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so this is 1 January 1970, the earliest date the picker
        // offers.
        startDate.set(1970, 0, 1);
        // Calendar.set reads its month argument as zero-based; the day comes from
        // ToolUtil.getMonthDays for the year and getMonth() + 1.
        endDate.set(ToolUtil.getYear(), ToolUtil.getMonth(), ToolUtil.getMonthDays(ToolUtil.getYear(), ToolUtil.getMonth() + 1));
        //时间选择器
        timePickerView = new TimePickerBuilder(context, (date, v) -> {
            LogUtil.print("白条历史月份=" + TimeHelper.getTime(date));
            Intent intent = new Intent(context, ActivityIousBillHome.class);
            intent.putExtra("monthDate", TimeHelper.getTime(date));
            startActivity(intent);
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setContentTextSize(16)//滚轮文字大小
                .setTitleText("请选择日期")
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(getResources().getColor(R.color.text_333))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.text_red))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.text_666))//取消按钮文字颜色

                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)//是否显示为对话框样式
                .build();

        // The dialog and its window are null-checked before restyling, and show() runs either way.
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {
            // A full-width container anchored to the bottom with no side margins makes the picker
            // span the screen width.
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
}
