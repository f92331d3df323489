/*
 * Binds repayment records into list rows showing the repayment time, serial number and amount,
 * with the base adapter given an empty-state image and message.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.RepayBean;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;

import java.util.List;

public class AdapterRepayList extends BaseMyQuickAdapter<RepayBean, BaseViewHolder> {

    public AdapterRepayList(Activity activity, List<RepayBean> datas) {
        super(activity, R.layout.item_repay_list, datas, R.drawable.img_coming_soon, "暂无记录");
    }

    @Override
    protected void convert(BaseViewHolder helper, RepayBean bean) {
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvSN = helper.getView(R.id.tv_sn);
        TextView tvRepayAmount = helper.getView(R.id.tv_repay_amount);

        tvDate.setText(bean.getRepayTime());
        tvSN.setText("流水号：" + bean.getRepaySerialNo());
        // The amount is shown as returned, followed by the currency suffix, with no price
        // formatting.
        tvRepayAmount.setText(bean.getRepayPrice() + "元");


    }
}
