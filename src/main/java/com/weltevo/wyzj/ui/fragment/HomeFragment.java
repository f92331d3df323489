/*
 * Builds the home screen and fills it from the network. initView finds the views, sizes the header
 * and banner images from the window width, and attaches empty adapters and click targets. initData
 * then starts a set of separate GET requests, and each callback fills or hides one section. The
 * callbacks share the isRefresh and isRefreshBanner flags: pull-to-refresh and the approval event
 * set both before calling initData, so the version dialog, popup ad and expiry alert are skipped,
 * and the home-index and banner callbacks clear the flags again. getStoreInfo stores the current
 * store and then chains the brand-store and certification requests that drive the bottom approval
 * bar.
 */
package com.weltevo.wyzj.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterBrandStore;
import com.weltevo.wyzj.adapter.AdapterHomeCategory;
import com.weltevo.wyzj.adapter.AdapterHomeFlashSale;
import com.weltevo.wyzj.adapter.AdapterHomeTag;
import com.weltevo.wyzj.adapter.AdapterHomeWebActivity;
import com.weltevo.wyzj.adapter.AdapterHomeYPYJ;
import com.weltevo.wyzj.adapter.AdapterOtherActivity;
import com.weltevo.wyzj.adapter.AdapterTabsPage;
import com.weltevo.wyzj.adapter.RollPagerAdapter;
import com.weltevo.wyzj.adapter.VerticalAdsAdapter;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.constant.AppConstant;
import com.weltevo.wyzj.dialog.AdsDialog;
import com.weltevo.wyzj.dialog.ApproveOverdueDialog;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.dialog.PopUpWindowAlertDialog;
import com.weltevo.wyzj.entity.ActivityBean;
import com.weltevo.wyzj.entity.CertificationBean;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.entity.HomeTagGoods;
import com.weltevo.wyzj.entity.HomeTopTag;
import com.weltevo.wyzj.entity.HomeYPYJ;
import com.weltevo.wyzj.entity.JinGangBean;
import com.weltevo.wyzj.entity.ModelAds;
import com.weltevo.wyzj.entity.Msg;
import com.weltevo.wyzj.entity.RefreshApprove;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.entity.StoreInfo;
import com.weltevo.wyzj.entity.WebActivity;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.ab.ActivityABHome;
import com.weltevo.wyzj.ui.approve.ActivityMyApprove;
import com.weltevo.wyzj.ui.approve.ActivityStoreInput;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.ui.basic.WebViewActivity;
import com.weltevo.wyzj.ui.flashsale.ActivityFlashSaleHome;
import com.weltevo.wyzj.ui.freeshipping.ActivitySmallFreeShipping;
import com.weltevo.wyzj.ui.goods.ActivityBarCodeGoodsResult;
import com.weltevo.wyzj.ui.goods.ActivityBrandStore;
import com.weltevo.wyzj.ui.goods.ActivityGoodsDetail;
import com.weltevo.wyzj.ui.goods.ActivitySearch;
import com.weltevo.wyzj.ui.goods.ActivityStoreGoods;
import com.weltevo.wyzj.ui.goods.FragmentGoodsList;
import com.weltevo.wyzj.ui.group.ActivityGroupHome;
import com.weltevo.wyzj.ui.message.ActivityMessage;
import com.weltevo.wyzj.ui.my.ActivityInformation;
import com.weltevo.wyzj.ui.newgroup.ActivityNewGroup;
import com.weltevo.wyzj.ui.pack.ActivityPackHome;
import com.weltevo.wyzj.ui.presale.ActivityPreSaleHome;
import com.weltevo.wyzj.ui.qrcode.CaptureActivity;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.SDKUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.HeaderScrollHelper;
import com.weltevo.wyzj.view.HeaderViewPager;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;
import com.weltevo.wyzj.view.RecyclerViewDivider;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;
import com.weltevo.wyzj.view.rollviewpager.RollPagerView;
import com.weltevo.wyzj.view.verticalbannerview.VerticalBannerView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;
import me.nereo.multi_image_selector.view.TopDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Every adapter starts with an empty list in initView and gets data only from the request
 * callbacks below. A section therefore shows nothing until its request succeeds, and a failed
 * request usually hides the section rather than clearing it.
 */
public class HomeFragment extends FragmentSociax {

