package com.weltevo.wyzj.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Spacing for a vertical staggered grid inside a padded container: a gap (in dp) between the
 * columns and under each item, no outer left/right edge. Full-span items get none.
 */
public class StaggeredGridDivider2 extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public StaggeredGridDivider2(Context context, int spaceDp) {
        mSpace = Math.round(spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) return;
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.isFullSpan()) return;
        int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int index = lp.getSpanIndex();
        // Equal column widths: left space*index/span, right space*(span-1-index)/span.
        outRect.left = mSpace * index / spanCount;
        outRect.right = mSpace * (spanCount - 1 - index) / spanCount;
        outRect.bottom = mSpace;
    }
}
