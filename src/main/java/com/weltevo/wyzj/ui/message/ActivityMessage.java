/*
 * Shows the message list 20 at a time and marks messages read when the screen opens. initData
 * fetches the page in mPage. Pull-to-refresh resets mPage to 1 first, and the adapter's load-more
 * listener calls initData with the current mPage. UnitSociax's deal* helpers update the adapter
 * for that page. readMessage runs once in onCreate, next to the first load. When it succeeds, it
 * posts a Msg event on the default EventBus.
 */
package com.weltevo.wyzj.ui.message;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterMsgList;
import com.weltevo.wyzj.entity.Msg;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中心. Opening it marks the messages read; the Msg event makes HomeFragment reload its badge.
 */
public class ActivityMessage extends BaseActivity {

    private MySwipeRefreshLayout refresh_layout;
    private AdapterMsgList mAdapter;
    /**
     * Next page to request, 1-based; it rises only after a non-empty page.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refresh_layout = (MySwipeRefreshLayout) findViewById(R.id.refresh_layout);
        RecyclerView recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mAdapter = new AdapterMsgList(this, new ArrayList<>(), smallDialog);
        recycler_view.setAdapter(mAdapter);
        refresh_layout.setHeaderView(UnitSociax.createHeadView(this));
        refresh_layout.setTargetScrollWithLayout(true);
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // The reset must come before initData, so the request asks for page 1 and the
                // helpers are given page 1.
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
        // Load-more reuses initData, so mPage alone decides which page comes next.
        mAdapter.setOnLoadMoreListener(this::initData, recycler_view);
        initData();
        // The read request is started right after the list request without waiting for it; the two
        // don't depend on each other.
        readMessage();
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("current", String.valueOf(mPage));
        params.put("size", "20");
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-content/meaasgeUserRecord/showMessageList", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The refresh spinner stops on every success response, whatever the data holds;
                // onFailure stops it too.
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        // The records array sits inside the "data" object. A response without that
                        // object throws JSONException, which is caught below.
                        List<Msg> list = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", Msg.class);
                        // An empty page leaves mPage as it is. For example, if pages 1 and 2 were
                        // full and page 3 is empty, mPage stays 3, and the next load-more asks for
                        // page 3 again.
                        if (NullUtil.isListEmpty(list)) {
                            UnitSociax.dealEnd(mAdapter, mPage);
                        } else {
                            UnitSociax.dealAdapter(mAdapter, mPage, list);
                            mPage++;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // On any failure mPage is unchanged, so a retry asks for the same page.
                        UnitSociax.dealFailure(mAdapter, mPage);
                    }
                } else {
                    UnitSociax.dealFailure(mAdapter, mPage);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                refresh_layout.setRefreshing(false);
                UnitSociax.dealFailure(mAdapter, mPage);
            }
        });
    }

    /**
     * Marks all messages of the store read.
     */
    private void readMessage() {
        // The request has no parameters; it covers all messages, not a single one.
        OKhttpUtils.getInstance().doPost(this, "https://api.shop.example/blade-content/meaasgeUserRecord/readMessage", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // An empty Msg serves only as the event that tells listeners the messages are
                    // now read.
                    EventBus.getDefault().post(new Msg());
                } else {
                    // A failed mark-as-read is only logged; the user sees no toast.
                    LogUtil.print("消息已读失败：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("消息已读失败：" + error_msg);
            }
        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public String getTitleCenter() {
        return "消息中心";
    }
}
