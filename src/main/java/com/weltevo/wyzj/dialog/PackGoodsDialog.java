/*
 * Shows every product in a package and a quantity picker, then hands the chosen quantity to an
 * optional confirm listener. The package type picks where the product list comes from and what the
 * purchase-limit label says. GROUP uses productArray and shows a limit only when the cumsum flag
 * is 1. COMBO and FLASH_SALE use productVOList and the per-user combo total. The minus, plus and
 * tap-to-edit controls all send the new value through showUI, which validates it and writes it
 * into tv_goods_num. Confirm reads that text back, so the view itself holds the current quantity.
 */
package com.weltevo.wyzj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterMustGoods;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.entity.PackBean;
import com.weltevo.wyzj.util.KeyboardUtil;
import com.weltevo.wyzj.util.NoDoubleClickListener;
import com.weltevo.wyzj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.ToolUtil;

/**
 * @describe: 商品套餐的 全部商品列表
 */
public class PackGoodsDialog extends Dialog {

    private Activity activity;
    private PackBean pack;
    private TextView tv_goods_num;
    /**
     * Optional; when it is null, confirm only dismisses the dialog.
     */
    private OnConfirmListener onConfirmListener;

    public interface OnConfirmListener {
        /**
         * num is the raw text of the quantity view, passed unparsed.
         */
        void confirm(String num);
    }

    public PackGoodsDialog(Activity activity, PackBean pack) {
        super(activity, R.style.my_dialog);
        this.activity = activity;
        this.pack = pack;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_pack_goods_detail, null, false));
        getWindow().getDecorView().setPadding(-1, 0, -1, 0);
        ImageView iv_close = findViewById(R.id.iv_close);
        ListView lv_pack_goods = findViewById(R.id.lv_pack_goods);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        RelativeLayout rl_minus = findViewById(R.id.rl_minus);
        RelativeLayout rl_plus = findViewById(R.id.rl_plus);
        TextView tv_limit_count = findViewById(R.id.tv_limit_count);
        tv_goods_num = (TextView) findViewById(R.id.tv_goods_num);

        // 关闭
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also hides the soft keyboard, which may still be open from the quantity edit
                // dialog.
                dismiss();
                KeyboardUtil.hideSoftKeyboard(activity);
            }
        });

        // With no pack, only the close button gets wired; the list stays empty and the other
        // controls do nothing.
        if (pack == null) {
            return;
        }
        // An unrecognised type keeps this empty list, and the limit label keeps its layout text.
        List<GoodsBean> goodsList = new ArrayList<>();
        if ("GROUP".equals(pack.getType())) {
            goodsList = pack.getProductArray();
            if (pack.getCumsumLimitFlag() == 1) { // 1:表示限购
                tv_limit_count.setText("限购" + pack.getCumsum() + "套");
            } else {
                tv_limit_count.setVisibility(View.GONE);
            }
        } else if ("COMBO".equals(pack.getType()) || "FLASH_SALE".equals(pack.getType())) {
            goodsList = pack.getProductVOList();
            tv_limit_count.setText("限购" + pack.getComboUserTotal() + "套");
        }

        // With more than 3 products the list height is fixed using integer math, e.g. window
        // height 1920 gives 1920 / 5 * 3 = 1152 px.
        if (goodsList.size() > 3) {
            ((LinearLayout.LayoutParams) lv_pack_goods.getLayoutParams()).height = ToolUtil.getWindowHeight(activity) / 5 * 3; // 商品个数大于3个时，固定高度3/5
        }
        // e.g. comboTotal 100 and comboUsage 40 give stock 60; both bounds are captured once when
        // the dialog is created.
        final long stock = pack.getComboTotal() - pack.getComboUsage(); // 活动套餐剩余库存 = 套餐总库存 - 套餐使用量
        // e.g. comboUserTotal 5 and userUsage 2 give canBuyNum 3.
        final long canBuyNum = pack.getComboUserTotal() - pack.getUserUsage(); // 用户能购买的个数 = 套餐用户总量 - 用户套餐使用量
        lv_pack_goods.setAdapter(new AdapterMustGoods(activity, goodsList));
        rl_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses the number that is currently displayed, so the view text must stay
                // numeric; showUI is the only place that rewrites it.
                long goodsNum = Long.parseLong(tv_goods_num.getText().toString()) - 1;
                showUI(stock, canBuyNum, goodsNum);
            }
        });
        rl_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long goodsNum = Long.parseLong(tv_goods_num.getText().toString()) + 1;
                showUI(stock, canBuyNum, goodsNum);
            }
        });
        tv_goods_num.setOnClickListener(v -> {
            // COMBO and FLASH_SALE cap the edit dialog at the remaining stock; other types get
            // Integer.MAX_VALUE as the cap. Either way the typed value still passes through
            // showUI, which also applies canBuyNum.
            long maxNu = 0;
            if ("COMBO".equals(pack.getType()) || "FLASH_SALE".equals(pack.getType())) {
                maxNu = stock;
            } else {
                maxNu = Integer.MAX_VALUE;
            }
            UpdateNumDialog dialog = new UpdateNumDialog(activity, 1, maxNu);
            dialog.setOnEditGoodsNumListener(editNum -> {
                showUI(stock, canBuyNum, editNum);
            });
            ToolUtil.showDialog(dialog);
        });
        tv_confirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onConfirmListener != null) {
                    // The listener is called before dismiss and gets the currently shown quantity.
                    onConfirmListener.confirm(tv_goods_num.getText().toString());
                }
                dismiss();
            }
        });
    }

    /**
     * 设置数量
     *
     * @param stock    活动套餐剩余库存
     * @param canBuyNum 用户还能购买的数量
     * @param goodsNum  商品数量
     */
    private void showUI(long stock, long canBuyNum, long goodsNum) {
        // Rejects zero and negatives first, e.g. pressing minus at 1 gives 0, a toast appears and
        // the text stays 1. For COMBO and FLASH_SALE the stock check runs before the per-user
        // check: with stock 60 and canBuyNum 3, a value of 4 passes stock but fails the user
        // limit. GROUP has no upper bound here.
        if (goodsNum <= 0) {
            ToastUtil.showShort("不能再少了");
            return;
        }
        if ("COMBO".equals(pack.getType()) || "FLASH_SALE".equals(pack.getType())) {
            if (goodsNum > stock) {
                ToastUtil.showShort("不可超出活动库存");
                return;
            }
        }
        if ("COMBO".equals(pack.getType()) || "FLASH_SALE".equals(pack.getType())) {
            if (goodsNum > canBuyNum) {
                ToastUtil.showShort("已达到最大购买数量");
                return;
            }
        }
        tv_goods_num.setText(String.valueOf(goodsNum));
    }

}
