/*
 * Asks the user to confirm exchanging a points item, showing the total points, and for payType 2
 * also the total money, for the chosen buy count. For payType 2 two payment rows are shown and act
 * as a single choice; confirm then needs one of them selected. For payType 1 the rows are hidden
 * and confirm goes straight through. Confirm only calls the listener and leaves dismissing to it;
 * cancel dismisses.
 */
package com.weltevo.wyzj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.ScoreGoods;
import com.weltevo.wyzj.util.Arith;
import com.weltevo.wyzj.util.ToastUtil;

import me.nereo.multi_image_selector.util.NullUtil;

/**
 * 积分兑换时的付款方式
 */
public class ScoreExchangeDialog extends Dialog {
    private ScoreGoods scoreGoods;
    /**
     * "1" after the first payment row is tapped, "2" after the second, null until either is
     * tapped.
     */
    private String paymentMethod;

    public interface OnConfirmExchangeListener {
        public void confirm(String paymentMethod);
    }

    public void setOnConfirmExchangeListener(OnConfirmExchangeListener onConfirmExchangeListener) {
        this.onConfirmExchangeListener = onConfirmExchangeListener;
    }

    private OnConfirmExchangeListener onConfirmExchangeListener;

    private RelativeLayout rl_wechat_pay, rl_ali_pay;
    private CheckBox cb_wechat_pay, cb_ali_pay;

    public ScoreExchangeDialog(Activity activity, ScoreGoods scoreGoods) {
        super(activity, R.style.my_dialog);
        this.scoreGoods = scoreGoods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_score_exchange);

        rl_wechat_pay = findViewById(R.id.rl_wechat_pay);
        rl_ali_pay = findViewById(R.id.rl_ali_pay);
        cb_wechat_pay = findViewById(R.id.cb_wechat_pay);
        cb_ali_pay = findViewById(R.id.cb_ali_pay);
        TextView tv_content = findViewById(R.id.tv_content);
        Button btn_cancel = findViewById(R.id.btn_cancel);
        Button btn_ok = findViewById(R.id.btn_ok);

        // Totals are the unit points and unit money each multiplied by buyNum through Arith.mul,
        // and shown as strings.
        String point = Arith.mul(String.valueOf(scoreGoods.getPoints()), scoreGoods.getBuyNum());
        String money = Arith.mul(String.valueOf(scoreGoods.getMoney()), scoreGoods.getBuyNum());

        // Any payType other than 1 or 2 leaves the layout's default visibility and text.
        if (scoreGoods.getPayType() == 2) {
            rl_ali_pay.setVisibility(View.VISIBLE);
            rl_wechat_pay.setVisibility(View.VISIBLE);
            tv_content.setText("是否使用" + point + "药豆+" + money + "元兑换商品");
        } else if (scoreGoods.getPayType() == 1) {
            rl_ali_pay.setVisibility(View.GONE);
            rl_wechat_pay.setVisibility(View.GONE);
            tv_content.setText("是否使用" + point + "药豆兑换商品");
        }


        // The two CheckBoxes are not grouped, so each row checks itself and unchecks the other by
        // hand.
        rl_wechat_pay.setOnClickListener(view -> {
            cb_wechat_pay.setChecked(true);
            cb_ali_pay.setChecked(false);
            paymentMethod = "1";
        });

        rl_ali_pay.setOnClickListener(view -> {
            cb_ali_pay.setChecked(true);
            cb_wechat_pay.setChecked(false);
            paymentMethod = "2";
        });

        btn_ok.setOnClickListener(view -> {
            // Without a listener the confirm button does nothing and the dialog stays open.
            if (onConfirmExchangeListener == null) {
                return;
            }
            if (scoreGoods.getPayType() == 2) {
                if (!NullUtil.isStringEmpty(paymentMethod)) {
                    onConfirmExchangeListener.confirm(this.paymentMethod);
                } else {
                    ToastUtil.showToastWithImg(getContext(), "请选择支付方式", 20);
                }
            } else {
                // Rows are hidden for payType 1, so paymentMethod is normally still null here.
                onConfirmExchangeListener.confirm(paymentMethod);
            }

        });
        btn_cancel.setOnClickListener(view -> dismiss());

    }
}
