/*
 * Shows the group-buy product list as a two-column staggered grid inside a header view, with a
 * banner image scaled to the screen width. initView builds the views and initData fetches the
 * product list over HTTP, feeding the records into the shared adapter mAdapter through UnitSociax
 * helpers. The header holding the grid is attached to an outer RecyclerView through AdapterLine,
 * which is given a one-item list. Pulling to refresh re-runs initData, and tapping a product opens
 * ActivityGroupGoodsDetail with its promotion id. initView must run before initData, because the
 * network callbacks use mAdapter and refresh_layout.
 */
package com.weltevo.wyzj.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterGroupGoods;
import com.weltevo.wyzj.adapter.AdapterLine;
import com.weltevo.wyzj.entity.PackBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;
import com.weltevo.wyzj.view.StaggeredGridDivider;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityGroupHome extends BaseActivity {

    /**
     * Assigned from the layout by ActivityGroupHome_ViewBinding. Both views are used in initView
     * right after super.onCreate, so they must be bound by then.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refresh_layout;
    /**
     * Adapter of the product grid in the header. It is created in initView and filled or marked
     * failed only by the initData callbacks.
     */
    private AdapterGroupGoods mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This order matters: initData's callbacks touch mAdapter and refresh_layout, which
        // initView sets up.
        initView();
        initData();
    }

    public void initView() {
        // Inflated without a parent. The header only joins the view tree when it is added to
        // adapterLine below.
        View header = LayoutInflater.from(this).inflate(R.layout.header_group_home, null);

        RecyclerView rv_goods_list = header.findViewById(R.id.rv_goods_list);
        //调整图片
        ImageView iv_group_img = header.findViewById(R.id.iv_group_img);
        // The cast requires the banner's parent in header_group_home to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_group_img.getLayoutParams();
        layoutParams.width = ToolUtil.getWindowWidth(this);
        // Keeps a 1125:636 width-to-height ratio with integer division. For example, a width of
        // 1080 gives 1080*636/1125 = 610.
        layoutParams.height = layoutParams.width * 636 / 1125;


        ((SimpleItemAnimator) rv_goods_list.getItemAnimator()).setSupportsChangeAnimations(false);
        // Starts with an empty list, so the empty view is shown until initData delivers records.
        mAdapter = new AdapterGroupGoods(this, new ArrayList<PackBean>());
        ((RecyclerView.LayoutParams) mAdapter.getEmptyView().getLayoutParams()).height = DensityUtil.dip2px(context, 580);
        // Two columns in vertical order; items of different heights pack into whichever column is
        // shorter.
        rv_goods_list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv_goods_list.addItemDecoration(new StaggeredGridDivider(this, 12));
        rv_goods_list.setAdapter(mAdapter);
        // The position indexes mAdapter's data, and that item's id is sent as the "promotion_id"
        // extra to the detail screen.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ActivityGroupGoodsDetail.class);
                intent.putExtra("promotion_id", mAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });


        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        // The outer list scrolls the whole page, including the header with the nested product
        // grid.
        recycler_view.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The outer adapter receives a single placeholder string; the page content comes from the
        // header added below.
        List<String> list = new ArrayList<>();
        list.add("ssss");
        AdapterLine adapterLine = new AdapterLine(ActivityGroupHome.this, list);
        recycler_view.setAdapter(adapterLine);

        //设置头部
        adapterLine.addHeaderView(header);

        //设置下拉刷新头部
        refresh_layout.setHeaderView(UnitSociax.createHeadView(this));
        refresh_layout.setTargetScrollWithLayout(true);
        // Only onRefresh acts: it reloads the products. Pull distance and enable changes are
        // ignored.
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }

        });
    }


    /**
     * A GET with no parameters. Each call, whether from onCreate or a refresh, hands the result to
     * the same UnitSociax helpers with the argument 1.
     */
    public void initData() {
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-promotion/promotion/group/productlist", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The spinner is stopped before parsing, so it also stops when the body is
                // malformed and the JSONException below is handled as a failure.
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        // Reads data.records as PackBean objects. A missing "data" object raises
                        // JSONException, which is handled below as a failure.
                        List<PackBean> goods_list = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", PackBean.class);
                        // A non-empty list goes to dealAdapter, and an empty one goes to dealEnd.
                        if (!NullUtil.isListEmpty(goods_list)) {
                            UnitSociax.dealAdapter(mAdapter, 1, goods_list);
                        } else {
                            UnitSociax.dealEnd(mAdapter, 1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        UnitSociax.dealFailure(mAdapter, 1);
                    }

                } else {
                    // When the response is not a success, the adapter is marked failed and the
                    // server's message is shown, falling back to an empty string.
                    UnitSociax.dealFailure(mAdapter, 1);
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            // Transport failure also stops the spinner, so a pull-to-refresh never stays spinning.
            @Override
            public void onFailure(int statusCode, String error_msg) {
                refresh_layout.setRefreshing(false);
                UnitSociax.dealFailure(mAdapter, 1);
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }


    /**
     * A title with a back arrow image on the left.
     */
    @Override
    protected CustomTitle setCustomTitle() {
        LeftAndRightTitle title = new LeftAndRightTitle(R.drawable.img_back, this);
        return title;
    }

    @Override
    public int getLayoutId() {
        // A shared layout that must contain the recycler_view and refresh_layout ids bound for
        // this activity.
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public String getTitleCenter() {
        return "拼团专区";
    }
}
