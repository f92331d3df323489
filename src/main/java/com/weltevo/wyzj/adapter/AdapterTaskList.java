/*
 * Binds task rows and lets the user claim a one-off points award from one of them. convert fills
 * each row's icon, name and score from its Task and sets the status button's text, background and
 * enabled state from the task's status. Only the task whose name equals the quoted registration
 * string, while its status is not 1, gets an enabled button wired to getRegisterScore. That method
 * shows the shared loading dialog and calls the award endpoint; on success it marks the task done
 * and rebinds the list, which then draws the button in its claimed state.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.entity.ScoreBean;
import com.weltevo.wyzj.entity.Task;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AdapterTaskList extends BaseMyQuickAdapter<Task, BaseViewHolder> {

    /**
     * Supplied by the caller and shown for the length of the award request; both the success and
     * failure callbacks dismiss it, so it never stays open after a reply.
     */
    private LoadingDialog smallDialog;

    public AdapterTaskList(Activity activity, List<Task> dataList, LoadingDialog smallDialog) {
        super(activity, R.layout.item_task_list, dataList, false);
        this.smallDialog = smallDialog;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Task task) {
        ImageView ivTaskIcon = helper.getView(R.id.iv_task_icon);
        TextView tvTaskName = helper.getView(R.id.tv_task_name);
        TextView tvTaskScore = helper.getView(R.id.tv_task_score);
        TextView tvTaskStatus = helper.getView(R.id.tv_task_status);

        ivTaskIcon.setImageResource(task.getImageId());
        tvTaskName.setText(task.getTaskName());
        tvTaskScore.setText(task.getTaskScore());

        if ("注册".equals(task.getTaskName())) {
            // Status 1 gets a disabled button and the faded background; any other status gets an
            // enabled button with the solid background and a click handler.
            if (task.getStatus() == 1) {
                tvTaskStatus.setEnabled(false);
                tvTaskStatus.setText("已领取");
                tvTaskStatus.setBackgroundResource(R.drawable.round35dp_trans40_f76);
            } else {
                tvTaskStatus.setEnabled(true);
                tvTaskStatus.setText("领取");
                tvTaskStatus.setBackgroundResource(R.drawable.round35dp_f76);
                tvTaskStatus.setOnClickListener(view->getRegisterScore(task));
            }
        } else {
            // Other tasks only display their state: the button is disabled in both cases, so it
            // does not act as a click target.
            tvTaskStatus.setEnabled(false);
            tvTaskStatus.setText(task.getStatus() == 1 ? "已完成" : "未完成");
            tvTaskStatus.setBackgroundResource(task.getStatus() == 1 ? R.drawable.round35dp_trans40_f76 : R.drawable.round35dp_f76);
        }
    }

    private void getRegisterScore(Task task) {
        smallDialog.show();
        OKhttpUtils.getInstance().doGet(activity, "https://api.app.example/blade-user/userpoints/registerAwardPoints", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Announces the award over EventBus with a freshly built ScoreBean for any
                    // subscriber, before the row itself is updated.
                    EventBus.getDefault().post(new ScoreBean());
                    ToastUtil.showToastWithImg(activity, "领取成功", 10);
                    // Setting status 1 before notifyDataSetChanged makes the next convert take the
                    // claimed branch, so this row no longer offers a second claim after a
                    // successful one.
                    task.setStatus(1);
                    notifyDataSetChanged();
                } else {
                    ToastUtil.showToastWithImg(activity, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(activity, error_msg, 30);
            }
        });
    }
}
