/*
 * Renders a horizontal row of home-page category tags, each with a name and a subtitle. The item
 * at selectIndex is drawn in red and all others in the theme greys. Each cell is sized to a
 * quarter of the window width, so four cells fill the screen. The first cell gets a left inset,
 * and every cell except the last shows a divider line. Callers move the highlight with
 * setSelectIndex, which redraws the whole list.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.HomeTagGoods;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

/**
 * 首页分类
 */
public class AdapterHomeTag extends BaseMyQuickAdapter<HomeTagGoods, BaseViewHolder> {
    /**
     * Layout position of the highlighted tag; it starts at 0, so the first tag is red until a
     * caller changes it.
     */
    private int selectIndex;

    public AdapterHomeTag(Activity context, List<HomeTagGoods> data) {
        super(context, R.layout.item_home_tag, data, false);
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        // Every row is redrawn because both the previously highlighted row and the new one need
        // their colors swapped.
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeTagGoods item) {
        TextView tvCatName = helper.getView(R.id.tv_first_name);
        LinearLayout llMedicineTag = helper.getView(R.id.ll_medicine_tag);

        ViewGroup.LayoutParams layoutParams = llMedicineTag.getLayoutParams();
        int width = ToolUtil.getWindowWidth(mContext);
        // The width ignores text length: with a 1080-pixel window each tag is 1080 / 4 = 270
        // pixels wide.
        layoutParams.width = width / 4;
        llMedicineTag.setLayoutParams(layoutParams);

        TextView tvCatIntro = helper.getView(R.id.tv_second_name);
        View vLine = helper.getView(R.id.v_line);

        tvCatName.setText(item.getTagName());
        tvCatIntro.setText(item.getSubTitle());

        // Only adapter position 0 gets the 15dp left padding. Other rows are set back to 0 because
        // recycled views would otherwise keep padding from an earlier bind.
        helper.getConvertView().setPadding(
                helper.getAdapterPosition() == 0 ? DensityUtil.dip2px(mContext, 15) : 0,
                0, 0, 0);

        // Layout position counts any header views, so selectIndex has to be given in the same
        // terms.
        if (helper.getLayoutPosition() == selectIndex) {
            tvCatName.setTextColor(Color.parseColor("#FF3333"));
            tvCatIntro.setTextColor(Color.parseColor("#FF3333"));
        } else {
            tvCatName.setTextColor(mContext.getResources().getColor(R.color.text_333));
            tvCatIntro.setTextColor(mContext.getResources().getColor(R.color.text_636));
        }

        // INVISIBLE keeps the divider's space on the last cell, so it stays the same size as the
        // others.
        vLine.setVisibility(helper.getLayoutPosition() != mData.size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

}
