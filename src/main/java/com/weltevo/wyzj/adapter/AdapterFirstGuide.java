/*
 * Pages through a fixed list of prebuilt ImageViews for the first-launch guide, adding and
 * removing the same view objects as the ViewPager asks.
 */
package com.weltevo.wyzj.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class AdapterFirstGuide extends PagerAdapter {
    private ArrayList<ImageView> list;

    public AdapterFirstGuide(ArrayList<ImageView> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    // 1、初始化item的界面
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The view itself serves as the page key, which is why isViewFromObject below can compare
        // by identity.
        container.addView(list.get(position));
        return list.get(position);
    }

    // 2、移除界面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the stored view for that position rather than the passed object; both are the
        // same instance here.
        container.removeView(list.get(position));
    }

    // 3、判断Object和View的关系
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
