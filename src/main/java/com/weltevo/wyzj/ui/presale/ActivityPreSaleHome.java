/*
 * Shows the presale home screen: a horizontal category strip above a ViewPager of presale goods
 * lists. initView creates an empty category adapter and a pager holding one list page built with
 * an empty category id; initData then fetches the categories and appends one list page per
 * category. Selection is kept in step both ways, since swiping a page highlights and scrolls the
 * strip and tapping a category moves the pager. A tip dialog opens when tv_pre_tip is tapped, and
 * opens by itself when the "isfirst_pre" preference is true, which is then set to false.
 */
package com.weltevo.wyzj.ui.presale;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterABCategory;
import com.weltevo.wyzj.adapter.AdapterTabsPage;
import com.weltevo.wyzj.dialog.PreTipDialog;
import com.weltevo.wyzj.entity.HomeCategory;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.PreferenceUtils;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

/**
 * Description: 预售活动首页
 */
public class ActivityPreSaleHome extends BaseActivity {
    /**
     * Package-private so ActivityPreSaleHome_ViewBinding, in the same package, can assign them.
     */
    RecyclerView rv_category;
    ViewPager vp_pre_sale_list;
    ImageView iv_back;
    TextView tv_pre_tip;

    private AdapterABCategory catAdapter;
    private AdapterTabsPage tabsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView reads the view fields and initData adds to the adapters initView creates, so
        // the three calls have to stay in this order.
        super.onCreateNoTitle(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        WrapContentLinearLayoutManager wrapManager = new WrapContentLinearLayoutManager(this);
        wrapManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_category.setLayoutManager(wrapManager);
        catAdapter = new AdapterABCategory(this, new ArrayList<>());
        rv_category.setAdapter(catAdapter);

        tabsAdapter = new AdapterTabsPage(getSupportFragmentManager());
        // This page exists before any network data arrives, and its category id is the empty
        // string, which FragmentPreSale sends unchanged as its query parameter.
        FragmentPreSale preSale = FragmentPreSale.newInstance("");
        tabsAdapter.addTab("", preSale);
        vp_pre_sale_list.setAdapter(tabsAdapter);

        iv_back.setOnClickListener(view -> finish());

        // The default is false, so the dialog only opens by itself when the preference holds true;
        // writing false afterwards limits that to one showing.
        boolean isFirst = PreferenceUtils.getBoolean("isfirst_pre", false);
        if (isFirst) {
            ToolUtil.showDialog(new PreTipDialog(context));
            PreferenceUtils.putBoolean("isfirst_pre", false);
        }
        tv_pre_tip.setOnClickListener(view -> ToolUtil.showDialog(new PreTipDialog(context)));
    }

    private void initData() {
        // A GET with no parameters; the pager keeps only its initial page when the response fails,
        // is unsuccessful or has an empty data array.
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-promotion/presellpromotion/selectCategortyList", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<HomeCategory> categorys = JsonUtil.getInstance().getDataArrayByName(response, "data", HomeCategory.class);
                    if (!NullUtil.isListEmpty(categorys)) {
                        UnitSociax.dealAdapter(catAdapter, 1, categorys);
                        for (HomeCategory category : categorys) {
                            FragmentPreSale preSales = FragmentPreSale.newInstance(category.getId());
                            tabsAdapter.addTab("", preSales);
                        }
                        // For example, with 5 categories there are 6 pages and a limit of 5, so
                        // every page other than the current one stays alive and its loaded list is
                        // not fetched again on swipe.
                        vp_pre_sale_list.setOffscreenPageLimit(categorys.size());

                        // A one-element array lets the anonymous listener update the last selected
                        // page, since a plain local captured by it would have to be effectively
                        // final.
                        int[] lastPosition = new int[1];
                        vp_pre_sale_list.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                catAdapter.setSelectIndex(position);
                                // 按翻页方向滚动分类栏，让相邻分类可见
                                if (position >= 1 && position <= catAdapter.getItemCount() - 1) {
                                    // For example, moving from page 2 to page 3 scrolls the strip
                                    // to item 4, and moving back from 3 to 2 scrolls it to item 1;
                                    // page 0 and positions past the last item index skip the
                                    // scroll.
                                    if (lastPosition[0] < position) {
                                        rv_category.smoothScrollToPosition(position + 1);
                                    } else {
                                        rv_category.smoothScrollToPosition(position - 1);
                                    }
                                }
                                // Recorded after the direction test, so the next selection
                                // compares against this one.
                                lastPosition[0] = position;
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });

                        // setCurrentItem also fires onPageSelected when the page changes, so the
                        // strip is scrolled by that listener as well as highlighted here.
                        catAdapter.setOnItemClickListener((adapter, view, position) -> {
                            catAdapter.setSelectIndex(position);
                            vp_pre_sale_list.setCurrentItem(position);
                        });
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    @Override
    public String getTitleCenter() {
        // No centred title is supplied because onCreate uses the no-title setup.
        return null;
    }

    @Override
    protected ImmersionBar initStateBar() {
        // Hands back the inherited status bar helper unchanged rather than configuring a new one.
        return mImmersionBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_sale_viewpager;
    }

}
