/*
 * Hosts the clinic qualification entry forms as tabs in a ViewPager: basic info, an optional
 * business tab, qualifications and purchase. The store type from the intent decides whether the
 * business tab exists (type 21 only) and which title is shown. A page listener records the
 * selected page in current, darkens its tab label and fades the others. onBackPressed uses current
 * to step back one page at a time before leaving the screen, and setCurrentItem moves the pager
 * directly.
 */
package com.weltevo.wyzj.ui.approve;

import android.graphics.Typeface;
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

/**
 * * @description:医院资质录入
 **/
public class ActivityHospitalInput extends BaseActivity {

    private LinearLayout tabsContainer; //tab容器
    private AdapterTabsPage tabsAdapter;
    private NoClickPagerSlidingTabStrip tabs_store_input;
    private ViewPager vp_input;
    private LinearLayout ll_verify_fail;

    /**
     * Index of the selected page, kept by the page listener; starts at 0.
     */
    private int current;//当前的页面
    private int storeType;//21:诊所（盈利）;22:诊所（非盈利）

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_input;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // storeType is set before super.onCreate, so it is already available if the base setup
        // calls overrides such as getTitleCenter.
        storeType = getIntent().getIntExtra("storeType", 0);
        super.onCreate(savedInstanceState);
        // Starts with an empty StoreBean in the inherited storeBean field.
        storeBean = new StoreBean();
        initView();
    }

    private void initView() {
        ll_verify_fail = (LinearLayout) findViewById(R.id.ll_verify_fail);
        // The verification-failure banner shows only when the intent sets needShow.
        if(getIntent().getBooleanExtra("needShow",false)){
            ll_verify_fail.setVisibility(View.VISIBLE);
        }else {
            ll_verify_fail.setVisibility(View.GONE);
        }
        tabs_store_input = (NoClickPagerSlidingTabStrip) findViewById(R.id.tabs);
        vp_input = (ViewPager) findViewById(R.id.vp_list);
        tabsAdapter = new AdapterTabsPage(getSupportFragmentManager());
        tabs_store_input.setTypeface(null, Typeface.BOLD);
        tabs_store_input.setTabBackground(0);
        // The strip's first child holds the tab labels; onPageSelected casts each of its children
        // to TextView.
        tabsContainer = (LinearLayout) tabs_store_input.getChildAt(0);

        FragmentBasicInput tab1 = new FragmentBasicInput();
        FragmentBusiness tab2 = new FragmentBusiness();
        FragmentHospitalApprove tab3 = new FragmentHospitalApprove();
        FragmentPurchase tab4 = new FragmentPurchase();
        tabsAdapter.addTab("基本信息", tab1);
        // Only type 21 gets the business tab, so other types have three pages and each later tab
        // index shifts down by one.
        if (storeType == 21) {
            tabsAdapter.addTab("工商信息", tab2);
        }
        tabsAdapter.addTab("资质信息", tab3);
        tabsAdapter.addTab("采购信息", tab4);
        vp_input.setAdapter(tabsAdapter);
        // A limit of 4 keeps every page alive, since there are at most four.
        vp_input.setOffscreenPageLimit(4);
        tabs_store_input.setViewPager(vp_input);
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                current = position;
                for (int i = 0; i < tabsContainer.getChildCount(); i++) {
                    TextView tv = (TextView) tabsContainer.getChildAt(i);
                    tv.setTextSize(14);
                    tv.setTextColor(position == i ? getResources().getColor(R.color.text_333) : getResources().getColor(R.color.trans40_333));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        // Calling the listener by hand styles the first tab and sets current to 0 before any page
        // change happens.
        listener.onPageSelected(0);
        tabs_store_input.setOnPageChangeListener(listener);
    }

    @Override
    public View.OnClickListener getLeftListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    public void setCurrentItem(int which) {
        // Ignored if the pager has not been set up yet.
        if (vp_input != null) {
            vp_input.setCurrentItem(which);
        }
    }

    @Override
    public String getTitleCenter() {
        if (storeType == 21) {
            return "诊所类型（盈利）";
        } else if (storeType == 22) {
            return "诊所类型（非盈利）";
        }
        // Any type other than 21 or 22 gets a null center title.
        return null;
    }

    @Override
    public void onBackPressed() {
        // Only page 0 leaves the screen; pages 1 to 3 each go back one page, and page 3 exists
        // only in the four-tab layout of type 21.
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
        } else if (current == 3) {
            if (vp_input != null) {
                vp_input.setCurrentItem(2);
            }
        }
    }
}
