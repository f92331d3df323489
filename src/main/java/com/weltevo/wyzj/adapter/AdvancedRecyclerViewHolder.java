/*
 * A RecyclerView holder that looks up child views by id and caches them, plus a set of setters
 * that each fetch a view through get, apply one property and return the holder so calls can be
 * chained. Every setter casts to the type it needs, so an id must refer to a view of that type.
 */
package com.weltevo.wyzj.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdvancedRecyclerViewHolder extends RecyclerView.ViewHolder {

    public AdvancedRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    //加强型的getView
    private SparseArray<View> mViews = new SparseArray<>();

    /**
     * Looks up each id with findViewById only once and caches the result in mViews. A null result
     * is cached as null too, so that id is searched again on the next call.
     */
    public <T extends View> T get(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked; a view of the wrong type fails with ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }


    // 链式布局
    public AdvancedRecyclerViewHolder setText(int viewId, String text) {
        TextView tv = get(viewId);
        tv.setText(text);
        return this;
    }

    // 链式布局
    public AdvancedRecyclerViewHolder setText(int viewId, int strId) {
        TextView tv = get(viewId);
        tv.setText(strId);
        return this;
    }

    // 链式布局
    public AdvancedRecyclerViewHolder setTextColor(int viewId, int colorId) {
        TextView tv = get(viewId);
        // TextView.setTextColor takes a resolved color value, so despite the parameter name a
        // resource id must be resolved before it is passed.
        tv.setTextColor(colorId);
        return this;
    }

    public AdvancedRecyclerViewHolder setTextSize(int viewId, int size) {
        TextView tv = get(viewId);
        // TextView.setTextSize(float) treats the number as scaled pixels (sp).
        tv.setTextSize(size);
        return this;
    }

    public AdvancedRecyclerViewHolder setLayoutAlpha(int viewId, float alpha) {
        // Requires the id to belong to a LinearLayout, although setAlpha itself exists on any
        // View.
        LinearLayout ll = get(viewId);
        ll.setAlpha(alpha);
        return this;
    }

    // 链式布局
    public AdvancedRecyclerViewHolder setImageResource(int viewId, int resId) {
        ImageView iv = get(viewId);
        iv.setImageResource(resId);
        return this;
    }

    // 链式布局
    public AdvancedRecyclerViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView iv = get(viewId);
        iv.setImageBitmap(bitmap);
        return this;
    }

    // 链式布局
    public AdvancedRecyclerViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView iv = get(viewId);
        iv.setImageDrawable(drawable);
        return this;
    }

    // 链式布局
    public AdvancedRecyclerViewHolder setBackgroundColor(int viewId, int color) {
        View view = get(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    // 链式布局
    public AdvancedRecyclerViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = get(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    // 链式布局
    public AdvancedRecyclerViewHolder setVisible(int viewId, boolean visible) {
        View view = get(viewId);
        // false uses GONE, so the view also gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    // 链式布局
    public AdvancedRecyclerViewHolder setInvisible(int viewId, boolean visible) {
        View view = get(viewId);
        // The flag is the reverse of setVisible's: true hides the view with INVISIBLE, keeping its
        // space, and false shows it.
        view.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        return this;
    }

    // 链式布局
    public AdvancedRecyclerViewHolder setVisible(int viewId, int visibility) {
        View view = get(viewId);
        view.setVisibility(visibility);
        return this;
    }
}
