/*
 * Screen with a horizontal strip of categories above a pager of FragmentAB pages. initView creates
 * both with an empty strip and one pager page built with an empty category id. initData then
 * fetches the category list and, on success, fills the strip and appends one page per category.
 * After loading, a page change highlights the strip item with the same index and scrolls the
 * strip, and tapping a strip item selects the pager page with that index. A failed request only
 * shows a toast.
 */
package com.weltevo.wyzj.ui.ab;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterABCategory;
import com.weltevo.wyzj.adapter.AdapterTabsPage;
import com.weltevo.wyzj.entity.HomeCategory;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

public class ActivityABHome extends BaseActivity {

    @Override
    public String getTitleCenter() {
        return null;
    }

    @BindView(R.id.rv_category)
    RecyclerView rv_category;
    @BindView(R.id.vp_ab_list)
    ViewPager vp_ab_list;
    @BindView(R.id.iv_back)
    ImageView iv_back;


    private AdapterABCategory catAdapter;
    private AdapterTabsPage tabsAdapter;

    @Override
    protected ImmersionBar initStateBar() {
        return mImmersionBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ab_viewpager;
    }

    @Override
    protected void onCreate(Bundle savedIn) {
        // initData's callback uses catAdapter and tabsAdapter, so initView must run before it.
        super.onCreateNoTitle(savedIn);
        initView();
        initData();
    }

    private void initView() {
        // A horizontal manager makes the categories scroll sideways in a single row.
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_category.setLayoutManager(linearLayoutManager);
        catAdapter = new AdapterABCategory(this, new ArrayList<>());
        rv_category.setAdapter(catAdapter);
        tabsAdapter = new AdapterTabsPage(getSupportFragmentManager());
        // This leading page gets an empty category id and is shown before any categories arrive;
        // category pages are appended after it.
        FragmentAB fragmentAB = FragmentAB.newInstance("");
        tabsAdapter.addTab("", fragmentAB);
        vp_ab_list.setAdapter(tabsAdapter);
        iv_back.setOnClickListener(v -> finish());
    }

    private void initData() {
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-promotion/front/ab/select-categorty-list",
                null, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // Nothing on screen changes when the response is not a success or holds no
                        // categories.
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            List<HomeCategory> homeCats = JsonUtil.getInstance()
                                    .getDataArrayByName(response, "data", HomeCategory.class);
                            if (!NullUtil.isListEmpty(homeCats)) {
                                UnitSociax.dealAdapter(catAdapter, 1, homeCats);
                                for (HomeCategory item : homeCats) {
                                    FragmentAB fragmentAB = FragmentAB.newInstance(item.getId());
                                    tabsAdapter.addTab("", fragmentAB);
                                }
                                // Keeps every category page alive off-screen; with 5 categories
                                // the limit is 5, so swiping back does not recreate pages.
                                vp_ab_list.setOffscreenPageLimit(homeCats.size());
                                // A one-element array lets the anonymous listener update the
                                // previous index, which a captured local variable could not do.
                                final int[] lastPosition = new int[1];
                                vp_ab_list.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset,
                                            int positionOffsetPixels) {

                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        catAdapter.setSelectIndex(position);
                                        // Moving forward scrolls the strip one item past the
                                        // selection and moving back one item before it, so the
                                        // next neighbour comes into view; going from 2 to 3
                                        // scrolls to 4, and from 3 to 2 scrolls to 1. Position 0
                                        // never scrolls.
                                        if (position >= 1 && position <= catAdapter.getItemCount() - 1) {
                                            if (lastPosition[0] < position) {
                                                rv_category.smoothScrollToPosition(position + 1);
                                            } else {
                                                rv_category.smoothScrollToPosition(position - 1);
                                            }
                                        }
                                        // Recorded after the comparison so the next selection can
                                        // tell which direction it moved.
                                        lastPosition[0] = position;
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });
                                // A strip tap highlights the item and moves the pager; the
                                // onPageSelected that follows sets the same index again and
                                // scrolls the strip.
                                catAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        catAdapter.setSelectIndex(position);
                                        vp_ab_list.setCurrentItem(position);
                                    }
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
}
