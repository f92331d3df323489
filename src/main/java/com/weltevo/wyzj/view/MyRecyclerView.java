/*
 * A RecyclerView that measures its height with a very large AT_MOST bound, so it reports the full
 * height of its content even when the parent limits its height.
 */
package com.weltevo.wyzj.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The size is shifted right by two because MeasureSpec keeps the mode in the top two bits, so
     * a size must fit in 30 bits.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // 高度不受限，展开全部内容
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
