/*
 * Base list adapter whose getView asks CShawnViewHolder for a reused or newly inflated row of
 * getLayoutId(), then lets the subclass fill it through initView with the item at that position.
 * The backing list is shared by getCount, getItem, addData and clear; the last two change it and
 * tell the list view to redraw.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView adapter: subclasses name the row layout and fill each row in initView.
 * mActivity is the given context when it is an Activity, otherwise null.
 */
public abstract class CShawnAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected Activity mActivity;
    protected List<T> mDatas;

    public CShawnAdapter(Context context) {
        this(context, null);
    }

    public CShawnAdapter(Context context, List<T> datas) {
        mContext = context;
        mActivity = context instanceof Activity ? (Activity) context : null;
        // A null list becomes an empty one, so getCount returns 0; a given list is used itself,
        // not copied, so the adapter works on the caller's list.
        mDatas = datas == null ? new ArrayList<>() : datas;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(CShawnViewHolder holder, int position, T data);

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes when items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CShawnViewHolder holder = CShawnViewHolder.get(convertView, parent, getLayoutId());
        initView(holder, position, getItem(position));
        return holder.getConvertView();
    }

    public void addData(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        // Notifies even when datas is null and nothing was added.
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
