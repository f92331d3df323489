/*
 * Binds bill cards for two screens that share one layout. The hosting activity's type picks either
 * settled bills with the amount repaid or pending bills with the principal still owed. Every card
 * gets 12dp side and top margins, only the last card also gets a 12dp bottom margin, and an
 * overdue marker shows when the overdue status is 1.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.BillBean;
import com.weltevo.wyzj.ui.feidai.ActivityBillHome;
import com.weltevo.wyzj.ui.feidai.ActivityBillList;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;

/**
 * 账单列表
 */
public class AdapterBillList extends BaseMyQuickAdapter<BillBean, BaseViewHolder> {

    public AdapterBillList(Activity activity, List<BillBean> data) {
        super(activity, R.layout.item_bill_list, data,
                R.drawable.img_coming_soon,
                "暂无已结清账单");
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final BillBean item) {
        TextView tvRepayDate = viewHolder.getView(R.id.tv_repay_date);
        TextView tvAmount = viewHolder.getView(R.id.tv_amount);
        TextView tvOrderSn = viewHolder.getView(R.id.tv_order_sn);
        TextView tvBillStatus = viewHolder.getView(R.id.tv_bill_status);
        TextView tvOverStatus = viewHolder.getView(R.id.tv_over_status);

        // The cast assumes the card root sits directly in a RecyclerView; the params object is
        // changed in place.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) viewHolder.getConvertView().getLayoutParams();

        // Example: with one header and five bills, the last card has layout position 5, which maps
        // to data index 4 and gets the bottom margin.
        int position = getClickPosition(viewHolder);
        if (position == mData.size()-1){
            params.setMargins(
                    DensityUtil.dip2px(mContext, 12f),
                    DensityUtil.dip2px(mContext, 12f),
                    DensityUtil.dip2px(mContext, 12f),
                    DensityUtil.dip2px(mContext, 12f));
        }else {
            // Other cards get a zero bottom margin, so the gap between cards comes from the next
            // card's top margin alone; both branches set all four margins, so a reused view never
            // keeps the last card's margin.
            params.setMargins(
                    DensityUtil.dip2px(mContext, 12f),
                    DensityUtil.dip2px(mContext, 12f),
                    DensityUtil.dip2px(mContext, 12f),
                    0);
        }


        tvRepayDate.setText("还款日：" + item.getLastRepayDay());
        tvOrderSn.setText("订单"+item.getOrderId());
        tvOverStatus.setVisibility(item.getOverdueStatus()==1?View.VISIBLE:View.GONE);


        // If the activity is neither type, the amount and status keep the text from the layout or
        // an earlier bind.
        if (activity instanceof ActivityBillList) {
            tvAmount.setText("已还"+item.getTradeMoney()+"元");
            tvBillStatus.setText("已结清");
            tvBillStatus.setTextColor(mContext.getResources().getColor(R.color.text_333));
        }else if (activity instanceof ActivityBillHome) {
            tvAmount.setText("待还本金"+item.getRemainingAmount()+"元");
            tvBillStatus.setTextColor(mContext.getResources().getColor(R.color.blue));
            tvBillStatus.setText("待结清");
        }
    }

    /**
     * 获取去掉头部后的position
     */
    private int getClickPosition(BaseViewHolder viewHolder) {
        // Header rows, whose layout position is below the header count, map to 0.
        int position = 0;
        if (viewHolder.getLayoutPosition() >= getHeaderLayoutCount()) {
            position = viewHolder.getLayoutPosition() - getHeaderLayoutCount();
        }

        return position;
    }
}
