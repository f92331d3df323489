package com.weltevo.wyzj.view;

import android.view.View;

/**
 * Tracks the list shown under a HeaderViewPager's header and tells whether it is at its top.
 */
public class HeaderScrollHelper {
    private ScrollableContainer mCurrentScrollableContainer;

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        mCurrentScrollableContainer = scrollableContainer;
    }

    /** True when the current list cannot scroll further up (or there is none). */
    public boolean isTop() {
        View view = mCurrentScrollableContainer == null ? null : mCurrentScrollableContainer.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }

    /** A page under the header; it names the view that scrolls inside it. */
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
