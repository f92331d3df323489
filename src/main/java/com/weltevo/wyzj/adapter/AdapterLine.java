/*
 * Backs a list of strings with the listitem_line row layout. When the list is empty, the base
 * adapter shows a placeholder picture with the text "暂无数据".
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;

import java.util.List;

/**
 * 测试线路
 */
public class AdapterLine extends BaseMyQuickAdapter<String, BaseViewHolder> {

    public AdapterLine(Activity activity, List<String> list) {
        super(activity, R.layout.listitem_line, list, R.drawable.img_coming_soon, "暂无数据");
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }


}
