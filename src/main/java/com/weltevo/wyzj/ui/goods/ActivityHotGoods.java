/*
 * Shows a paged, pull-to-refresh list of goods for one category, whose name and id arrive as
 * intent extras. onCreate reads the extras, initView wires the list, refresh header and click
 * handlers, and initData fetches the page numbered by mPage, 20 items at a time. mPage is shared
 * by the load-more callback, the refresh callback and the response handler. It is reset to 1 on
 * refresh and advanced only after a non-empty page is handed to the adapter. A network failure or
 * rejected response on the first page closes the screen.
 */
package com.weltevo.wyzj.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterHotGoodsList;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityHotGoods extends BaseActivity {

    /**
     * The category name becomes the title, and the category id is sent with every request. Both
     * are read from the launching intent and are null if the extras are absent.
     */
    private String categroyName;
    private String categroyId;
    /**
     * Next page to request, starting at 1. The same value is sent as the "current" request
     * parameter and passed as the page to the adapter helpers.
     */
    private int mPage = 1;

    @BindView(R.id.rv_hot_goods_list) RecyclerView rv_hot_goods_list;
    @BindView(R.id.refresh_layout) MySwipeRefreshLayout refresh_layout;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.iv_back) ImageView iv_back;

    private AdapterHotGoodsList mAdapter;

    @Override
    public String getTitleCenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Uses the base class's no-title setup, so the layout's own tv_title and iv_back act as
        // the header. The extras must be read before initView sets the title from them.
        super.onCreateNoTitle(savedInstanceState);
        categroyName=getIntent().getStringExtra("categroyName");
        categroyId=getIntent().getStringExtra("categroyId");
        initView();
        initData();
    }

    public void initView() {
        tv_title.setText(categroyName);
        rv_hot_goods_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mAdapter = new AdapterHotGoodsList(ActivityHotGoods.this, new ArrayList<GoodsBean>(), smallDialog);
        rv_hot_goods_list.setAdapter(mAdapter);
        // Passes the item's product id as goods_id, together with its expiration flag, to the
        // detail screen.
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            Intent intent = new Intent(context, ActivityGoodsDetail.class);
            intent.putExtra("goods_id", mAdapter.getItem(position).getProductId());
            intent.putExtra("isRecentExpiration",mAdapter.getItem(position).getIsRecentExpiration());
            startActivity(intent);
        });

        // Load-more reuses initData, which requests whatever page mPage currently holds.
        mAdapter.setOnLoadMoreListener(() -> initData(), rv_hot_goods_list);
        refresh_layout.setHeaderView(UnitSociax.createHeadView(this));
        refresh_layout.setTargetScrollWithLayout(true);
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 before fetching makes the response be handled as the first page
                // again.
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
        iv_back.setOnClickListener(v -> finish());
    }

    public void initData() {
        Map<String, String> params = new HashMap<String, String>();
        // With mPage at 3 and size 20, the request asks for the third block of 20 records.
        params.put("current", String.valueOf(mPage));
        params.put("size", "20");
        params.put("categroyId",categroyId);
        OKhttpUtils.getInstance().doGet(ActivityHotGoods.this,"https://api.mall.example/blade-commission/commissionproductcategory/getProductByCategory", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                // The refresh spinner is stopped whenever a response arrives, whatever it
                // contains; the failure path leaves it alone.
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject jsonObject = response.getJSONObject("data");
                        List<GoodsBean> data = JsonUtil.getInstance().getDataArrayByName(jsonObject, "records", GoodsBean.class);
                        if (!NullUtil.isListEmpty(data)) {
                            // The counter advances only after the data is given to the adapter as
                            // page mPage. An empty page leaves it unchanged, so the next load-more
                            // asks for the same page.
                            UnitSociax.dealAdapter(mAdapter, mPage, data);
                            mPage++;
                        } else {
                            UnitSociax.dealEnd(mAdapter, mPage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed first page is only logged. A malformed later page is
                        // reported to the adapter as a failure.
                        if (mPage != 1) {
                            UnitSociax.dealFailure(mAdapter, mPage);
                        }
                    }
                } else {
                    // A rejected first response closes the screen, and dealEnd is still called
                    // afterwards.
                    if (mPage==1){
                        finish();
                    }
                    UnitSociax.dealEnd(mAdapter, mPage);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.showToastWithImg(context, msg, 30);
                // The message is toasted in every case. On page 1 the screen closes; otherwise the
                // adapter is told that loading page mPage failed.
                if (mPage==1){
                    finish();
                }else {
                    UnitSociax.dealFailure(mAdapter, mPage);
                }

            }
        });
    }



    @Override
    protected ImmersionBar initStateBar() {
        return mImmersionBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_goods;
    }
}
