package com.weltevo.wyzj.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Spacing for a vertical staggered grid, outer edges included: the same gap (in dp) left, right,
 * between the columns and above each item. Full-span items (headers, footers) get none.
 */
public class StaggeredGridDivider extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public StaggeredGridDivider(Context context, int spaceDp) {
        mSpace = Math.round(spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) return;
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.isFullSpan()) return;
        int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int index = lp.getSpanIndex();
        // Each column gives up the same width: left edge space*(span-index)/span, right space*(index+1)/span.
        outRect.left = mSpace * (spanCount - index) / spanCount;
        outRect.right = mSpace * (index + 1) / spanCount;
        outRect.top = mSpace;
    }
}
