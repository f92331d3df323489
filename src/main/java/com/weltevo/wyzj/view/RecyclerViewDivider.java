/*
 * Draws a strip after every child a linear RecyclerView currently shows, and reserves room for it.
 * getItemOffsets adds the strip's thickness below each item (HORIZONTAL) or to its right. onDraw
 * then paints the drawable into that gap. Both read the same orientation and thickness, so the
 * painted strip lands exactly in the reserved space.
 */
package com.weltevo.wyzj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider for linear lists. HORIZONTAL draws a horizontal line under each item (vertical lists),
 * VERTICAL a vertical line right of each item (horizontal lists).
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private final Drawable mDivider;
    private final int mDividerHeight;

    public RecyclerViewDivider(Context context, int orientation, int drawableId) {
        mOrientation = orientation;
        mDivider = ContextCompat.getDrawable(context, drawableId);
        // Thickness is the drawable's intrinsic size across the line; a drawable with no intrinsic
        // size reports -1, which Math.max turns into a 1px line.
        int size = orientation == LinearLayoutManager.HORIZONTAL ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        mDividerHeight = Math.max(1, size);
    }

    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        mOrientation = orientation;
        // Here the thickness is used as given, in pixels, with no 1px floor.
        mDividerHeight = dividerHeight;
        mDivider = new ColorDrawable(dividerColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so strips are painted for on-screen items only.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                // Adding the margin and translation keeps the strip under the item's margin box
                // and lets it follow animated items; e.g. bottom 200, margin 8, translationY 4.6
                // gives top 213.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDividerHeight);
            } else {
                // Same placement on the x axis, so the strip runs from the parent's top padding to
                // its bottom padding.
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                mDivider.setBounds(left, parent.getPaddingTop(), left + mDividerHeight, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}
