/*
 * Fills item_sx_repay_list rows for SXRepay records through CShawnAdapter, which gets the layout
 * from getLayoutId and calls initView once per position. Each row shows a label for the repayment
 * method, the creation time and the repay amount.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.SXRepay;

import java.util.List;

public class AdapterSXRepayList extends CShawnAdapter<SXRepay> {

    public AdapterSXRepayList(Context context, List<SXRepay> mDatasource) {
        super(context, mDatasource);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_sx_repay_list;
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, SXRepay sxRepay) {
        TextView tvType = holder.getView(R.id.tv_type);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvAmount = holder.getView(R.id.tv_amount);

        if (sxRepay.getRepayType() == 0) {//还款方式：0、微信还款;1、支付宝还款;2、线下还款;3、结余还款;
            tvType.setText("微信还款");
        } else if (sxRepay.getRepayType() == 1) {
            tvType.setText("支付宝还款");
        } else if (sxRepay.getRepayType() == 2) {
            tvType.setText("线下还款");
        }else if (sxRepay.getRepayType()==3){
            tvType.setText("结余还款");
        }

        tvTime.setText(sxRepay.getCreateTime());
        tvAmount.setText(sxRepay.getRepayAmount());//还款金额
    }

}
