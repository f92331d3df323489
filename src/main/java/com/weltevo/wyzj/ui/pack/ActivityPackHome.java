/*
 * Hosts two FragmentPackList pages in a ViewPager and switches them with two tab rows, each with
 * an underline view marking the active choice. onCreate runs the base class's no-title setup and
 * then initView. initView uses the view fields, so ActivityPackHome_ViewBinding must have filled
 * them against activity_pack_home before it runs.
 */
package com.weltevo.wyzj.ui.pack;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterTabsPage;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.gyf.barlibrary.ImmersionBar;

public class ActivityPackHome extends BaseActivity {
    /**
     * These fields are package-visible so ActivityPackHome_ViewBinding can assign them directly.
     */
    ImageView iv_back;
    ViewPager vp_list;
    LinearLayout ll_sales, ll_price;
    View line_sales, line_price;
    private AdapterTabsPage tabsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pack_home;
    }

    private void initView() {
        tabsAdapter = new AdapterTabsPage(getSupportFragmentManager());
        // The first page requests sort 0 and the second requests sort 2. Each value is passed on
        // unchanged as the sort parameter of FragmentPackList.getData.
        FragmentPackList ui_order_sale = FragmentPackList.newInstance(0);
        FragmentPackList ui_order_sale2 = FragmentPackList.newInstance(2);
        tabsAdapter.addTab("", ui_order_sale);
        tabsAdapter.addTab("", ui_order_sale2);

        // A limit of 2 covers both pages, so the pager keeps each list alive while it is off
        // screen instead of destroying it when the user switches tabs.
        vp_list.setOffscreenPageLimit(2);
        vp_list.setAdapter(tabsAdapter);

        // Each tab shows its own underline, hides the other one, and selects page 0 or 1, matching
        // the order in which the tabs were added above.
        ll_sales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                line_sales.setVisibility(View.VISIBLE);
                line_price.setVisibility(View.INVISIBLE);
                vp_list.setCurrentItem(0);
            }
        });

        ll_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                line_price.setVisibility(View.VISIBLE);
                line_sales.setVisibility(View.INVISIBLE);
                vp_list.setCurrentItem(1);
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected ImmersionBar initStateBar() {
        return mImmersionBar;
    }

    @Override
    public String getTitleCenter() {
        return null;
    }


}
