/*
 * Binds each POI item's title and snippet into a store row and marks at most one row as checked.
 * The host sets the checked position through setCheckedIndex, which redraws every row so the old
 * row loses its check icon and the new row gains it.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;

import java.util.List;

public class AdapterSelectStore extends BaseMyQuickAdapter<PoiItem, BaseViewHolder> {

    /**
     * -1 matches no adapter position, so no row is checked until a position is set.
     */
    private int checkedIndex = -1;

    public AdapterSelectStore(Activity context, @Nullable List<PoiItem> data) {
        super(context, R.layout.item_select_store, data, R.drawable.img_coming_soon, "暂无数据");
    }

    public void setCheckedIndex(int checkedIndex) {
        this.checkedIndex = checkedIndex;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        TextView tv_store_title = helper.getView(R.id.tv_store_name);
        TextView tv_store_address = helper.getView(R.id.tv_store_address);
        ImageView iv_checked = helper.getView(R.id.iv_checked);
        tv_store_title.setText(item.getTitle());
        tv_store_address.setText(item.getSnippet());
        // Compares the holder's adapter position, not the item, so the check belongs to a
        // position.
        iv_checked.setImageResource(helper.getAdapterPosition() == checkedIndex ? R.drawable.ic_check :  R.drawable.circle_border_gray);
    }
}
