/*
 * Hosts the flash-sale listing: a horizontal category strip above a ViewPager holding one
 * FragmentFlashSale page created with a null category id. The screen skips the base title bar and
 * wires its own back image to finish(). The category adapter starts empty, and initData does
 * nothing, so only the single fragment page loads data.
 */
package com.weltevo.wyzj.ui.flashsale;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterABCategory;
import com.weltevo.wyzj.adapter.AdapterTabsPage;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

/**
 * 秒杀商品列表
 */
public class ActivityFlashSaleHome extends BaseActivity {

    RecyclerView rv_category;
    ViewPager vp_time_list;
    ImageView iv_back;
    private AdapterABCategory catAdapter;
    private AdapterTabsPage tabsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Goes through the base class's onCreateNoTitle instead of onCreate, which is why
        // getTitleCenter returns null and the layout provides iv_back.
        super.onCreateNoTitle(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected ImmersionBar initStateBar() {
        // Returns the inherited mImmersionBar unchanged.
        return mImmersionBar;
    }

    private void initView() {
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_category.setLayoutManager(manager);
        catAdapter = new AdapterABCategory(this, new ArrayList<>());
        rv_category.setAdapter(catAdapter);
        tabsAdapter = new AdapterTabsPage(getSupportFragmentManager());
        // The one page gets a null categoryId and an empty tab title.
        FragmentFlashSale fragmentFlashSale = FragmentFlashSale.newInstance(null);
        tabsAdapter.addTab("", fragmentFlashSale);
        vp_time_list.setAdapter(tabsAdapter);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flash_sale_viewpager;
    }

    @Override
    public String getTitleCenter() {
        // Null, because this screen uses no base title bar.
        return null;
    }
}
