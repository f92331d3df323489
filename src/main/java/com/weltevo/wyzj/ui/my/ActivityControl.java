/*
 * Shows a paged list of goods from the controlProduct endpoint, with the total count in
 * tv_control, a sort toggle, pull-to-refresh, load-more, a search entry and a rules dialog. Every
 * trigger ends in initData: the first load, a sort tap, a pull or load-more. initData reads the
 * shared mPage and flag to build its query. Sorting and refreshing set mPage back to 1 first, and
 * a successful page of 10 or more records moves it forward. Each call raises mRequestSeq, and the
 * callbacks drop any reply that is not from the latest call, so an older page cannot overwrite a
 * newer list.
 */
package com.weltevo.wyzj.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterControlGoods;
import com.weltevo.wyzj.adapter.AdapterGridNewArrival;
import com.weltevo.wyzj.dialog.ControlRuleDialog;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.goods.ActivityControlSearch;
import com.weltevo.wyzj.ui.goods.ActivityGoodsDetail;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.SDKUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.EmptyLayout;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的控销
 *
 */
public class ActivityControl extends BaseActivity {

    private RecyclerView rv_header_goods;
    private LinearLayout ll_new_top;
    private LinearLayout ll_desc;
    private ImageView im_desc;
    private TextView tv_search_goods;
    private TextView tv_control;
    private MySwipeRefreshLayout refresh_layout;
    private EmptyLayout empty_layout;
    private AdapterControlGoods mAdapter;
    private AdapterGridNewArrival adapterGrid;
    private String backImage;

    /**
     * Next page number to request; the sort toggle and pull-to-refresh set it back to 1 before
     * reloading.
     */
    private int mPage = 1;
    /**
     * Counts initData calls; each request captures its own value so its callbacks can tell whether
     * they still belong to the newest request.
     */
    private int mRequestSeq;
    /**
     * False sends isSort=0; true sends isSort=1 and goes with the down arrow.
     */
    private boolean flag = false;//排序标志

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKUtil.UMengClick(this, "newproduct");
        // initView must run before initData, because the response handlers use refresh_layout,
        // tv_control and mAdapter, which initView assigns.
        initView();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_control_list;
    }

    @Override
    protected CustomTitle setCustomTitle() {
        LeftAndRightTitle common = new LeftAndRightTitle(this, R.drawable.img_back, "规则说明",R.color.text_de7719,14);
        return common;
    }

    public void initView() {
        refresh_layout = findViewById(R.id.refresh_layout);
        tv_control = findViewById(R.id.tv_control);
        im_desc = findViewById(R.id.im_desc);
        ll_desc = findViewById(R.id.ll_desc);
        tv_search_goods = findViewById(R.id.tv_search_goods);
        // Change animations are switched off on this list just below, so item updates redraw in
        // place without a cross-fade.
        RecyclerView rv_goods = findViewById(R.id.rv_goods);
        ((SimpleItemAnimator) rv_goods.getItemAnimator()).setSupportsChangeAnimations(false);
        //排序
        ll_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips flag. From false it shows the down arrow and asks for sorted
                // results (isSort=1); from true it shows the up arrow and sends isSort=0.
                if (!flag) {
                    im_desc.setBackgroundResource(R.drawable.ic_arrow_down);
                    flag = true;
                } else {
                    im_desc.setBackgroundResource(R.drawable.ic_arrow_up);
                    flag = false;
                }
                // Starts over at page 1, since pages fetched in the old order do not continue in
                // the new one.
                mPage = 1;
                initData();
            }
        });
        // The adapter starts empty; rows arrive only through UnitSociax.dealAdapter in initData.
        mAdapter = new AdapterControlGoods(this, 88, new ArrayList<GoodsBean>(), smallDialog);
        rv_goods.setLayoutManager(new WrapContentLinearLayoutManager(context));
        rv_goods.setAdapter(mAdapter);
        // Tapping a row logs an analytics event and opens the goods detail for that row, passing
        // its id and its recent-expiration flag.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SDKUtil.UMengClickMul(context, "spxq", "新品上市进入商品详情");
            Intent intent = new Intent(context, ActivityGoodsDetail.class);
            intent.putExtra("goods_id", mAdapter.getItem(position).getId());
            intent.putExtra("isRecentExpiration", mAdapter.getItem(position).getIsRecentExpiration());
            startActivity(intent);
        });
        refresh_layout.setHeaderView(UnitSociax.createHeadView(context));
        refresh_layout.setTargetScrollWithLayout(true);
        tv_search_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityControlSearch.class);
                startActivity(intent);
            }
        });
        // Pulling down reloads from page 1 with the current sort order; the distance and enable
        // callbacks do nothing here.
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                initData();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
        // Load-more calls initData with mPage as the last full page left it, so it asks for the
        // following page.
        mAdapter.setOnLoadMoreListener(() -> initData(), rv_goods);
    }

    /**
     * Sends one page request with current set to mPage, size 20 and isSort following flag.
     * Example: after a first page of 20 records with sorting on, the next query is current=2,
     * size=20, isSort=1.
     */
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("current", String.valueOf(mPage));
        map.put("size", "20");
        map.put("isSort", flag ? "1" : "0");
        // If a refresh (seq 3) starts while a load-more (seq 2) is pending, the load-more reply
        // finds 2 != 3 and is ignored, so both cannot apply.
        final int requestSeq = ++mRequestSeq;
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-business/product/controlProduct", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // A newer request has been issued since; this reply is outdated.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                // Stops the pull-to-refresh spinner whether or not the reply holds records.
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        List<GoodsBean> goods = JsonUtil.getInstance().getDataArrayByName(
                                response.getJSONObject("data"), "records", GoodsBean.class);
                        // If the first page has no records, the count shows 0 and the adapter is
                        // left unchanged; an empty later page ends load-more. mPage does not move.
                        if (!NullUtil.isListEmpty(goods)) {
                            // The count comes from data.total; if total is missing, getInt throws
                            // into the catch below.
                            tv_control.setText(response.getJSONObject("data").getInt("total")+"");
                            UnitSociax.dealAdapter(mAdapter, mPage, goods);
                            // With 10 or more records, mPage advances for the next load-more (20
                            // records on page 1 make it 2). Fewer records end the list and mPage
                            // stays.
                            if (goods.size() < 10) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mPage++;
                            }
                        } else if (mPage > 1) {
                            mAdapter.loadMoreEnd();
                        } else {
                            tv_control.setText("0");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        UnitSociax.dealFailure(mAdapter, mPage);
                    }
                } else {
                    // The server replied but reported failure, so the adapter gets the failure and
                    // the server's message is shown in a toast.
                    UnitSociax.dealFailure(mAdapter, mPage);
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Same staleness check as onSuccess, so an outdated failure neither stops the
                // spinner nor shows a toast during a newer request.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                refresh_layout.setRefreshing(false);
                UnitSociax.dealFailure(mAdapter, mPage);
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    @Override
    public String getTitleCenter() {
        return "我的控销";
    }

    @Override
    public View.OnClickListener getRightListener() {
        // The right title action opens the rules dialog with the text_control_tips1 string.
        return v -> {
            ToolUtil.showDialog(new ControlRuleDialog(context, getResources().getString(R.string.text_control_tips1)));
        };
    }
}
