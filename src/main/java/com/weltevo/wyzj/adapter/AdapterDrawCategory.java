/*
 * Supplies the item_draw_category row layout to CShawnAdapter for a list of category strings,
 * looking up the name view on each bind.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.widget.TextView;

import com.weltevo.wyzj.R;

import java.util.List;

public class AdapterDrawCategory extends CShawnAdapter<String> {

    public AdapterDrawCategory(Context context, List<String> dataList) {
        super(context, dataList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_draw_category;
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, String data) {
        TextView tv_category_name = holder.getView(R.id.tv_category_name);
    }


}
