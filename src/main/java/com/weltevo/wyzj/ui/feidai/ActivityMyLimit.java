/*
 * Shows the user's credit limit (available, used and total) and a list of recent limit
 * adjustments. onCreate prepares the RecyclerView with an empty AdapterLimitList, then one GET
 * fills the limit field, the three labels and the list. The same field feeds the more link, which
 * opens ActivityLimitChangeList. An unsuccessful reply shows a toast, and a transport failure
 * hands the adapter to UnitSociax.dealFailure; both then close the screen, so it is never left
 * without data.
 */
package com.weltevo.wyzj.ui.feidai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterLimitList;
import com.weltevo.wyzj.dialog.PopupBubble;
import com.weltevo.wyzj.entity.Latest3Limit;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.weltevo.wyzj.view.RecyclerViewDivider;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

public class ActivityMyLimit extends BaseActivity {
    private AdapterLimitList mAdapter;


    @BindView(R.id.tv_left_limit)
    TextView tv_left_limit;
    @BindView(R.id.tv_used_limit)
    TextView tv_used_limit;
    @BindView(R.id.tv_total_limit)
    TextView tv_total_limit;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.tv_limit_how_change)
    TextView tv_limit_how_change;
    @BindView(R.id.rv_limit_detail)
    RecyclerView rv_limit_detail;
    /**
     * Set from the data field of the history reply; it stays null until the reply arrives, which
     * the more link checks.
     */
    private Latest3Limit limit;

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_limit;
    }

    @Override
    public String getTitleCenter() {
        return "我的额度";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        mAdapter = new AdapterLimitList(this, new ArrayList<>());
        ((SimpleItemAnimator) rv_limit_detail.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_limit_detail.addItemDecoration(new RecyclerViewDivider(this, 0, R.drawable.divider_marginleft_12));
        rv_limit_detail.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rv_limit_detail.setAdapter(mAdapter);
        tv_limit_how_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is built on each tap and anchored below the link; the 0.4f alpha set
                // on show is restored to 1f by the dismiss listener, however the popup closes.
                PopupBubble bubble = new PopupBubble(context);
                bubble.showAsDropDown(tv_limit_how_change);
                bubble.backgroundAlpha(0.4f);
                bubble.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        bubble.backgroundAlpha(1f);
                    }
                });
            }
        });
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before the history has loaded do nothing.
                if (limit != null) {
                    Intent intent = new Intent(context, ActivityLimitChangeList.class);
                    // Passes the available quota to the change list screen.
                    intent.putExtra("currentLimit", limit.getCurrentAvailableQuota());
                    startActivity(intent);
                }
            }
        });
    }

    private void initData() {
        String url = "https://api.rebate.example/blade-credit-fd/quotaAdjustment/getCurrentMemberStoreQuotaAdjustmentHistory";
        OKhttpUtils.getInstance().doGet(this, url, null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    limit = (Latest3Limit) JsonUtil.getInstance().getDataObjectByName(response, "data", Latest3Limit.class);
                    // The available quota is shown as the bare value, while used and total quota
                    // get a label and the 元 unit, e.g. a used quota of 300 gives 已用额度(元)：300元.
                    tv_left_limit.setText(limit.getCurrentAvailableQuota());
                    tv_used_limit.setText("已用额度(元)：" + limit.getUsedQuota() + "元");
                    tv_total_limit.setText("总额度(元)：" + limit.getCurrentQuota() + "元");
                    // A non-empty adjustment list goes to UnitSociax.dealAdapter and an empty one
                    // to dealEnd; both receive the same adapter and second argument 1.
                    if (!NullUtil.isListEmpty(limit.getMemberStoreQuotaAdjustmentVOS())) {
                        UnitSociax.dealAdapter(mAdapter, 1, limit.getMemberStoreQuotaAdjustmentVOS());
                    } else {
                        UnitSociax.dealEnd(mAdapter, 1);
                    }
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                    // Closes the screen right after the toast, since there is no limit to show.
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                UnitSociax.dealFailure(mAdapter, 1);
                finish();
            }
        });
    }
}
