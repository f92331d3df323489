/*
 * Lets the user pick a store from places near the saved location, found by a paged keyword search
 * within a fixed radius, then either returns the choice over EventBus or saves it to the server.
 * onCreate reads the intent extras and the saved city and coordinates, sets up the list and
 * requests page 1. Each load-more request repeats doSearchQuery with mPage, which the search
 * callback advances after each non-empty page. The confirm button sends the tapped place, or else
 * the store passed in. The title's right action opens ActivityAddStore, and this screen closes
 * when that screen returns RESULT_OK.
 */
package com.weltevo.wyzj.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterSelectStore;
import com.weltevo.wyzj.entity.CommitStore;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.PreferenceUtils;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.weltevo.wyzj.view.RecyclerViewDivider;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;

import java.util.ArrayList;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ActivitySelectStore extends BaseActivity {
    /**
     * When true, confirm posts the store over EventBus and closes instead of saving it through
     * addStore.
     */
    private boolean isRegister;
    /**
     * Store passed in as "checkedStore". Its enterprise name pre-checks a matching row, and
     * confirm sends it if no row was tapped.
     */
    private CommitStore store;
    /**
     * Next page to request. It starts at 1 and only advances after a page returns items.
     */
    private int mPage = 1;
    @BindView(R.id.rv_store_list)
    RecyclerView rv_store_list;
    @BindView(R.id.tv_location_city)
    TextView tv_location_city;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    private String cityName;
    private AdapterSelectStore mAdapter;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private PoiResult poiResult;
    private ArrayList<PoiItem> poiItems = new ArrayList<>();
    private LatLonPoint latLonPoint;
    /**
     * Last tapped place. It stays null until a row is clicked, in which case confirm falls back to
     * store.
     */
    private PoiItem curPoiItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRegister = getIntent().getBooleanExtra("isRegister", false);
        store = (CommitStore) getIntent().getSerializableExtra("checkedStore");
        cityName = PreferenceUtils.getCurrentCity();
        tv_location_city.setText(cityName);
        // Saved coordinate strings are parsed to doubles, and the resulting point centres every
        // search bound.
        latLonPoint = new LatLonPoint(ToolUtil.stringParseDouble(PreferenceUtils.getCurrentLatitude()), ToolUtil.stringParseDouble(PreferenceUtils.getCurrentLongitude()));
        ((SimpleItemAnimator) rv_store_list.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_store_list.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(this, 0.5f), getResources().getColor(R.color.color_line)));
        rv_store_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rv_store_list.setNestedScrollingEnabled(false);
        mAdapter = new AdapterSelectStore(this, new ArrayList<PoiItem>());
        rv_store_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The check index and curPoiItem change together, so the checked row is the one
                // confirm will use.
                mAdapter.setCheckedIndex(position);
                curPoiItem = (PoiItem) mAdapter.getItem(position);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Passes the current mPage, so it fetches the page after the last non-empty one.
                doSearchQuery(mPage, "药房", cityName, latLonPoint);
            }
        }, rv_store_list);
        doSearchQuery(mPage, "药房", cityName, latLonPoint);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (curPoiItem != null) {
                    // A tapped place replaces any passed-in store. Its ad code comes from
                    // preferences, not from the place.
                    store = new CommitStore(curPoiItem.getSnippet(), PreferenceUtils.getAdCode(), curPoiItem.getTitle());
                }
                // If nothing was tapped and no store was passed in, confirm does nothing.
                if (store != null) {
                    if (isRegister) {
                        EventBus.getDefault().post(store);
                        finish();
                    } else {
                        addStore(store);
                    }
                }
            }
        });
    }

    private void doSearchQuery(int pageNum, String keyWord, String cityName, LatLonPoint latLonPoint) {
        // Each call replaces the query field, so the callback's equals check drops results from
        // any earlier query.
        query = new PoiSearch.Query("", keyWord, cityName);
        // Pages hold 20 results each. For example, page 2 covers results 21 to 40.
        query.setPageSize(20);
        query.setPageNum(pageNum);
        poiSearch = new PoiSearch(this, query);
        // Restricts the search to a circle of radius 2000 around latLonPoint.
        poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 2000, true));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // Only result code 1000 is processed. Any other code ends loading through dealEnd.
                if (rCode == 1000) {
                    if (result != null && result.getQuery() != null) {
                        // A result for a different query is ignored, and loading is not ended.
                        if (result.getQuery().equals(query)) {
                            poiResult = result;
                            poiItems = poiResult.getPois();
                            if (!NullUtil.isListEmpty(poiItems)) {
                                LogUtil.e("sn_", poiItems.toString());
                                // dealAdapter receives mPage before it is incremented, so it knows
                                // which page these items belong to.
                                UnitSociax.dealAdapter(mAdapter, mPage, poiItems);
                                mPage++;
                                // Rescans all loaded rows after every page, so the passed-in
                                // store's row is checked even when it arrives on a later page. If
                                // several titles match, the last one stays checked.
                                for (int i = 0; i < mAdapter.getData().size(); i++) {
                                    PoiItem poi = mAdapter.getData().get(i);
                                    if (store != null && !NullUtil.isStringEmpty(store.getEnterpriseName()) && store.getEnterpriseName().equals(poi.getTitle())) {
                                        mAdapter.setCheckedIndex(i);
                                    }
                                }
                            } else {
                                // An empty page ends loading without advancing mPage.
                                UnitSociax.dealEnd(mAdapter, mPage);
                            }
                        }
                    } else {
                        UnitSociax.dealEnd(mAdapter, mPage);
                    }
                } else {
                    UnitSociax.dealEnd(mAdapter, mPage);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        // The search runs asynchronously, and its results arrive through the listener set above.
        poiSearch.searchPOIAsyn();
    }

    private void addStore(CommitStore store) {
        // Both the success and the failure callback dismiss this dialog.
        smallDialog.show();
        OKhttpUtils.getInstance().doPostByJson(this, "https://api.example/blade-user/memberstore/save", new Gson().toJson(store), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                // On success an empty CommitStore is posted, not the saved one, and the screen
                // closes. Otherwise the server message is shown and the screen stays open.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    EventBus.getDefault().post(new CommitStore());
                    finish();
                } else {
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                ToastUtil.showShort(responseString);
                smallDialog.dismiss();
            }
        });
    }

    @Override
    public View.OnClickListener getRightListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityAddStore.class);
                intent.putExtra("isRegister", isRegister);
                // The request code 222 is checked again in onActivityResult.
                startActivityForResult(intent, 222);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only when the add-store screen started with request 222 reports
        // RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 222) {
            finish();
        }
    }

    @Override
    public String getTitleCenter() {
        return "关联店铺";
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(this, R.drawable.img_back, "添加店铺");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_store;
    }
}
