/*
 * Shows the state of one group-buy, fetched by the intent's groupPromotionId: the member list,
 * plus either a live countdown while the group is open or a success or failure banner once it has
 * closed. initData requests the history. On success it fills the list adapter and, for an open
 * group, reads the current time from a remote HTTP response's Date header on a background thread.
 * It then returns to the UI thread to start the countdown to the group's finish date.
 * showCountDownTimer owns downTimer, and onDestroy cancels it. A rejected or failed request closes
 * the screen.
 */
package com.weltevo.wyzj.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterFinishGroupList;
import com.weltevo.wyzj.entity.GroupBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.TimeHelper;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 拼团详情
 *
 */

public class ActivityGroupDetail extends BaseActivity {
    @BindView(R.id.tv_tricks_detail)
    TextView tv_tricks_detail;
    @BindView(R.id.tv_grouping_tip)
    TextView tv_grouping_tip;
    @BindView(R.id.tv_hour)
    TextView tv_hour;
    @BindView(R.id.tv_minute)
    TextView tv_minute;
    @BindView(R.id.tv_second)
    TextView tv_second;
    @BindView(R.id.tv_group_detail)
    TextView tv_group_detail;
    @BindView(R.id.lv_group_list)
    ListView lv_group_list;
    @BindView(R.id.ll_grouping)
    LinearLayout ll_grouping;
    @BindView(R.id.ll_group_finish)
    LinearLayout ll_group_finish;
    @BindView(R.id.iv_group_status)
    ImageView iv_group_status;
    @BindView(R.id.tv_group_status)
    TextView tv_group_status;
    @BindView(R.id.btn_invite_join_group)
    Button btn_invite_join_group;
    /**
     * Created at most once, and only when the remaining time is positive. It stays null when the
     * group has already ended, so every use must null-check it.
     */
    private CountDownTimer downTimer;


    @Override
    public int getLayoutId() {
        return R.layout.activity_group_detail;
    }

