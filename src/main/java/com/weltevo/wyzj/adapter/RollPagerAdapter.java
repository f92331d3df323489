/*
 * Pager adapter for the home banner. Each page is a new image view, built in instantiateItem from
 * the adapter's own copy of the ads and removed again in destroyItem. setData replaces that copy,
 * and getItemPosition returning POSITION_NONE makes the pager rebuild every page so the new
 * pictures show.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.ModelAds;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.rollviewpager.RollPagerView;

import java.util.ArrayList;
import java.util.List;

/** Home banner pages: one picture per ad; a tap opens what the ad points at. */
public class RollPagerAdapter extends PagerAdapter {
    private final Activity activity;
    /**
     * The adapter's own copy; later changes to the caller's list do not show here.
     */
    private final List<ModelAds> list = new ArrayList<>();

    public RollPagerAdapter(Activity activity, RollPagerView viewPager, ArrayList<ModelAds> list) {
        this.activity = activity;
        this.list.addAll(list);
    }

    public void setData(List<ModelAds> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ModelAds ads = list.get(position);
        SimpleDraweeView view = new SimpleDraweeView(activity);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The picture-quality value stored in preferences is appended to each ad's image address.
        FrescoUtils.getInstance().setImageUri(view, ads.getImg() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        // The lambda captures the ad that was at this position when the page was built.
        view.setOnClickListener(v -> UnitSociax.adsAndNotificationJump(ads, activity));
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the view itself.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Without this, notifyDataSetChanged would leave existing pages in place, still showing
        // the old pictures.
        return POSITION_NONE;
    }
}
