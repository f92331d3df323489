/*
 * Draws a horizontal row of activity category labels, one of which is shown as selected with
 * larger text and an underline. The selected index starts at 0, so the first category is
 * highlighted until setSelectIndex is called.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.HomeCategory;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;

/**
 * 活动分类
 */
public class AdapterABCategory extends BaseMyQuickAdapter<HomeCategory, BaseViewHolder> {

    private int selectIndex;

    public AdapterABCategory(Activity activity, List<HomeCategory> list) {
        super(activity, R.layout.item_ab_category, list, false);
    }

    /**
     * Stores the new selection and rebinds every row so the old one loses its highlight and the
     * new one gains it.
     */
    public void setSelectIndex(int index) {
        selectIndex = index;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeCategory category) {
        TextView tvCategoryName = holder.getView(R.id.tv_category_name);
        View vLine = holder.getView(R.id.v_line);
        tvCategoryName.setText(category.getCategoryName());

        // The first row gets 10dp of left padding and every row gets 20dp on the right; the
        // padding is set on every bind so reused views do not keep the first row's inset.
        holder.getConvertView().setPadding(holder.getAdapterPosition() == 0 ? DensityUtil.dip2px(mContext, 10) : 0, 0,
                DensityUtil.dip2px(mContext, 20), 0);

        // The selection is matched against the layout position, so the index passed to
        // setSelectIndex must use the same positions.
        if (holder.getLayoutPosition() == selectIndex) {
            tvCategoryName.setTextSize(16);
            vLine.setVisibility(View.VISIBLE);
        } else {
            tvCategoryName.setTextSize(14);
            // INVISIBLE rather than GONE keeps the underline's space, so rows stay the same height
            // whether or not they are selected.
            vLine.setVisibility(View.INVISIBLE);
        }
    }
}
