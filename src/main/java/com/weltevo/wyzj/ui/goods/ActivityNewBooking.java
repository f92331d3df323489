/*
 * Shows the new-arrivals screen: a two-column staggered grid of recommended goods under a header.
 * The header holds a sized banner image, a short new-arrivals grid and a link to the new-arrivals
 * calendar. onCreate reads the optional banner URL, builds the views, then starts two independent
 * requests: initData fills the main grid and getNewArrival fills the header grid. Only
 * getNewArrival's callbacks clear the loading state in empty_layout, and they hide the header's
 * top row and grid whenever that request yields no items. Pull-to-refresh is disabled, so the main
 * grid is loaded once per creation.
 */
package com.weltevo.wyzj.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterGridGoods;
import com.weltevo.wyzj.adapter.AdapterGridNewArrival;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.SDKUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.EmptyLayout;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;
import com.weltevo.wyzj.view.StaggeredGridDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新品上市
 */
public class ActivityNewBooking extends BaseActivity {

    /**
     * Header grid of new arrivals, shown or hidden by getNewArrival.
     */
    private RecyclerView rv_header_goods;
    private AdapterGridGoods mAdapter;
    private AdapterGridNewArrival adapterGrid;
    /**
     * Page counter for the main grid. It is passed to the adapter helpers and advanced after each
     * non-empty response, but it is never sent with the request.
     */
    private int mPage=1;
    /**
     * Banner image URL from the intent. When it is null or empty, the banner keeps whatever the
     * layout sets.
     */
    private String backImage;
    private LinearLayout ll_new_top;
    private EmptyLayout empty_layout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records an analytics event for opening this screen.
        SDKUtil.UMengClick(this,"newproduct");
        backImage=getIntent().getStringExtra("backImage");
        initView();
        initData();
        getNewArrival();
    }



    @Override
    public String getTitleCenter() {
        return "新品上市";
    }

    @Override
    protected CustomTitle setCustomTitle() {
       return new LeftAndRightTitle(R.drawable.img_back,this);
    }

    public void initView() {
        empty_layout = findViewById(R.id.empty_layout);
        // The loading state stays visible until getNewArrival gets an answer.
        empty_layout.setErrorType(EmptyLayout.NETWORK_LOADING);
        MySwipeRefreshLayout refresh_layout = findViewById(R.id.refresh_layout);
        RecyclerView rvGoods = findViewById(R.id.rv_goods);
        refresh_layout.setEnabled(false);
        ((SimpleItemAnimator) rvGoods.getItemAnimator()).setSupportsChangeAnimations(false);
        rvGoods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvGoods.addItemDecoration(new StaggeredGridDivider(this,12));
        mAdapter = new AdapterGridGoods(this, new ArrayList<GoodsBean>(), smallDialog, 0);
        rvGoods.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            SDKUtil.UMengClickMul(context,"spxq","新品上市进入商品详情");
            Intent intent = new Intent(context, ActivityGoodsDetail.class);
            intent.putExtra("goods_id", mAdapter.getItem(position).getId());
            intent.putExtra("isRecentExpiration",  mAdapter.getItem(position).getIsRecentExpiration());
            startActivity(intent);
        });

        View headerView= LayoutInflater.from(this).inflate(R.layout.header_new_booking,null);
        ll_new_top=headerView.findViewById(R.id.ll_new_top);
        rv_header_goods=headerView.findViewById(R.id.rv_header_goods);
        TextView tv_more_new=headerView.findViewById(R.id.tv_more_new);
        CardView cv_banner=headerView.findViewById(R.id.cv_banner);
        SimpleDraweeView iv_banner=headerView.findViewById(R.id.iv_banner);

        // Banner width is the screen width minus 24dp of margin, and its height keeps an 831:370
        // ratio. On a 1080px screen where 24dp is 72px, the width is 1008 and the height is
        // 1008*370/831 = 448 after integer division. Multiplying before dividing leaves truncation
        // to the final step.
        int windowWidth= ToolUtil.getWindowWidth(this)- DensityUtil.dip2px(this,24);
        int windowHeight=windowWidth*370/831;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(windowWidth,windowHeight);
        cv_banner.setLayoutParams(linearParams);

        // The banner is loaded only when a URL was passed, with banner_new as its fallback image.
        if (!NullUtil.isStringEmpty(backImage)){
            FrescoUtils.getInstance().setImageUri(iv_banner,backImage,R.drawable.banner_new);
        }

        rv_header_goods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        ((SimpleItemAnimator) rv_header_goods.getItemAnimator()).setSupportsChangeAnimations(false);
        // The header grid has its own adapter and click handler, which open the same detail screen
        // with that item's id.
        adapterGrid=new AdapterGridNewArrival(this,new ArrayList<GoodsBean>());
        rv_header_goods.setAdapter(adapterGrid);
        adapterGrid.setOnItemClickListener((adapter, v, position) -> {
            SDKUtil.UMengClickMul(context,"spxq","新品上市进入商品详情");
            Intent intent = new Intent(context, ActivityGoodsDetail.class);
            intent.putExtra("goods_id", adapterGrid.getItem(position).getId());
            intent.putExtra("isRecentExpiration", adapterGrid.getItem(position).getIsRecentExpiration());
            startActivity(intent);
        });
        // "More" opens the new-arrivals calendar screen.
        tv_more_new.setOnClickListener(v -> startActivity(new Intent(context,ActivityNewCalendar.class)));
        // Adding the header to the main adapter makes it scroll as the first row of the main grid.
        mAdapter.addHeaderView(headerView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grid_list;
    }

    /**
     * Requests the first 10 products with isHaveStock=1 and the tag "新品上市" for the header grid.
     * The request is always for page 1, and page 1 is passed to the adapter helper.
     */
    public void getNewArrival(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("current", "1");
        params.put("size", "10");
        params.put("isHaveStock","1");
        params.put("tagName","新品上市");
        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-business/product/page", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                // Either outcome of this request ends the screen-wide loading state, even if
                // initData is still pending.
                empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                if (JsonUtil.getInstance().isSuccess(response)){
                    JSONObject jsonObject= null;
                    try {
                        jsonObject = response.getJSONObject("data");
                        List<GoodsBean> data = JsonUtil.getInstance().getDataArrayByName(jsonObject, "records", GoodsBean.class);
                        // When the list is empty or the response is rejected, both the title row
                        // and the header grid are hidden, so no empty section shows.
                        if (!NullUtil.isListEmpty(data)) {
                            ll_new_top.setVisibility(View.VISIBLE);
                            rv_header_goods.setVisibility(View.VISIBLE);
                            UnitSociax.dealAdapter(adapterGrid,1,data);
                        }else {
                            ll_new_top.setVisibility(View.GONE);
                            rv_header_goods.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    ll_new_top.setVisibility(View.GONE);
                    rv_header_goods.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                ll_new_top.setVisibility(View.GONE);
                rv_header_goods.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Fetches the recommended products, sending only isRecentExpiration=0. The whole list is read
     * from the response's "data" array.
     */
    public void initData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("isRecentExpiration","0");
        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-content/content/front/getRecommendedProduct", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)){
                    List<GoodsBean> dataArrayByName = JsonUtil.getInstance().getDataArrayByName(response, "data",GoodsBean.class);
                    if (!NullUtil.isListEmpty(dataArrayByName)) {
                        // Gives the list to the adapter as page mPage, then advances the counter.
                        UnitSociax.dealAdapter(mAdapter, mPage, dataArrayByName);
                        mPage++;
                    } else {
                        UnitSociax.dealEnd(mAdapter, mPage);
                    }
                }else {
                    // A rejected response is reported to the adapter as a failed page, and the
                    // server message is toasted.
                    UnitSociax.dealFailure(mAdapter, mPage);
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                UnitSociax.dealFailure(mAdapter, mPage);
                ToastUtil.showToastWithImg(context, msg, 30);
            }
        });
    }
}