    private ImageView iv_scan;
    private TextView tv_search_goods;
    private RelativeLayout rl_bottom_approve, rl_bottom_ads;
    private TextView tv_approve_tip, tv_approve_btn;
    private HeaderViewPager mHeaderViewPager;
    private LinearLayout ll_head_container;
    private MySwipeRefreshLayout refreshLayout;
    private SimpleDraweeView iv_top_bg;
    private RollPagerView rollPagerView;
    private CardView cv_banner;
    /**
     * Created once in initView with an empty list. getHomeBanner hands it new data with setData
     * instead of building a new adapter, so the RollPagerView keeps the same adapter across
     * refreshes.
     */
    private RollPagerAdapter rollPagerAdapter;
    private BridgeWebView mWebView;
    private View v_status_height;
    private SimpleDraweeView iv_hot_activity;
    private GridView gv_home_category, gv_goods_ypyj;
    private AdapterHomeCategory adapterJinGang;
    private AdapterHomeYPYJ adapterYPYJ;
    private LinearLayout ll_goods_cat, ll_web_activity;
    private GridView gv_web_activity;
    private RelativeLayout rl_vertical_banner;
    private VerticalBannerView banner_vertical;
    private ImageView iv_banner_more;
    /**
     * Filled by getHomeIndex from the articles array. The ticker item listener and the more arrow
     * both pass this same list to ActivityInformation as a Serializable extra. The arrow does
     * nothing while the list is null or empty.
     */
    private List<ModelAds> articles;
    /**
     * Set true by pull-to-refresh and by commitApproveSuccess. getHomeIndex clears it only after
     * parsing a non-empty data object without a JSONException. While it is true, initData also
     * reloads the visible goods tab, and the version dialog and the expiry alert in
     * bottomApproveUI are not shown.
     */
    private boolean isRefresh;//是否正在刷新
    /**
     * Set together with isRefresh, but only getHomeBanner reads it and clears it, at the end of a
     * successful parse. The popup ad dialog can appear only on a load that is not a refresh.
     */
    private boolean isRefreshBanner;
    private RecyclerView rv_tags;
    private AdapterHomeTag tagAdapter;
    private ViewPager vp_home_goods;
    /**
     * Null until the first successful getHomeTag response, which replaces it with a new instance
     * on every success. initData checks it for null before asking for the current page's fragment.
     */
    private AdapterTabsPage tabsAdapter;
    /**
     * Holds the last banner list parsed by getHomeBanner; the pager adapter receives this list
     * through setData.
     */
    private List<ModelAds> banners;
    private GifImageView iv_bottom_ads;
    private ImageView close_bottom_ads;
    private List<HomeTopTag> tagList;
    private LinearLayout ll_message;
    private TextView tv_unread_msg_num;
    /**
     * In getHomeIndex this view gets bg_aaaa when homeLink is non-empty and bg_bbbb when it is
     * empty.
     */
    private ImageView iv_aaaa;
    //品牌门店
    private RelativeLayout rl_brand_store;
    private GridView gv_brand_store;
    private TextView tv_more_brand_store;
    //限时抢购
    private RelativeLayout rl_flash_sale, rl_group;
    private TextView tv_to_flash_sale, tv_to_group;
    private RecyclerView rv_flash_sale_list, rv_group_list, rv_other_activity;
    /**
     * Both are AdapterHomeFlashSale instances. They differ only in the third constructor argument,
     * 1 for the flash sale row and 2 for the group row, and onDestroy cancels the timers of both.
     */
    private AdapterHomeFlashSale fsAdapter, groupAdapter;
    private AdapterOtherActivity adapterOtherActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy. The two @Subscribe methods at the end receive
        // events only between these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        smallDialog = new LoadingDialog(mActivity);
        iv_top_bg = (SimpleDraweeView) findViewById(R.id.iv_top_bg);
        // The top background takes the full window width at a 3:4 width-to-height ratio. A 1080 px
        // wide window gives 1080 x 1440 px, and integer division drops any fraction.
        int mImageWidth = ToolUtil.getWindowWidth(mActivity);
        int mImageHeight = mImageWidth * 4 / 3;
        iv_top_bg.setLayoutParams(new RelativeLayout.LayoutParams(mImageWidth, mImageHeight));
        tv_approve_tip = (TextView) findViewById(R.id.tv_approve_tip);
        tv_approve_btn = (TextView) findViewById(R.id.tv_approve_btn);
        rl_bottom_approve = (RelativeLayout) findViewById(R.id.rl_bottom_approve);
        tv_search_goods = (TextView) findViewById(R.id.tv_search_goods);
        rl_bottom_ads = (RelativeLayout) findViewById(R.id.rl_bottom_ads);
        close_bottom_ads = (ImageView) findViewById(R.id.close_bottom_ads);
        iv_bottom_ads = (GifImageView) findViewById(R.id.iv_bottom_ads);
        iv_scan = (ImageView) findViewById(R.id.iv_scan);
        tv_unread_msg_num = (TextView) findViewById(R.id.tv_unread_msg_num);
        ll_message = (LinearLayout) findViewById(R.id.ll_message);
        iv_aaaa = (ImageView) findViewById(R.id.iv_aaaa);

        // The message entry opens the message screen directly. The unread badge beside it is
        // refreshed by getUnreadMsgCount.
        ll_message.setOnClickListener(v -> {
            startActivity(new Intent(context, ActivityMessage.class));
        });

        iv_scan.setOnClickListener(v -> {
            // An explanatory TopDialog is shown before the camera permission request. The
            // subscribe callback dismisses it whether the permission was granted or not, and only
            // a grant opens CaptureActivity.
            TopDialog dialog = new TopDialog(mActivity, getResources().getString(R.string.app_name) + "申请获取相机权限", "允许后你可以拍摄照片或视频上传资质及扫码等功能。还可使用摄像头尽快找到你想要的商品。");
            ToolUtil.showDialog(dialog);
            RxPermissions rxPermission = new RxPermissions(mActivity);
            rxPermission.request(Manifest.permission.CAMERA).subscribe(granted -> {
                dialog.dismiss();
                if (granted) {
                    Intent intent = new Intent(mActivity, CaptureActivity.class);
                    // The request code must match the check in onActivityResult, which is where
                    // the scan result arrives.
                    startActivityForResult(intent, AppConstant.REQUEST_CODE_ERWEIMA);
                }
            });

        });

        v_status_height = findViewById(R.id.v_status_height);
        // A spacer exactly as tall as the status bar, so content below clears it. -1 is
        // LayoutParams.MATCH_PARENT for the width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, ToolUtil.getStatusBarHeight(mActivity));
        v_status_height.setLayoutParams(params);

        refreshLayout = (MySwipeRefreshLayout) findViewById(R.id.refreshLayout);

        // The custom header view is set before the scroll target is linked to the layout. The
        // spinner this layout shows is stopped by the getHomeIndex callbacks and by a
        // getHomeActivity failure.
        refreshLayout.setHeaderView(UnitSociax.createHeadView(getActivity()));
        refreshLayout.setTargetScrollWithLayout(true);
        mHeaderViewPager = (HeaderViewPager) findViewById(R.id.scrollableLayout);
        ll_head_container = (LinearLayout) findViewById(R.id.ll_head_container);

        cv_banner = (CardView) findViewById(R.id.cv_banner);
        rollPagerView = (RollPagerView) findViewById(R.id.home_ads);

