/*
 * Shows a list of plain strings, with each string bound as-is to the single text view of its row
 * and no click handling.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;

import java.util.List;

public class AdapterRealtimeWords extends BaseMyQuickAdapter<String, BaseViewHolder> {

    public AdapterRealtimeWords(Activity context, List<String> list) {
        super(context, R.layout.item_realtime_words, list,false);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String text) {
        TextView tv_words=helper.getView(R.id.tv_words);
        tv_words.setText(text);
    }
}
