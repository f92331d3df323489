/*
 * Shows one category's presale goods in a pull-to-refresh list. newInstance stores the category id
 * in the fragment arguments, initIntentData reads it back, and initData sends it as the categoryId
 * query parameter and fills the adapter from the response's data array. Pulling to refresh reruns
 * initData, and tapping a row opens ActivityPreGoodsDetail with that item's promotion id.
 */
package com.weltevo.wyzj.ui.presale;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterPreSaleGoodsList;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.fragment.FragmentSociax;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

/**
 * Description: 预售列表
 */
public class FragmentPreSale extends FragmentSociax {
    RelativeLayout rl_root;
    MySwipeRefreshLayout refresh_layout;
    RecyclerView rv_goods_list;

    private AdapterPreSaleGoodsList mAdapter;
    private String categoryId;

    /**
     * Passing the id through arguments rather than a field lets it survive the fragment being
     * recreated, because Android restores a fragment's arguments.
     */
    public static FragmentPreSale newInstance(String categoryId) {
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);

        FragmentPreSale fragment = new FragmentPreSale();
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public void initView() {
        // The background is made transparent so the hosting screen shows through behind the list.
        rl_root.setBackgroundColor(getResources().getColor(R.color.transparent));
        rv_goods_list.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        mAdapter = new AdapterPreSaleGoodsList(mActivity, new ArrayList<>());
        rv_goods_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsBean good = mAdapter.getItem(position);
            Intent intent = new Intent(context, ActivityPreGoodsDetail.class);
            // The detail screen receives only the promotion id under the key "promotion_id", so it
            // must load the rest of the item itself.
            intent.putExtra("promotion_id", good.getPromotionId());
            startActivity(intent);
        });
        refresh_layout.setHeaderView(UnitSociax.createHeadView(mActivity));
        refresh_layout.setTargetScrollWithLayout(true);
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reruns the same request with the same category id, and the result is
                // passed to the adapter helpers as page 1 again.
                initData();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initIntentData() {
        // initData sends this value, so it has to be read before initData runs; an id of "" from
        // the home screen's first page is kept as is.
        categoryId = getArguments().getString("categoryId");
    }


    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", categoryId);
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-promotion/presellpromotion/selectPromotionProductPage", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The refresh indicator is stopped on both success and failure so a pull never
                // leaves it spinning.
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<GoodsBean> goods = JsonUtil.getInstance().getDataArrayByName(response, "data", GoodsBean.class);
                    // A non-empty list goes to dealAdapter, while an empty list and an
                    // unsuccessful response both go to dealEnd, always with page number 1.
                    if (!NullUtil.isListEmpty(goods)) {
                        UnitSociax.dealAdapter(mAdapter, 1, goods);
                    }else {
                        UnitSociax.dealEnd(mAdapter, 1);
                    }
                } else {
                    UnitSociax.dealEnd(mAdapter, 1);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                refresh_layout.setRefreshing(false);
                // Network failure is reported through dealFailure rather than dealEnd, so the
                // adapter can show a different state from an empty result.
                UnitSociax.dealFailure(mAdapter, 1);
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The layout is shared, which is why its list view has the generic id recycler_view bound
        // to rv_goods_list.
        return R.layout.activity_common_recyclerview;
    }
}
