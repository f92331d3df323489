/*
 * Shows one product's detail page. It reads the product id, promotion id, type code and
 * recent-expiration flag from the launching Intent, fetches the detail from one of two endpoints
 * chosen by type, and fills the carousel, prices, tags, coupon and promotion strips, parameter
 * list, HTML description and bottom buttons from the parsed GoodsBean. dealGoodsData then fires
 * separate requests for related goods, hot category and store info, and each fills its own section
 * when it returns. The fields goods, abGoods, gsonToList and goodNum are assigned only in
 * dealGoodsData, so the click handlers, dialogs and report download work from what it stored.
 * Purchases go through a spec dialog or a tiered-price dialog, which build CommitGoods entries for
 * UnitSociax.addCart, and a RefreshOrder event on the EventBus closes the page.
 */
package com.weltevo.wyzj.ui.goods;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterGoodsContent;
import com.weltevo.wyzj.adapter.AdapterRelatedDrug;
import com.weltevo.wyzj.adapter.AdapterSaleActivity;
import com.weltevo.wyzj.adapter.RollPagerAdapterImg;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.ABGoodsDialog;
import com.weltevo.wyzj.dialog.ActivityDialog;
import com.weltevo.wyzj.dialog.CallCsDialog;
import com.weltevo.wyzj.dialog.GetCouponDialog;
import com.weltevo.wyzj.dialog.GoodsDialog;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.dialog.PriceDialog;
import com.weltevo.wyzj.entity.ABGoodsBean;
import com.weltevo.wyzj.entity.AreaBean;
import com.weltevo.wyzj.entity.AttachInfoBean;
import com.weltevo.wyzj.entity.CommitGoods;
import com.weltevo.wyzj.entity.Content;
import com.weltevo.wyzj.entity.Coupon;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.entity.ParamContent;
import com.weltevo.wyzj.entity.PurchaseLimitationBean;
import com.weltevo.wyzj.entity.RefreshOrder;
import com.weltevo.wyzj.entity.SaleBean;
import com.weltevo.wyzj.entity.StoreInfo;
import com.weltevo.wyzj.entity.TagBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.ui.setting.ActivityPdfViewer;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.PriceUtils;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.EmptyLayout;
import com.weltevo.wyzj.view.rollviewpager.RollPagerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情（分单独购买和组合购买）
 */
public class ActivityGoodsDetail extends BaseActivity implements View.OnClickListener{

    /**
     * Left bottom button. initView shows it only for type 22, where it opens the spec dialog to
     * buy the product alone.
     */
    @BindView(R.id.ll_left_btn)
    LinearLayout ll_left_btn;
    @BindView(R.id.tv_left_btn)
    TextView tv_left_btn;
    @BindView(R.id.tv_left_price)
    TextView tv_left_price;
    /**
     * Right bottom button. For types 11 and 55 it adds to cart, and dealGoodsData disables it when
     * stock is below the minimum order. For type 22 it opens the combination dialog.
     */
    @BindView(R.id.ll_right_btn)
    LinearLayout ll_right_btn;
    @BindView(R.id.tv_right_btn)
    TextView tv_right_btn;
    @BindView(R.id.tv_right_price)
    TextView tv_right_price;
    /**
     * Image carousel. It starts with an empty adapter and gets its images from dealGoodsData once
     * the detail response arrives.
     */
    @BindView(R.id.vp_goods_img)
    RollPagerView vp_goods_img;
    /**
     * One-based index of the carousel page on screen, updated by the real-position listener set in
     * initView.
     */
    @BindView(R.id.tv_current_img_index)
    TextView tv_current_img_index;
    /**
     * Total image count, written as "/n" so that together with the index it reads like "2/5".
     */
    @BindView(R.id.tv_total_img_count)
    TextView tv_total_img_count;
    /**
     * Hot-category tag. It is shown only when the commission endpoint returns a non-null category
     * name, and tapping it opens the hot goods list.
     */
    @BindView(R.id.ll_hot_tag)
    LinearLayout ll_hot_tag;
    @BindView(R.id.tv_hot_name)
    TextView tv_hot_name;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;//商品名称
    @BindView(R.id.tv_goods_desc)
    TextView tv_goods_desc;//商品描述
    @BindView(R.id.tv_new_tag)
    TextView tv_new_tag;//商品新品标签商品
    @BindView(R.id.ll_tags)
    LinearLayout ll_tags;
    /**
     * For type 22 it is always shown struck through with the product price. For types 11 and 55 it
     * shows the member price when a special-price promotion exists and is hidden when there are no
     * promotions.
     */
    @BindView(R.id.tv_goods_origin_price)
    TextView tv_goods_origin_price;//原价
    @BindView(R.id.tv_renminbi)
    TextView tv_renminbi;
    /**
     * Holds "会员可见" instead of a number whenever the product price contains "*".
     */
    @BindView(R.id.tv_goods_price)
    TextView tv_goods_price;//现价
    /**
     * Set to "起" when a special-price promotion applies.
     */
    @BindView(R.id.tv_unit)
    TextView tv_unit;//价格单位
    @BindView(R.id.tv_market_price)
    TextView tv_market_price;//指导市场零售价
    @BindView(R.id.tv_make_money)
    TextView tv_make_money;//赚钱
    @BindView(R.id.tv_make_rate)
    TextView tv_make_rate;//利率
    /**
     * Shows "充足" above 999 units, otherwise the count and unit. It is made invisible when stock is
     * zero or less.
     */
    @BindView(R.id.tv_stock)
    TextView tv_stock;//库存数量
    /**
     * Shown only when stock is zero or less and the product has a delivery time.
     */
    @BindView(R.id.tv_replenish_date)
    TextView tv_replenish_date;//补货日期
    @BindView(R.id.tv_min_order_num)
    TextView tv_min_order_num;//起订量
    @BindView(R.id.tv_spec)
    TextView tv_spec;//规格
    @BindView(R.id.tv_part_spec)
    TextView tv_part_spec;//细分商品规格
    @BindView(R.id.tv_pd)
    TextView tv_pd;//有效期
    /**
     * Shows the approval number with its leading "国药准字" removed.
     */
    @BindView(R.id.tv_gyzz)
    TextView tv_gyzz;//国药准字

