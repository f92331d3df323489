/*
 * Binds interest-fee records: each row shows the update time and the balance remaining after the
 * change, with the type label, sign and amount style chosen from the record's status.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.XiFeiBean;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;

import java.util.List;

public class AdapterXifeiList extends BaseMyQuickAdapter<XiFeiBean, BaseViewHolder> {

    public AdapterXifeiList(Activity activity, List<XiFeiBean> dataList) {
        super(activity, R.layout.item_xifei_list, dataList, R.drawable.img_coming_soon, "暂无记录");
    }

    @Override
    protected void convert(BaseViewHolder helper, XiFeiBean xiFeiBean) {
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvUpdateAmount = helper.getView(R.id.tv_update_amount);
        TextView tvPlusSign = helper.getView(R.id.tv_plus_sign);
        TextView tvCurrentXifei = helper.getView(R.id.tv_current_xifei);

        tvDate.setText(xiFeiBean.getUpdateTime());
        tvCurrentXifei.setText("剩余" + xiFeiBean.getInterestUpdateValueAfter() + "元");

        // Status 1 hides the plus sign and appends the unit to the amount in dark text. Any other
        // status shows the plus sign and yellow text with the raw value and no unit. For example,
        // a value of "50" renders as "+" beside "50".
        if (xiFeiBean.getStatus() == 1) {
            tvPlusSign.setVisibility(View.GONE);
            tvType.setText("息费提取");
            tvUpdateAmount.setTextColor(mContext.getResources().getColor(R.color.text_333));
            tvUpdateAmount.setText(xiFeiBean.getInterestUpdateValue() + "元");
        } else {
            tvPlusSign.setVisibility(View.VISIBLE);
            tvType.setText("还清贷款");
            tvUpdateAmount.setTextColor(mContext.getResources().getColor(R.color.text_yellow));
            tvUpdateAmount.setText(xiFeiBean.getInterestUpdateValue());
        }
    }
}
