/*
 * Fills the rows of a settlement-bill list from SXJieSuan items: bill id, remaining amount, an
 * overdue note, and a status whose wording and colours depend on whether the bill is settled.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.SXJieSuan;

import java.util.List;

//结算单列表
public class AdapterSXBillList extends CShawnAdapter<SXJieSuan> {

    public AdapterSXBillList(Context context, List<SXJieSuan> datas) {
        super(context, datas);
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, SXJieSuan bill) {
        TextView tvDesc = holder.getView(R.id.tv_desc);
        TextView tvOverTime = holder.getView(R.id.tv_overtime);
        TextView tvBillSn = holder.getView(R.id.tv_bill_sn);
        TextView tvAmount = holder.getView(R.id.tv_amount);
        TextView tvBillStatus= holder.getView(R.id.tv_bill_status);
        TextView arrow= holder.getView(R.id.arrow);

        tvBillSn.setText("结算单号：" + bill.getId());
        tvAmount.setText(bill.getRemainingAmount());
        // Example: 3 overdue days shows the overdue note with 3; zero or negative days clear the
        // text, which also removes a note left in a reused row.
        if(bill.getOverdueDays()>0){
            tvOverTime.setText("逾期"+bill.getOverdueDays()+"天");
        }else{
            tvOverTime.setText("");
        }

        // Status 0 colours the arrow and the label yellow_f56 and labels the amount as due. Status
        // 1 uses text_333 and says that no repayment is needed.
        if(bill.getStatus()==0){
            tvBillStatus.setText("未结清");
            tvDesc.setText("待还金额");
            arrow.setTextColor(mContext.getResources().getColor(R.color.yellow_f56));
            tvBillStatus.setTextColor(mContext.getResources().getColor(R.color.yellow_f56));
        }else if(bill.getStatus()==1){
            tvBillStatus.setText("已结清");
            tvDesc.setText("已结清，无需还款");
            arrow.setTextColor(mContext.getResources().getColor(R.color.text_333));
            tvBillStatus.setTextColor(mContext.getResources().getColor(R.color.text_333));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_sx_bill_list;
    }
}
