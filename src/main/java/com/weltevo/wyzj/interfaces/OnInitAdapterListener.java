/*
 * Callback that builds a BaseMyQuickAdapter with BaseViewHolder from a list of items.
 */
package com.weltevo.wyzj.interfaces;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;

import java.util.List;

public interface OnInitAdapterListener<T> {
    BaseMyQuickAdapter<T, BaseViewHolder> onInitAdapter(List<T> list);
}
