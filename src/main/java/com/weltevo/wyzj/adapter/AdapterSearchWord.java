/*
 * Binds each search keyword string to one row: getLayoutId supplies the row layout, and initView
 * writes the keyword into that row's text view.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.widget.TextView;

import com.weltevo.wyzj.R;

import java.util.List;

public class AdapterSearchWord extends CShawnAdapter<String> {


    public AdapterSearchWord(Context context, List<String> strings) {
        super(context, strings);
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, String keyword) {

        ((TextView) holder.getView(R.id.tv_search_keyword)).setText(keyword);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_search_keyword;
    }
}
