/*
 * Shows the bill overview: a header with the amount currently due and the count of finished
 * orders, and below it a list of bill items. onCreate builds the list, its adapter and the header,
 * then fetches the overview once. The reply fills the header and either loads the items or shows
 * an empty view whose button goes to the main screen; an error or failed request shows a toast and
 * closes the screen. Tapping an item opens its detail by payment number, and tapping the header's
 * bill row opens the full bill list.
 */
package com.weltevo.wyzj.ui.feidai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterBillList;
import com.weltevo.wyzj.entity.BillHome;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

public class ActivityBillHome extends BaseActivity {

    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refresh_layout;
    @BindView(R.id.recycler_view)
    RecyclerView rv_bill_list;

    /**
     * Views inside the inflated header; they are found in the header itself, not through the
     * activity's bindings.
     */
    private TextView tv_current_due_to, tv_bill_count;
    private RelativeLayout rl_bill;
    private AdapterBillList mAdapter;

    @Override
    public String getTitleCenter() {
        return "我的账单";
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        mAdapter = new AdapterBillList(this, new ArrayList<>());
        ((SimpleItemAnimator) rv_bill_list.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_bill_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rv_bill_list.setAdapter(mAdapter);
        // The refresh layout is disabled, so pull-to-refresh never triggers; the data loads only
        // once, from onCreate.
        refresh_layout.setEnabled(false);
        // Inflated without a parent, then added to the adapter as its header so it scrolls with
        // the list.
        View header = LayoutInflater.from(this).inflate(R.layout.header_bill_home, null);
        rl_bill = header.findViewById(R.id.rl_bill);
        tv_current_due_to = header.findViewById(R.id.tv_current_due_to);
        tv_bill_count = header.findViewById(R.id.tv_bill_count);
        mAdapter.addHeaderView(header);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(context, ActivityBillDetail.class);
            // Passes the tapped item's payment number, which the detail screen reads from the same
            // extra key.
            intent.putExtra("partnerPaymentNo", mAdapter.getItem(position).getPartnerPaymentNo());
            startActivity(intent);
        });
        rl_bill.setOnClickListener(view -> startActivity(new Intent(context, ActivityBillList.class)));
    }

    /**
     * GET request with no parameters; the header and list keep their initial state until the reply
     * arrives.
     */
    private void initData() {
        OKhttpUtils.getInstance().doGet(this,
                "https://api.app-backend.example/blade-credit-fd/loanInfo/getCurrentMemberStorePeriod", null,
                new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    BillHome bill = JsonUtil.getInstance().getDataObjectByName(response, "data", BillHome.class);
                    //判断本期待还是否是0
                    if (ToolUtil.stringParseDouble(bill.getOutstandingAmount()) > 0) {
                        tv_current_due_to.setTextSize(40f);
                        tv_current_due_to.setText(bill.getOutstandingAmount());
                    } else {
                        tv_current_due_to.setTextSize(24f);
                        tv_current_due_to.setText("您当前无待还账单");
                    }
                    //已完成笔数
                    tv_bill_count.setText("已完成" + bill.getCompleteOrderCount() + "笔");
                    //账单项列表展示
                    if (!NullUtil.isListEmpty(bill.getMemberStorePeriodDetailVOS())) {
                        // Replaces the list with the returned items and then ends any load-more
                        // state on the adapter.
                        mAdapter.setNewData(bill.getMemberStorePeriodDetailVOS());
                        mAdapter.loadMoreComplete();
                    } else {
                        // With no items, an empty view is set whose height is fixed at 370dp,
                        // converted to pixels for the current screen density.
                        View emptyview = LayoutInflater.from(context).inflate(R.layout.empty_bill, null);
                        Button btn_go_order = emptyview.findViewById(R.id.btn_go_order);
                        mAdapter.setEmptyView(emptyview);
                        RecyclerView.LayoutParams emptyLp = (RecyclerView.LayoutParams) mAdapter.getEmptyView().getLayoutParams();
                        emptyLp.height = DensityUtil.dip2px(context, 370);
                        // Clearing the data is what lets the adapter display the empty view.
                        mAdapter.setNewData(null);
                        btn_go_order.setOnClickListener(view -> {
                            Intent intent = new Intent(context, MainActivity.class);
                            // Opens the main screen and passes 3 in the "to" extra for that screen
                            // to read.
                            intent.putExtra("to", 3);
                            startActivity(intent);
                        });
                    }
                } else {
                    // A reply marked as failed shows the server message, with an empty default,
                    // and closes the screen.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                // A failed request shows the returned error text and closes the screen.
                ToastUtil.showToastWithImg(context, responseString, 30);
                finish();
            }
        });
    }
}
