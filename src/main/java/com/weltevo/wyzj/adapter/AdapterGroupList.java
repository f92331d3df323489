/*
 * Lists the open teams of a group-buy offer, each with its leader's store, its vacant places and a
 * live countdown to its finish date. Countdown timers are kept in a map keyed by the hash of the
 * row's time view. A rebound view cancels its old timer before a new one starts, and
 * cancelAllTimers stops every stored timer. Tapping join opens a quantity dialog. Confirming it
 * builds an order from every product of the offer and starts the settlement screen.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.dialog.PackGoodsDialog;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.entity.GoodsToOrder;
import com.weltevo.wyzj.entity.GroupBean;
import com.weltevo.wyzj.entity.PackBean;
import com.weltevo.wyzj.ui.group.ActivityGroupGoodsDetail;
import com.weltevo.wyzj.ui.order.ActivityOrderSettlement;
import com.weltevo.wyzj.util.Arith;
import com.weltevo.wyzj.util.TimeHelper;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.ToolUtil;

public class AdapterGroupList extends CShawnAdapter<GroupBean> {

    /**
     * Running countdown timers keyed by the time view's hashCode, so a recycled row finds and
     * cancels the timer it ran before.
     */
    private SparseArray<CountDownTimer> countDownCounters;
    /**
     * The offer whose teams are listed; the join action reads its products and id.
     */
    private PackBean groupDetail;

    public AdapterGroupList(Activity context, PackBean groupDetail) {
        super(context, new ArrayList<>());
        // On the goods-detail screen at most two teams are listed; e.g. five teams give subList(0,
        // 2), so two rows. Any other host lists every team.
        if (context instanceof ActivityGroupGoodsDetail) {
            if (groupDetail.getGroupTeamArray().size() > 2) {
                addData(groupDetail.getGroupTeamArray().subList(0, 2));//只取前两个
            } else {
                addData(groupDetail.getGroupTeamArray());
            }
        } else {
            addData(groupDetail.getGroupTeamArray());
        }
        this.groupDetail = groupDetail;
        countDownCounters = new SparseArray<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_group_list;
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, GroupBean model) {
        TextView tv_group_leader = holder.getView(R.id.tv_group_leader);
        TextView tv_user_name = holder.getView(R.id.tv_user_name);
        TextView tv_left_group_count = holder.getView(R.id.tv_left_group_count);
        TextView tv_left_time = holder.getView(R.id.tv_left_time);
        Button btn_go_group = holder.getView(R.id.btn_go_group);

        tv_left_time.setVisibility(View.GONE);

        tv_user_name.setText(model.getLeaderStoreName());
        // Fills the vacant-place count into an HTML string resource, so markup in the resource is
        // rendered.
        tv_left_group_count.setText(Html.fromHtml(mActivity.getResources().getString(R.string.text_left_group_count, model.getVacantNum())));
        // Cancelling here stops a timer left from an earlier bind of the same view from writing
        // into this row.
        CountDownTimer countDownTimer = countDownCounters.get(tv_left_time.hashCode());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        try {
            long endTime = TimeHelper.getTimeStamp(model.getFinishDate());
            long currentTime = System.currentTimeMillis();
            // Milliseconds left until the team's finish date; zero or less means the team has
            // already closed.
            long countDownTime = endTime - currentTime;
            if (countDownTime > 0) {
                btn_go_group.setEnabled(true);
                // Ticks every second. When it finishes, the row shows zero time and the join
                // button is disabled and greyed, the same as a team that was already expired.
                countDownTimer = new CountDownTimer(countDownTime, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        tv_left_time.setText("剩余：" + TimeHelper.getCountTimeByLong(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        tv_left_time.setText("剩余：00:00:00");
                        btn_go_group.setEnabled(false);
                        btn_go_group.setBackgroundResource(R.drawable.round35dp_trans15_black);
                    }
                };
                countDownTimer.start();
                // Stored under the same key that is looked up above, which ties the timer to this
                // view and not to the data position.
                countDownCounters.put(tv_left_time.hashCode(), countDownTimer);
            } else {
                tv_left_time.setText("剩余：00:00:00");
                btn_go_group.setEnabled(false);
                btn_go_group.setBackgroundResource(R.drawable.round35dp_trans15_black);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        btn_go_group.setOnClickListener(v -> {
            PackGoodsDialog packGoodsDialog = new PackGoodsDialog(mActivity, groupDetail);
            packGoodsDialog.setOnConfirmListener(quality -> {
                List<GoodsToOrder.Details> detailsList = new ArrayList<>();
                for (GoodsBean thirdListBean : groupDetail.getProductArray()) {
                    // Each product's order quantity is its per-combo quantity times the chosen
                    // quantity. Long.parseLong throws NumberFormatException if the product string
                    // from Arith.mul is not a whole number.
                    detailsList.add(new GoodsToOrder.Details(thirdListBean.getId(), thirdListBean.getPromotionPrice(), thirdListBean.getGoodNum(), Long.parseLong(Arith.mul(String.valueOf(thirdListBean.getPerQuantity()), quality)), 7, 0));
                }
                // The order carries the offer id and this team's group promotion id, so the
                // settlement screen joins this team.
                GoodsToOrder goodsToOrder = new GoodsToOrder(detailsList, groupDetail.getId(), 6, model.getGroupPromotionId(), quality);
                Intent intent = new Intent(mActivity, ActivityOrderSettlement.class);
                intent.putExtra("toOrderFrom", 1005);
                intent.putExtra("goodsToOrder", goodsToOrder);
                mActivity.startActivity(intent);
            });
            ToolUtil.showDialog(packGoodsDialog);
        });
    }

    /**
     * Stops every stored timer; entries stay in the map. It returns early if the map was never
     * created.
     */
    public void cancelAllTimers() {
        if (countDownCounters == null) {
            return;
        }
        int size = countDownCounters.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer countDownTimer = countDownCounters.get(countDownCounters.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }
}
