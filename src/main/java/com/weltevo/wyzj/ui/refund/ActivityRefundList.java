/*
 * Hosts three refund lists in a swipeable pager under a tab strip, each page a FragmentRefundList
 * created with its own status filter string. The launching intent may pass "default_check" to
 * choose which page opens first. initView builds the tabs, binds the pager, and then styles the
 * tab titles so the selected one is darker than the rest.
 */
package com.weltevo.wyzj.ui.refund;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterTabsPage;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.weltevo.wyzj.view.PagerSlidingTabStrip;

import me.nereo.multi_image_selector.util.DensityUtil;

public class ActivityRefundList extends BaseActivity {

    private LinearLayout tabsContainer;
    private PagerSlidingTabStrip tabs;
    private ViewPager vp_list;
    private AdapterTabsPage tabsAdapter;
    /**
     * Page index to open on, read from the "default_check" extra and 0 when the extra is absent.
     * It is used as both a pager index and a tab index, so it must lie within 0..2.
     */
    private int default_check;// 默认选择第几个

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        default_check = getIntent().getIntExtra("default_check", 0);
        initView();
    }

    public void initView() {
        tabs = findViewById(R.id.tabs);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabs.getLayoutParams();
        // Gives the tab strip 12dp left and right margins by editing its existing LayoutParams
        // object in place.
        layoutParams.setMargins(DensityUtil.dip2px(this, 12), 0, DensityUtil.dip2px(this, 12), 0);
        vp_list = findViewById(R.id.vp_list);
        tabsAdapter = new AdapterTabsPage(getSupportFragmentManager());

        tabs.setTypeface(null, Typeface.BOLD);
        tabs.setTabBackground(0);
        tabs.setIndicatorWidth(DensityUtil.dip2px(this, 32));
        tabs.setIndicatorHeight(DensityUtil.dip2px(this, 2));

        // The strip's first child is taken as the row holding one view per tab, and onPageSelected
        // below casts each of its children to TextView.
        tabsContainer = (LinearLayout) tabs.getChildAt(0);

        FragmentRefundList fragment1 = FragmentRefundList.newInstance("1");
        FragmentRefundList fragment2 = FragmentRefundList.newInstance("4,5,6");
        FragmentRefundList fragment3 = FragmentRefundList.newInstance("2,3,7");
        // Tab order matches the fragment order above: page 0 filters by "1", page 1 by "4,5,6" and
        // page 2 by "2,3,7".
        tabsAdapter.addTab("售后申请", fragment1).addTab("受理中", fragment2).addTab("申请记录", fragment3);
        vp_list.setAdapter(tabsAdapter);
        // With three pages, a limit of 3 keeps every page's fragment alive, so switching tabs does
        // not recreate the lists.
        vp_list.setOffscreenPageLimit(3);
        tabs.setViewPager(vp_list);
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Walks all tab titles: the selected index gets text_333, all others get text_666,
                // and every title is reset to 13sp. For example, position 1 makes "受理中" text_333
                // while the other two titles get text_666.
                int i = 0;
                int length = tabsContainer.getChildCount();
                while (i < length) {
                    TextView tvTabTitle = ((TextView) tabsContainer.getChildAt(i));
                    if (position == i) {
                        tvTabTitle.setTextColor(getResources().getColor(R.color.text_333));
                    } else {
                        tvTabTitle.setTextColor(getResources().getColor(R.color.text_666));
                    }
                    tvTabTitle.setTextSize(13);
                    i++;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }
        };
        // The listener is attached to the strip only after setCurrentItem, so this direct call is
        // what styles the titles for the initial page.
        pageChangeListener.onPageSelected(default_check);
        vp_list.setCurrentItem(default_check);
        tabs.setOnPageChangeListener(pageChangeListener);
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_viewpager;
    }

    @Override
    public String getTitleCenter() {
        return "售后/退款";
    }
}
