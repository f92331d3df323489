/*
 * Binds region names into a single-choice list in which the row at checkedIndex is marked with a
 * check icon and the bg_ios background.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.RegionBean;

import java.util.List;

public class AdapterRegion extends CShawnAdapter<RegionBean> {

    /**
     * Index of the marked row. It starts at 0, so the first row is marked until setCheckedIndex is
     * called, and an index outside the list marks no row.
     */
    private int checkedIndex;

    public AdapterRegion(Context context, List<RegionBean> datas) {
        super(context, datas);
    }

    public void setCheckedIndex(int checkedIndex) {
        this.checkedIndex = checkedIndex;
        // Rebinds every row so the old mark is cleared and the new one is drawn.
        notifyDataSetChanged();
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, RegionBean bean) {
        TextView tvRegionName = holder.getView(R.id.tv_region_name);
        ImageView ivChecked = holder.getView(R.id.iv_checked);
        tvRegionName.setText(bean.getName());
        // Both branches set both the icon and the background, so a reused row view does not keep
        // another row's state.
        if (checkedIndex == position) {
            ivChecked.setVisibility(View.VISIBLE);
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_ios));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
            ivChecked.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_area;
    }
}
