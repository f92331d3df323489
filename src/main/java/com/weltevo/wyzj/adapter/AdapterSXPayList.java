/*
 * Fills the rows of an order list for repayment from OrderBean items, writing the order id, the
 * creation time, and the payable amount under both the order-amount and the to-repay labels.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.OrderBean;

import java.util.List;

public class AdapterSXPayList extends CShawnAdapter<OrderBean> {
    public AdapterSXPayList(Context context, List<OrderBean> datas) {
        super(context, datas);
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, OrderBean bean) {
        TextView tvOrderSn = holder.getView(R.id.tv_order_sn);
        TextView tvOrderAmount = holder.getView(R.id.tv_order_amount);
        TextView tvNeedPayAmount = holder.getView(R.id.tv_need_pay_amount);
        TextView tvOrderTime = holder.getView(R.id.tv_order_time);

        // The order id is written without a label, while the two amount lines carry their own
        // prefixes.
        tvOrderSn.setText(bean.getId());
        tvOrderAmount.setText("订单金额："+bean.getPayableAmount());
        tvNeedPayAmount.setText("待还金额："+bean.getPayableAmount());
        tvOrderTime.setText(bean.getCreateTime());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_sx_pay_list;
    }
}
