/*
 * Asks for a goods quantity and validates it before reporting it through OnEditGoodsNumListener.
 * The entered value must be no more than stock and at least minOrderNum, and must equal
 * minOrderNum plus a whole number of addNum steps. Each failing check shows a toast and keeps the
 * dialog open. Only a valid value dismisses the dialog, hides the keyboard and calls the listener.
 */
package com.weltevo.wyzj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.util.KeyboardUtil;
import com.weltevo.wyzj.util.ToastUtil;

import me.nereo.multi_image_selector.util.NullUtil;

public class UpdateNumDialog extends Dialog {
    private OnEditGoodsNumListener onEditGoodsNumListener;
    private Activity activity;
    private long minOrderNum, addNum, stock;

    /**
     * Without an explicit step, addNum equals minOrderNum, so accepted quantities are whole
     * multiples of it: with a minimum of 5, the values 5, 10 and 15 pass while 7 fails.
     */
    public UpdateNumDialog(Activity activity, long minOrderNum, long stock) {
        super(activity, R.style.my_dialog);
        this.activity = activity;
        this.minOrderNum = minOrderNum;
        this.addNum = minOrderNum;
        this.stock = stock;
    }

    /**
     * addNum is the divisor of the modulus check, so it must be non-zero.
     */
    public UpdateNumDialog(Activity activity, long minOrderNum, long addNum, long stock) {
        super(activity, R.style.my_dialog);
        this.activity = activity;
        this.minOrderNum = minOrderNum;
        this.addNum = addNum;
        this.stock = stock;
    }

    public void setOnEditGoodsNumListener(OnEditGoodsNumListener onEditGoodsNumListener) {
        this.onEditGoodsNumListener = onEditGoodsNumListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_num);
        TextView tv_ok = findViewById(R.id.tv_ok);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        EditText et_goods_num = findViewById(R.id.et_goods_num);
        tv_ok.setOnClickListener(view -> {
            if (NullUtil.isTextEmpty(et_goods_num)) {
                ToastUtil.showShort("请输入商品数量");
            } else {
                long goodsNum = Long.parseLong(et_goods_num.getText().toString().trim());
                // Checks run in the order stock, minimum, step, so a value above stock reports
                // only that problem even if it also misses the step.
                if (goodsNum > stock) {
                    ToastUtil.showShort("超出最大购买量");
                } else {
                    if (goodsNum < minOrderNum) {
                        ToastUtil.showShort("商品数量不可小于" + minOrderNum);
                    } else {
                        // Example with a minimum of 5 and a step of 3: 11 gives (11 - 5) % 3 = 0
                        // and is accepted, while 9 gives 4 % 3 = 1 and is rejected.
                        if (((goodsNum - minOrderNum) % addNum) != 0) {
                            ToastUtil.showShort("（商品数量-" + minOrderNum + "）必须为" + addNum + "的倍数");
                        } else {
                            // The listener is called only after the dialog closes and the keyboard
                            // is hidden.
                            dismiss();
                            KeyboardUtil.hideSoftKeyboard(activity);
                            if (onEditGoodsNumListener != null) {
                                onEditGoodsNumListener.editGoodsNum(goodsNum);
                            }
                        }
                    }
                }
            }
        });
        tv_cancel.setOnClickListener(view -> {
            dismiss();
            KeyboardUtil.hideSoftKeyboard(activity);
        });
    }


    public interface OnEditGoodsNumListener {
        void editGoodsNum(long goodsNum);
    }
}
