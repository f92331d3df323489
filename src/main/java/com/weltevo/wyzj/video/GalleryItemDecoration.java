/*
 * Adds spacing to a RecyclerView grid handled as four columns. Every item gets a 1dp bottom gap.
 * Each item's side insets depend on its column, found from its layout position modulo 4.
 */
package com.weltevo.wyzj.video;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aliyun.common.utils.DensityUtil;

/**
 * 相册列表分割线
 * */
public class GalleryItemDecoration extends RecyclerView.ItemDecoration {
    private int mLineSpace = DensityUtil.dip2px(1);
    private int offset = DensityUtil.dip2px(1);
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //第几个条目：
        int childAdapterPosition = parent.getChildLayoutPosition(view);
        outRect.bottom = mLineSpace;
        //列数（当做 4 列来处理）：
        int spanIndex = childAdapterPosition % 4;
        switch (spanIndex) {
            case 0:
                outRect.right = offset;
                break;
            case 1:
            case 2:
                outRect.left = offset/2;
                outRect.right = offset/2;
                break;
            default:
                outRect.left = offset;
                break;
        }
    }

}
