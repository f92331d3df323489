/*
 * Feeds a ViewPager from two parallel lists of titles and fragments that addTab fills together, so
 * index i of one matches index i of the other. Fragment ids come from the fragment's hashCode.
 * NullPointerException from the base finishUpdate is caught and printed instead of thrown.
 */
package com.weltevo.wyzj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

/**
 *
 * viewpager 和 fragment 绑定
 */

public class AdapterTabsPage extends FragmentPagerAdapter {
    List<String> pageTitles = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();

    public AdapterTabsPage(FragmentManager fm) {
        super(fm);
    }

    /**
     * Appends the title and fragment at the same index and notifies the pager. It returns this so
     * calls can be chained.
     */
    public AdapterTabsPage addTab(String pageTitle, Fragment fragment) {
        this.pageTitles.add(pageTitle);
        this.fragmentList.add(fragment);
        notifyDataSetChanged();
        return this;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    public Fragment getFragmentAtPosition(int position) {
        // Returns null only when no fragment was added; otherwise the position must be within
        // range.
        return NullUtil.isListEmpty(fragmentList) ? null : fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // When no fragments exist the count falls back to the title list size.
        return NullUtil.isListEmpty(fragmentList) ? pageTitles.size() : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds its fragment tags from this id, so each fragment instance is
        // found again by its identity hash rather than by position.
        return fragmentList.get(position).hashCode();
    }

    /**
     * 对NullPointerException异常不作处理
     */
    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }
}
