package com.weltevo.wyzj.ui.group;

import android.content.Intent;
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

/**
 * Lists the user's group-buy orders in four tabs over a ViewPager, each tab a
 * FragmentGroupOrderList created with a status string: "" for all, then "0", "1" and "2". The tab
 * opened first comes from the "default_check" intent extra, both on creation and when the activity
 * is reused through onNewIntent. A shared page-change listener recolors the tab titles so that
 * only the selected one is red.
 */
public class ActivityGroupOrderList extends BaseActivity {
    private PagerSlidingTabStrip tabs;
    private LinearLayout tabsContainer;
    private ViewPager vp_list;
    private AdapterTabsPage tabsAdapter;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    /**
     * Index of the tab to open: 0 is all orders, 1 to 3 follow the order of addTab calls. The
     * default is 0.
     */
    private int default_check; //默认check

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        default_check = getIntent().getIntExtra("default_check", 0);
        initView();
    }

    public void initView() {
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // The cast requires the strip's parent in activity_common_viewpager to be a LinearLayout.
        // It adds 12dp margins on the left and right.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabs.getLayoutParams();
        layoutParams.setMargins(DensityUtil.dip2px(this, 12), 0, DensityUtil.dip2px(this, 12), 0);
        vp_list = (ViewPager) findViewById(R.id.vp_list);
        tabsAdapter = new AdapterTabsPage(getSupportFragmentManager());
        tabs.setTypeface(null, Typeface.BOLD);
        tabs.setTabBackground(0);
        // The strip's first child holds one TextView per tab, and onPageSelected casts each child
        // to TextView on that basis.
        tabsContainer = (LinearLayout) tabs.getChildAt(0);

        FragmentGroupOrderList fragment_all = FragmentGroupOrderList.newInstance("");
        FragmentGroupOrderList fragment_no = FragmentGroupOrderList.newInstance("0");
        FragmentGroupOrderList fragment_finish = FragmentGroupOrderList.newInstance("1");
        FragmentGroupOrderList fragment_fail = FragmentGroupOrderList.newInstance("2");

        // addTab returns the adapter, so the tabs are chained. Tab order here defines the indices
        // used by default_check.
        tabsAdapter.addTab("全部", fragment_all)
                .addTab("待成团", fragment_no)
                .addTab("拼团成功", fragment_finish)
                .addTab("拼团失败", fragment_fail);

        vp_list.setAdapter(tabsAdapter);
        // A limit of 4 covers the other three pages, so all four fragments stay alive once created
        // instead of being rebuilt on swipe.
        vp_list.setOffscreenPageLimit(4);
        tabs.setViewPager(vp_list);

        onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Recolors every tab, not just the old and new one. For example, selecting 2 makes
                // tab 2 red and tabs 0, 1 and 3 the 333 color, all at size 13.
                final int tabCount = tabsContainer.getChildCount();
                for (int index = 0; index < tabCount; index++) {
                    TextView tv = (TextView) tabsContainer.getChildAt(index);
                    tv.setTextColor(i == index ? getResources().getColor(R.color.text_red) : getResources().getColor(R.color.text_333));
                    tv.setTextSize(13);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        // Called directly so the highlight matches default_check before any page change event
        // occurs.
        onPageChangeListener.onPageSelected(default_check);
        vp_list.setCurrentItem(default_check);
        tabs.setOnPageChangeListener(onPageChangeListener);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        default_check = intent.getIntExtra("default_check", 0);
        if (onPageChangeListener != null) {  //activity重用时不走onCreate，在此重新选中tab
            // Re-applies both the highlight and the page for the tab requested by the new intent.
            onPageChangeListener.onPageSelected(default_check);
            vp_list.setCurrentItem(default_check);
            tabs.setOnPageChangeListener(onPageChangeListener);
        }
    }

    @Override
    protected CustomTitle setCustomTitle() {
        LeftAndRightTitle title = new LeftAndRightTitle(R.drawable.img_back, this);
        return title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_viewpager;
    }

    @Override
    public String getTitleCenter() {
        return "我的订单";
    }
}