    @BindView(R.id.lv_goods_content)
    ListView lv_goods_content;//详情参数
    /**
     * Renders the product description HTML wrapped by getHtmlData.
     */
    @BindView(R.id.wv_imgs)
    WebView wv_imgs;//详情图片
    @BindView(R.id.ll_bottom_shoppingcart)
    LinearLayout ll_bottom_shoppingcart;//购物车按钮
    @BindView(R.id.lv_related_drug)
    ListView lv_related_drug;//相关药品
    @BindView(R.id.lv_sale_activity)
    ListView lv_sale_activity;//促销活动列表
    @BindView(R.id.ll_contact_cs)
    LinearLayout ll_contact_cs;//咨询客服
    @BindView(R.id.rl_related)
    RelativeLayout rl_related;//推荐商品
    @BindView(R.id.ll_spec_title)
    LinearLayout ll_spec_title;
    @BindView(R.id.rl_video_explain)
    RelativeLayout rl_video_explain;//视频讲解
    /**
     * Coupon row. It is visible only when the product has coupons, and a new GetCouponDialog opens
     * on each tap.
     */
    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;//优惠券
    @BindView(R.id.tv_coupn_content)
    TextView tv_coupn_content;
    /**
     * Wrapper around the coupon and promotion rows, visible when at least one of them is visible.
     */
    @BindView(R.id.ll_sale_coupon)
    LinearLayout ll_sale_coupon;
    @BindView(R.id.ll_sales)
    LinearLayout ll_sales;
    @BindView(R.id.ll_to_home)
    LinearLayout ll_to_home;//返回首页
    /**
     * Shows the loading state from initView until dealGoodsData hides it on the first successful
     * detail response.
     */
    @BindView(R.id.empty_goods_detail)
    EmptyLayout empty_goods_detail;//无数据时显示的页面
    @BindView(R.id.iv_store_img)
    SimpleDraweeView iv_store_img;//店铺图片
    @BindView(R.id.tv_store_name)
    TextView  tv_store_name;//店铺名称
    @BindView(R.id.tv_store_rule)
    TextView tv_store_rule;//店铺商品数及包邮规则
    @BindView(R.id.tv_download)
    TextView tv_download;//药检报告下载