    @Override
    public String getTitleCenter() {
        return "拼团详情";
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_tricks_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the rules screen with no extras.
                startActivity(new Intent(context, ActivityGroupTricks.class));
            }
        });
        //隐藏邀请按钮
        btn_invite_join_group.setVisibility(View.GONE);
        initData();
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        // The id is passed through as read; it is null if the extra is absent.
        params.put("groupPromotionId", getIntent().getStringExtra("groupPromotionId"));
        OKhttpUtils.getInstance().doGet(this,
                "https://api.shop.example/blade-promotion/promotiongroupwork/getGroupHistory", params, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            GroupBean group = (GroupBean) JsonUtil.getInstance().getDataObjectByName(response, "data", GroupBean.class);
                            // The adapter is built from the response's member list on every
                            // successful response, whatever the group status.
                            AdapterFinishGroupList adapterFinishGroupList = new AdapterFinishGroupList(context, group.getGroupWorkList());
                            lv_group_list.setAdapter(adapterFinishGroupList);
                            // Status 0 means the group is still open, so the countdown panel and
                            // the vacant-seat count are shown. Statuses 1 and 2 show the closed
                            // panel as success or failure.
                            if (group.getGroupStatus() == 0){
                                ll_grouping.setVisibility(View.VISIBLE);
                                ll_group_finish.setVisibility(View.GONE);
                                tv_group_detail.setText(Html.fromHtml(context.getResources().getString(R.string.text_group_detail, group.getVacantNum())));
                                //更新倒计时
                                new Thread(){
                                    @Override
                                    public void run() {
                                        super.run();
                                        try {
                                            // Network I/O is not allowed on the main thread, so
                                            // the time lookup runs on this worker thread. The
                                            // server's Date header, not the device clock, is used
                                            // as "now".
                                            URL url = new URL("https://www.baidu.com");
                                            URLConnection uc = url.openConnection();
                                            long curTime;
                                            try {
                                                uc.connect();
                                                // getDate returns the Date header as milliseconds
                                                // since the epoch, or 0 if the response has none.
                                                curTime = uc.getDate();
                                            } finally {
                                                ((HttpURLConnection) uc).disconnect();
                                            }
                                            // Views and the timer must be touched on the UI
                                            // thread, so the result is posted back there.
                                            context.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The time lookup can finish after the user has
                                                    // left. Starting a timer at that point would write
                                                    // to the views of a destroyed activity.
                                                    if (isDestroyed()) {
                                                        return;
                                                    }
                                                    // Remaining time is the finish date minus the server
                                                    // time, in milliseconds. Example: a finish 3,600,000
                                                    // ms after curTime starts a one-hour countdown,
                                                    // while a finish already in the past gives a
                                                    // negative value and shows the ended state.
                                                    showCountDownTimer(TimeHelper.getTimeStamp(group.getFinishDate()) - curTime);
                                                }
                                            });

                                        } catch (Exception e) {
                                            // Any failure in the lookup or the connection is only
                                            // logged. The countdown is then never started, so the
                                            // digits keep whatever they showed before.
                                            e.printStackTrace();
                                        }
                                    }
                                }.start();

                            }else {//显示成功或失败
                                // Any status other than 0 shows the closed panel. A status other
                                // than 1 or 2 leaves its icon and text unchanged.
                                ll_group_finish.setVisibility(View.VISIBLE);
                                ll_grouping.setVisibility(View.GONE);
                                if (group.getGroupStatus() == 1){
                                    iv_group_status.setImageResource(R.drawable.icon_yellow_check);
                                    tv_group_status.setText("拼团成功");
                                    tv_group_status.setTextColor(context.getResources().getColor(R.color.yellow_f56));
                                }else if (group.getGroupStatus() == 2){
                                    iv_group_status.setImageResource(R.drawable.icon_cross);
                                    tv_group_status.setText("拼团失败");
                                    tv_group_status.setTextColor(context.getResources().getColor(R.color.color_2e2));
                                }
                            }
                        } else {
                            // The screen is closed before the toast, so the message appears as it
                            // leaves.
                            finish();
                            ToastUtil.showToastWithImg(context, JsonUtil.getInstance()
                                    .getMsgFromResponse(response, ""), 20);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // A transport failure likewise closes the screen, here after the toast.
                        ToastUtil.showToastWithImg(context, error_msg, 30);
                        finish();
                    }
                });
    }

    /**
     * Takes the remaining time in milliseconds. A positive value starts a countdown that ticks
     * once per second; zero or less shows the ended state at once.
     */
    private void showCountDownTimer(long millisInFuture) {
        // Only the first call builds a timer. Later calls ignore millisInFuture and restart the
        // existing timer from its original length.
        if (downTimer == null) {
            if (millisInFuture > 0) {
                downTimer = new CountDownTimer(millisInFuture, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The helper's result is indexed as hours, minutes and seconds, in that
                        // order.
                        String[] times = TimeHelper.formatSecKillTime(millisUntilFinished);
                        tv_hour.setText(times[0]);
                        tv_minute.setText(times[1]);
                        tv_second.setText(times[2]);
                    }

                    @Override
                    public void onFinish() {
                        // When the count runs out, the tip switches to the ended text and every
                        // digit resets to 00, the same display used for a non-positive start.
                        tv_grouping_tip.setText("拼团已结束");
                        tv_hour.setText("00");
                        tv_minute.setText("00");
                        tv_second.setText("00");
                    }
                };
            } else {
                tv_grouping_tip.setText("拼团已结束");
                tv_hour.setText("00");
                tv_minute.setText("00");
                tv_second.setText("00");
            }

        }
        // Null here only when the remaining time was zero or less, in which case nothing ticks.
        if (downTimer != null) {
            downTimer.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish callbacks, which would otherwise keep
        // writing to this screen's views after it is destroyed.
        if (downTimer != null) {
            downTimer.cancel();
        }
    }
}
