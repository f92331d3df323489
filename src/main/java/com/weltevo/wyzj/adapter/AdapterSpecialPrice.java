/*
 * Lists the exclusive price tiers, each with its price and a minimum order count. The tier whose
 * item isSelect() flag is set gets a red outline and red rule text.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.AreaBean;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.PriceUtils;

import java.util.List;

/**
 *
 * 专属价格
 */

public class AdapterSpecialPrice extends BaseMyQuickAdapter<AreaBean, BaseViewHolder> {

    public AdapterSpecialPrice(Activity mContext, List<AreaBean> mDatas) {
        super(mContext, R.layout.item_special_price, mDatas, false);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaBean item) {
        TextView tvSpecialPrice = helper.getView(R.id.tv_special_price);
        LinearLayout llItem = helper.getView(R.id.rl_goods_item);

        // The price is formatted with a currency sign by PriceUtils.
        tvSpecialPrice.setText(PriceUtils.parsePriceSign(item.getPrice()));
        TextView tvRule = helper.getView(R.id.tv_special_rule);
        // For example, num 10 gives "满10盒起订", a minimum order of 10 boxes.
        tvRule.setText("满"+item.getNum()+"盒起订");
        // The selection comes only from the item flag. The caller must change isSelect on the
        // items and refresh the adapter to move the highlight.
        if(item.isSelect()){
            llItem.setBackgroundResource(R.drawable.round4dp_f3_red);
            tvRule.setTextColor(mContext.getResources().getColor(R.color.color_f3));
        }else {
            llItem.setBackgroundResource(R.drawable.round4dp_gray_f0);
            tvRule.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }
    }
}
