/*
 * Binds one period's credit-limit changes: completion time, the limit after adjustment in yuan,
 * and a type label. Every row except the last gets a 12dp bottom margin, so spacing appears only
 * between rows. An empty list shows a placeholder picture with "暂无记录".
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.LimitBean;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;

/**
 * 额度变更单条
 */
public class AdapterLimitChangeDetailList extends BaseMyQuickAdapter<LimitBean, BaseViewHolder> {

    public AdapterLimitChangeDetailList(Activity activity, List<LimitBean> list) {
        super(activity, R.layout.item_limit_change_detail, list, R.drawable.img_coming_soon, "暂无记录");
    }

    @Override
    protected void convert(BaseViewHolder helper, LimitBean item) {
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvCurrentLimit = helper.getView(R.id.tv_current_limit);
        RelativeLayout rlContent = helper.getView(R.id.rl_content);

        tvDate.setText(item.getCompleteTime());

        // The limit is shown with 元 appended; for example, 5000 becomes "5000元".
        tvCurrentLimit.setText(item.getAdjustmentAfter() + "元");

        // Type 0 shows "额度调整"; any other value shows "额度获取".
        tvContent.setText(item.getAdjustmentType() == 0 ? "额度调整" : "额度获取");


        // The cast requires rlContent to be laid out directly inside a RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rlContent.getLayoutParams();
        // Adapter position is compared with the last data index. For example, with three items
        // only position 2 gets a zero margin.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(0, 0, 0, DensityUtil.dip2px(mContext, 12));
        }


    }

}
