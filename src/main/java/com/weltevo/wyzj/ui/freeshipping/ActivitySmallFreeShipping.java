/*
 * Shows a list of free-shipping goods fetched in one request, with pull-to-refresh, a rules dialog
 * and a tap-through to the goods detail screen. onCreate builds the list, its adapter and every
 * click and refresh listener in initView, then calls initData. The adapter created there is the
 * state that the response handler, the item click and the rule button all read. A refresh simply
 * repeats initData, so each pull reloads the whole list rather than a further page. A server-side
 * failure or network error closes the screen.
 */
package com.weltevo.wyzj.ui.freeshipping;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterFreeShippingGoodsList;
import com.weltevo.wyzj.dialog.RuleDialog;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.goods.ActivityGoodsDetail;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

/**
 *包邮商品页面
 *
 **/
public class ActivitySmallFreeShipping extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_rule)
    TextView tv_rule;

    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refresh_layout;

    @BindView(R.id.rv_goods_list)
    RecyclerView rv_goods_list;

    private AdapterFreeShippingGoodsList mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_small_free_shipping;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Uses the base class's no-title setup in place of super.onCreate; initView must run
        // before initData because the response handler and the click listeners all dereference
        // mAdapter.
        super.onCreateNoTitle(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected ImmersionBar initStateBar() {
        return mImmersionBar;
    }

    public void initView() {
        rv_goods_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        List<GoodsBean> list = new ArrayList<>();
        // The adapter starts empty, and rows arrive only through UnitSociax.dealAdapter in
        // initData.
        mAdapter = new AdapterFreeShippingGoodsList(this, list);
        rv_goods_list.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped row from the adapter and passes its id, promotion id and
                // recent-expiration flag, plus the fixed type 55, as extras to the detail screen.
                GoodsBean bean = mAdapter.getItem(position);
                Intent intent = new Intent(context, ActivityGoodsDetail.class);
                intent.putExtra("goods_id", bean.getId());
                intent.putExtra("promotion_id", bean.getPromotionId());
                intent.putExtra("isRecentExpiration", bean.getIsRecentExpiration());
                intent.putExtra("type", 55);
                startActivity(intent);
            }
        });

        refresh_layout.setHeaderView(UnitSociax.createHeadView(this));
        refresh_layout.setTargetScrollWithLayout(true);
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull sends the same request again, so the list is reloaded rather than
                // extended.
                initData();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter != null) {
                    // The rules text comes from the first loaded item, so the dialog only appears
                    // once a load has put at least one item in the adapter; with no item the tap
                    // does nothing.
                    GoodsBean goodsBean = mAdapter.getItem(0);
                    if (goodsBean != null) {
                        ToolUtil.showDialog(new RuleDialog(context, goodsBean.getDescription()));

                    }
                }
            }
        });
    }

    public void initData() {
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-business/product/freePostagePage", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                // Stops the refresh spinner on every HTTP success, before the body is checked, so
                // a failed body still ends the pull animation.
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<GoodsBean> list = JsonUtil.getInstance().getDataArrayByName(response, "data", GoodsBean.class);
                    // An empty or missing data array takes the end branch instead of loading rows.
                    if (!NullUtil.isListEmpty(list)) {
                        UnitSociax.dealAdapter(mAdapter, 1, list);
                    } else {
                        UnitSociax.dealEnd(mAdapter, 1);
                    }
                } else {
                    // A response the server marks unsuccessful closes the screen.
                    finish();
                    UnitSociax.dealEnd(mAdapter, 1);
                }
            }

            @Override
            public void onFailure(int code, String response) {
                // The failure text is shown as a toast before the activity finishes.
                ToastUtil.showToastWithImg(context, response, 30);
                finish();
            }
        });
    }
}
