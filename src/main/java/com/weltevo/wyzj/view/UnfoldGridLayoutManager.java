package com.weltevo.wyzj.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid that never scrolls itself: it unfolds to show all its rows inside a scrolling parent.
 */
public class UnfoldGridLayoutManager extends GridLayoutManager {

    public UnfoldGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
