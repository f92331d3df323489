/*
 * Shows the user's points balance and a paged list of points log entries, filtered by month and by
 * direction. The three tab clicks and the month picker each change the shared filter fields
 * (gtPoints, ltPoints or time), reset mPage to 1 and call initData. The adapter's load-more
 * callback also calls initData and keeps the current filters. initData builds the query from these
 * fields and advances mPage after a non-empty page. mRequestSeq numbers each request, so only the
 * reply to the latest one changes the list.
 */
package com.weltevo.wyzj.ui.score;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterScoreList;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.ScoreBean;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户可用积分明细
 */
public class ActivityMyScore extends BaseActivity {
    /**
     * View fields assigned by ActivityMyScore_ViewBinding; onCreate uses them right after
     * onCreateNoTitle, so they must be bound by then.
     */
    TextView tv_all_score;
    TextView tv_get_score;
    TextView tv_use_score;
    TextView tv_filter_date;
    TextView tv_my_score;
    ImageView iv_back;
    RelativeLayout rl_score_title;
    RecyclerView rv_score_list;
    private AdapterScoreList mAdapter;
    /**
     * Month sent as the time filter; it starts at the current year-month from TimeHelper and is
     * replaced when a month is picked.
     */
    private String time = TimeHelper.getCurYM();
    private TimePickerView timePickerView;
    /**
     * Next page to request; every filter change resets it to 1, and it advances only after a
     * non-empty page arrives.
     */
    private int mPage = 1;
    /**
     * Raised for each request; a reply whose captured number no longer equals it is ignored.
     */
    private int mRequestSeq;
    /**
     * Sent only when non-empty. The tv_get_score tab sets gtPoints to "1", the tv_use_score tab
     * sets ltPoints to "1" and the tv_all_score tab clears both, so at most one is set at a time.
     */
    private String gtPoints;
    private String ltPoints;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);

        // Balance comes from the app-wide cached score and is read once here, not refreshed while
        // the screen stays open.
        tv_my_score.setText(String.valueOf(MyApplication.getInstance().getUserScore()));

        // Change animations are switched off on the list before it gets its layout manager and
        // adapter, so rows updated in place don't flash.
        mAdapter = new AdapterScoreList(this, new ArrayList<>());
        ((SimpleItemAnimator) rv_score_list.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_score_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rv_score_list.setAdapter(mAdapter);
        // Load-more calls initData with the current mPage and filters, so reaching the end fetches
        // the next page of the same view.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData();
            }
        }, rv_score_list);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_filter_date.setText(TimeHelper.getCurYM2());
        tv_filter_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTimePicker();
            }
        });

        // Each tab sets or clears the direction filters, highlights itself, greys the other two
        // and reloads from page 1; the chosen month is kept.
        tv_all_score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPage = 1;
                gtPoints = "";
                ltPoints = "";
                tv_all_score.setTextColor(getResources().getColor(R.color.yellow_f56));
                tv_get_score.setTextColor(getResources().getColor(R.color.text_333));
                tv_use_score.setTextColor(getResources().getColor(R.color.text_333));
                initData();
            }
        });
        tv_get_score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gtPoints="1";
                ltPoints="";
                mPage = 1;
                tv_get_score.setTextColor(getResources().getColor(R.color.yellow_f56));
                tv_all_score.setTextColor(getResources().getColor(R.color.text_333));
                tv_use_score.setTextColor(getResources().getColor(R.color.text_333));
                initData();
            }
        });
        tv_use_score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ltPoints="1";
                gtPoints="";
                mPage = 1;
                tv_use_score.setTextColor(getResources().getColor(R.color.yellow_f56));
                tv_get_score.setTextColor(getResources().getColor(R.color.text_333));
                tv_all_score.setTextColor(getResources().getColor(R.color.text_333));
                initData();
            }
        });

        initData();
    }

    /**
     * Builds the query from mPage, time and whichever direction filter is set, with page size 20
     * and the current user's id.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("current", String.valueOf(mPage));
        params.put("time", time + "-");
        if (!NullUtil.isStringEmpty(gtPoints)){
            params.put("gtPoints", gtPoints);
        }
        if (!NullUtil.isStringEmpty(ltPoints)){
            params.put("ltPoints", ltPoints);
        }
        params.put("size", "20");
        params.put("userId", MyApplication.getInstance().getUserId_2());
        // Example: if the first load (seq 1) is still pending when a tab is clicked, seq becomes
        // 2, and the late reply to 1 returns without touching the list or mPage.
        final int requestSeq = ++mRequestSeq;
        OKhttpUtils.getInstance().doGet(this, "https://api.pharmacy-shop.example/blade-user/userpoints/pointsLogList", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // A newer request has been issued since; this reply is outdated.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        // Entries are read from data.records. A non-empty page goes to
                        // UnitSociax.dealAdapter with the page it was requested for, and then
                        // mPage advances. An empty page goes to dealEnd.
                        List<ScoreBean> list = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", ScoreBean.class);
                        if (!NullUtil.isListEmpty(list)) {
                            UnitSociax.dealAdapter(mAdapter, mPage, list);
                            mPage++;
                        } else {
                            UnitSociax.dealEnd(mAdapter, mPage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        UnitSociax.dealFailure(mAdapter, mPage);
                    }
                } else {
                    // 停止滚动
                    UnitSociax.dealFailure(mAdapter, mPage);
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The same sequence check applies to errors, so an outdated failure cannot mark a
                // newer load as failed.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                UnitSociax.dealFailure(mAdapter, mPage);
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    /**
     * Builds and shows a new picker on each tap, with only the year and month wheels enabled. Its
     * range runs from 1 January 1970 to the end of the current month as ToolUtil reports it, and
     * it opens on today's date.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 here is January.
        startDate.set(1970, 0, 1);
        endDate.set(ToolUtil.getYear(), ToolUtil.getMonth(), ToolUtil.getMonthDays(ToolUtil.getYear(), ToolUtil.getMonth() + 1));
        // 时间选择器
        timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A pick updates both the label and the query month, then reloads from page 1; the
                // direction filters stay as they were.
                tv_filter_date.setText(TimeHelper.getTimeText(date));
                time = TimeHelper.getTime(date);
                mPage = 1;
                initData();
            }
        }).setCancelText("取消").setSubmitText("确定").setSubCalSize(16).setTitleSize(18)
                .setContentTextSize(16).setTitleText("请选择日期").setOutSideCancelable(false)
                .isCyclic(true)//是否循环滚动
                .setTitleColor(getResources().getColor(R.color.text_333))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.text_red))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.text_666))//取消按钮文字颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)//是否显示为对话框样式
                .build();

        // The dialog and its window may be null, so each is checked before the container is
        // stretched to full width at the bottom and the window is set to slide in over a light
        // dim.
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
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
    public String getTitleCenter() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_score;
    }

    @Override
    protected ImmersionBar initStateBar() {
        return mImmersionBar;
    }
}
