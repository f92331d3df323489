/*
 * Binds each balance record: type text, creation time, the signed amount and the balance after it,
 * with the amount colored by its sign.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.BalanceBean;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;

import java.util.List;

public class AdapterBalanceList extends BaseMyQuickAdapter<BalanceBean, BaseViewHolder> {

    public AdapterBalanceList(Activity activity,
                             List<BalanceBean> data) {
        // The base class receives the row layout and the list, plus a drawable and the text "暂无记录"
        // (no records yet).
        super(activity, R.layout.item_balance_list, data,
                R.drawable.img_coming_soon,
                "暂无记录");
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final BalanceBean item) {
        TextView tvOrderType = viewHolder.getView(R.id.tv_order_type);
        TextView tvOrderStatus = viewHolder.getView(R.id.tv_order_status);
        TextView tvOrderDate = viewHolder.getView(R.id.tv_order_date);
        TextView tvBalanceAmount = viewHolder.getView(R.id.tv_balance_amount);

        TextView tvCurrentBalance = viewHolder.getView(R.id.tv_current_balance);

        tvOrderType.setText(item.getTypeStr());
        tvOrderDate.setText(item.getCreateTime());
        // The sign is read from the money string itself: "-20.00" shows red, anything else, such
        // as "20.00", shows green.
        tvBalanceAmount.setTextColor(item.getMoney().startsWith("-")?
                mContext.getResources().getColor(R.color.text_red):
                mContext.getResources().getColor(R.color.text_green));
        tvBalanceAmount.setText(item.getMoney());
        tvCurrentBalance.setText("当前余额："+item.getPresentBalance());
    }

}
