/*
 * Lists group-buy products 20 at a time in a RecyclerView with pull-to-refresh and load-more.
 * onCreate wires views and listeners in initView, then fetches the first page. initData requests
 * page mPage and appends non-empty results through UnitSociax, then advances mPage. Refresh resets
 * mPage to 1 before fetching, and load-more fetches with the current value. Tapping a row opens
 * ActivityNewGroupGoodsDetail with the item's id under "promotion_id". Network failures and
 * unsuccessful responses on page 1 close the screen.
 */
package com.weltevo.wyzj.ui.newgroup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterNewGroupGoodsList;
import com.weltevo.wyzj.entity.PackBean;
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

public class ActivityNewGroup extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.rv_goods_list)
    RecyclerView rv_goods_list;
    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refresh_layout;

    private AdapterNewGroupGoodsList mAdapter;

    /**
     * Sent as "current". After pages 1 and 2 have loaded it holds 3. A pull-to-refresh sets it
     * back to 1, so the next response is handed to dealAdapter as page 1.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        // initView must run first because the response handlers in initData use mAdapter and
        // refresh_layout.
        initView();
        initData();
    }

    private void initView() {
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_goods_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // Starts with an empty list. Rows arrive only through UnitSociax.dealAdapter in initData.
        mAdapter = new AdapterNewGroupGoodsList(this, new ArrayList<>());
        rv_goods_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the clicked row's bean from the adapter, so the id always matches what is
            // displayed.
            PackBean promotionBean = mAdapter.getItem(position);
            Intent goodsDetailIntent = new Intent(context, ActivityNewGroupGoodsDetail.class);
            goodsDetailIntent.putExtra("promotion_id", promotionBean.getId());
            startActivity(goodsDetailIntent);
        });
        // mPage already points at the next page after each successful load, so load-more just
        // fetches again without changing it.
        mAdapter.setOnLoadMoreListener(() -> {
            initData();
        }, rv_goods_list);

        refresh_layout.setHeaderView(UnitSociax.createHeadView(this));
        refresh_layout.setTargetScrollWithLayout(true);
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before fetching so the request asks for page 1 and the handler treats the
                // result as a first page.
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

        iv_back.setOnClickListener(v -> {
            finish();
        });
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("current", String.valueOf(mPage));
        // Page size is fixed at 20 per request.
        params.put("size", "20");
        OKhttpUtils.getInstance().doGet(this,
                "https://api.example/blade-promotion/flashGroup/list",
                params,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // Stops the refresh spinner on every response that reaches onSuccess,
                        // whether or not it reports success.
                        refresh_layout.setRefreshing(false);
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            try {
                                JSONObject dataObject = response.getJSONObject("data");
                                List<PackBean> goodsList = JsonUtil.getInstance().getDataArrayByName(dataObject, "records", PackBean.class);
                                if (!NullUtil.isListEmpty(goodsList)) {
                                    UnitSociax.dealAdapter(mAdapter, mPage, goodsList);
                                    mPage++;
                                } else {
                                    // An empty page marks the list as ended and keeps mPage, so a
                                    // later load-more asks for the same page again.
                                    UnitSociax.dealEnd(mAdapter, mPage);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A parse error on a later page reports a load failure to the
                                // adapter. On page 1 it is only logged.
                                if (mPage != 1) {
                                    UnitSociax.dealFailure(mAdapter, mPage);
                                }
                            }
                        } else {
                            // An unsuccessful response on page 1 closes the screen. dealEnd is
                            // still called on every page.
                            if (mPage == 1) {
                                finish();
                            }
                            UnitSociax.dealEnd(mAdapter, mPage);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtil.showToastWithImg(context, error_msg, 30);
                        if (mPage == 1) {
                            finish();
                        } else {
                            // A network failure after the first page keeps the screen open and
                            // reports the failure to the adapter, leaving mPage unchanged.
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
    public String getTitleCenter() {
        // Returns null here, unlike the empty string used in ActivityAllNewGroup.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_group;
    }

}
