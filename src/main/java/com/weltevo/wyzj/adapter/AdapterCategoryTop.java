/*
 * Shows a list of category names where only the item at selectIndex displays its indicator image;
 * setSelectIndex stores the position and redraws every item.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.CatBean;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;

public class AdapterCategoryTop extends BaseMyQuickAdapter<CatBean, BaseViewHolder> {

    /**
     * Defaults to 0, so the first item is marked until another index is set.
     */
    private int selectIndex;

    public AdapterCategoryTop(Activity context, List<CatBean> list) {
        super(context, R.layout.item_category_top, list, false);
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CatBean item) {
        RelativeLayout rlCategoryTop = baseViewHolder.getView(R.id.rl_category_top);
        TextView tvFirstName = baseViewHolder.getView(R.id.tv_first_name);
        ImageView ivIndicator = baseViewHolder.getView(R.id.iv_indicator);
        // Only the first item gets 24dp of left padding, while every item gets 24dp on the right,
        // so the outer edges match the gaps between items.
        int paddingLeft = baseViewHolder.getAdapterPosition() == 0 ?
                DensityUtil.dip2px(mContext, 24) : 0;
        rlCategoryTop.setPadding(paddingLeft, 0, DensityUtil.dip2px(mContext, 24), 0);
        tvFirstName.setText(item.getName());
        ivIndicator.setVisibility(baseViewHolder.getLayoutPosition() == selectIndex ? View.VISIBLE : View.GONE);
    }
}
