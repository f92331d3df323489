/*
 * Hosts five order-list tabs in a ViewPager, each a FragmentOrderList created with its own filter
 * string, and colours the tab titles so the selected one stands out. The starting tab comes from
 * the default_check extra, both when the activity is created and when it receives a new intent.
 * One page-change listener, built in initView and kept in a field, does the recolouring in both
 * paths.
 */
package com.weltevo.wyzj.ui.order;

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
 * 我的订单
 */
public class ActivityOrderList extends BaseActivity {
    private PagerSlidingTabStrip tabs;
    private ViewPager vp_list;
    private AdapterTabsPage tabsAdapter;
    /**
     * Index of the tab to show, following the addTab order below (0 全部 through 4 已完成); a missing
     * extra gives 0.
     */
    private int default_check;

    private LinearLayout tabsContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        default_check = getIntent().getIntExtra("default_check", 0);
        initView();
    }

    public void initView() {
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabs.getLayoutParams();
        params.setMargins(DensityUtil.dip2px(ActivityOrderList.this, 12), 0, DensityUtil.dip2px(ActivityOrderList.this, 12), 0);
        vp_list = (ViewPager) findViewById(R.id.vp_list);
        tabsAdapter = new AdapterTabsPage(getSupportFragmentManager());

        tabs.setTypeface(null, Typeface.BOLD);
        tabs.setTabBackground(0);

        // The strip's first child is taken as the row of tab title views. onPageSelected casts
        // each of its children to TextView, so that row must hold only TextViews.
        tabsContainer = (LinearLayout) tabs.getChildAt(0);

        // The empty filter string goes to the 全部 tab; the other tabs pass their strings to the
        // fragment unchanged.
        FragmentOrderList fol_all = FragmentOrderList.newInstance("");
        FragmentOrderList fol_await_pay = FragmentOrderList.newInstance("1,6");
        FragmentOrderList fol_await_send = FragmentOrderList.newInstance("2");
        FragmentOrderList fol_await_receive = FragmentOrderList.newInstance("3");
        FragmentOrderList fol_has_done = FragmentOrderList.newInstance("4");

        // The order of these calls fixes the page indexes that default_check and onPageSelected
        // use.
        tabsAdapter.addTab("全部", fol_all)
                .addTab("待付款", fol_await_pay)
                .addTab("待发货", fol_await_send)
                .addTab("待收货", fol_await_receive)
                .addTab("已完成", fol_has_done);

        vp_list.setAdapter(tabsAdapter);
        // With five pages, a limit of 4 keeps every other page alive, so switching tabs does not
        // recreate the fragments.
        vp_list.setOffscreenPageLimit(4);

        tabs.setViewPager(vp_list);

        onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The selected title turns text_red and all others text_333; the size is set back
                // to 12 on each pass.
                int tabCount = tabsContainer.getChildCount();
                for (int i = 0; i < tabCount; i++) {
                    TextView tv_title = (TextView) tabsContainer.getChildAt(i);
                    if (position == i) {
                        tv_title.setTextColor(getResources().getColor(R.color.text_red));
                    } else {
                        tv_title.setTextColor(getResources().getColor(R.color.text_333));
                    }
                    tv_title.setTextSize(12);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        // Called directly because the listener is not attached until two lines later, so
        // setCurrentItem alone would not colour the titles. For example, default_check 2 turns 待发货
        // red.
        onPageChangeListener.onPageSelected(default_check);
        vp_list.setCurrentItem(default_check);
        tabs.setOnPageChangeListener(onPageChangeListener);
    }

    private ViewPager.OnPageChangeListener onPageChangeListener;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reuses this activity; its default_check, or 0 when absent, reselects and
        // recolours the tab. The null check skips this if initView has not yet built the listener.
        default_check = intent.getIntExtra("default_check", 0);
        if(onPageChangeListener!=null) {
            onPageChangeListener.onPageSelected(default_check);
            vp_list.setCurrentItem(default_check);
            tabs.setOnPageChangeListener(onPageChangeListener);
        }
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, ActivityOrderList.this);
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
