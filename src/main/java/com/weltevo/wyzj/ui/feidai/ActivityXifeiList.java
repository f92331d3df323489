/*
 * Shows a one-time, non-refreshable list of XiFeiBean records fetched from the interest history
 * endpoint. initView creates the adapter, the row divider and the layout manager, then attaches
 * the adapter. initData then sends one GET request with no query parameters. The handler parses
 * the top-level "data" array and passes the items to UnitSociax as page 1. If the list is empty it
 * ends loading instead, and on a server rejection or a transport failure it reports failure for
 * page 1 and shows a toast. Unlike the repay list, nothing is read from the Intent, so every
 * launch makes the same request.
 */
package com.weltevo.wyzj.ui.feidai;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterXifeiList;
import com.weltevo.wyzj.entity.XiFeiBean;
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

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

public class ActivityXifeiList extends BaseActivity {

    /**
     * Both views are used in initView directly after super.onCreate, so they must be assigned by
     * the time it runs.
     */
    MySwipeRefreshLayout refresh_layout;
    RecyclerView recycler_view;
    /**
     * Created in initView and filled only by the callbacks in initData, so initView has to run
     * first.
     */
    private AdapterXifeiList mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        // Refresh is disabled because the list is loaded exactly once, when the activity is
        // created.
        refresh_layout.setEnabled(false);
        mAdapter = new AdapterXifeiList(this, new ArrayList<>());
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        // Draws a separator between rows using the divider_marginleft_12 drawable.
        recycler_view.addItemDecoration(new RecyclerViewDivider(this, 0, R.drawable.divider_marginleft_12));
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recycler_view.setAdapter(mAdapter);
    }

    private void initData() {
        // Passing null as the parameter map means the request carries no query parameters.
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-credit-fd/interest/getCurrentMemberStoreInterestHistory",
                null, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int rspCode, JSONObject rspObj) {
                        if (JsonUtil.getInstance().isSuccess(rspObj)) {
                            List<XiFeiBean> beanList = JsonUtil.getInstance().getDataArrayByName(rspObj, "data", XiFeiBean.class);
                            // Results always go in as page 1 because this screen never requests
                            // more pages; an empty or null list ends loading.
                            if (!NullUtil.isListEmpty(beanList)) {
                                UnitSociax.dealAdapter(mAdapter, 1, beanList);
                            } else {
                                UnitSociax.dealEnd(mAdapter, 1);
                            }
                        } else {
                            // For a server-side rejection the toast shows the response message,
                            // falling back to an empty string.
                            UnitSociax.dealFailure(mAdapter, 1);
                            ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(rspObj, ""), 20);
                        }
                    }

                    @Override
                    public void onFailure(int rspCode, String extraMsg) {
                        // A transport failure marks page 1 as failed and shows the handler's
                        // extraMsg in the toast.
                        UnitSociax.dealFailure(mAdapter, 1);
                        ToastUtil.showToastWithImg(context, extraMsg, 30);
                    }
                });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public String getTitleCenter() {
        return "提取记录";
    }

}
