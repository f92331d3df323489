/*
 * Lists credit-limit detail records. Each row shows a red icon for increases and a green one
 * otherwise, a change-type label, the completion time and the limit after the change. An empty
 * list shows a placeholder picture with "暂无记录".
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.LimitBean;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;

import java.util.List;

/**
 * 额度明细
 */
public class AdapterLimitList extends BaseMyQuickAdapter<LimitBean, BaseViewHolder> {

    public AdapterLimitList(Activity activity, List<LimitBean> list) {
        super(activity, R.layout.item_limit_list, list, R.drawable.img_coming_soon, "暂无记录");
    }

    @Override
    protected void convert(BaseViewHolder helper, LimitBean item) {
        ImageView ivLimitType = helper.getView(R.id.iv_limit_type);
        TextView tvLimitContent = helper.getView(R.id.tv_limit_content);
        TextView tvChangeDate = helper.getView(R.id.tv_change_date);
        TextView tvBillAmount = helper.getView(R.id.tv_bill_amount);

        // isIsUp true selects the red icon; false selects the green one.
        ivLimitType.setImageResource(item.isIsUp() ? R.drawable.icon_limit_red : R.drawable.icon_limit_green);
        // Type 0 is labeled "额度调整"; any other value is labeled "额度获取".
        tvLimitContent.setText(item.getAdjustmentType() == 0 ? "额度调整" : "额度获取");
        tvChangeDate.setText(item.getCompleteTime());
        tvBillAmount.setText(item.getAdjustmentAfter());

    }

}