    /**
     * Last coupon dialog opened by the user. initData(true) refreshes its list after a reload, but
     * only if a dialog was opened before.
     */
    private GetCouponDialog getCouponDialog;
    private RollPagerAdapterImg rollPagerAdapter;
    /**
     * Product id from the Intent. It is sent as "id" or "productId" to the detail, related-goods
     * and purchase-limit endpoints.
     */
    private String goods_id;//商品id
    /**
     * Promotion id from the Intent. It is sent only for type 55 (product detail and cart entries)
     * and type 22 (AB detail).
     */
    private String promotion_id;//独立促销单id
    /**
     * Copied from the initData argument. It tells dealGoodsData whether to push the fresh coupons
     * into an already-open coupon dialog.
     */
    private boolean isUpdateCoupon;
    /**
     * Null until a detail response is parsed. For type 22 it is the product VO inside abGoods, so
     * the shared rendering code works the same for every type.
     */
    private GoodsBean goods;//商品
    private ABGoodsBean abGoods;//商品
    /**
     * Filled by getRelatedGoods with the related products and also handed to PriceDialog.
     */
    private List<GoodsBean> relatedList=new ArrayList<>();
    /**
     * Type code from the Intent, defaulting to 11. 22 selects the AB combination endpoint and
     * two-button layout. 55 adds promotionId to the request and reads the fpQuantity stock.
     */
    private int type =11;//商品种类，区分代入参数
    /**
     * Recent-expiration flag from the Intent, defaulting to 0, forwarded to the product detail
     * request.
     */
    private int isRecentExpiration;
    /**
     * Product number from the detail response, set only for types 11 and 55. It is used as the id
     * when requesting the drug test report.
     */
    String goodNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    /**
     * Registers for EventBus before loading so that a RefreshOrder can close the page. onDestroy
     * unregisters it again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class's no-title variant is called here instead of super.onCreate.
        super.onCreateNoTitle(savedInstanceState);
        EventBus.getDefault().register(this);
        goods_id=getIntent().getStringExtra("goods_id");
        promotion_id=getIntent().getStringExtra("promotion_id");
        // With no "type" extra, the page behaves as an ordinary product (11).
        type=getIntent().getIntExtra("type",11);
        isRecentExpiration=getIntent().getIntExtra("isRecentExpiration",0);
        initView();
        initData(false);
    }
    /**
     * Stores the coupon-refresh flag for dealGoodsData, then picks the request by type. 22 uses
     * the AB combination detail, and any other value uses the plain product detail.
     */
    public void initData(boolean isUpdateCoupon) {
        this.isUpdateCoupon=isUpdateCoupon;
        if (type == 22) {
            getSaleGoodsDetail();
        }else {
            getGoodsDetail();
        }
    }
    private void initView() {
        // Loading dialog used by the report download and handed to UnitSociax.addCart while the
        // cart request runs.
        smallDialog =new LoadingDialog(this,false);

        // Stays in the loading state until dealGoodsData switches the layout to HIDE_LAYOUT.
        empty_goods_detail.setErrorType(EmptyLayout.NETWORK_LOADING);//加载中
        ll_left_btn.setOnClickListener(this);
        ll_right_btn.setOnClickListener(this);
        ll_contact_cs.setOnClickListener(this);
        ll_bottom_shoppingcart.setOnClickListener(this);
        ll_to_home.setOnClickListener(this);
        // Requests the drug test report address, using goodNum as the id, and opens it in the PDF
        // viewer.
        tv_download.setOnClickListener(view -> getShouYingUrl());
        //添加轮播图
        rollPagerAdapter =new RollPagerAdapterImg(context,vp_goods_img,new ArrayList<>());
        // The adapter starts empty. dealGoodsData fills it through addData once the image list is
        // known.
        vp_goods_img.setAdapter(rollPagerAdapter);
        // realPosition is zero-based, so page 0 is shown as "1". The null check protects against
        // callbacks arriving after the views are gone.
        vp_goods_img.setRealPositionListener((int realPosition) -> {
            if(tv_current_img_index !=null) {
                tv_current_img_index.setText(String.valueOf(realPosition+1));
            }
        });
        //控制左右两侧按钮的显示做不同处理
        if (type == 11||type==55) {
            // Types 11 and 55 show only the right button, labelled 加入购物车, with no prices on the
            // buttons.
            ll_left_btn.setVisibility(View.GONE);
            ll_right_btn.setVisibility(View.VISIBLE);
            tv_left_price.setVisibility(View.GONE);
            tv_right_price.setVisibility(View.GONE);
            tv_left_btn.setText("");
            tv_right_btn.setText("加入购物车");
        }else if (type == 22) {
            // Type 22 shows both buttons with their prices: 单独购买 on the left and 组合购买 on the
            // right. Other type values leave the layout defaults.
            ll_left_btn.setVisibility(View.VISIBLE);
            ll_right_btn.setVisibility(View.VISIBLE);
            tv_left_price.setVisibility(View.VISIBLE);
            tv_right_price.setVisibility(View.VISIBLE);
            tv_left_btn.setText("单独购买");
            tv_right_btn.setText("组合购买");
        }
    }
    /**
     * Loads a normal product's detail. A business error or network failure shows a toast and
     * closes the page, because nothing can be shown without data.
     */
    private void getGoodsDetail() {
        Map<String,String> params=new HashMap<>();
        params.put("id", goods_id);
        params.put("isRecentExpiration",String.valueOf(isRecentExpiration));
        // The promotion id is added only for type 55, so the server returns the promotion-specific
        // product.
        if(type==55){
            params.put("promotionId", promotion_id);
        }
        OKhttpUtils.getInstance().doGet(this, "https://api.store.example/blade-business/product/detail",params,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            dealGoodsData(response);
                        }else {
                            ToastUtil.showToastWithImg(context,JsonUtil.getInstance().getMsgFromResponse(response, ""),30);
                            finish();
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtil.showToastWithImg(context,error_msg,30);
                        finish();
                    }
                });
    }

    /**
     * Loads the AB combination detail by product and promotion id. Errors close the page, as in
     * getGoodsDetail.
     */
    private void getSaleGoodsDetail() {
        Map<String,String> params=new HashMap<>();
        params.put("productId", goods_id);
        params.put("promotionId", promotion_id);
        OKhttpUtils.getInstance().doGet(this, "https://api.store.example/blade-promotion/front/ab/select-ab-detail",params,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            dealGoodsData(response);
                        }else {
                            ToastUtil.showToastWithImg(context,JsonUtil.getInstance().getMsgFromResponse(response, ""),30);
                            finish();
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtil.showToastWithImg(context,error_msg,30);
                        finish();
                    }
                });
    }
    //处理商品数据
    private void dealGoodsData(JSONObject response) {
        // The related-goods request uses goods_id, not parsed data, so it is fired before parsing
        // and runs alongside the rest.
        getRelatedGoods();
        empty_goods_detail.setErrorType(EmptyLayout.HIDE_LAYOUT);//隐藏
        // Stock defaults to 0. Each handled type then sets it from its own field: quantity,
        // fpQuantity or noExpirationStock.
        long goodsStock=0;
        // Masked price text, kept whenever the price string contains "*". It is replaced by a
        // formatted number only when the price is visible.
        String currentPrice="会员可见";
        if(type==11||type==55) {
            goods=JsonUtil.getInstance().getDataObjectByName(response,"data", GoodsBean.class);
            if(type==11) {
                // Type 11 reads the ordinary quantity, and type 55 reads the fpQuantity stock
                // instead.
                goodsStock = goods.getQuantity();
            }else {
                goodsStock = goods.getFpQuantity();
            }
            goodNum=goods.getGoodNum();
            if (goods.getNumPrice() != null&&!goods.getNumPrice().isEmpty()) {
                // gsonToList is only assigned here. Once it is non-null, the right button opens
                // the tiered price dialog instead of the spec dialog. The last tier's price is
                // shown: tiers priced 12.00 and 10.50 display 10.50. An empty list shows the plain
                // price.
                gsonToList = JsonUtil.GsonToList(goods.getNumPrice(), AreaBean.class);
                if (!goods.getPrice().contains("*")) {
                    currentPrice =  gsonToList.isEmpty() ? PriceUtils.parsePrice(goods.getPrice()) : gsonToList.get(gsonToList.size()-1).getPrice();
                }
                tv_goods_price.setText(currentPrice);
            }else {
                if(!goods.getPrice().contains("*")){
                    currentPrice=PriceUtils.parsePrice(goods.getPrice());
                }
                tv_goods_price.setText(currentPrice);
            }
            // A non-empty applet path shows the video explanation row, which launches that page of
            // a WeChat mini program.
            if (!NullUtil.isStringEmpty(goods.getAppletUrl())) {
                rl_video_explain.setVisibility(View.VISIBLE);
                rl_video_explain.setOnClickListener(view -> {
                    // The app id is read from resources and used to create the WeChat API object
                    // on each tap.
                    String appId=context.getResources().getString(R.string.wx_app_id);
                    IWXAPI api= WXAPIFactory.createWXAPI(context, appId);
                    // Without WeChat installed, only a toast is shown and no request is sent.
                    if(!api.isWXAppInstalled()){
                        ToastUtil.showShort("您还没有安装微信");
                    }else {
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "gh_placeholder"; // 小程序的原始ID
                        req.path = goods.getAppletUrl(); // 拉起小程序页面的可带参路径
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                    }
                });
            }else {
                rl_video_explain.setVisibility(View.GONE);
            }
        }else if(type==22){
            // Type 22 unwraps the combination response: abGoods holds the promotion data and goods
            // points at its product VO. Stock comes from noExpirationStock.
            abGoods=JsonUtil.getInstance().getDataObjectByName(response,"data", ABGoodsBean.class);
            goods=abGoods.getProductVO();
            goodsStock=goods.getNoExpirationStock();
            // The left button shows the single-item price. The right button and the main price
            // show the combination price, or "会员可见" when the product price contains "*".
            tv_left_price.setText(PriceUtils.parsePriceSign(goods.getPrice()));
            String promotePrice=abGoods.getAbPromotionProductVO().getPrice();
            tv_right_price.setText(goods.getPrice().contains("*") ? "会员可见":PriceUtils.parsePriceSign(promotePrice));//组合商品价
            currentPrice=goods.getPrice().contains("*") ? "会员可见":PriceUtils.parsePrice(promotePrice);
            tv_goods_price.setText(currentPrice);//组合商品价
            tv_goods_origin_price.setVisibility(View.VISIBLE);
            // OR-ing keeps the existing paint flags and adds strike-through, so the original price
            // is drawn crossed out.
            tv_goods_origin_price.setPaintFlags(tv_goods_origin_price.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
            tv_goods_origin_price.setText(PriceUtils.parsePriceSign(goods.getPrice()));//原价
        }
        //获取相应的热门商品
        getGoodsHotInfo();
        //获取店铺信息
        getStoreInfo();
        //优惠券(促销中)
        if(!NullUtil.isListEmpty(goods.getCoupons())){
            // When reloading with isUpdateCoupon, the fresh coupon list is pushed into the dialog
            // the user opened earlier. Without one, nothing is refreshed.
            if (isUpdateCoupon) {
                if (getCouponDialog != null) {
                    getCouponDialog.updateCoupon(goods.getCoupons());
                }
            }
            ll_coupon.setVisibility(View.VISIBLE);
            // Each tap builds a new dialog from the current coupons and keeps it in
            // getCouponDialog for later refreshes.
            ll_coupon.setOnClickListener(view -> {
                getCouponDialog=new GetCouponDialog(context,goods.getCoupons());
                ToolUtil.showDialog(getCouponDialog);
            });
            // Builds one summary line for all coupons. useCondition 0 means no threshold, 1 means
            // an amount threshold, and 2 means a count threshold worded by couponType 2, 3 or 4.
            // promotionMethod 0 is an amount off and 1 is a discount rate. For example, condition
            // 1, method 0, threshold 100 and value 10 give "满100元减10元   ". Combinations outside
            // these add nothing.
            StringBuilder couponStr = new StringBuilder();
            for (Coupon coupon : goods.getCoupons()) {
                if (coupon.getUseCondition() == 0) {
                    if (coupon.getPromotionMethod() == 0) {
                        couponStr.append(coupon.getPromotionValue()).append("元无门槛优惠券    ");
                    } else if (coupon.getPromotionMethod() == 1) {
                        couponStr.append(coupon.getPromotionValue()).append("折无门槛优惠券 ");
                    }
                } else if (coupon.getUseCondition() == 1) {
                    if (coupon.getPromotionMethod() == 0) {
                        couponStr.append("满").append(coupon.getUseAmountCondition()).append("元减").append(coupon.getPromotionValue()).append("元   ");
                    } else if (coupon.getPromotionMethod() == 1) {
                        couponStr.append("满").append(coupon.getUseAmountCondition()).append("元").append(coupon.getPromotionValue()).append("折   ");
                    }
                } else if (coupon.getUseCondition() == 2) {
                    if (coupon.getPromotionMethod() == 0) {//满减
                        if (coupon.getCouponType() == 2) {
                            couponStr.append("满").append(coupon.getUseNumCondition()).append("SKU减").append(coupon.getPromotionValue()).append("元   ");
                        } else if (coupon.getCouponType() == 3) {
                            couponStr.append("满").append(coupon.getUseNumCondition()).append("种品类减").append(coupon.getPromotionValue()).append("元   ");
                        } else if (coupon.getCouponType() == 4) {
                            couponStr.append("满").append(coupon.getUseNumCondition()).append("个未购商品减").append(coupon.getPromotionValue()).append("元   ");
                        }
                    } else if (coupon.getPromotionMethod() == 1) {//满折
                        if (coupon.getCouponType() == 2) {
                            couponStr.append("满").append(coupon.getUseNumCondition()).append("SKU").append(coupon.getPromotionValue()).append("折   ");
                        } else if (coupon.getCouponType() == 3) {
                            couponStr.append("满").append(coupon.getUseNumCondition()).append("种品类").append(coupon.getPromotionValue()).append("折   ");
                        } else if (coupon.getCouponType() == 4) {
                            couponStr.append("满").append(coupon.getUseNumCondition()).append("个未购商品").append(coupon.getPromotionValue()).append("折   ");
                        }
                    }
                }
                // The text is set after each coupon, so after the loop it holds the whole
                // concatenated string.
                tv_coupn_content.setText(couponStr.toString());
            }
        }else {
            ll_coupon.setVisibility(View.GONE);
        }
        //促销活动
        if (!NullUtil.isListEmpty(goods.getPromotionMap())) {
            ll_sales.setVisibility(View.VISIBLE);
            // The adapter also receives the tiered prices and member price for rendering each
            // promotion row.
            AdapterSaleActivity adapter = new AdapterSaleActivity(context, goods.getPromotionMap(),goods.getNumPrice(),goods.getMemberPrice());
            lv_sale_activity.setAdapter(adapter);
            lv_sale_activity.setOnItemClickListener((parent, view, position, id) -> {
                // Tapping a promotion opens a detail dialog for the entry at that position.
                ToolUtil.showDialog(new ActivityDialog(context,goods.getPromotionMap().get(position)));
            });
            // Only types 11 and 55 check for a special-price promotion. Type 22 keeps its own
            // original-price display.
            if(type ==11||type==55) {//判断是否是特惠
                for (SaleBean saleBean : goods.getPromotionMap()){
                    // At the first promotion whose type contains "特价", the price is marked "起" and
                    // the member price is shown struck through. The loop stops there.
                    if (saleBean.getType().contains("特价") && saleBean.getType().contains("特价")){
                        tv_unit.setText("起");
                        tv_goods_origin_price.setText(PriceUtils.parsePriceSign((goods.getMemberPrice())));
                        tv_goods_origin_price.setPaintFlags(tv_goods_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        break;
                    }
                }
            }
        } else {
            ll_sales.setVisibility(View.GONE);
            // With no promotions, types 11 and 55 hide the original price. Type 22 keeps it, since
            // it always shows a struck price.
            if (type == 11 || type == 55) {
                tv_goods_origin_price.setVisibility(View.GONE);
            }
        }
        // Must run after the coupon and promotion rows have been set, because it reads their
        // visibility to decide on the wrapper.
        if(ll_coupon.getVisibility()==View.VISIBLE||ll_sales.getVisibility()==View.VISIBLE){
            ll_sale_coupon.setVisibility(View.VISIBLE);
        }else {
            ll_sale_coupon.setVisibility(View.GONE);
        }
        //新品标签
        if(goods.isNewStatus())
            tv_new_tag.setVisibility(View.VISIBLE);
        else
            tv_new_tag.setVisibility(View.GONE);
        //药品标签
        int medicalType=goods.getMedicalInsuranceType();
        // Tags are added in a fixed order: insurance class (1 = 甲类, 2 = 乙类), self-operated, OTC
        // with grade (category 0 = 甲级, 1 = 乙级) or Rx when otcType is 0, then the trace-code tag.
        // For example, medicalType 2 with otcType 0 gives 乙类医保 followed by Rx.
        List<TagBean> tags=new ArrayList<>();
        if(medicalType==1){
            tags.add(new TagBean("甲类医保",""));
        }
        if(medicalType==2){
            tags.add(new TagBean("乙类医保",""));
        }
        if(goods.getProprietary()==1){
            tags.add(new TagBean("自营",""));
        }
        if(goods.getOtcType()==1){
            if(goods.getDrugCategory()==0)
                tags.add(new TagBean("OTC","甲级"));
            if(goods.getDrugCategory()==1)
                tags.add(new TagBean("OTC","乙级"));
        }
        if(goods.getOtcType()==0){
            tags.add(new TagBean("Rx",""));
        }
        if(goods.getIsReview()==1){
            tags.add(new TagBean("追溯码",""));
        }
        // Renders the collected tags into ll_tags. An empty list is passed as is.
        UnitSociax.initTagUI(context,ll_tags,tags);
        //商品基本信息
        tv_goods_name.setText(goods.getBrandName()+" "+goods.getName());//商品名称
        tv_goods_desc.setText(goods.getSubTitle());//商品描述
        // The yuan sign is shown only for an unmasked price, so a masked one reads "会员可见" without
        // a currency sign.
        tv_renminbi.setText(goods.getPrice().contains("*") ? "":"¥");//显示人民币符号
        // An audit status of 0 hides the retail price and earnings behind "会员可见". The margin line
        // below is shown regardless.
        String marketPrice=goods.getAuditUserStatus() ==0 ? "指导零售价：会员可见" : "指导零售价：¥"+goods.getOriginalPrice();
        String makeMoney=goods.getAuditUserStatus() ==0 ? "净赚：会员可见" : "净赚：¥"+goods.getEarnings();
        tv_market_price.setText(marketPrice);//市场零售价
        tv_make_money.setText(makeMoney);//赚钱
        tv_make_rate.setText("毛利率："+goods.getGrossProfitMargin()+"%");//利率
        // Quantity and unit are simply concatenated: 10 and "盒" give "10盒".
        tv_min_order_num.setText(goods.getMinOrderNum()+goods.getUnit());//起定量
        tv_spec.setText(goods.getSpecification());//规格特点
        tv_part_spec.setText(goods.getPartSpecification());//细分规格特点
        String pd=goods.getValidDateFromat();
        // An empty validity date is shown as "暂无".
        if(NullUtil.isStringEmpty(pd)) {
            pd="暂无";
        }
        tv_pd.setText(pd);//有效期
        String gyzz=goods.getApprovalNo();
        //目前返回的数据中含有国药准字，需要去掉四个字，手动补上
        if(gyzz.contains("国药准字")) {
            // Keeps only the text after the first "字", so "国药准字X" becomes "X".
            gyzz = gyzz.substring(gyzz.indexOf("字") + 1);
        }
        tv_gyzz.setText(gyzz);//国药准字
        // Stock of 1000 or more reads "充足", and 250 with unit "盒" reads "250盒". Zero or less makes
        // the count invisible but keeps its space, and shows the delivery date if one is given.
        if(goodsStock>0){
            tv_stock.setVisibility(View.VISIBLE);
            if(goodsStock>999){
                tv_stock.setText("充足");
            }else {
                tv_stock.setText(goodsStock + goods.getUnit());
            }
        }else {
            tv_stock.setVisibility(View.INVISIBLE);
            String replenishDate=goods.getDeliveryTimeFormat();
            if(!NullUtil.isStringEmpty(replenishDate)) {
                tv_replenish_date.setVisibility(View.VISIBLE);
                tv_replenish_date.setText("到货日期："+replenishDate);
            }else {
                tv_replenish_date.setVisibility(View.GONE);
            }
        }
        //轮播图
        String[] imgs= ToolUtil.getPicList(goods.getAlbumPics());
        // For type 22 the combination picture goes first, so three album pictures produce four
        // pages and "/4".
        List<AttachInfoBean> imgList=new ArrayList<>(imgs.length);
        if(type ==22){
            AttachInfoBean attachInfo=new AttachInfoBean();
            attachInfo.setAttach_url(abGoods.getAbPromotionProductVO().getPic());
            imgList.add(attachInfo);
        }
        for(int i = 0; i< imgs.length; i++){
            AttachInfoBean attachInfo=new AttachInfoBean();
            attachInfo.setAttach_url(imgs[i]);
            imgList.add(attachInfo);
        }
        // Adds the images to the adapter that was created empty in initView.
        rollPagerAdapter.addData(imgList);
        tv_total_img_count.setText("/"+imgList.size());

        // 药品参数
        Type retType = new TypeToken<ArrayList<ParamContent>>() {}.getType();
        // Parses the JSON parameter string into a list of ParamContent. Only the entries of its
        // first element are appended after the eleven fixed rows.
        List<ParamContent> jsonstr = new Gson().fromJson(goods.getParameterValues(),retType);
        List<Content> contentList=new ArrayList<>();
        Content content1=new Content("商品编号",goods.getProductSn());
        Content content2=new Content("药品名称",goods.getName());
        Content content3=new Content("品牌",goods.getBrandName());
        Content content4=new Content("生产厂家",goods.getManufacturerName());
        Content content5=new Content("国药准字",goods.getApprovalNo(),true);
        Content content6=new Content("条形编码",(goods.getBarCode()) != null ? goods.getBarCode() : "",true);
        // Type 22 uses the non-expiration production date. Other types use the ordinary one, and
        // an empty value falls back to "暂无".
        String scrq = "";
        if(type == 22){
            scrq = goods.getNoProducedDateFromat();
        } else {
            scrq = goods.getProducedDateFromat();
        }
        if(NullUtil.isStringEmpty(scrq)) {
            scrq = "暂无";
        }
        Content content7=new Content("生产日期优于",scrq);
        Content content8=new Content("药品类别",goods.getErpProductTypeName());
        String medicalName="";
        // Insurance type 0, 1 or 2 maps to a label. Any other value leaves the row blank.
        switch (goods.getMedicalInsuranceType()) {
            case 0: //非医保
                medicalName="非医保";
                break;
            case 1://甲类医保
                medicalName="甲类医保";
                break;
            case 2://乙类医保
                medicalName="乙类医保";
                break;
        }
        Content content9=new Content("医保类别",medicalName);
        // An isNationwide value of 1 or -1 reads "全国". Every other value reads "部分".
        Content content10=new Content("医保范围",goods.getIsNationwide()==1||goods.getIsNationwide()==-1?"全国":"部分");
        Content content11=new Content("医保代码",goods.getInsuranceCode(),true);
        contentList.add(content1);
        contentList.add(content2);
        contentList.add(content3);
        contentList.add(content4);
        contentList.add(content5);
        contentList.add(content6);
        contentList.add(content7);
        contentList.add(content8);
        contentList.add(content9);
        contentList.add(content10);
        contentList.add(content11);
        // Extra parameters are added only when the parsed list is non-empty and its first element
        // is not null.
        if (!NullUtil.isListEmpty(jsonstr) && jsonstr.get(0) != null) {
            ParamContent paramContent = jsonstr.get(0);
            contentList.addAll(paramContent.getEntries());
        }
        AdapterGoodsContent adapter3=new AdapterGoodsContent(context,contentList);
        lv_goods_content.setAdapter(adapter3);
        // 详情图片
        String descriptionStr=goods.getDescription();
        // A non-empty description is loaded with a null base URL after wrapping, and the section
        // title is shown. Otherwise both the title and the WebView are hidden.
        if(!NullUtil.isStringEmpty(descriptionStr)){
            wv_imgs.loadDataWithBaseURL(null,getHtmlData(descriptionStr), "text/html", "utf-8", null);//将图片大小设置为手机宽度的100%
            ll_spec_title.setVisibility(View.VISIBLE);
            wv_imgs.setVisibility(View.VISIBLE);
        }else {
            ll_spec_title.setVisibility(View.GONE);
            wv_imgs.setVisibility(View.GONE);
        }
        //库存不足起订量时禁用加入购物车
        if(type==11||type==55){
            // For types 11 and 55, stock below the minimum order disables the button, greys it and
            // relabels it "补货中". For example, stock 5 with a minimum of 10 disables it, while
            // stock 10 enables it.
            if(goodsStock>=goods.getMinOrderNum()){
                ll_right_btn.setEnabled(true);
                ll_right_btn.setBackgroundColor(getResources().getColor(R.color.text_red));
                tv_right_btn.setText("加入购物车");
            }else {
                ll_right_btn.setEnabled(false);
                ll_right_btn.setBackgroundColor(getResources().getColor(R.color.color_ccc));
                tv_right_btn.setText("补货中");
            }
        }
    }
    //获取热门样品信息，判断是否有值
    private void getGoodsHotInfo() {
        // Asks for the product's hot category. Types 11 and 55 send the product id, and type 22
        // sends the promotion id of the combination's product VO.
        Map<String,String> params=new HashMap<>();
        if(type ==11||type==55)
            params.put("productId", goods.getId());
        else if(type==22)
            params.put("productId",goods.getPromotionId());
        OKhttpUtils.getInstance().doGet(this, "https://api.store.example/blade-commission/commissionproduct/getByGoodsId",params,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            try {
                                JSONObject data=response.getJSONObject("data");
                                //有值就获取参数
                                if(!data.isNull("categroyName")) {
                                    ll_hot_tag.setVisibility(View.VISIBLE);
                                    final String categroyId=data.getString("categroyId");
                                    final String categroyName=data.getString("categroyName");
                                    tv_hot_name.setText(categroyName);
                                    // Opens the hot goods list, passing the category id and name
                                    // captured from this response.
                                    ll_hot_tag.setOnClickListener(view -> {
                                        Intent intent = new Intent(context, ActivityHotGoods.class);
                                        intent.putExtra("categroyId", categroyId);
                                        intent.putExtra("categroyName", categroyName);
                                        startActivity(intent);
                                    });
                                }
                                else {
                                    ll_hot_tag.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                // On a JSON error the tag keeps whatever visibility it already
                                // had.
                                e.printStackTrace();
                            }
                        }else {
                            ll_hot_tag.setVisibility(View.GONE);
                            LogUtil.print("热门商品："+JsonUtil.getInstance().getMsgFromResponse(response, ""));
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ll_hot_tag.setVisibility(View.GONE);
                        LogUtil.print("热门商品接口："+statusCode+"："+error_msg);
                    }
                });
    }
    //获取店铺信息
    private void getStoreInfo() {
        // Loads the store header using the post id of the product. Errors are only logged, so the
        // header keeps its layout defaults.
        Map<String,String> params=new HashMap<>();
        params.put("postId", goods.getPostId());
        OKhttpUtils.getInstance().doGet(this, "https://api.store.example/blade-business/product/postProductInfo",params,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        if (JsonUtil.getInstance().isSuccess(response)){
                            StoreInfo storeInfo=JsonUtil.getInstance().getDataObjectByName(response,"data", StoreInfo.class);
                            // A successful response without data leaves the store header
                            // untouched.
                            if (storeInfo == null) return;
                            // The picture URL gets the app's quality suffix appended, and
                            // default_store is shown until it loads or if it fails.
                            FrescoUtils.getInstance().setImageUri(iv_store_img,storeInfo.getPostPicture()+ MyApplication.getInstance().getPicQuality(),R.drawable.default_store);
                            tv_store_name.setText(storeInfo.getPostAlias());
                            // Renders as "上架商品N | 满¥P免运费", with the item count and free-shipping
                            // threshold from the response.
                            tv_store_rule.setText("上架商品"+storeInfo.getCount()+" | 满¥"+storeInfo.getPostage()+"免运费");
                        }else {
                            LogUtil.print("错误："+JsonUtil.getInstance().getMsgFromResponse(response, ""));
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        LogUtil.print("接口错误："+statusCode+"："+error_msg);
                    }
                });
    }
    //获取相似商品列表
    private void getRelatedGoods() {
        // Fetches products related to goods_id, always with isRecentExpiration "0", regardless of
        // the flag this page received.
        Map<String,String> params=new HashMap<>();
        params.put("id", goods_id);
        params.put("isRecentExpiration","0");
        OKhttpUtils.getInstance().doGet(this, "https://api.store.example/blade-business/product/getRelevanceProducts",params,
                new JsonResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // Skips all view work if the page is already closing when the response
                        // arrives.
                        if (isFinishing())
                            return;
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            relatedList.addAll(JsonUtil.getInstance().getDataArrayByName(response, "data",GoodsBean.class));
                            if(!NullUtil.isListEmpty(relatedList)){
                                rl_related.setVisibility(View.VISIBLE);
                                AdapterRelatedDrug adapter = new AdapterRelatedDrug(context, relatedList);
                                lv_related_drug.setAdapter(adapter);
                                // Each related item opens a new detail page without a "type"
                                // extra, so that page loads as type 11.
                                lv_related_drug.setOnItemClickListener((parent, view, position, id) -> {
                                    Intent intent = new Intent(context, ActivityGoodsDetail.class);
                                    intent.putExtra("goods_id", adapter.getItem((int) id).getId());
                                    intent.putExtra("isRecentExpiration", adapter.getItem((int) id).getIsRecentExpiration());
                                    startActivity(intent);
                                });
                            }else {
                                rl_related.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                    }
                });
    }
    /**
     * Cart entries built by the spec dialog. initDialog clears and replaces the list on each add,
     * and getlimitNumb appends to it.
     */
    List<CommitGoods> commitList;
    /**
     * Tiered prices parsed from numPrice. When it is non-null, the right button opens the price
     * dialog instead of the spec dialog.
     */
    List<AreaBean> gsonToList;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_enter_store://进店逛逛
                if(goods != null){
                    Intent intent = new Intent(context, ActivityStoreGoods.class);
                    intent.putExtra("postId",goods.getPostId());
                    startActivity(intent);
                }
                break;
            case R.id.ll_to_home://返回首页
                Intent intent1=new Intent(context, MainActivity.class);
                // Opens the main screen with "to" set to 0, for the home entry. The cart entry
                // below uses 3.
                intent1.putExtra("to",0);
                startActivity(intent1);
                break;
            case R.id.ll_contact_cs://联系客服
            case R.id.tv_call_cs:
                //显示联系电话对话框
                ToolUtil.showDialog(new CallCsDialog(context));
                break;
            case R.id.ll_bottom_shoppingcart://购物车
                Intent intent2=new Intent(context, MainActivity.class);
                intent2.putExtra("to",3);
                startActivity(intent2);
                break;
            case R.id.ll_left_btn://单独购买按钮（组合商品时使用）
                if(goods != null) {
                    // A store with audit status 0 cannot order: the toast is shown and the switch
                    // is left before any dialog opens.
                    if (goods.getAuditUserStatus()==0){
                        ToastUtil.showToastWithImg(this, "门店未审核无法下单", 30);
                        break;
                    }
                    // The left button acts only for type 22, where it opens the spec dialog to buy
                    // the product alone.
                    if(type==22){
                        initDialog();
                    }
                }

                break;
            case R.id.ll_right_btn://加入购物车/组合购买按钮
                if(goods != null) {
                    if (goods.getAuditUserStatus()==0){
                        ToastUtil.showToastWithImg(this, "门店未审核无法下单", 30);
                        break;
                    }
                    if(type==11||type==55){

                        // The tiered price dialog takes precedence. Without tiers, a limited
                        // product (isLimit 1) opens the spec dialog only while its remaining limit
                        // is positive, and otherwise shows a toast.
                        if (gsonToList !=null){
                            priceDialog();
                        }else {
                            if (goods.getIsLimit()==1){
                                if (goods.getPurchaseLimitationNum()>0){
                                    initDialog();
                                }else {
                                    ToastUtil.showShort("已达购买上限，暂无法下单");
                                }
                            }else {
                                initDialog();
                            }
                        }
                    }else if(type==22){
                        // Type 22 opens the combination dialog with the full abGoods data.
                        ToolUtil.showDialog(new ABGoodsDialog(this,abGoods));
                    }
                }
                break;
        }
    }

    /**
     * 区间价弹框
     */
    private void priceDialog() {
        // The listener turns the chosen quantity into one CommitGoods entry and adds it to the
        // cart. It does nothing when no current store is set.
        PriceDialog priceDialog = new PriceDialog(this, type,goods,relatedList,gsonToList,1);
        priceDialog.setOnAddCartListener((num, list) -> {
            if(MyApplication.getInstance().getCurStore()!=null) {
                List<CommitGoods> commitList = new ArrayList<>();
                // Type 55 uses the constructor with the leading 3 and the promotion id. Other
                // types use the plain form with goods_id.
                if (type == 55) {
                    CommitGoods commitGoods = new CommitGoods(3,goods.getIsRecentExpiration(),promotion_id, goods.getId(), num, goods.getGoodNum(), MyApplication.getInstance().getCurStore().getId());
                    commitList.add(commitGoods);
                } else {
                    CommitGoods commitGoods = new CommitGoods(goods.getIsRecentExpiration(), goods_id, num, goods.getGoodNum(), MyApplication.getInstance().getCurStore().getId());
                    commitList.add(commitGoods);
                }
                UnitSociax.addCart(commitList, context, smallDialog);
            }
        });
        ToolUtil.showDialog(priceDialog);
    }

    //规格弹框
    private void initDialog() {
        // Spec dialog. On add, it builds one cart entry for the chosen quantity, or for limited
        // products defers to getlimitNumb. No current store means no action.
        GoodsDialog goodsDialog = new GoodsDialog(this, type,goods);
        goodsDialog.setOnAddCartListener(num -> {
            if(MyApplication.getInstance().getCurStore()!=null) {
                // The previous list is cleared before a new one replaces it, so the field only
                // ever holds the entries of the latest add.
                if(commitList!=null)
                    commitList.clear();
                commitList=new ArrayList<>();
                if (type == 55) {
                    CommitGoods commitGoods = new CommitGoods(3,goods.getIsRecentExpiration(),promotion_id, goods.getId(), num, goods.getGoodNum(), MyApplication.getInstance().getCurStore().getId());
                    commitList.add(commitGoods);
                    UnitSociax.addCart(commitList, context, smallDialog);
                } else {
                    // Limited products hand the empty list to getlimitNumb, which adds the entry
                    // only if the server still allows purchases.
                    if (goods.getIsLimit()==1){
                        getlimitNumb(commitList);
                    }else {
                        CommitGoods commitGoods = new CommitGoods(goods.getIsRecentExpiration(), goods_id, num, goods.getGoodNum(), MyApplication.getInstance().getCurStore().getId());
                        commitList.add(commitGoods);
                        UnitSociax.addCart(commitList, context, smallDialog);
                    }
                }

            }
        });
        ToolUtil.showDialog(goodsDialog);
    }

    /**
     * 获取限购数
     *
     * @param commitList
     */
    public void getlimitNumb(List<CommitGoods> commitList) {
        // Checks the purchase limit for goods_id. When the first record's number is positive, adds
        // one entry with the product's minimum order number as quantity and submits the cart.
        // Otherwise a toast is shown.
        Map<String, String> params = new HashMap<>();
        params.put("productID", goods_id);
        OKhttpUtils.getInstance().doGet(this, "https://api.store.example/blade-promotion/bladePromotionPurchaseLimitationOrder/getPurchaseLimitationNum", params,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            if (response.has("data") && !response.isNull("data")) {
                                List<PurchaseLimitationBean> beans = JsonUtil.getInstance().getDataArrayByName(response, "data", PurchaseLimitationBean.class);
                                // A missing or empty limitation list ends here without a message.
                                if (NullUtil.isListEmpty(beans)) return;
                                if (beans.get(0).getPurchaseLimitationNum() > 0) {
                                    CommitGoods commitGoods = new CommitGoods(goods.getIsRecentExpiration(), goods.getId(), String.valueOf(goods.getMinOrderNum()), goods.getGoodNum(), MyApplication.getInstance().getCurStore().getId());
                                    commitList.add(commitGoods);
                                    UnitSociax.addCart(commitList, context, smallDialog);
                                } else {
                                    ToastUtil.showShort("已达购买上限，暂无法下单");
                                }
                            }


                        }

                    }

                    // Network failures are ignored, so nothing is added to the cart.
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                    }
                });
    }


    /*
   获取药检报告地址
    */
    private void getShouYingUrl() {
        // The loading dialog is dismissed in both callbacks, so it closes whether the request
        // succeeds or fails.
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("id", goodNum);
        OKhttpUtils.getInstance().doGet(this, "https://api.store.example/blade-business/product/downloadDrugCertificateOss", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) { //判断接口请求是否成功
                    if (response.has("data") && !response.isNull("data")) {
                        try {
                            String string = response.getString("data");
                            // Only a non-empty URL opens the PDF viewer. A successful response
                            // with empty data does nothing.
                            if (!NullUtil.isStringEmpty(string)) {
                                Intent intent = new Intent(context, ActivityPdfViewer.class);
                                intent.putExtra("pdfUrl", string);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, error_msg, 30);

            }
        });
    }
    /**
     * 收到订单刷新事件时关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(RefreshOrder data) {
        finish();
    }

    /**
     * Wraps the description in a page with a device-width viewport and an img rule (max-width
     * 100%, auto height), so images scale to the screen width. For example, "<p>x</p>" becomes
     * head + "<p>x</p>" + end.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
