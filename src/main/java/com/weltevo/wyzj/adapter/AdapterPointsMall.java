/*
 * Shows points-mall tiers as pill-shaped labels with a range text and selected styling. Every row
 * except the last shows a range built from the full-points and win-price values. The last row
 * shows only its full-points value. Each item's isSelect flag switches the background and text
 * colour.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.PointsBean;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;

import java.util.List;

/**
 * 积分商城
 */
public class AdapterPointsMall extends BaseMyQuickAdapter<PointsBean, BaseViewHolder> {


    public AdapterPointsMall(Activity context, List<PointsBean> list) {
        super(context, R.layout.item_points_mall, list,false);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PointsBean item) {
        TextView tv_special_price=helper.getView(R.id.tv_special_price);
        LinearLayout rl_goods_item=helper.getView(R.id.rl_goods_item);

        // Comparing the position with mData.size() - 1 marks the final tier. For example, with
        // tiers 100-200, 200-500 and 500, the last one shows just its full-points value.
        if (helper.getAdapterPosition()==mData.size()-1){
            //最后一项
            tv_special_price.setText(item.getFullPointsNum());
        }else {
            // If a non-last tier has no win-price value, it falls back to the open-ended "以上" form
            // instead of a range.
            if (item.getWinPriceNum()!=null){
                tv_special_price.setText(item.getFullPointsNum()+"-"+item.getWinPriceNum());
            }else {
                tv_special_price.setText(item.getFullPointsNum()+"以上");
            }
        }
        // Selection is read from the item on every binding, so each branch sets both the
        // background and the text colour.
        if (item.isSelect()){
            rl_goods_item.setBackgroundResource(R.drawable.stroke_round35dp_solidred);
            tv_special_price.setTextColor(mContext.getResources().getColor(R.color.color_f3));
        }else {
            rl_goods_item.setBackgroundResource(R.drawable.round35dp_gray_f0);
            tv_special_price.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }

    }
}
