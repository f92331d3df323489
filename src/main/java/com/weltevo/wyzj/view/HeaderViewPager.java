/*
 * Hides a header by scrolling this layout itself, then lets the current page's list scroll.
 * onMeasure takes the header's full height as the scroll range mMaxY and makes this view that much
 * taller. The touch methods use scrollsSelf to decide whether a drag moves this view or stays with
 * the child. scrollTo keeps every scroll inside 0..mMaxY and reports it to the listener.
 * HeaderScrollHelper holds the current list and answers whether it is at its top.
 */
package com.weltevo.wyzj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout whose first child is a header that scrolls away before the list of the current
 * page (setCurrentScrollableContainer) scrolls, and comes back once that list is at its top.
 * The children below the header get the full height of this view.
 */
public class HeaderViewPager extends LinearLayout {
    private final HeaderScrollHelper mScrollHelper = new HeaderScrollHelper();
    private final int mTouchSlop;
    private int mMaxY;
    private float mLastY;
    private boolean mDragging;
    private OnScrollListener mOnScrollListener;

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer scrollableContainer) {
        mScrollHelper.setCurrentScrollableContainer(scrollableContainer);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null) {
            // Unlimited height gives the header's full natural height as the range; a GONE header
            // gives a range of 0.
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            mMaxY = header.getVisibility() == GONE ? 0 : header.getMeasuredHeight();
        }
        // The parent's height plus mMaxY, so with the header scrolled away the children below it
        // fill the visible area: parent 1000 px and header 300 px give 1300 px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + mMaxY, MeasureSpec.EXACTLY));
        if (getScrollY() > mMaxY) scrollTo(0, mMaxY);
    }

    /** Drags this view itself while the header is partly shown, or downwards when the list is at its top. */
    private boolean scrollsSelf(float dy) {
        // A negative dy is the finger moving up, which hides the header while any of it shows; a
        // downward move brings it back only when some is hidden and the list is at its top.
        return dy < 0 ? getScrollY() < mMaxY : getScrollY() > 0 && mScrollHelper.isTop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                if (Math.abs(dy) > mTouchSlop && scrollsSelf(dy)) {
                    mDragging = true;
                    // Resetting mLastY here keeps the slop distance from being applied as a jump
                    // in onTouchEvent.
                    mLastY = ev.getY();
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // A finger moving up by 10 px scrolls down by 10 px; View.scrollBy goes through the
            // scrollTo below, which clamps it.
            scrollBy(0, (int) (mLastY - ev.getY()));
            mLastY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = ev.getY();
        } else {
            mDragging = false;
        }
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        // x is dropped; with mMaxY at 300, a request for 330 stops at 300.
        int scrollY = Math.max(0, Math.min(y, mMaxY));
        if (scrollY == getScrollY()) return;
        super.scrollTo(0, scrollY);
        if (mOnScrollListener != null) mOnScrollListener.onScroll(scrollY, mMaxY);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return direction < 0 ? getScrollY() > 0 : getScrollY() < mMaxY;
    }

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }
}
