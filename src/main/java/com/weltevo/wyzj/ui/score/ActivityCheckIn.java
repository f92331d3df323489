/*
 * Drives the check-in screen for 药豆 points: a horizontal day strip, a streak label, a check-in
 * button and a two-row task list. initData fetches the user's points info and updates all four
 * from that one reply. signIn calls the sign endpoint, and on success it posts a ScoreBean event
 * and calls initData again, so the button and tasks show the new state. The request in onCreate is
 * sent before mAdapter is assigned, so its reply must arrive after onCreate completes.
 */
package com.weltevo.wyzj.ui.score;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterCheckIn;
import com.weltevo.wyzj.adapter.AdapterTaskList;
import com.weltevo.wyzj.entity.ScoreBean;
import com.weltevo.wyzj.entity.Task;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.RecyclerViewDivider;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到领药豆
 */
public class ActivityCheckIn extends BaseActivity {
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.rv_checkin_days)
    RecyclerView rv_checkin_days;
    @BindView(R.id.tv_keep_days)
    TextView tv_keep_days;
    @BindView(R.id.iv_checkin)
    ImageView iv_checkin;
    @BindView(R.id.rv_task_list)
    RecyclerView rv_task_list;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Day-strip adapter; the only input it gets here is the streak length passed to setKeepDays.
     */
    private AdapterCheckIn mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Calls the base class's onCreateNoTitle rather than onCreate. The header here is the
        // layout's own rl_title with its iv_back button.
        super.onCreateNoTitle(savedInstanceState);

        // 先去获取签到和签到任务的数据，再填充界面
        initData();

        // 标题栏让出状态栏的高度
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) rl_title.getLayoutParams();
        rlp.setMargins(0, ToolUtil.getStatusBarHeight(this), 0, 0);// 加上margin_top
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        // Horizontal orientation lays the check-in days out in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_checkin_days.setLayoutManager(layoutManager);
        mAdapter = new AdapterCheckIn(this);
        rv_checkin_days.setAdapter(mAdapter);
        rv_task_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rv_task_list.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_marginleft_12));

        iv_back.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Tapping calls signIn. initData disables the button once today is signed, so a tap can
        // reach signIn only while toDayIsSign is not 1, or before the first reply.
        iv_checkin.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View view) {
                signIn();
            }
        });
    }

    private void initData() {
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-user/userpoints/userPointsInfo", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject jobData = response.getJSONObject("data");
                        // Every field is read with getInt, so a missing or non-numeric key throws
                        // JSONException. The whole screen update below is then skipped, and the
                        // previous state stays.
                        int signInDay = jobData.getInt("signInDay");// 已签到天数
                        int toDayIsSign = jobData.getInt("toDayIsSign");// 今日是否已签到（1已签到）
                        int isRegisterAward = jobData.getInt("isRegisterAward");// 注册任务是否已完成
                        int toDayPoints = jobData.getInt("toDayPoints");// 今日可签到积分
                        // Read as an int and widened to long; it is used only for the task's "药豆"
                        // label.
                        long registerAwardPoints = jobData.getInt("registerAwardPoints");// 注册任务可获取积分
                        // With a streak of 0 the label is left untouched and keeps its existing
                        // text; a streak of 5 gives "已连续签到5天".
                        if (signInDay > 0) {
                            tv_keep_days.setText("已连续签到" + signInDay + "天");
                        }
                        // 设置签到日历界面（连续签到天数）
                        mAdapter.setKeepDays(signInDay);
                        // Only the value 1 counts as signed: the image switches and the button is
                        // disabled against a second sign-in. Any other value restores the active
                        // image and enables the button.
                        if (toDayIsSign == 1) {
                            iv_checkin.setImageResource(R.drawable.icon_has_checkin);
                            iv_checkin.setEnabled(false);
                        } else {
                            iv_checkin.setImageResource(R.drawable.icon_checkin);
                            iv_checkin.setEnabled(true);
                        }

                        // 设置任务界面
                        List<Task> taskList = new ArrayList<>();// 任务列表
                        // Each task gets an icon, a title, a points label (10 becomes "10药豆") and
                        // its done flag as the raw int from the server.
                        Task task1 = new Task(R.drawable.icon_task_register, "注册", registerAwardPoints + "药豆", isRegisterAward);
                        Task task2 = new Task(R.drawable.icon_task_signin, "签到", toDayPoints + "药豆", toDayIsSign);
                        taskList.add(task1);
                        taskList.add(task2);
                        // A new task adapter is built on every successful reply, so after signIn
                        // the list is replaced with the refreshed flags.
                        AdapterTaskList mAdapterTask = new AdapterTaskList(context, taskList, smallDialog);
                        rv_task_list.setAdapter(mAdapterTask);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // The server reported no success: its message is shown, and the screen keeps
                    // its previous state.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                ToastUtil.showToastWithImg(context, errorMsg, 30);
            }
        });
    }

    private void signIn() {
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-user/userpoints/sign", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showToastWithImg(context, "签到成功", 10);
                    // 发送积分刷新事件
                    EventBus.getDefault().post(new ScoreBean());
                    // 获取签到积分任务数据
                    initData();
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // On a network failure only a toast is shown, and the button stays as it was, so
                // the user can tap again.
                ToastUtil.showToastWithImg(context, errorMsg, 30);
            }
        });
    }

    @Override
    protected ImmersionBar initStateBar() {
        // Hands back the base class's mImmersionBar field as it is.
        return mImmersionBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_in;
    }

    @Override
    public String getTitleCenter() {
        // Empty centre title, because the header comes from the layout.
        return "";
    }
}
