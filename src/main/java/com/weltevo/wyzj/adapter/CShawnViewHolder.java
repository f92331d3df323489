/*
 * Row holder: get() returns the holder kept in a recycled row's tag, or inflates a new row and
 * tags it. getView looks child views up by id once and caches them for later binds of the same
 * row.
 */
package com.weltevo.wyzj.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder of CShawnAdapter: inflates the row once, keeps it in the view's tag and caches the
 * views looked up by id.
 */
public class CShawnViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private CShawnViewHolder(ViewGroup parent, int layoutId) {
        // attachToRoot is false: the parent only supplies layout params, and the list view adds
        // the returned row itself.
        mConvertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    public static CShawnViewHolder get(View convertView, ViewGroup parent, int layoutId) {
        // A recycled view whose tag is not a holder is ignored, and a fresh row is inflated
        // instead.
        if (convertView == null || !(convertView.getTag() instanceof CShawnViewHolder)) {
            return new CShawnViewHolder(parent, layoutId);
        }
        return (CShawnViewHolder) convertView.getTag();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        // A missing id is cached as null, which reads as a miss, so it is searched again on every
        // call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public View getConvertView() {
        return mConvertView;
    }
}
