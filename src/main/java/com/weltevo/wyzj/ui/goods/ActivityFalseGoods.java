/*
 * Shows a list of products filtered by the tag name passed in the "title" extra, which also
 * becomes the screen title. initView sets up the RecyclerView and, for one specific title, an
 * empty-state view. initData then requests page mPage of the product page endpoint and hands the
 * records to UnitSociax helpers. It advances mPage only when a page has items.
 */
package com.weltevo.wyzj.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterGoodsList;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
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

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityFalseGoods extends BaseActivity {
    RecyclerView rv_goods;
    EmptyLayout empty_layout;
    MySwipeRefreshLayout refresh_layout;


    private String title;

    private AdapterGoodsList mAdapter;
    /**
     * Next page to fetch; it starts at 1 and grows by one after each non-empty page, so after page
     * 1 returns items the next initData call sends current=2.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the field is already set if the base setup calls
        // getTitleCenter.
        title = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    public void initView() {
        // Only for this exact title does the empty layout get the no-data state, image and text;
        // other titles keep its defaults.
        if ("授权下单".equals(title)) {
            empty_layout.setErrorType(EmptyLayout.NODATA);
            empty_layout.setErrorImag(R.drawable.img_coming_soon);
            empty_layout.showTvNoData("暂无数据");
        }
        // Swipe-to-refresh is turned off, so the pull gesture does not trigger a reload.
        refresh_layout.setEnabled(false);

        ((SimpleItemAnimator) rv_goods.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new AdapterGoodsList(this, new ArrayList<>(), smallDialog, 0);
        rv_goods.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rv_goods.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(context, ActivityGoodsDetail.class);
            intent.putExtra("goods_id", mAdapter.getItem(position).getId());
            intent.putExtra("isRecentExpiration", mAdapter.getItem(position).getIsRecentExpiration());
            startActivity(intent);
        });
    }


    public void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("current", String.valueOf(mPage));
        // Ten rows per page, filtered by the tag in title.
        params.put("size", "10");
        params.put("tagName", title);
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-business/product/page", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        List<GoodsBean> goodsBeans = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", GoodsBean.class);
                        // An empty page goes to dealEnd with the current page number, and mPage is
                        // not advanced.
                        if (!NullUtil.isListEmpty(goodsBeans)) {
                            UnitSociax.dealAdapter(mAdapter, mPage, goodsBeans);
                            mPage++;
                        } else {
                            UnitSociax.dealEnd(mAdapter, mPage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // A reply marked unsuccessful and a network failure take the same path:
                    // dealFailure for the current page, then a toast with the server message or
                    // the error text.
                    UnitSociax.dealFailure(mAdapter, mPage);
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                UnitSociax.dealFailure(mAdapter, mPage);
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    @Override
    public String getTitleCenter() {
        // The tag passed in also serves as the centred title.
        return title;
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grid_list;
    }
}