        // The banner spans the window width minus 20 dp and keeps a 351:130 ratio. For example, a
        // 1080 px window at density 3 gives 1080 - 60 = 1020 px wide and 1020 * 130 / 351 = 377 px
        // high after integer division.
        int mWidth = ToolUtil.getWindowWidth(mActivity) - DensityUtil.dip2px(mActivity, 20);
        int mHeight = mWidth * 130 / 351;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mWidth, mHeight);
        rollPagerView.setLayoutParams(layoutParams);

        // An empty list keeps the pager valid until getHomeBanner supplies data.
        rollPagerAdapter = new RollPagerAdapter(mActivity, rollPagerView, new ArrayList<>());
        rollPagerView.setAdapter(rollPagerAdapter);

        iv_hot_activity = (SimpleDraweeView) findViewById(R.id.iv_hot_activity);
        // Only the height of the existing LinearLayout params is changed, in place, and the width
        // stays as the layout declared. A 1080 px window gives 7560 / 25 = 302 px.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) iv_hot_activity.getLayoutParams();
        linearLayoutParams.height = ToolUtil.getWindowWidth(mActivity) * 7 / 25;

        gv_home_category = (GridView) findViewById(R.id.gv_home_category);
        // The category grid adapter starts empty. getCateList replaces its contents with clear
        // followed by addData.
        adapterJinGang = new AdapterHomeCategory(mActivity, new ArrayList<>());
        gv_home_category.setAdapter(adapterJinGang);

        gv_goods_ypyj = (GridView) findViewById(R.id.gv_goods_ypyj);
        // The YPYJ grid adapter is filled the same way by getYPYJList, which also toggles
        // ll_goods_cat.
        adapterYPYJ = new AdapterHomeYPYJ(mActivity, new ArrayList<>());
        gv_goods_ypyj.setAdapter(adapterYPYJ);

        ll_web_activity = (LinearLayout) findViewById(R.id.ll_web_activity);
        gv_web_activity = (GridView) findViewById(R.id.gv_web_activity);

        rl_vertical_banner = (RelativeLayout) findViewById(R.id.rl_vertical_banner);
        banner_vertical = (VerticalBannerView) findViewById(R.id.banner_vertical);
        iv_banner_more = (ImageView) findViewById(R.id.iv_banner_more);
        rv_tags = (RecyclerView) findViewById(R.id.rv_tags);
        // The tag row scrolls horizontally. Its adapter gets one entry per tag from getHomeTag,
        // and the selected index is kept in step with vp_home_goods.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tags.setLayoutManager(layoutManager);
        tagAdapter = new AdapterHomeTag(mActivity, new ArrayList<>());
        rv_tags.setAdapter(tagAdapter);

        //品牌门店
        gv_brand_store = (GridView) findViewById(R.id.gv_brand_store);
        tv_more_brand_store = (TextView) findViewById(R.id.tv_more_brand_store);
        //限时抢购
        rl_flash_sale = (RelativeLayout) findViewById(R.id.rl_flash_sale);
        tv_to_flash_sale = (TextView) findViewById(R.id.tv_to_flash_sale);
        rv_flash_sale_list = (RecyclerView) findViewById(R.id.rv_flash_sale_list);
        WrapContentLinearLayoutManager flashSaleLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        flashSaleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_flash_sale_list.setLayoutManager(flashSaleLayoutManager);
        // Any tap on a flash sale item opens the flash sale home, whichever item was tapped. Items
        // arrive from getHomeActivity through UnitSociax.dealAdapter.
        fsAdapter = new AdapterHomeFlashSale(mActivity, new ArrayList<>(), 1);
        fsAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(context, ActivityFlashSaleHome.class)));
        rv_flash_sale_list.setAdapter(fsAdapter);
        //拼团
        rl_group = (RelativeLayout) findViewById(R.id.rl_group);
        tv_to_group = (TextView) findViewById(R.id.tv_to_group);
        rv_group_list = (RecyclerView) findViewById(R.id.rv_group_list);
        WrapContentLinearLayoutManager groupLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        groupLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_group_list.setLayoutManager(groupLayoutManager);
        // Same adapter class with mode 2 for the group row. Any item tap opens ActivityNewGroup.
        groupAdapter = new AdapterHomeFlashSale(mActivity, new ArrayList<>(), 2);
        groupAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(context, ActivityNewGroup.class)));
        rv_group_list.setAdapter(groupAdapter);
        //其他活动
        rv_other_activity = (RecyclerView) findViewById(R.id.rv_other_activity);
        // A vertical list of the remaining activities. Each gap is 12 dp filled with the bg_f5
        // colour.
        rv_other_activity.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        rv_other_activity.addItemDecoration(new RecyclerViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(mActivity, 12f), getResources().getColor(R.color.bg_f5)));
        adapterOtherActivity = new AdapterOtherActivity(mActivity, new ArrayList<>());
        rv_other_activity.setAdapter(adapterOtherActivity);

        rl_brand_store = (RelativeLayout) findViewById(R.id.rl_brand_store);

        ll_goods_cat = (LinearLayout) findViewById(R.id.ll_goods_cat);
        // This analytics event fires each time initView runs, not on user action.
        SDKUtil.UMengClick(context, "tjfl1");
        vp_home_goods = (ViewPager) findViewById(R.id.vp_home_goods);

        iv_banner_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent orderIntent = new Intent(context, MainActivity.class);
                orderIntent.putExtra("to", 1);
                startActivity(orderIntent);
            }
        });

        // The arrow opens the article list only after getHomeIndex has stored a non-empty articles
        // list.
        iv_banner_more.setOnClickListener(v -> {
            if (!NullUtil.isListEmpty(articles)) {
                Intent intent = new Intent(mActivity, ActivityInformation.class);
                intent.putExtra("articles", (Serializable) articles);
                startActivity(intent);
            }
        });

        tv_to_flash_sale.setOnClickListener(v -> startActivity(new Intent(context, ActivityFlashSaleHome.class)));

        tv_to_group.setOnClickListener(v -> startActivity(new Intent(context, ActivityNewGroup.class)));

        tv_more_brand_store.setOnClickListener(v -> startActivity(new Intent(context, ActivityBrandStore.class)));

        // Pull-to-refresh sets both flags before reloading. The version dialog, popup ad and
        // expiry alert are therefore suppressed, and initData also reloads the current goods tab.
        refreshLayout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                isRefreshBanner = true;
                initData();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });

        tv_search_goods.setOnClickListener(v -> {
            startActivity(new Intent(mActivity, ActivitySearch.class));
        });

        // The bottom ad opens a fixed web page in WebViewActivity with isNeedBack set, instead of
        // a URL taken from a response.
        iv_bottom_ads.setOnClickListener(v -> {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("isNeedBack", true);
            intent.putExtra("url", "https://html5.shop.example/#/hitGoldEgg");
            startActivity(intent);
        });

        // Closing hides the bar only until the next checkLotteryShow response, which sets its
        // visibility again on every initData.
        close_bottom_ads.setOnClickListener(v -> rl_bottom_ads.setVisibility(View.GONE));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Each call below starts its own request, and initData does not wait for any of them.
        // getBrandStore is not listed here because getStoreInfo starts it once the store's tenant
        // tag is known.
        getStoreInfo();//获取当前登录门店详情
        getHomeIndex();
        getHomeBanner();
        getHomeActivity();
        getHomeTag();
        getYPYJList();
        getCateList();
        checkLotteryShow();
        getUnreadMsgCount();
        // On refresh, the goods list under the selected tag reloads as well. The cast holds
        // because getHomeTag adds only FragmentGoodsList pages. Before the first tag response,
        // tabsAdapter is null and this step is skipped.
        if (isRefresh && vp_home_goods != null && tabsAdapter != null) {
            ((FragmentGoodsList) tabsAdapter.getFragmentAtPosition(vp_home_goods.getCurrentItem())).refreshData();
        }
    }

    private void getCateList() {
        // Loads the category grid. On success the adapter is cleared before the new list is added,
        // so repeated loads do not append duplicates. An error response or a network failure only
        // logs, and the grid keeps its previous items.
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-business/homepage/homelist", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<JinGangBean> jinGangList = JsonUtil.getInstance().getDataArrayByName(response, "data", JinGangBean.class);
                    adapterJinGang.clear();
                    adapterJinGang.addData(jinGangList);
                } else {
                    LogUtil.print("金刚区接口报错：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                LogUtil.print("金刚区接口报错：" + errorMsg);
            }
        });
    }

    /**
     * 获取首页数据接口
     */
    private void getHomeIndex() {
        // Fetches the main home payload for channel 1. It drives the news ticker, the top
        // background, the category grid background and the web activity grid. It is also the point
        // where isRefresh is cleared.
        Map<String, String> map = new HashMap<>();
        map.put("channel", "1");
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-content/content/front/index", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtil.print("首页数据=" + response.toString());
                // The spinner stops as soon as any response arrives, before the success check, so
                // a malformed or failed payload does not leave it spinning.
                refreshLayout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    if (response.has("data") && !response.isNull("data")) {
                        try {
                            JSONObject jsonObject = response.getJSONObject("data");
                            if (jsonObject == null) return;
                            // An empty data object hides the ticker and the web activity section
                            // and returns early. isRefresh is not cleared on this path, and
                            // neither image is changed.
                            if (jsonObject.toString().equals("{}")) {
                                rl_vertical_banner.setVisibility(View.GONE);
                                ll_web_activity.setVisibility(View.GONE);
                                return;
                            }
                            // The version dialog appears only on a non-refresh load. The cast
                            // assumes the host activity is MainActivity.
                            if (!isRefresh) ((MainActivity) mActivity).showVersionDialog();

                            // A missing or null articles key leaves the ticker as it was, an empty
                            // array hides it, and a non-empty one replaces its adapter and
                            // restarts it.
                            if (jsonObject.has("articles") && !jsonObject.isNull("articles")) {
                                articles = JsonUtil.getInstance().getDataArrayByName(jsonObject, "articles", ModelAds.class);
                                if (!NullUtil.isListEmpty(articles)) {
                                    rl_vertical_banner.setVisibility(View.VISIBLE);
                                    VerticalAdsAdapter adapter = new VerticalAdsAdapter<ModelAds>(articles);
                                    banner_vertical.setAdapter(adapter);
                                    adapter.setListener((view, item) -> {
                                        Intent intent = new Intent(mActivity, ActivityInformation.class);
                                        intent.putExtra("articles", (Serializable) articles);
                                        startActivity(intent);
                                    });
                                    banner_vertical.stop();
                                    banner_vertical.start();
                                } else {
                                    rl_vertical_banner.setVisibility(View.GONE);
                                }
                            }

                            // A missing or null homeLink leaves both images untouched. An empty
                            // string clears the background to transparent and switches iv_aaaa to
                            // bg_bbbb. A non-empty one loads the remote image, with a transparent
                            // placeholder, and uses bg_aaaa.
                            if (jsonObject.has("homeLink") && !jsonObject.isNull("homeLink")) {
                                String homeLink = jsonObject.getString("homeLink");
                                if (!NullUtil.isStringEmpty(homeLink)) {
                                    FrescoUtils.getInstance().setImageUri(iv_top_bg, homeLink, R.drawable.transparent);
                                    iv_aaaa.setImageResource(R.drawable.bg_aaaa);
                                } else {
                                    iv_top_bg.setImageResource(R.drawable.transparent);
                                    iv_aaaa.setImageResource(R.drawable.bg_bbbb);
                                }
                            }

                            if (jsonObject.has("homeLinkSmall") && !jsonObject.isNull("homeLinkSmall")) {
                                String homeLinkSmall = jsonObject.getString("homeLinkSmall");
                                if (!NullUtil.isStringEmpty(homeLinkSmall)) {
                                    // Glide loads the image with 20 px rounded corners into a
                                    // SimpleTarget and sets it as the category grid's background
                                    // drawable. It does not go into an ImageView. An empty
                                    // homeLinkSmall resets the background to transparent.
                                    RequestOptions options = new RequestOptions().transform(new RoundedCorners(20));
                                    Glide.with(context).asDrawable().load(homeLinkSmall).apply(options).into(new SimpleTarget<Drawable>() {

                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            gv_home_category.setBackground(resource);
                                        }
                                    });
                                } else {
                                    gv_home_category.setBackgroundResource(R.drawable.transparent);
                                }
                            }

                            if (jsonObject.has("activityDeatil") && !jsonObject.isNull("activityDeatil")) {
                                List<WebActivity> webActivityList = JsonUtil.getInstance().getDataArrayByName(jsonObject, "activityDeatil", WebActivity.class);
                                if (!NullUtil.isListEmpty(webActivityList)) {
                                    ll_web_activity.setVisibility(View.VISIBLE);
                                    AdapterHomeWebActivity adapterHomeWebActivity = new AdapterHomeWebActivity(mActivity, webActivityList);
                                    gv_web_activity.setAdapter(adapterHomeWebActivity);
                                    // The clicked entry is found by casting the row id to an index
                                    // into webActivityList. Its url is opened in WebViewActivity
                                    // after the analytics event is sent.
                                    gv_web_activity.setOnItemClickListener((parent, view, position, id) -> {
                                        SDKUtil.UMengClick(context, "MB_Activity_click");
                                        Intent intent = new Intent(mActivity, WebViewActivity.class);
                                        intent.putExtra("url", webActivityList.get((int) id).getUrl());
                                        startActivity(intent);
                                    });
                                } else {
                                    ll_web_activity.setVisibility(View.GONE);
                                }
                            }
                            // Reached only when the data object was non-empty and every key above
                            // parsed without a JSONException. Any thrown exception skips this
                            // reset.
                            isRefresh = false;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    LogUtil.print("首页错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A network failure also stops the spinner, but isRefresh stays set until a later
                // successful parse.
                refreshLayout.setRefreshing(false);
                LogUtil.print("首页接口错误：" + statusCode + "：" + error_msg);
            }
        });
    }

    /**
     * 获取首页轮播图接口
     */
    private void getHomeBanner() {
        // Fetches the banner list and an optional popup ad for channel 1. getJSONObject throws
        // when data is missing or not an object. The catch then skips the rest, and
        // isRefreshBanner stays set.
        Map<String, String> map = new HashMap<>();
        map.put("channel", "1");
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-content/content/front/getHomeBanners", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        // A missing or null banners key leaves the carousel as it was, an empty
                        // array hides its card, and a non-empty one shows the card and passes the
                        // list to the pager adapter.
                        if (data.has("banners") && !data.isNull("banners")) {
                            banners = JsonUtil.getInstance().getDataArrayByName(data, "banners", ModelAds.class);
                            if (!NullUtil.isListEmpty(banners)) {
                                cv_banner.setVisibility(View.VISIBLE);
                                rollPagerAdapter.setData(banners);
                            } else {
                                cv_banner.setVisibility(View.GONE);
                            }
                        }
                        // The popup is considered only on a non-refresh load and only when popUps
                        // is present and not null. Gson maps its JSON string straight into
                        // ModelAds.
                        if (!isRefreshBanner && data.has("popUps") && !data.isNull("popUps")) {
                            Gson gson = new Gson();
                            ModelAds modelAds = gson.fromJson(data.getString("popUps"), ModelAds.class);
                            // && binds tighter than ||. The dialog shows when the advTarget is not
                            // "4" and an image is present, or when it is "4" and the coupon list
                            // is non-empty. For example, target "4" with an image but no coupons
                            // shows nothing.
                            if (!"4".equals(modelAds.getAdvTarget()) && !NullUtil.isStringEmpty(modelAds.getImg()) || "4".equals(modelAds.getAdvTarget()) && !NullUtil.isListEmpty(modelAds.getMemberStoreReceiveCouponVO())) {
                                AdsDialog dialog = new AdsDialog(mActivity, modelAds);
                                ToolUtil.showDialog(dialog);
                            }
                        }
                        // Cleared only after a successful parse, so the first completed normal
                        // load can show the popup and later refreshes cannot.
                        isRefreshBanner = false;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.print("首页轮播错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("首页轮播接口错误：" + statusCode + "：" + error_msg);
            }
        });
    }

    /**
     * 获取首页活动
     */
    private void getHomeActivity() {
        // Fetches the activity operations for channel 1. It sorts them into the flash sale row,
        // the group row, the single hot activity image and the other-activities list, and appends
        // the new products block to that list.
        Map<String, String> map = new HashMap<>();
        map.put("channel", "1");
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-content/content/front/getActivityOperation", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtil.print("首页活动数据=" + response.toString());
                if (JsonUtil.getInstance().isSuccess(response)) {
                    if (response.has("data") && !response.isNull("data")) {
                        try {
                            JSONObject jsonObject = response.getJSONObject("data");
                            if (jsonObject == null) return;
                            List<GoodsBean> newProducts = null;
                            String newProductsBackGround = "";
                            // When newProducts is present, newProductsBackGround must be too.
                            // getString throws JSONException if it is missing, and the catch then
                            // skips this whole handler.
                            if (jsonObject.has("newProducts") && !jsonObject.isNull("newProducts")) {
                                newProducts = JsonUtil.getInstance().getDataArrayByName(jsonObject, "newProducts", GoodsBean.class);
                                newProductsBackGround = jsonObject.getString("newProductsBackGround");
                            }
                            if (jsonObject.has("activityOperationVOS") && !jsonObject.isNull("activityOperationVOS")) {
                                List<ActivityBean> activityBeanList = JsonUtil.getInstance().getDataArrayByName(jsonObject, "activityOperationVOS", ActivityBean.class);
                                List<ActivityBean> otherActList = new ArrayList<>();
                                List<ActivityBean> hotActList = new ArrayList<>();
                                boolean hasFlash = false, hasGroup = false, hasOtherAct = false, hasHotAct = false;
                                // Entries with type 0 are image links collected into hotActList.
                                // For the rest, activityType 4 feeds the flash sale adapter, 7
                                // feeds the group adapter, and any other value goes to
                                // otherActList.
                                for (ActivityBean act : activityBeanList) {
                                    if (act.getType() == 0) {//图片跳转
                                        hotActList.add(act);
                                        hasHotAct = true;
                                    } else {
                                        if (act.getActivityType() == 4) {//限时抢购
                                            UnitSociax.dealAdapter(fsAdapter, 1, act.getProductVOS());
                                            hasFlash = true;
                                        } else if (act.getActivityType() == 7) {
                                            UnitSociax.dealAdapter(groupAdapter, 1, act.getProductVOS());
                                            hasGroup = true;
                                        } else if (act.getActivityType() != 4 && act.getActivityType() != 7) {
                                            otherActList.add(act);
                                            hasOtherAct = true;
                                        }
                                    }
                                }
                                // Each row is hidden when no entry of its kind arrived.
                                // rv_other_activity is shown or hidden again below once the new
                                // products block is counted.
                                rl_flash_sale.setVisibility(hasFlash ? View.VISIBLE : View.GONE);
                                rl_group.setVisibility(hasGroup ? View.VISIBLE : View.GONE);
                                rv_other_activity.setVisibility(hasOtherAct ? View.VISIBLE : View.GONE);

                                if (hasHotAct) {
                                    iv_hot_activity.setVisibility(View.VISIBLE);
                                    // Picks the hot activity with the smallest sort value, and the
                                    // strict < keeps the first one on ties. Sorts 5, 2, 2 give
                                    // index 1.
                                    int sort = hotActList.get(0).getSort();
                                    int index = 0;
                                    for (int i = 0; i < hotActList.size(); i++) {
                                        ActivityBean activityBean = hotActList.get(i);
                                        if (activityBean.getSort() < sort) {
                                            sort = activityBean.getSort();
                                            index = i;
                                        }
                                    }
                                    ActivityBean activityBean = hotActList.get(index);
                                    FrescoUtils.getInstance().setImageUri(iv_hot_activity, activityBean.getImg(), R.drawable.default_image);
                                    // Target "1" opens the native screen for activityType 0 to 7,
                                    // type 6 opening a fixed web page with its own title. Target
                                    // "0" opens the entry's url and does nothing when it is empty.
                                    // Other targets and other types do nothing.
                                    iv_hot_activity.setOnClickListener(v -> {
                                        if ("1".equals(activityBean.getTarget())) {
                                            if (activityBean.getActivityType() == 0) {
                                                startActivity(new Intent(context, ActivityABHome.class));
                                            } else if (activityBean.getActivityType() == 1) {//捆绑套餐
                                                startActivity(new Intent(context, ActivityPackHome.class));
                                            } else if (activityBean.getActivityType() == 2) {
                                                startActivity(new Intent(context, ActivityPreSaleHome.class));
                                            } else if (activityBean.getActivityType() == 3) {
                                                startActivity(new Intent(context, ActivityGroupHome.class));
                                            } else if (activityBean.getActivityType() == 4) {//限时抢购
                                                startActivity(new Intent(context, ActivityFlashSaleHome.class));
                                            } else if (activityBean.getActivityType() == 5) {//买满免运费
                                                startActivity(new Intent(context, ActivitySmallFreeShipping.class));
                                            } else if (activityBean.getActivityType() == 6) {//天天一元购
                                                Intent buyOneYuanIntent = new Intent(context, WebViewActivity.class);
                                                buyOneYuanIntent.putExtra("url", "https://html5.shop.example/#/buyOneYuan");
                                                buyOneYuanIntent.putExtra("title", "天天一元购");
                                                startActivity(buyOneYuanIntent);
                                            } else if (activityBean.getActivityType() == 7) {
                                                startActivity(new Intent(context, ActivityNewGroup.class));
                                            }
                                        } else if ("0".equals(activityBean.getTarget())) {
                                            if (NullUtil.isStringEmpty(activityBean.getUrl())) return;
                                            Intent intent = new Intent(context, WebViewActivity.class);
                                            intent.putExtra("url", activityBean.getUrl());
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    iv_hot_activity.setVisibility(View.GONE);
                                }
                                // New products become an ActivityBean built in the app with
                                // activityType 66, the product list and the background image. It
                                // is appended after the server entries, so it is always last in
                                // the list.
                                if (!NullUtil.isListEmpty(newProducts)) {
                                    ActivityBean activityBean = new ActivityBean();
                                    activityBean.setActivityType(66);
                                    activityBean.setProductVOS(newProducts);
                                    activityBean.setImg(newProductsBackGround);
                                    otherActList.add(activityBean);
                                }
                                // Visibility is computed here from the final list. New products
                                // alone can therefore show the list even when the loop found no
                                // other activities.
                                if (!NullUtil.isListEmpty(otherActList)) {
                                    rv_other_activity.setVisibility(View.VISIBLE);
                                    UnitSociax.dealAdapter(adapterOtherActivity, 1, otherActList);
                                } else {
                                    rv_other_activity.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    LogUtil.print("首页活动错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Unlike getHomeBanner, a failure here also stops the pull-to-refresh spinner.
                refreshLayout.setRefreshing(false);
                LogUtil.print("首页活动接口错误：" + statusCode + "：" + error_msg);
            }
        });
    }

    /**
     * 获取品牌门店
     */
    private void getBrandStore() {
        // Loads brand stores with flag 1. It is called only from getStoreInfo, when the store's
        // tenant tag is not "03". An empty list, an error response or a network failure all hide
        // the section.
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "1");
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-business/product/postProductList", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<StoreInfo> storeInfoList = JsonUtil.getInstance().getDataArrayByName(response, "data", StoreInfo.class);
                    if (!NullUtil.isListEmpty(storeInfoList)) {
                        rl_brand_store.setVisibility(View.VISIBLE);
                        // A new adapter is built for every successful response instead of
                        // refreshing the old one.
                        AdapterBrandStore adapterBrandStore = new AdapterBrandStore(mActivity, storeInfoList);
                        gv_brand_store.setAdapter(adapterBrandStore);
                        gv_brand_store.setOnItemClickListener((parent, view, position, id) -> {
                            Intent intent = new Intent(context, ActivityStoreGoods.class);
                            // The clicked store's postId is read through the adapter's getItem and
                            // passed to ActivityStoreGoods.
                            intent.putExtra("postId", adapterBrandStore.getItem(position).getPostId());
                            startActivity(intent);
                        });
                    } else {
                        rl_brand_store.setVisibility(View.GONE);
                    }
                } else {
                    rl_brand_store.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                rl_brand_store.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取首页tag
     */
    private void getHomeTag() {
        // Loads the goods tags and rebuilds the tag row and the goods pager from them. On failure
        // it only logs, and the pager keeps whatever adapter it already had.
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-business/productNewTag/all", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<HomeTagGoods> homeTagGoodsList = JsonUtil.getInstance().getDataArrayByName(response, "data", HomeTagGoods.class);
                    tagAdapter.setNewData(homeTagGoodsList);
                    // Each success builds a new AdapterTabsPage with one FragmentGoodsList per
                    // tag, created with mode 6 and that tag's id. Tab titles stay empty because
                    // the tag RecyclerView shows the labels.
                    tabsAdapter = new AdapterTabsPage(getChildFragmentManager());
                    for (HomeTagGoods homeTagGoods : homeTagGoodsList) {
                        FragmentGoodsList fragment = FragmentGoodsList.newInstance(6, homeTagGoods.getId());
                        tabsAdapter.addTab("", fragment);
                    }
                    vp_home_goods.setAdapter(tabsAdapter);
                    // Old listeners are removed before adding the new one, so repeated refreshes
                    // do not stack page listeners that point at older adapters.
                    vp_home_goods.clearOnPageChangeListeners();
                    vp_home_goods.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // The header pager forwards scrolling to the selected page's fragment.
                            // The cast requires every page fragment to implement
                            // ScrollableContainer.
                            HeaderScrollHelper.ScrollableContainer scrollableContainer = ((HeaderScrollHelper.ScrollableContainer) tabsAdapter.getFragmentAtPosition(position));
                            mHeaderViewPager.setCurrentScrollableContainer(scrollableContainer);
                            tagAdapter.setSelectIndex(position);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    // The first page is the scroll container until the user changes page.
                    mHeaderViewPager.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) tabsAdapter.getFragmentAtPosition(0));
                    mHeaderViewPager.setOnScrollListener((currentY, maxY) -> {
                        LogUtil.e("最表", currentY + "==================" + maxY);
                        // Pull-to-refresh is enabled only while the header is fully expanded.
                        // currentY 0 enables it, and 120 disables it. Each scroll callback also
                        // moves the current page's list back to its first item.
                        refreshLayout.setEnabled(currentY <= 0);
                        FragmentGoodsList fragment = ((FragmentGoodsList) tabsAdapter.getFragmentAtPosition(vp_home_goods.getCurrentItem()));
                        fragment.getScrollableView().scrollToPosition(0);
                    });
                    // Tapping a tag moves the pager. onPageSelected then sets the same selection
                    // again, which leaves it unchanged.
                    tagAdapter.setOnItemClickListener((adapter, view, position) -> {
                        vp_home_goods.setCurrentItem(position);
                        tagAdapter.setSelectIndex(position);
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.e("错误", "大大大大大");
            }
        });
    }

    //获取当前门店详情
    private void getStoreInfo() {
        // Loads the logged-in store, saves it in MyApplication and posts it on EventBus for other
        // subscribers. A non-success response or a network failure only logs and leaves the bottom
        // bar and brand section as they were.
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-user/memberstore/checkedDetail", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    StoreBean curStore = JsonUtil.getInstance().getDataObjectByName(response, "data", StoreBean.class);
                    MyApplication.getInstance().setCurStore(curStore);
                    EventBus.getDefault().post(curStore);
                    // The tenant tag decides whether brand stores are requested. Tag "03" hides
                    // that section without a request.
                    if (!"03".equals(MyApplication.getInstance().getCurStore().getTenantTag())) {
                        getBrandStore();
                    } else {
                        rl_brand_store.setVisibility(View.GONE);
                    }

                    // The certification request runs only after the store has loaded, so the
                    // failure path and the empty-list path can fall back to bottomApproveUI with
                    // curStore.
                    OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-user/memberstorecertificationconfig/getMemberStoreCertification", null, new JsonResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            if (JsonUtil.getInstance().isSuccess(response)) {
                                List<CertificationBean> list = JsonUtil.getInstance().getDataArrayByName(response, "data", CertificationBean.class);
                                // A non-empty list shows the expiring-soon bar, and its button
                                // opens ApproveOverdueDialog. A non-success response changes
                                // nothing.
                                if (!NullUtil.isListEmpty(list)) {
                                    rl_bottom_approve.setVisibility(View.VISIBLE);
                                    tv_approve_tip.setText("您的资质即将过期");
                                    tv_approve_btn.setText("查看详情");
                                    tv_approve_btn.setOnClickListener(v -> {
                                        ApproveOverdueDialog dialog = new ApproveOverdueDialog(mActivity);
                                        ToolUtil.showDialog(dialog);
                                    });
                                } else {
                                    bottomApproveUI(curStore);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String error_msg) {
                            // On a network failure the bar falls back to the store's audit status,
                            // and the error message is shown as a toast.
                            bottomApproveUI(curStore);
                            ToastUtil.showToastWithImg(mActivity, error_msg, 30);
                        }
                    });
                } else {
                    LogUtil.print("获取当前登录门店错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("获取当前登录门店详情错误：" + error_msg);
            }
        });
    }

    private void bottomApproveUI(StoreBean curStore) {
        // Maps the store's audit status to the bottom bar. "0" links to ActivityMyApprove. "1" and
        // "3" open ActivityStoreInput with auditStatus 1, and "2" and "5" with auditStatus 2. "6"
        // shows the expiry text with the button hidden. Any other value or null hides the bar.
        if ("0".equals(curStore.getAuditStatus())) {
            rl_bottom_approve.setVisibility(View.VISIBLE);
            tv_approve_tip.setText("您还未通过资质审核");
            tv_approve_btn.setText("前往认证");
            tv_approve_btn.setOnClickListener(v -> {
                startActivity(new Intent(mActivity, ActivityMyApprove.class));
            });
        } else if ("1".equals(curStore.getAuditStatus()) || "3".equals(curStore.getAuditStatus())) {
            rl_bottom_approve.setVisibility(View.VISIBLE);
            tv_approve_tip.setText("您还未通过资质审核");
            tv_approve_btn.setText("认证中");
            tv_approve_btn.setOnClickListener(v -> {
                Intent intent = new Intent(context, ActivityStoreInput.class);
                intent.putExtra("auditStatus", 1);
                startActivity(intent);
            });
        } else if ("2".equals(curStore.getAuditStatus()) || "5".equals(curStore.getAuditStatus())) {
            rl_bottom_approve.setVisibility(View.VISIBLE);
            tv_approve_tip.setText("您还未通过资质审核");
            tv_approve_btn.setText("认证中");
            tv_approve_btn.setOnClickListener(v -> {
                Intent intent = new Intent(context, ActivityStoreInput.class);
                intent.putExtra("auditStatus", 2);
                startActivity(intent);
            });
        } else if ("6".equals(curStore.getAuditStatus())) {//过期
            rl_bottom_approve.setVisibility(View.VISIBLE);
            tv_approve_tip.setText("您的资质已过期，请联系质管及时更新");
            tv_approve_btn.setVisibility(View.GONE);
            // The expiry alert is built only on a non-refresh load. It is cancelable and has a
            // single button that dismisses it, with 14 and 16 passed as the text sizes of the
            // message and the title.
            if (!isRefresh) {
                PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
                builder.setMessage("您的资质已过期，请联系质管及时更新", 14);
                builder.setTitle("温馨提示", 16);
                builder.setCanCancelable(true);
                builder.setPositiveButton("确定", (arg0, arg1) -> arg0.dismiss());
                builder.create();
            }
        } else {
            rl_bottom_approve.setVisibility(View.GONE);
        }
    }

    //获取药品云集
    private void getYPYJList() {
        // Loads tag type 4 for the YPYJ grid. The section shows only when the list is non-empty.
        // An error response or a network failure hides it, and the adapter is cleared before new
        // data is added.
        Map<String, String> map = new HashMap<>();
        map.put("tagType", "4");
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-business/producttag/selectTagListByType", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<HomeYPYJ> ypyjList = JsonUtil.getInstance().getDataArrayByName(response, "data", HomeYPYJ.class);
                    if (!NullUtil.isListEmpty(ypyjList)) {
                        ll_goods_cat.setVisibility(View.VISIBLE);
                        adapterYPYJ.clear();
                        adapterYPYJ.addData(ypyjList);
                    } else {
                        ll_goods_cat.setVisibility(View.GONE);
                    }
                } else {
                    ll_goods_cat.setVisibility(View.GONE);
                    LogUtil.print("药品云集接口报错：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                LogUtil.print("药品云集接口报错：" + errorMsg);
                ll_goods_cat.setVisibility(View.GONE);
            }
        });
    }

    //获取头部标签
    private void getTopTagList() {
        Map<String, String> map = new HashMap<>();
        map.put("size", "2");
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-business/producttag/selectPageTag", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<HomeTopTag> tagList = JsonUtil.getInstance().getDataArrayByName(response, "data", HomeTopTag.class);
                    if (NullUtil.isListEmpty(tagList)) return;
                    HomeFragment.this.tagList.get(1).setTagId(tagList.get(0).getTagId());
                    HomeFragment.this.tagList.get(1).setTagName(tagList.get(0).getTagName());
                    HomeFragment.this.tagList.get(1).setPostId(tagList.get(0).getPostId());
                } else {
                    LogUtil.print("首页tag接口报错：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                LogUtil.print("首页tag接口报错：" + errorMsg);
            }
        });
    }

    private void checkLotteryShow() {
        // Asks whether the lottery entry should show, using activityType 2. Only a true boolean in
        // data shows the bottom ad bar. A false value, a non-boolean value, an error response or a
        // network failure all hide it.
        Map<String, String> map = new HashMap<>();
        map.put("activityType", "2");
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-promotion/lotteryUserPrize/checkLotteryShow", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        boolean isShow = response.getBoolean("data");
                        rl_bottom_ads.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    } catch (JSONException e) {
                        rl_bottom_ads.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                } else {
                    rl_bottom_ads.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                rl_bottom_ads.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取未阅读消息接口
     */
    private void getUnreadMsgCount() {
        // Reads the unread message count from data as a long. A count of 0 hides the badge and 3
        // shows "3". A parse error, an error response or a network failure also hide it.
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-content/meaasgeUserRecord/countUnreadNum", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        long unReadNum = response.getLong("data");
                        tv_unread_msg_num.setVisibility(unReadNum > 0 ? View.VISIBLE : View.GONE);
                        // The text is set even when the badge is hidden, so it holds the latest
                        // count either way.
                        tv_unread_msg_num.setText(String.valueOf(unReadNum));
                    } catch (JSONException e) {
                        tv_unread_msg_num.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                } else {
                    tv_unread_msg_num.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

                tv_unread_msg_num.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A cancelled scan returns another result code and is ignored.
        // Only the scanner's request code is handled, and its "result" string extra is sent to the
        // barcode search.
        if (resultCode == -1) {
            if (requestCode == AppConstant.REQUEST_CODE_ERWEIMA) {
                String result = data.getStringExtra("result");
                LogUtil.print("扫一扫的扫描结果=" + result);
                searchGoodsByBarcode(result);
            }
        }
    }

    private void searchGoodsByBarcode(String barCode) {
        // Looks up goods by the scanned barcode. More than one match opens the result list,
        // exactly one opens its detail page with its id and isRecentExpiration flag, and an empty
        // list does nothing.
        Map<String, String> map = new HashMap<>();
        map.put("barCode", barCode);
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-business/product/byBarCode", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<GoodsBean> goodsList = JsonUtil.getInstance().getDataArrayByName(response, "data", GoodsBean.class);
                    if (!NullUtil.isListEmpty(goodsList)) {
                        if (goodsList.size() > 1) {
                            Intent intent = new Intent(mActivity, ActivityBarCodeGoodsResult.class);
                            intent.putExtra("goodsList", (Serializable) goodsList);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mActivity, ActivityGoodsDetail.class);
                            intent.putExtra("goods_id", goodsList.get(0).getId());
                            intent.putExtra("isRecentExpiration", goodsList.get(0).getIsRecentExpiration());
                            startActivity(intent);
                        }
                    }
                } else {
                    // An error response shows the server message as a toast, passing 30 to
                    // showToastWithImg. A network failure below shows the error text the same way.
                    ToastUtil.showToastWithImg(mActivity, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(mActivity, error_msg, 30);
            }
        });
    }

    //提交资质审批成功，刷新首页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commitApproveSuccess(RefreshApprove refreshApprove) {
        // Follows the same reload path as pull-to-refresh. Setting both flags keeps the version
        // dialog, popup ad and expiry alert from showing again, and also reloads the current goods
        // tab.
        isRefresh = true;
        isRefreshBanner = true;
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRedCount(Msg msg) {
        // A Msg event refreshes only the unread badge and leaves the rest of the page as it is.
        getUnreadMsgCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.clearFormData();
        }
        // The flash sale and group adapters run timers that are cancelled here. The EventBus
        // unregister at the end matches the register in onCreate, and after it no more refresh or
        // message events reach this fragment.
        if (fsAdapter != null) {
            fsAdapter.cancelAllTimers();
        }
        if (groupAdapter != null) {
            groupAdapter.cancelAllTimers();
        }
        EventBus.getDefault().unregister(this);
    }
}
