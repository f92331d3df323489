/*
 * Shows the current balance and the offline repayment records in a list whose header holds the
 * balance. onCreate runs initView before initData because the response callback writes to the
 * header's text view. initView builds the RecyclerView, its adapter and that header. initData
 * makes one request and fills both the balance and the list. A non-success response or a network
 * failure shows a toast and closes the screen.
 */
package com.weltevo.wyzj.ui.shouxin;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterSXPaybackList;
import com.weltevo.wyzj.entity.SXRepay;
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

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySXPaybackList extends BaseActivity {

    MySwipeRefreshLayout refresh_layout;

    RecyclerView recycler_view;

    private TextView tv_current_balance;
    private AdapterSXPaybackList mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        // Pull-to-refresh is turned off; the data is loaded once, from onCreate.
        refresh_layout.setEnabled(false);

        mAdapter = new AdapterSXPaybackList(this, new ArrayList<>());
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recycler_view.addItemDecoration(new RecyclerViewDivider(this, 0, R.drawable.divider_margin12));
        recycler_view.setAdapter(mAdapter);

        // Inflated with a null parent, so the root layout attributes in the header XML are not
        // applied.
        View header = LayoutInflater.from(this).inflate(R.layout.header_sx_packback, null);
        // Kept as a field because the balance is written into it from the network callback.
        tv_current_balance = header.findViewById(R.id.tv_current_balance);
        mAdapter.addHeaderView(header);
    }

    /**
     * 获取当前余额及回款记录
     */
    private void initData() {
        OKhttpUtils.getInstance().doGet(this, "https://api.repay.example/blade-credit-fd/credit/offlineRepayRecord/getCurrentMemberStoreOfflineRepay", null, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        // The balance is read as a string and shown unchanged.
                        String balance = data.getString("balance");
                        tv_current_balance.setText(balance);
                        // When the list has records, dealAdapter receives the adapter, 1 and the
                        // list; otherwise dealEnd receives the adapter and 1.
                        List<SXRepay> datas = JsonUtil.getInstance().getDataArrayByName(data, "offlineRepayData", SXRepay.class);
                        if(!NullUtil.isListEmpty(datas)){
                            UnitSociax.dealAdapter(mAdapter, 1, datas);
                        }else{
                            UnitSociax.dealEnd(mAdapter, 1);
                        }
                    } catch (JSONException e) {
                        // A malformed data object is only printed, so the screen stays open with
                        // whatever was already filled.
                        e.printStackTrace();
                    }
                } else {
                    // The fallback message is empty, and the screen closes after the toast.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
                // A network failure also closes the screen, so there is no retry from here.
                finish();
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
        return "回款记录";
    }
}
