package com.weltevo.wyzj.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab strip whose tabs only show the steps: taps on a tab do not change the page.
 */
public class NoClickPagerSlidingTabStrip extends PagerSlidingTabStrip {

    public NoClickPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTabClick(int position) {
    }
}
