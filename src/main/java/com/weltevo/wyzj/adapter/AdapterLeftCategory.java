/*
 * Renders the left-hand category list. The row at checkedPosition gets a red indicator bar and red
 * text; every other row gets a transparent indicator and dark text. Choosing a category goes
 * through setCheckedPosition, which rebinds all rows.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.CatBean;

import java.util.List;

/**
 * 左侧分类
 */
public class AdapterLeftCategory extends CShawnAdapter<CatBean> {
    /**
     * Zero-based position of the selected category; it starts at 0, so the first row is
     * highlighted by default.
     */
    private int checkedPosition;


    public AdapterLeftCategory(Context context, List<CatBean> list) {
        super(context, list);
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        // All rows are rebound so the old selection loses its highlight along with the new one
        // gaining it.
        notifyDataSetChanged();
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, CatBean item) {
        TextView tvCategory = holder.getView(R.id.tv_category_name);

        tvCategory.setText(item.getName());


        // Both branches set the indicator and the text color, so a recycled row never keeps a
        // stale highlight.
        if (position == checkedPosition) {
            holder.getView(R.id.v_indicator).setBackgroundColor(mContext.getResources().getColor(R.color.text_red));
            tvCategory.setTextColor(mContext.getResources().getColor(R.color.text_red));
        } else {
            holder.getView(R.id.v_indicator).setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            tvCategory.setTextColor(mContext.getResources().getColor(R.color.text_333));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_category_left;
    }


}
