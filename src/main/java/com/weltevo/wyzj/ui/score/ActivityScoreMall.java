/*
 * Lists points-redeemable products in a two-column staggered grid, 20 per page, with a default
 * sort, a points sort that toggles between ascending and descending, and a points-range filter
 * chosen from a popup. Every trigger (first load, sort taps, filter choice, load-more) either
 * resets or keeps mPage and then calls initData. initData builds the query from the shared sort,
 * page and range fields. Because requests can overlap, each one captures a sequence number, and
 * its callbacks are ignored once a newer request has started. Tapping a product opens
 * ActivityScoreGoodsDetail with its id; the title's right side shows the user's score and opens
 * ActivityMyScore.
 */
package com.weltevo.wyzj.ui.score;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterDrawCategory;
import com.weltevo.wyzj.adapter.AdapterScoreGoodsList;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.ScoreGoods;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.CustomPartShadowPopupView;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityScoreMall extends BaseActivity {


    /**
     * Empty means default weight ordering; otherwise it holds ascs or descs and is sent as the
     * query key whose value is points.
     */
    private String sort = "";//积分按升或降的排序

    TextView tv_filter;
    TextView tv_default_sort;
    TextView tv_score_sort;
    ImageView iv_score_sort;
    TextView tv_exchange_order;
    TextView tv_exchange_goods;
    RecyclerView rv_goods_list;
    GridView gv_goods_type;
    DrawerLayout drawerlayout;


    private AdapterScoreGoodsList mAdapter;
    /**
     * Next page to request; it is reset to 1 whenever the sort or the filter changes and only
     * advances after a non-empty page.
     */
    private int mPage = 1;
    /**
     * Incremented by every initData call; a response whose captured value differs is stale and
     * dropped. E.g. tapping the points sort twice sends requests 2 and 3, and if request 2 answers
     * after request 3 was sent, it is ignored.
     */
    private int mRequestSeq = 0;
    private boolean select = false;

    CustomPartShadowPopupView popupView;

    /**
     * The range chosen in the filter popup; both start null and are sent as they are with every
     * request.
     */
    String maxPoints = null;
    String minPoints = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        initView();
    }

    @Override
    protected void onResume() {
        // Refreshes the title's right text on each resume, so a score changed on another screen
        // shows here; it starts as 0药豆 from setCustomTitle.
        super.onResume();

        ((TextView) getRightView()).setText(MyApplication.getInstance().getUserScore() + "药豆");
    }

    public void initView() {

        // The category drawer is locked closed, so swiping cannot open it.
        drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Two vertical columns; change animations are turned off next so that rebinding an item
        // after a data change does not cross-fade.
        rv_goods_list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        ((SimpleItemAnimator) rv_goods_list.getItemAnimator()).setSupportsChangeAnimations(false);

        mAdapter = new AdapterScoreGoodsList(this, new ArrayList<>());
        rv_goods_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(context, ActivityScoreGoodsDetail.class);
                // The id goes in the goods_id extra, which the detail screen reads to fetch the
                // product.
                intent.putExtra("goods_id", ((ScoreGoods) mAdapter.getItem(position)).getId());
                startActivity(intent);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more keeps the current mPage, which already points past the last page
                // received.
                initData();
            }
        }, rv_goods_list);


        // The category grid gets five empty entries; picking one only closes the drawer and does
        // not change the query.
        List<String> drawData = new ArrayList<>();
        drawData.add("");
        drawData.add("");
        drawData.add("");
        drawData.add("");
        drawData.add("");
        AdapterDrawCategory adapterDrawCategory = new AdapterDrawCategory(this, drawData);
        gv_goods_type.setAdapter(adapterDrawCategory);
        gv_goods_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                drawerlayout.closeDrawers();
            }
        });

        popupView = new CustomPartShadowPopupView(this);
        popupView.setSelect(new CustomPartShadowPopupView.SelectOnclick() {
            @Override
            public void seletPoints(String maxPoints, String minPoints) {
                ActivityScoreMall.this.maxPoints = maxPoints;
                ActivityScoreMall.this.minPoints = minPoints;
                // A new range restarts from page 1, so the list is rebuilt under the filter.
                mPage = 1;
                initData();
            }
        });
        tv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XPopup.get(ActivityScoreMall.this).asCustom(popupView)
                        .atView(view)
                        .show();
            }
        });

        tv_exchange_order.setOnClickListener(view -> startActivity(new Intent(context, ActivityScoreOrder.class)));
        tv_exchange_goods.setOnClickListener(view -> startActivity(new Intent(context, ActivityExchangedGoods.class)));

        TextPaint default_paint = tv_default_sort.getPaint();
        TextPaint score_paint = tv_score_sort.getPaint();
        tv_score_sort.setOnClickListener(view -> {
            score_paint.setFakeBoldText(true);
            default_paint.setFakeBoldText(false);
            tv_score_sort.postInvalidate();
            tv_default_sort.postInvalidate();

            // Cycles empty to ascs, ascs to descs and descs back to ascs, so after the first tap
            // the arrow just flips; the default tab is the only way back to empty.
            if ("".equals(sort)) {
                sort = "ascs";
                iv_score_sort.setImageResource(R.drawable.arrow_filter_ascs);
            } else if ("ascs".equals(sort)) {
                sort = "descs";
                iv_score_sort.setImageResource(R.drawable.arrow_filter_descs);
            } else if ("descs".equals(sort)) {
                sort = "ascs";
                iv_score_sort.setImageResource(R.drawable.arrow_filter_ascs);
            }
            mPage = 1;
            initData();
        });
        tv_default_sort.setOnClickListener(view -> {
            iv_score_sort.setImageResource(R.drawable.arrow_filter);
            default_paint.setFakeBoldText(true);
            score_paint.setFakeBoldText(false);
            tv_default_sort.postInvalidate();
            tv_score_sort.postInvalidate();
            mPage = 1;
            sort = "";
            initData();
        });

        // Simulating a tap on the default tab performs the first load with bold default styling
        // and an empty sort.
        tv_default_sort.performClick();
    }


    private void initData() {
        final int requestSeq = ++mRequestSeq;
        Map<String, String> params = new HashMap<>();
        params.put("current", String.valueOf(mPage));
        params.put("size", "20");
        params.put("status", "1");
        // With sort ascs this sends ascs=points; with no sort it sends descs=weight.
        if(!NullUtil.isStringEmpty(sort)){
            params.put(sort, "points");
        } else {
            params.put("descs", "weight");
        }
        params.put("maxPoints", maxPoints);
        params.put("minPoints", minPoints);
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-business/pointsredeemproduct/list", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // A newer request now owns mPage and the list, so this response must not touch
                // them.
                if (requestSeq != mRequestSeq)
                    return;
                if (JsonUtil.getInstance().isSuccess(response)) {

                    try {
                        JSONObject data = response.getJSONObject("data");
                        List<ScoreGoods> goodsList = (List<ScoreGoods>) JsonUtil.getInstance().getDataArrayByName(data, "records", ScoreGoods.class);
                        // A non-empty page is handed to the adapter and moves mPage on; an empty
                        // one marks the list as ended at the current page.
                        if (!NullUtil.isListEmpty(goodsList)) {
                            UnitSociax.dealAdapter(mAdapter, mPage, goodsList);
                            mPage++;
                        } else
                            UnitSociax.dealEnd(mAdapter, mPage);


                    } catch (JSONException e) {
                        // Malformed data is printed. On a later page load-more is marked failed;
                        // the list stays as it was.
                        e.printStackTrace();
                        if (mPage != 1)
                            UnitSociax.dealFailure(mAdapter, mPage);
                    }


                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                    // A rejected first page closes the screen because there is nothing to show; a
                    // rejected later page only marks load-more as failed and keeps what is already
                    // listed.
                    if (mPage == 1)
                        finish();
                    else
                        UnitSociax.dealFailure(mAdapter, mPage);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (requestSeq != mRequestSeq)
                    return;
                ToastUtil.showToastWithImg(context, error_msg, 30);
                // Same split as a rejected response: a failed first page closes the screen, and a
                // failed later page marks load-more as failed.
                if (mPage == 1)
                    finish();
                else
                    UnitSociax.dealFailure(mAdapter, mPage);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes an open right drawer first and only leaves the screen when no drawer is
        // open.
        if (drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerlayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public View.OnClickListener getLeftListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title's back icon follows the same rule as the back key but calls finish
                // directly.
                if (drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerlayout.closeDrawers();
                } else {
                    finish();
                }
            }
        };
    }

    @Override
    public View.OnClickListener getRightListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, ActivityMyScore.class));
            }
        };
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(this, R.drawable.img_back, "0药豆");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_score_mall;
    }

    @Override
    public String getTitleCenter() {
        return "药豆商城";
    }
}
