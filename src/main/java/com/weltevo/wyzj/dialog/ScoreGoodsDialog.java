/*
 * A bottom-sheet dialog lets the user pick how many of a points item to exchange. The upper limit
 * is the user's score divided by the unit points, and for type 1 items also the stock. The lower
 * limit is the larger of the minimum order quantity and one. The count lives only in the
 * tv_goods_num label, which the plus and minus buttons parse and rewrite. Confirm closes the
 * dialog and, when the item's business flag is set, stores the count in the item and rechecks the
 * limits before opening the settlement screen. Otherwise it asks the activity to show its range
 * tip.
 */
package com.weltevo.wyzj.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.ScoreGoods;
import com.weltevo.wyzj.ui.score.ActivityScoreGoodsDetail;
import com.weltevo.wyzj.ui.score.ActivityScoreOrderSettlement;
import com.weltevo.wyzj.util.KeyboardUtil;
import com.weltevo.wyzj.util.NoDoubleClickListener;
import com.weltevo.wyzj.util.ToastUtil;

import me.nereo.multi_image_selector.util.ToolUtil;

public class ScoreGoodsDialog extends Dialog {
    private ActivityScoreGoodsDetail activity;
    private ScoreGoods goods;
    private RelativeLayout rl_minus, rl_plus;
    private TextView tv_minus, v_plus_h, tv_goods_num, v_plus_v;


    public ScoreGoodsDialog(ActivityScoreGoodsDetail activity, ScoreGoods goods) {
        super(activity, R.style.my_dialog);
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_score_goods_detail, null, false));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度自适应

        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        TextView tv_need_score = findViewById(R.id.tv_need_score);
        TextView tv_max_count = findViewById(R.id.tv_max_count);
        rl_minus = findViewById(R.id.rl_minus);
        tv_minus = findViewById(R.id.tv_minus);
        v_plus_h = findViewById(R.id.v_plus_h);
        v_plus_v = findViewById(R.id.v_plus_v);
        tv_goods_num = findViewById(R.id.tv_goods_num);
        rl_plus = findViewById(R.id.rl_plus);

        // Closing also hides the soft keyboard on the owning activity.
        iv_close.setOnClickListener(v -> {
            dismiss();
            KeyboardUtil.hideSoftKeyboard(activity);
        });
        // With no item only the close button is wired; the counter and confirm stay inert.
        if (goods == null) {
            return;
        }
        // Integer division truncates, e.g. score 250 with 100 points each gives maxCount 2.
        long maxCount = MyApplication.getInstance().getUserScore() / goods.getPoints();
        if (goods.getPayType() == 1) { //纯积分兑换
            tv_need_score.setText(goods.getPoints() + "药豆");
        } else if (goods.getPayType() == 2) { //积分+金钱
            tv_need_score.setText(goods.getPoints() + "药豆+" + goods.getMoney() + "元");
        }

        tv_max_count.setText("最高可兑换数量为" + maxCount);
        // A positive minimum order quantity becomes the starting count; otherwise the layout's
        // initial text is used.
        if (goods.getMinimumOrderQuantity() > 0) {
            tv_goods_num.setText(String.valueOf(goods.getMinimumOrderQuantity()));
        }

        rl_minus.setOnClickListener(v -> {
            // Parsed from the label each time, since the label is the only store of the count.
            long i = Long.parseLong(tv_goods_num.getText().toString().trim());
            // The count never drops below the minimum order quantity, nor below one.
            if (i > Math.max(goods.getMinimumOrderQuantity(), 1)) {
                i--;
                tv_goods_num.setText(String.valueOf(i));
            } else {
                ToastUtil.showShort("不能再少了");
            }
        });

        rl_plus.setOnClickListener(v -> {
            long i = Long.parseLong(tv_goods_num.getText().toString().trim());
            // The step is tried first and kept only if allowed, e.g. with maxCount 2 and the label
            // at 2, i becomes 3, the toast shows and the label stays 2.
            i++;
            if (i > maxCount) {
                ToastUtil.showShort("药豆不足");
            } else {

                // Stock caps the count only for type 1 items; other types are limited by points
                // alone.
                if (goods.getType() == 1) {
                    if (i > goods.getStock()) {
                        ToastUtil.showShort( "超出商品库存");
                    } else {
                        tv_goods_num.setText(String.valueOf(i));
                    }
                } else {
                    tv_goods_num.setText(String.valueOf(i));
                }
            }
        });

        tv_confirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // Dismissed before any check, so a limit toast appears after the dialog has
                // already closed.
                dismiss();
                if (goods.isBusinessFlag()) {
                    activity.showRangeTip(false);

                    // The count is written into the same ScoreGoods object the activity passed in,
                    // before the limits are rechecked.
                    goods.setBuyNum(tv_goods_num.getText().toString().trim());
                    // Repeats the plus button's points and stock limits on the stored count before
                    // moving on.
                    if (ToolUtil.stringParseInt(goods.getBuyNum()) > maxCount) {
                        ToastUtil.showShort("药豆不足");
                    } else {
                        if (goods.getType() == 1) {
                            if (ToolUtil.stringParseInt(goods.getBuyNum()) > goods.getStock()) {
                                ToastUtil.showShort( "超出商品库存");

                            } else {
                                Intent intent = new Intent(activity, ActivityScoreOrderSettlement.class);
                                // The settlement screen receives the item, with its buy count,
                                // under the "scoreGoods" key.
                                intent.putExtra("scoreGoods", goods);
                                activity.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(activity, ActivityScoreOrderSettlement.class);
                            intent.putExtra("scoreGoods", goods);
                            activity.startActivity(intent);
                        }
                    }
                } else {
                    activity.showRangeTip(true);

                }

            }
        });
    }
}
