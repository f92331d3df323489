package com.weltevo.wyzj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that lays out all its rows, for lists nested in a scrolling list (the cart's goods
 * under each cart group, the coupons under each coupon kind), as GridViewNoScroll does for grids.
 */
public class ListViewNoScroll extends ListView {
    public ListViewNoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
