/*
 * Hosts the three-step store qualification form in a ViewPager driven by a tab strip, with one
 * fragment each for basic info, business/qualifications and invoice/purchase. onCreate reads
 * auditStatus from the intent, defaulting to 0, and builds the views, showing the
 * verification-failed banner only for status 2. A page-change listener keeps the current page in
 * current and recolours the tab titles. onBackPressed uses that page to step back one page at a
 * time, and setCurrentItem lets other code move the pager.
 */
package com.weltevo.wyzj.ui.approve;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterTabsPage;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.weltevo.wyzj.view.NoClickPagerSlidingTabStrip;

public class ActivityStoreInput extends BaseActivity {
    private NoClickPagerSlidingTabStrip tabs_store_input;
    private ViewPager vp_input;


    private AdapterTabsPage tabsAdapter;
    private LinearLayout ll_verify_fail;
    private LinearLayout tabsContainer;
    private int current; // 当前是哪块

    private int auditStatus; // 0是提交资质认证，2 是 重新提交资质认证

    @Override
    public String getTitleCenter() {
        return "资质认证";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_input;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        auditStatus = getIntent().getIntExtra("auditStatus", 0);

        // A new, empty StoreBean is assigned each time this screen is created, before the form
        // fragments exist.
        storeBean = new StoreBean();

        initView();
    }


    private void initView() {
        ll_verify_fail = (LinearLayout) findViewById(R.id.ll_verify_fail);
        ll_verify_fail.setVisibility(auditStatus == 2 ? View.VISIBLE : View.GONE
        );

        tabs_store_input = (NoClickPagerSlidingTabStrip) findViewById(R.id.tabs);
        vp_input = (ViewPager) findViewById(R.id.vp_list);

        tabsAdapter = new AdapterTabsPage(getSupportFragmentManager());

        tabs_store_input.setTypeface(null, 1);
        tabs_store_input.setTabBackground(0);
        // Assumes the strip's first child is the LinearLayout that holds one TextView per tab; the
        // listener casts those children directly.
        tabsContainer = ((LinearLayout) tabs_store_input.getChildAt(0));
        FragmentBasicInput inputBasic = new FragmentBasicInput(); // 基本信息
        FragmentBusiness business = new FragmentBusiness(); // 工商/资质
        FragmentPurchase purchase = new FragmentPurchase(); // 发票/采购

        tabsAdapter.addTab("基本信息", inputBasic);
        tabsAdapter.addTab("工商/资质", business);
        tabsAdapter.addTab("发票/采购", purchase);
        vp_input.setAdapter(tabsAdapter);
        // A limit of 3 keeps all three form pages alive, so fragments aren't torn down when the
        // user switches tabs.
        vp_input.setOffscreenPageLimit(3);
        tabs_store_input.setViewPager(vp_input);

        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int postion) {
                // Recorded so onBackPressed knows which page to step back from.
                current = postion;
                int tabCount = tabsContainer.getChildCount();
                TextView tv;
                // Every tab gets size 14; the selected one gets the full text_333 colour and the
                // others the translucent variant.
                for (int i = 0; i < tabCount; i++) {
                    tv = (TextView) tabsContainer.getChildAt(i);

                    tv.setTextSize(14);
                    if (postion == i) {
                        tv.setTextColor(getResources().getColor(
                                R.color.text_333));
                    } else {
                        tv.setTextColor(getResources().getColor(
                                R.color.trans40_333));
                    }
                }
            }
        };

        // Called by hand so tab 0 is styled and current is 0 before any page change occurs.
        listener.onPageSelected(0);

        tabs_store_input.setOnPageChangeListener(listener);
    }


    @Override
    public View.OnClickListener getLeftListener() {
        return v -> onBackPressed();
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    /**
     * Null-checked because the pager exists only after initView has run in onCreate.
     */
    public void setCurrentItem(int currentItem) {
        if (vp_input != null) {
            vp_input.setCurrentItem(currentItem);
        }
    }

    @Override
    public void onBackPressed() {
        // From page 2 Back goes to page 1, from page 1 to page 0, and only page 0 leaves the
        // activity; the title bar's back arrow takes the same path through getLeftListener.
        if (current == 0) {
            super.onBackPressed();
        } else if (current == 1) {
            if (vp_input != null) {
                vp_input.setCurrentItem(0);
            }
        } else if (current == 2) {
            if (vp_input != null) {
                vp_input.setCurrentItem(1);
            }
        }
    }
}
