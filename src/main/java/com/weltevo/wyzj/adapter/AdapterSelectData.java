/*
 * Fills a dialog list with the name of each FdSelect entry, using the row layout and text view
 * that CShawnAdapter inflates and caches.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.FdSelect;

import java.util.List;

public class AdapterSelectData extends CShawnAdapter<FdSelect> {
    public AdapterSelectData(Context context, List<FdSelect> dataLists) {
        super(context, dataLists);
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, FdSelect data) {
        TextView textView = holder.getView(R.id.textView);
        textView.setText(data.getName());
    }

    @Override
    protected int getLayoutId() {
        // Each row is list_item_dialog_textview, which must contain the view with id textView that
        // initView fills.
        return R.layout.list_item_dialog_textview;
    }
}
