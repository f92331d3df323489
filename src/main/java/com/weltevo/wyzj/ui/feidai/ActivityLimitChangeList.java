/*
 * Shows the current available quota passed in by the caller, and a list of all quota adjustments
 * loaded from the server. onCreate reads the currentLimit extra, then initView sets up the
 * RecyclerView with an empty AdapterLimitChange and shows the quota. initData then fetches the
 * history and hands the result to UnitSociax helpers, which fill the list or end it. A non-success
 * response or a transport failure closes the screen.
 */
package com.weltevo.wyzj.ui.feidai;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterLimitChange;
import com.weltevo.wyzj.entity.Latest3Limit;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

public class ActivityLimitChangeList extends BaseActivity {

    @BindView(R.id.rv_change_list)
    RecyclerView rv_change_list;

    @BindView(R.id.tv_current_limit)
    TextView tv_current_limit;

    private AdapterLimitChange mAdapter;
    /**
     * Null when the caller gives no currentLimit extra, in which case the label shows as empty.
     */
    private String currentLimit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentLimit = getIntent().getStringExtra("currentLimit");//当前可用额度
        // initView must run before initData, because the response callbacks write into mAdapter,
        // which initView creates.
        initView();
        initData();
    }

    public void initView() {
        ((SimpleItemAnimator) rv_change_list.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_change_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mAdapter = new AdapterLimitChange(this, new ArrayList<>());
        rv_change_list.setAdapter(mAdapter);

        tv_current_limit.setText(currentLimit);
    }

    public void initData() {
        OKhttpUtils.getInstance().doGet(this, "https://api.app.example/blade-credit-fd/quotaAdjustment/getCurrentMemberStoreQuotaAdjustmentAllHistory", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<Latest3Limit> data = JsonUtil.getInstance().getDataArrayByName(response, "data", Latest3Limit.class);
                    // A non-empty list goes to dealAdapter and an empty one goes to dealEnd, so an
                    // empty history does not close the screen.
                    if (!NullUtil.isListEmpty(data)) {
                        UnitSociax.dealAdapter(mAdapter, 1, data);
                    } else {
                        UnitSociax.dealEnd(mAdapter, 1);
                    }
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                    // Unlike an empty history, a non-success response closes the screen after
                    // showing the server's message.
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseMessage) {
                UnitSociax.dealFailure(mAdapter, 1);
                finish();
            }
        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_limit_change;
    }

    @Override
    public String getTitleCenter() {
        return "我的额度";
    }
}
