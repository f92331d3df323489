/*
 * Pager adapter for goods pictures. It builds one fitted image view per picture, and a tap starts
 * ActivityViewPager with the whole list and the tapped index. addData replaces the list, and
 * POSITION_NONE forces every page to be rebuilt after the change.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.AttachInfoBean;
import com.weltevo.wyzj.ui.basic.ActivityViewPager;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.view.rollviewpager.RollPagerView;

import java.util.ArrayList;
import java.util.List;

/** Goods picture pages; a tap opens the pictures full screen at that one. */
public class RollPagerAdapterImg extends PagerAdapter {
    private final Activity activity;
    /**
     * Declared as ArrayList rather than List because it is put into an Intent as a Serializable
     * extra.
     */
    private final ArrayList<AttachInfoBean> list = new ArrayList<>();

    public RollPagerAdapterImg(Activity activity, RollPagerView viewPager, ArrayList<AttachInfoBean> list) {
        this.activity = activity;
        this.list.addAll(list);
    }

    /** Shows these pictures in place of the ones before. */
    public void addData(List<AttachInfoBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        SimpleDraweeView view = new SimpleDraweeView(activity);
        // FIT_CENTER shows the whole picture, where the banner adapter crops it.
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        FrescoUtils.getInstance().setImageUri(view, list.get(position).getAttach_url() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        view.setOnClickListener(v -> {
            Intent intent = new Intent(activity, ActivityViewPager.class);
            // The captured page index, e.g. tapping the third picture sends index 2.
            intent.putExtra("index", position);
            // The list is serialized into the intent at tap time, so it carries the pictures shown
            // then; AttachInfoBean is Serializable for this.
            intent.putExtra("photolist", list);
            activity.startActivity(intent);
        });
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
