/*
 * Builds one equal-width tab per ViewPager page and draws a bar under the tab being paged to.
 * setViewPager registers a page listener, then builds the tabs from the adapter. The listener
 * stores the page position and fraction, centers that tab in the scroll view, redraws, and
 * forwards every callback to the listener from setOnPageChangeListener. onDraw places the bar
 * between two tabs from the stored position and fraction. The adapter must be on the pager before
 * setViewPager, as the tabs are built only there.
 */
package com.weltevo.wyzj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tab titles over a ViewPager, one TextView per page (getPageTitle) in the first child, with
 * an indicator line under the current tab that follows the paging.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mPager;
    private ViewPager.OnPageChangeListener mDelegatePageListener;
    private int mCurrentPosition;
    private float mCurrentOffset;
    private int mIndicatorHeight;
    private int mIndicatorWidth;
    private int mTabBackground;
    private Typeface mTypeface;
    private int mTypefaceStyle = Typeface.NORMAL;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab row to the strip's width, so the weighted tabs share it.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A scroll view skips onDraw by default, and the indicator is drawn there.
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        mIndicatorPaint.setColor(Color.parseColor("#FF4A4A"));
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrentPosition = position;
                mCurrentOffset = positionOffset;
                scrollToChild(position);
                invalidate();
                // The delegate is read at each event, so setOnPageChangeListener works before or
                // after setViewPager.
                if (mDelegatePageListener != null) mDelegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (mDelegatePageListener != null) mDelegatePageListener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mDelegatePageListener != null) mDelegatePageListener.onPageScrollStateChanged(state);
            }
        });
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        // No adapter gives zero tabs, and onDraw then finds no tab and draws nothing.
        int count = mPager.getAdapter() == null ? 0 : mPager.getAdapter().getCount();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(mPager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(padding, 0, padding, 0);
            tab.setTypeface(mTypeface, mTypefaceStyle);
            if (mTabBackground != 0) tab.setBackgroundResource(mTabBackground);
            // Each tab keeps its own position; clicks go through the overridable onTabClick, which
            // NoClickPagerSlidingTabStrip empties.
            tab.setOnClickListener(v -> onTabClick(position));
            // Width 0 with weight 1 gives every tab the same share of the row.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // The bar starts under the pager's current page with no offset, before any scroll event
        // arrives.
        mCurrentPosition = mPager.getCurrentItem();
        mCurrentOffset = 0;
        invalidate();
    }

    /** A tap on a tab shows its page. */
    protected void onTabClick(int position) {
        mPager.setCurrentItem(position);
    }

    private void scrollToChild(int position) {
        View tab = mTabsContainer.getChildAt(position);
        // Scrolls so the tab sits centered: a 1080 px strip with a 200 px tab at 900 px gives 900
        // - 440 = 460; tabs near the start clamp to 0.
        if (tab != null) smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegatePageListener = listener;
    }

    public void setTypeface(Typeface typeface, int style) {
        mTypeface = typeface;
        mTypefaceStyle = style;
        // Tabs built later take the typeface from the stored fields in notifyDataSetChanged.
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTypeface(typeface, style);
        }
    }

    public void setTabBackground(int resId) {
        mTabBackground = resId;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            mTabsContainer.getChildAt(i).setBackgroundResource(resId);
        }
    }

    public void setIndicatorWidth(int indicatorWidthPx) {
        // 0 keeps the bar as wide as the tab; a positive value centers a bar of that many pixels
        // under it.
        mIndicatorWidth = indicatorWidthPx;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeightPx) {
        mIndicatorHeight = indicatorHeightPx;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = mTabsContainer.getChildAt(mCurrentPosition);
        if (current == null) return;
        float left = current.getLeft(), right = current.getRight();
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        // While paging, the bar slides between tabs: current 0..200 and next 200..400 at offset
        // 0.25 give 50..250. On the last tab there is no next tab, so the bar stays put.
        if (next != null && mCurrentOffset > 0f) {
            left += (next.getLeft() - left) * mCurrentOffset;
            right += (next.getRight() - right) * mCurrentOffset;
        }
        if (mIndicatorWidth > 0) {
            float center = (left + right) / 2;
            left = center - mIndicatorWidth / 2f;
            right = center + mIndicatorWidth / 2f;
        }
        // The bar fills the bottom mIndicatorHeight pixels, 2 dp unless set.
        canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
    }
}
