/*
 * Shows a one-time, non-refreshable list of repayment records for the partnerPaymentNo passed in
 * the launching Intent. onCreate first builds the RecyclerView with an empty AdapterRepayList,
 * then initData sends a single GET carrying that number. The response handler reads the top-level
 * "data" array into RepayBean items and hands them to UnitSociax as page 1. If the list is empty
 * it ends loading instead, and on any failure it reports the failure and shows a toast. The
 * base-class hooks at the bottom supply the back-arrow title, the shared recycler layout and the
 * center title text.
 */
package com.weltevo.wyzj.ui.feidai;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterRepayList;
import com.weltevo.wyzj.entity.RepayBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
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

public class ActivityRepayList extends BaseActivity {

    /**
     * Both views are dereferenced in initView right after super.onCreate, so they must already be
     * assigned by then.
     */
    MySwipeRefreshLayout refresh_layout;
    RecyclerView recycler_view;
    /**
     * Created in initView and written to by the network callbacks in initData, so it must exist
     * before the request is sent.
     */
    private AdapterRepayList mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView has to run first, because the response handlers started by initData write into
        // mAdapter, which initView creates.
        initView();
        initData();
    }

    public void initView() {
        // Pull-to-refresh is turned off because no refresh listener is set and the data is fetched
        // only once, in onCreate.
        refresh_layout.setEnabled(false);
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mAdapter = new AdapterRepayList(this, new ArrayList<>());
        recycler_view.setAdapter(mAdapter);
    }

    private void initData() {
        Map<String, String> paramMap = new HashMap<>();
        // If the Intent lacks this extra, getStringExtra returns null and that null goes into the
        // map as the parameter value.
        paramMap.put("partnerPaymentNo", getIntent().getStringExtra("partnerPaymentNo"));
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-credit-fd/activeRepay/getRepayInfoByPartnerPaymentNo", paramMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int rspCode, JSONObject rspObj) {
                if (JsonUtil.getInstance().isSuccess(rspObj)) {
                    List<RepayBean> beanList = JsonUtil.getInstance().getDataArrayByName(rspObj, "data", RepayBean.class);
                    // There is no paging, so results always go in as page 1; a null or empty list
                    // ends loading for page 1 instead.
                    if (!NullUtil.isListEmpty(beanList)) {
                        UnitSociax.dealAdapter(mAdapter, 1, beanList);
                    } else {
                        UnitSociax.dealEnd(mAdapter, 1);
                    }
                } else {
                    // For a rejected response the toast shows the server message, with an empty
                    // string as the fallback.
                    UnitSociax.dealFailure(mAdapter, 1);
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(rspObj, ""), 20);
                }
            }

            @Override
            public void onFailure(int rspCode, String extraMsg) {
                // A transport failure takes the same failure path, but the toast shows the
                // handler-supplied extraMsg.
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
    public int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public String getTitleCenter() {
        return "还款记录";
    }

}
