/*
 * Puts a ViewPager and a row of dots in a FrameLayout and rolls the pager with one posted
 * Runnable. restart() is the single place that schedules a roll. It drops any pending post and
 * reposts only while attached and with at least two pages, so at most one roll is queued. Adapter
 * changes, page turns and touches all go through updateDots, selectDot and restart. That keeps the
 * dots in step with the pager and pauses rolling while a finger is down.
 */
package com.weltevo.wyzj.view.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Banner: a ViewPager that moves on to the next page every few seconds (back to the first after
 * the last) and a row of dots at the bottom. The adapter's pages are the real pages; touching the
 * banner holds it still.
 */
public class RollPagerView extends FrameLayout {
    /**
     * Milliseconds between automatic page turns.
     */
    private static final int DELAY = 4000;
    private final ViewPager mViewPager;
    private final LinearLayout mDots;
    private final int mDotSize;
    private RealPositionListener mRealPositionListener;
    /**
     * True only between attach and detach; restart checks it so no roll is posted while the view
     * is off the window.
     */
    private boolean mAttached;
    /**
     * Registered on the current adapter, so notifyDataSetChanged rebuilds the dots for the new
     * count and restarts the timer.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateDots();
            restart();
        }
    };
    private final Runnable mRoll = new Runnable() {
        @Override
        public void run() {
            int count = getCount();
            // Wraps around: with 3 pages, item 2 becomes (2+1)%3 = 0; restart then queues the next
            // roll, so rolling continues on its own.
            if (count > 1) mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
            restart();
        }
    };

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDotSize = (int) (6 * getResources().getDisplayMetrics().density);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        mDots.setGravity(Gravity.CENTER);
        // Bottom padding of one dot size lifts the dots off the banner's lower edge.
        mDots.setPadding(0, 0, 0, mDotSize);
        addView(mDots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is the pager's own page index, since the adapter's pages are the
                // real pages.
                selectDot(position);
                if (mRealPositionListener != null) mRealPositionListener.onPageSelected(position);
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        // Unregistering from the old adapter first stops a replaced adapter from still rebuilding
        // the dots.
        if (mViewPager.getAdapter() != null) mViewPager.getAdapter().unregisterDataSetObserver(mObserver);
        mViewPager.setAdapter(adapter);
        // The adapter must not be null, as the observer is registered on it directly.
        adapter.registerDataSetObserver(mObserver);
        updateDots();
        restart();
    }

    public void setRealPositionListener(RealPositionListener listener) {
        mRealPositionListener = listener;
    }

    private int getCount() {
        return mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    private void updateDots() {
        mDots.removeAllViews();
        int count = getCount();
        // For 0 or 1 page the count > 1 test ends the loop at once, so no dots show.
        for (int i = 0; count > 1 && i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mDotSize, mDotSize);
            lp.setMargins(mDotSize / 2, 0, mDotSize / 2, 0);
            mDots.addView(dot, lp);
        }
        selectDot(mViewPager.getCurrentItem());
    }

    private void selectDot(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // The current dot is opaque white and the rest semi-transparent white; each dot gets
            // its own new drawable.
            shape.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            mDots.getChildAt(i).setBackground(shape);
        }
    }

    private void restart() {
        // Removing first guarantees the new post replaces, rather than adds to, a pending roll.
        removeCallbacks(mRoll);
        if (mAttached && getCount() > 1) postDelayed(mRoll, DELAY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A down cancels the pending roll so the page cannot move under the finger; up or cancel
        // starts a full new delay.
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mRoll);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restart();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The flag is cleared before the callback is removed, so nothing can post again while
        // detached.
        mAttached = false;
        removeCallbacks(mRoll);
        super.onDetachedFromWindow();
    }

    public interface RealPositionListener {
        void onPageSelected(int realPosition);
    }
}
