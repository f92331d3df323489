/*
 * Page for one category holding two product lists: one built with order 1 behind the sales header,
 * and one with order 2 behind the price header. initIntentData reads the category id from the
 * arguments that newInstance sets. initView passes that id to both lists, so it relies on
 * initIntentData having run first. Header taps and pager swipes stay in step: a tap moves the
 * indicator line and the pager, and a swipe replays the matching tap.
 */
package com.weltevo.wyzj.ui.ab;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterTabsPage;
import com.weltevo.wyzj.ui.fragment.FragmentSociax;

public class FragmentAB extends FragmentSociax {

    /**
     * Category id from the arguments; it is an empty string when the activity creates this as its
     * leading page.
     */
    private String categoryId;

    @BindView(R.id.ll_sales)
    LinearLayout ll_sales;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.line_sales)
    View line_sales;
    @BindView(R.id.line_price)
    View line_price;
    @BindView(R.id.vp_list)
    ViewPager vp_list;
    private AdapterTabsPage tabsAdapter;

    public static FragmentAB newInstance(String catId) {
        FragmentAB fragmentAB = new FragmentAB();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", catId);
        fragmentAB.setArguments(bundle);
        return fragmentAB;
    }

    @Override
    public void initView() {
        ll_sales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_sales.setVisibility(View.VISIBLE);
                line_price.setVisibility(View.INVISIBLE);
                // Index 0 is the sales list and index 1 the price list, matching the order the
                // tabs are added below.
                vp_list.setCurrentItem(0);
            }
        });
        ll_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_price.setVisibility(View.VISIBLE);
                line_sales.setVisibility(View.INVISIBLE);
                vp_list.setCurrentItem(1);
            }
        });
        tabsAdapter = new AdapterTabsPage(getChildFragmentManager());
        FragmentABList fragmentABList_sales = FragmentABList.newInstance(categoryId, 1);
        FragmentABList fragmentABList_price = FragmentABList.newInstance(categoryId, 2);
        tabsAdapter.addTab("", fragmentABList_sales);
        tabsAdapter.addTab("", fragmentABList_price);
        // Both lists stay alive, so switching tabs does not recreate either one.
        vp_list.setOffscreenPageLimit(2);
        vp_list.setAdapter(tabsAdapter);
        vp_list.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    // performClick reuses the header handler to update the indicator lines; its
                    // setCurrentItem targets the page that is already selected.
                    ll_sales.performClick();
                } else {
                    ll_price.performClick();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initIntentData() {
        categoryId = getArguments().getString("categoryId");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ab;
    }
}
