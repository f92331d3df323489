/*
 * Shows a bundle offer with a fixed list of A products and a selectable list of B products, and
 * sends the chosen B items to order settlement. onCreate binds the views and both adapters. The B
 * adapter calls back into showLeftPrice whenever it reports a quantity change, so the shortfall
 * text and the confirm button's state track the current selection. Confirm packs every B product
 * with a positive buy count into a GoodsToOrder carrying the bundle id and starts
 * ActivityOrderSettlement.
 */
package com.weltevo.wyzj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterCombiGoods;
import com.weltevo.wyzj.adapter.AdapterMustGoods;
import com.weltevo.wyzj.entity.ABGoodsBean;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.entity.GoodsToOrder;
import com.weltevo.wyzj.ui.order.ActivityOrderSettlement;
import com.weltevo.wyzj.util.Arith;
import com.weltevo.wyzj.util.KeyboardUtil;
import com.weltevo.wyzj.util.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.ToolUtil;

public class ABGoodsDialog extends Dialog {
    private Activity activity;
    private ABGoodsBean abGoods;
    /**
     * Written by showLeftPrice, so it must be bound before showLeftPrice first runs in onCreate.
     */
    private TextView tv_left_amount;
    private TextView tv_confirm;

    public ABGoodsDialog(Activity activity, ABGoodsBean abGoods) {
        super(activity, R.style.my_dialog);
        this.activity = activity;
        this.abGoods = abGoods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_ab_goods_detail, null, false);
        setContentView(view);
        Window window = getWindow();
        window.getDecorView().setPadding(-1, 0, -1, 0);
        ImageView iv_close = findViewById(R.id.iv_close);
        tv_left_amount = findViewById(R.id.tv_left_amount);
        ListView lv_must_goods = findViewById(R.id.lv_must_goods);
        ListView lv_combi_goods = findViewById(R.id.lv_combi_goods);
        tv_confirm = findViewById(R.id.tv_confirm);
        ScrollView sv_content = findViewById(R.id.sv_content);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Hides the host activity's soft keyboard after the dialog closes.
                KeyboardUtil.hideSoftKeyboard(activity);
            }
        });

        // With no bundle the dialog still opens, but only the close icon is wired; the lists, the
        // total and confirm stay unbound.
        if (abGoods == null) {
            return;
        }

        // More than three products across A and B caps the scroll area at five sixths of the
        // window height. Integer division happens first, so a 1200px window gives 1200 / 6 * 5 =
        // 1000px. With three or fewer products the layout's own height stands.
        if (abGoods.getProductAList().size()+abGoods.getProductBList().size() > 3) {
            RelativeLayout.LayoutParams svParams = (RelativeLayout.LayoutParams) sv_content.getLayoutParams();
            svParams.height = ToolUtil.getWindowHeight(activity) / 6 * 5;
        }

        // Runs before the adapters are set, so buy counts already in the bean set the first state
        // of the text and the button.
        showLeftPrice();

        lv_must_goods.setAdapter(new AdapterMustGoods(activity, abGoods.getProductAList()));
        AdapterCombiGoods adapterCombiGoods = new AdapterCombiGoods(activity, abGoods.getProductBList());
        lv_combi_goods.setAdapter(adapterCombiGoods);
        adapterCombiGoods.setCountPriceListener(new AdapterCombiGoods.CountPriceListener() {
            @Override
            public void countPrice() {
                showLeftPrice();
            }
        });
        tv_confirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only B products with buyNum above zero become order lines. A products are not
                // listed here; the order carries the bundle id instead.
                List<GoodsToOrder.Details> details = new ArrayList<>();
                for (GoodsBean goodsBean : abGoods.getProductBList()) {
                    if (goodsBean.getBuyNum() > 0) {
                        details.add(new GoodsToOrder.Details(goodsBean.getId(), goodsBean.getBuyNum()));
                    }
                }
                GoodsToOrder goodsToOrder = new GoodsToOrder(details, abGoods.getId(), 4);
                Intent intent = new Intent(activity, ActivityOrderSettlement.class);
                intent.putExtra("toOrderFrom", 1005);
                intent.putExtra("goodsToOrder", goodsToOrder);
                activity.startActivity(intent);
                dismiss();
            }
        });
    }

    /**
     * Sums buyNum × price over the B products with Arith string arithmetic, starting from "0". A
     * total at or above minPrice hides the shortfall text. A lower total shows the current total
     * and the missing amount, for example minPrice 100 with items 30×2 and 15×1 gives 75 and shows
     * 25 still needed.
     */
    private void showLeftPrice() {
        String curPrice = "0";
        for (int i = 0; i < abGoods.getProductBList().size(); i++) {
            GoodsBean goodsBean = abGoods.getProductBList().get(i);
            curPrice = Arith.add(curPrice, Arith.mul(String.valueOf(goodsBean.getBuyNum()),
                    goodsBean.getPrice()));
        }
        if (ToolUtil.stringParseDouble(curPrice) >= ToolUtil.stringParseDouble(abGoods.getMinPrice())) {
            tv_left_amount.setVisibility(View.GONE);
        } else {
            tv_left_amount.setVisibility(View.VISIBLE);
            tv_left_amount.setText(Html.fromHtml(activity.getResources().getString(R.string.text_ab_price,
                    curPrice, Arith.sub(abGoods.getMinPrice(), curPrice))));
        }
        // The button state is read back from the visibility set just above, so these branches
        // follow the price comparison. Confirm stays disabled and gray while a shortfall is shown,
        // and is enabled and red once it is gone.
        if (tv_left_amount.getVisibility() == View.VISIBLE) {
            tv_confirm.setEnabled(false);
            tv_confirm.setBackgroundResource(R.drawable.round35dp_gray_ccc);
        } else if (tv_left_amount.getVisibility() == View.GONE) {
            tv_confirm.setEnabled(true);
            tv_confirm.setBackgroundResource(R.drawable.round35dp_red);
        }
    }
}
