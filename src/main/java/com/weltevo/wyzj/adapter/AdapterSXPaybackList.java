/*
 * Binds each SXRepay record to an item_sx_payback_list row through BaseMyQuickAdapter, whose
 * constructor also takes an empty-state image and the text 暂无回款记录. convert writes the order id,
 * the prefixed payback time, the amount, and a status label whose text and color come from the
 * status code.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.SXRepay;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;

import java.util.List;

public class AdapterSXPaybackList extends BaseMyQuickAdapter<SXRepay, BaseViewHolder> {

    public AdapterSXPaybackList(Activity activity, List<SXRepay> data) {
        super(activity, R.layout.item_sx_payback_list, data, R.drawable.img_coming_soon, "暂无回款记录");
    }

    @Override
    protected void convert(BaseViewHolder holder, SXRepay sxRepay) {
        TextView tvSn = holder.getView(R.id.tv_sn);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvAmount = holder.getView(R.id.tv_amount);
        TextView tvStatus = holder.getView(R.id.tv_status);

        tvSn.setText(sxRepay.getId());//订单编号
        tvTime.setText("回款时间：" + sxRepay.getCreateTime());//回款时间
        tvAmount.setText(sxRepay.getRepayAmount());//回款金额
        // Codes 0 and 2 both use yellow_f56 and code 1 uses text_333. Any other code sets neither
        // text nor color, so the label keeps whatever the reused row held before.
        if (sxRepay.getStatus() == 0) {//审核失败
            tvStatus.setText("审核失败");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.yellow_f56));
        } else if (sxRepay.getStatus() == 1) {//已过审
            tvStatus.setText("已过审");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_333));
        } else if (sxRepay.getStatus() == 2) {//审核中
            tvStatus.setText("审核中");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.yellow_f56));
        }
    }
}
