/*
 * Shows one store's goods on a two-page ViewPager, with recommended goods on page 0 and all goods
 * on page 1, under a header holding the store name and a summary fetched by postId. The intent
 * extras postId and select are read first. initView then builds the pager and its two list
 * fragments and jumps to page 1 when select is 1, and initData requests the store summary. Page
 * swipes and taps on the two tab layouts stay in step: a swipe clicks the matching tab, and the
 * tab cases in onClick move the pager, recolor the labels and swap which underline shows.
 */
package com.weltevo.wyzj.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterTabsPage;
import com.weltevo.wyzj.dialog.CallCsDialog;
import com.weltevo.wyzj.entity.StoreInfo;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

public class ActivityStoreGoods extends BaseActivity implements View.OnClickListener {
    private AdapterTabsPage tabsAdapter;
    private String postId;
    private int select;//默认0，热门推荐；1，全部
    TextView tv_search_goods;
    View v_status_height;
    TextView tv_store_name;
    TextView tv_store_tip;
    TextView tv_recommend;
    TextView tv_all;
    LinearLayout ll_recommend;
    LinearLayout ll_all;
    View line_recommend;
    View line_all;
    ViewPager vp_store_goods;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class's no-title setup runs first. The two extras are read before initView
        // because initView branches on select.
        super.onCreateNoTitle(savedInstanceState);
        postId = getIntent().getStringExtra("postId");
        select = getIntent().getIntExtra("select", 0);
        initView();
        initData();
    }


    public void initView() {
        tv_search_goods = (TextView) findViewById(R.id.tv_search_goods);
        v_status_height = (View) findViewById(R.id.v_status_height);
        // Sizes the spacer view to the status bar height from ToolUtil, so the views below it are
        // pushed down by that height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ToolUtil.getStatusBarHeight(this));
        v_status_height.setLayoutParams(layoutParams);
        vp_store_goods = (ViewPager) findViewById(R.id.vp_store_goods);
        tabsAdapter = new AdapterTabsPage(getSupportFragmentManager());
        // Type 2 feeds page 0 (recommended) and type 1 feeds page 1 (all goods). addTab order sets
        // the page index, so swapping the two addTab calls swaps the pages. Both fragments read
        // postId straight from the intent, which is the same value as the postId field.
        FragmentGoodsList fragmentRight = FragmentGoodsList.newInstance(2, getIntent().getStringExtra("postId"));
        FragmentGoodsList fragmentLeft = FragmentGoodsList.newInstance(1, getIntent().getStringExtra("postId"));
        tabsAdapter.addTab("", fragmentRight);
        tabsAdapter.addTab("", fragmentLeft);

        vp_store_goods.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // performClick runs the tab layout's click listener. If that listener is onClick
                // below, its setCurrentItem targets the page already selected, so ViewPager does
                // not call onPageSelected again and no loop forms.
                if (position == 0) {
                    ll_recommend.performClick();
                } else if (position == 1) {
                    ll_all.performClick();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The page listener is attached before the adapter and before the jump below, so the jump
        // to page 1 also reaches onPageSelected.
        vp_store_goods.setAdapter(tabsAdapter);

        // select 1 opens on the all-goods page. Any other value leaves the pager on page 0 with
        // the tab styling from the layout.
        if (select == 1) {
            vp_store_goods.setCurrentItem(1);
            ll_all.performClick();
        }
    }

    private void initData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("postId", postId);
        // onFailure and the unsuccessful branch only log, so on any error the header keeps the
        // text it had from the layout.
        OKhttpUtils.getInstance().doGet(ActivityStoreGoods.this, "https://api.shop.example/blade-business/product/postProductInfo", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    StoreInfo storeInfo = (StoreInfo) JsonUtil.getInstance().getDataObjectByName(response, "data", StoreInfo.class);
                    // A missing data object leaves both header texts unchanged.
                    if (storeInfo == null) return;
                    tv_store_name.setText(storeInfo.getPostAlias());
                    // For example, a count of 12 and a postage of 99 give 上架12种商品 | 满¥99免运费.
                    tv_store_tip.setText("上架" + storeInfo.getCount() + "种商品 | 满¥" + storeInfo.getPostage() +
                            "免运费");
                } else {
                    LogUtil.print("错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("接口错误：" + statusCode + "：" + error_msg);
            }
        });

    }

    @Override
    protected ImmersionBar initStateBar() {
        return mImmersionBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_goods;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Both tab cases follow one pattern: move the pager, color the chosen label text_red
            // and the other text_666, and show only the chosen underline. INVISIBLE keeps the
            // hidden line's space, so the tabs do not shift.
            case R.id.ll_all:
                vp_store_goods.setCurrentItem(1);
                tv_all.setTextColor(getResources().getColor(R.color.text_red));
                tv_recommend.setTextColor(getResources().getColor(R.color.text_666));
                line_all.setVisibility(View.VISIBLE);
                line_recommend.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_recommend:
                vp_store_goods.setCurrentItem(0);
                tv_recommend.setTextColor(getResources().getColor(R.color.text_red));
                tv_all.setTextColor(getResources().getColor(R.color.text_666));
                line_recommend.setVisibility(View.VISIBLE);
                line_all.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_search_goods:
                startActivity(new Intent(context, ActivitySearch.class));
                break;
            case R.id.tv_contact_cs://联系客服
                CallCsDialog csDialog = new CallCsDialog(context);
                ToolUtil.showDialog(csDialog);
                break;
        }
    }
}
