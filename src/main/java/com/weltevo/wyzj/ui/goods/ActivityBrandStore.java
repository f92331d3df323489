/*
 * Fetches a paged list of brand stores from the server and shows it in a vertical RecyclerView,
 * and tapping a store opens ActivityStoreGoods with that store's postId. onCreate runs initView,
 * which builds an empty adapter, before initData requests page mPage. The response handler passes
 * each outcome to a UnitSociax helper together with mPage, and it advances mPage only when a
 * non-empty page arrives. In this file initData is called only from onCreate, and no load-more
 * listener is registered.
 */
package com.weltevo.wyzj.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterBrandStoreList;
import com.weltevo.wyzj.entity.StoreInfo;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

public class ActivityBrandStore extends BaseActivity {

    /**
     * These fields are package-private so that ActivityBrandStore_ViewBinding can assign them.
     * initView uses them right after super.onCreate, so they must already be bound by then.
     */
    MySwipeRefreshLayout refresh_layout;
    RecyclerView rv_brand_store;
    private AdapterBrandStoreList mAdapter;
    /**
     * The page sent as "current". It starts at 1 and goes up by one after each non-empty page is
     * added.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public String getTitleCenter() {
        return "品牌店铺";
    }

    public void initView() {
        // The swipe gesture is disabled, so the user cannot start a refresh on this screen.
        refresh_layout.setEnabled(false);
        // The adapter starts empty, and rows arrive only through UnitSociax.dealAdapter in the
        // response handler.
        mAdapter = new AdapterBrandStoreList(this, new ArrayList<>());
        ((SimpleItemAnimator) rv_brand_store.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_brand_store.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rv_brand_store.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(context, ActivityStoreGoods.class);
            intent.putExtra("postId", mAdapter.getItem(position).getPostId());
            startActivity(intent);
        });
    }

    private void initData() {

        // Asks for 20 stores per page. For example, mPage 1 asks for the first 20, and after a
        // non-empty reply mPage becomes 2.
        Map<String, String> params = new HashMap<>();
        params.put("size", "20");
        params.put("current", String.valueOf(mPage));

        OKhttpUtils.getInstance()
                .doGet(this, "https://api.shop.example/blade-business/product/postProductList", params, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int code, JSONObject response) {
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            List<StoreInfo> list = JsonUtil.getInstance().getDataArrayByName(response, "data", StoreInfo.class);
                            // An empty page is passed to dealEnd with the unchanged mPage, so
                            // mPage is not advanced past the last page that had data.
                            if (!NullUtil.isListEmpty(list)) {
                                UnitSociax.dealAdapter(mAdapter, mPage, list);
                                mPage++;
                            } else {
                                UnitSociax.dealEnd(mAdapter, mPage);
                            }
                        } else {
                            // When the server reports failure, mPage stays the same, so a later
                            // request would ask for the same page again.
                            UnitSociax.dealFailure(mAdapter, mPage);
                        }
                    }

                    @Override
                    public void onFailure(int code, String error_msg) {
                        smallDialog.dismiss();
                        UnitSociax.dealFailure(mAdapter, mPage);
                    }
                });
    }
}
