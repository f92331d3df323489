/*
 * Lists loan disbursement records, showing the date, shop name, order number and signed amount for
 * each. setType switches every row's status between a green success label and a red failure label.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.IousBill;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.PriceUtils;

import java.util.List;

/**
 * 放款成功/失败
 */
public class AdapterIousBill extends BaseMyQuickAdapter<IousBill, BaseViewHolder> {

    /**
     * Status applied to all rows: 1 means success and 2 failure; it starts at 1.
     */
    private int type = 1;

    public AdapterIousBill(Activity activity, List<IousBill> list) {
        super(activity, R.layout.item_ious_bill, list, R.drawable.img_coming_soon, "暂无数据");
    }

    public void setType(int type) {
        this.type = type;
        // The whole list is redrawn because the status comes from this one shared field, not from
        // each item.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, IousBill item) {
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvOrderSn = helper.getView(R.id.tv_order_sn);
        TextView tvAmount = helper.getView(R.id.tv_amount);
        TextView tvStatus = helper.getView(R.id.tv_status);

        tvDate.setText(item.getCreateTime());
        // A tenant id equal to "999999" shows the first shop name; any other value, including
        // null, shows the second.
        tvName.setText("999999".equals(item.getTenantId()) ? "示例商城一" : "示例商城二");
        tvOrderSn.setText("订单" + item.getOrderId());
        // The loan amount is formatted for display by PriceUtils.parsePriceSign.
        tvAmount.setText(PriceUtils.parsePriceSign(item.getLoanAmount()));

        // For type values other than 1 or 2 the status view is left untouched, so a recycled row
        // keeps its previous text and color.
        if (type == 1) {
            tvStatus.setText("放款成功");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_green));
        } else if (type == 2) {
            tvStatus.setText("放款失败");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_red));
        }
    }

}
