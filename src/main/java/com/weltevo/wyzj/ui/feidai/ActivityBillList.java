/*
 * Shows a list of bills fetched once from the server when the screen is created, and opens
 * ActivityBillDetail for a tapped row. onCreate calls initView, which builds the adapter and click
 * handler, and then initData, which sends the GET request. The response callbacks hand their
 * results to UnitSociax helpers together with mAdapter, so the adapter has to exist before the
 * request is sent. Pull-to-refresh is switched off, so the list is not reloaded while the screen
 * stays open.
 */
package com.weltevo.wyzj.ui.feidai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterBillList;
import com.weltevo.wyzj.entity.BillBean;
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
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

/**
 * desc：我的账单,
 */
public class ActivityBillList extends BaseActivity {

    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refresh_layout;
    @BindView(R.id.recycler_view)
    RecyclerView rv_bill_list;

    private AdapterBillList mAdapter;

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    /**
     * 顶部中部设置
     */
    @Override
    public String getTitleCenter() {
        return "账单记录";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }


    private void initView() {
        // Pull-to-refresh is turned off because nothing here reloads the data; the list is filled
        // once, by the request that initData sends.
        refresh_layout.setEnabled(false);

        mAdapter = new AdapterBillList(this, new ArrayList<>());
        ((SimpleItemAnimator) rv_bill_list.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_bill_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rv_bill_list.setAdapter(mAdapter);

        // Each tap looks up the row's bill through the adapter and starts ActivityBillDetail with
        // that bill's partnerPaymentNo, under the same extra key that ActivityFdRefundDetail
        // reads.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ActivityBillDetail.class);
                intent.putExtra("partnerPaymentNo", mAdapter.getItem(position).getPartnerPaymentNo());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        OKhttpUtils.getInstance().doGet(this,
                "https://api.shop.example/blade-credit-fd/loanInfo/getCurrentMemberStoreCompletePeriod",
                null, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // There are three outcomes: a non-empty data array goes to dealAdapter, an
                        // empty one goes to dealEnd, and a response that isSuccess rejects goes to
                        // dealFailure plus a toast with the server message.
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            List<BillBean> listData = JsonUtil.getInstance().getDataArrayByName(response, "data", BillBean.class);
                            if (!NullUtil.isListEmpty(listData)) {
                                UnitSociax.dealAdapter(mAdapter, 1, listData);
                            } else {
                                UnitSociax.dealEnd(mAdapter, 1);
                            }
                        } else {
                            UnitSociax.dealFailure(mAdapter, 1);
                            ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // A transport failure takes the same dealFailure path as a rejected
                        // response, but the toast shows the error text the network layer supplies.
                        UnitSociax.dealFailure(mAdapter, 1);
                        ToastUtil.showToastWithImg(context, error_msg, 30);
                    }
                });
    }
}
