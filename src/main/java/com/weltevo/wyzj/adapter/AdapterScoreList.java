/*
 * Lists points history entries through BaseMyQuickAdapter, with an empty-state image and 暂无记录.
 * Each row shows the type text, the time and a signed, colored points amount.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.ScoreBean;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;

import java.util.List;

public class AdapterScoreList extends BaseMyQuickAdapter<ScoreBean, BaseViewHolder> {

    public AdapterScoreList(Activity activity, List<ScoreBean> data) {
        super(activity, R.layout.item_score_list, data, R.drawable.img_coming_soon, "暂无记录");
    }

    @Override
    protected void convert(BaseViewHolder holder, ScoreBean scoreBean) {
        TextView tv_action_type = holder.getView(R.id.tv_action_type);//类型
        TextView tv_action_date = holder.getView(R.id.tv_action_date);//时间
        TextView tv_score_amount = holder.getView(R.id.tv_score_amount);//数量

        tv_action_date.setText(scoreBean.getCreateTime());
        tv_action_type.setText(scoreBean.getTypeStr());

        // Only positive amounts get an explicit plus sign and yellow_f56. Zero and negative
        // amounts use color_2e2, and a negative number keeps its own minus, so -20 shows as "-20"
        // and 0 shows as "0".
        if (scoreBean.getPoints() > 0) {
            tv_score_amount.setText("+" + scoreBean.getPoints());
            tv_score_amount.setTextColor(mContext.getResources().getColor(R.color.yellow_f56));
        } else {
            tv_score_amount.setText(String.valueOf(scoreBean.getPoints()));
            tv_score_amount.setTextColor(mContext.getResources().getColor(R.color.color_2e2));
        }
    }
}
