/*
 * Shows one reconciliation record per row, with order time, payable, discount, original and refund
 * amounts, SKU count and item count, on BaseMyQuickAdapter.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.DuiZhangDan;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.PriceUtils;

import java.util.List;

public class AdapterDuiZhangDan extends BaseMyQuickAdapter<DuiZhangDan, BaseViewHolder> {


    public AdapterDuiZhangDan(Activity activity, List<DuiZhangDan> dataList) {
        // Besides the row layout, passes an image and the message "本月暂无账单记录" to
        // BaseMyQuickAdapter.
        super(activity, R.layout.item_dui_zhang_dan_list, dataList, R.drawable.img_coming_soon, "本月暂无账单记录");
    }

    @Override
    protected void convert(BaseViewHolder holder, DuiZhangDan data) {
        TextView tv_order_time = holder.getView(R.id.tv_order_time);
        TextView tv_pay_amount = holder.getView(R.id.tv_pay_amount);
        TextView tv_sale_amount = holder.getView(R.id.tv_sale_amount);
        TextView tv_orgin_amount = holder.getView(R.id.tv_orgin_amount);
        TextView tv_refund_amount = holder.getView(R.id.tv_refund_amount);
        TextView tv_sku_count = holder.getView(R.id.tv_sku_count);
        TextView tv_goods_count = holder.getView(R.id.tv_goods_count);
        tv_order_time.setText("下单时间：" + data.getOrderTime());
        tv_pay_amount.setText(PriceUtils.parsePriceSign(data.getPayableAmount()));
        tv_sale_amount.setText(PriceUtils.parsePriceSign(data.getDiscountsResult()));
        tv_orgin_amount.setText(PriceUtils.parsePriceSign(data.getOriginalAmount()));
        tv_refund_amount.setText(PriceUtils.parsePriceSign(data.getRefundAmount()));
        tv_sku_count.setText("SKU数：" + data.getSkuCount());
        tv_goods_count.setText("商品总数：" + data.getGoodsCount());
    }
}
