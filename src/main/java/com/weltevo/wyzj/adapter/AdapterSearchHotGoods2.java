/*
 * Binds the hot-search goods rows that follow the top three, showing a numeric rank beside each
 * goods name.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;

import java.util.List;

public class AdapterSearchHotGoods2 extends BaseMyQuickAdapter<GoodsBean, BaseViewHolder> {

    public AdapterSearchHotGoods2(Activity mContext, List<GoodsBean> mDatas) {
        super(mContext, R.layout.item_search_hot_goods2, mDatas, false);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        TextView tvOrder = helper.getView(R.id.tv_order);
        TextView tvName = helper.getView(R.id.tv_goods_name);
        tvName.setText(item.getName());
        // The adapter position is zero-based, and 4 is added to it. Position 0 shows "4", so the
        // numbering carries on after the first, second and third badges drawn by
        // AdapterSearchHotGoods1.
        int number = helper.getAdapterPosition() + 4;
        tvOrder.setText(String.valueOf(number));
    }
}
