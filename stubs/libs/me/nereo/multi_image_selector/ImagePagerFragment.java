// Stand-in for the image-selector fork's ImagePagerFragment (the fork is not published): a
// ViewPager, built in code, paging through the given image URLs (loaded with Glide).
package me.nereo.multi_image_selector;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The URLs and start index travel in the arguments bundle. The listener gets the pager at once if
 * the view already exists, or else when onCreateView builds it. Pages are created on demand and
 * removed when destroyed.
 */
public class ImagePagerFragment extends Fragment {
    private ViewPager viewPager;
    private OnViewPagerListener listener;

    public interface OnViewPagerListener {
        void setViewPager(ViewPager viewPager);
    }

    public static ImagePagerFragment newInstance(ArrayList<String> urls, int currentIndex) {
        ImagePagerFragment f = new ImagePagerFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("urls", urls);
        args.putInt("index", currentIndex);
        f.setArguments(args);
        return f;
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
        if (viewPager != null && listener != null) listener.setViewPager(viewPager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ArrayList<String> urls = getArguments().getStringArrayList("urls");
        viewPager = new ViewPager(inflater.getContext());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls == null ? 0 : urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup group, int position) {
                ImageView iv = new ImageView(group.getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(iv.getContext().getApplicationContext()).load(urls.get(position)).into(iv);
                group.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup group, int position, Object object) {
                group.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(getArguments().getInt("index"));
        if (listener != null) listener.setViewPager(viewPager);
        return viewPager;
    }
}
