/*
 * Shows the user's delivery addresses as a pull-to-refresh list. Both onResume and a pull reset
 * mPage to 1 and request that page with a size of 20. A non-empty page goes to
 * UnitSociax.dealAdapter and advances mPage; an empty page goes to dealEnd; a failure goes to
 * dealFailure with a toast. When opened with needSelect, tapping a row returns that Address as
 * "select_address" and closes the screen. The bottom button opens ActivityEditAddress in add mode,
 * and returning from it runs onResume, which reloads page 1.
 */
package com.weltevo.wyzj.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterAddressList;
import com.weltevo.wyzj.entity.Address;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;
import com.weltevo.wyzj.view.RecyclerViewDivider;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址列表页
 */
public class ActivityAddressList extends BaseActivity {
    MySwipeRefreshLayout refresh_layout;
    RecyclerView recycler_view;
    Button btn_red_bottom;

    private AdapterAddressList mAdapter;
    /**
     * 1-based page number sent as "current". After a successful page it points at the next page,
     * but each request in this class resets it to 1 first.
     */
    private int mPage;
    /**
     * From the "needSelect" intent extra, false when absent; it decides whether row taps return a
     * result.
     */
    private boolean needSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needSelect = getIntent().getBooleanExtra("needSelect", false);
        initView();
    }

    public void initView() {
        mAdapter = new AdapterAddressList(this, new ArrayList<Address>());
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        // Uses the same list setup as the other list screens: wrap-content layout manager, 1px
        // line divider, then the adapter.
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recycler_view.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_line)));
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside selection mode a tap does nothing.
                if (needSelect) {
                    Intent intent = new Intent();
                    // The row item is cast to Serializable to fit in the intent, so Address must
                    // implement it, or the tap throws ClassCastException.
                    intent.putExtra("select_address", (Serializable) adapter.getItem(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        btn_red_bottom.setVisibility(View.VISIBLE);
        btn_red_bottom.setText("新增收货地址");
        btn_red_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes no address_id, so ActivityEditAddress opens in add mode.
                startActivity(new Intent(context, ActivityEditAddress.class));
            }
        });
        refresh_layout.setHeaderView(UnitSociax.createHeadView(this));
        refresh_layout.setTargetScrollWithLayout(true);
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always reloads from the first page.
                mPage = 1;
                getAddressList();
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
    protected void onResume() {
        super.onResume();
        // Runs on the first show and on every return, including from the edit screen, so added or
        // changed addresses appear without a manual refresh.
        mPage = 1;
        getAddressList();
    }

    private void getAddressList() {
        Map<String, String> params = new HashMap<>();
        // Asks for page mPage with 20 addresses per page.
        params.put("current", String.valueOf(mPage));
        params.put("size", "20");
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-user/memberstoreaddress/list", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int status, JSONObject response) {
                // The refresh spinner is stopped in every outcome, failures included.
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        // Records are nested under the "data" object. If "data" is missing,
                        // getJSONObject throws, the exception is only printed and the adapter is
                        // left untouched.
                        JSONObject data = response.getJSONObject("data");
                        List<Address> addressList = JsonUtil.getInstance().getDataArrayByName(data, "records", Address.class);
                        if (!NullUtil.isListEmpty(addressList)) {
                            // On success mPage moves up by one, for example from 1 to 2, after the
                            // records are handed over together with the page they belong to.
                            UnitSociax.dealAdapter(mAdapter, mPage, addressList);
                            mPage++;
                        } else {
                            UnitSociax.dealEnd(mAdapter, mPage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A reply without success is treated like a network failure, plus the server's
                    // message.
                    UnitSociax.dealFailure(mAdapter, mPage);
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int status, String errorMsg) {
                refresh_layout.setRefreshing(false);
                UnitSociax.dealFailure(mAdapter, mPage);
                ToastUtil.showToastWithImg(context, errorMsg, 30);
            }
        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        // Left-and-right title built with the back icon only.
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public String getTitleCenter() {
        return "收货地址";
    }

    @Override
    public int getLayoutId() {
        // Shares the generic recycler-view layout, which provides refresh_layout, recycler_view
        // and btn_red_bottom.
        return R.layout.activity_common_recyclerview;
    }
}
