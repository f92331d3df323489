/*
 * Shows one group-buy promotion, loaded by the "promotion_id" intent extra, and lets the user buy
 * one product alone or open a group order. onCreate builds the views and requests the promotion;
 * on success dealGoodsData fills the prices, spec rows or product grid, team list and image pager,
 * requests the store header, and reads the current time from a network Date header to decide
 * whether to start the countdown. The fields group, goods, isSingle and downTimer are set there
 * and later read by the click handlers and timer callbacks. EventBus is registered in onCreate and
 * unregistered in onDestroy, and a RefreshOrder event closes the screen.
 */
package com.weltevo.wyzj.ui.group;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterGoodsContent;
import com.weltevo.wyzj.adapter.AdapterGroupList;
import com.weltevo.wyzj.adapter.AdapterPackGoods;
import com.weltevo.wyzj.adapter.RollPagerAdapterImg;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.CallCsDialog;
import com.weltevo.wyzj.dialog.GoodsDialog;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.dialog.PackGoodsDialog;
import com.weltevo.wyzj.dialog.SharePicDialog;
import com.weltevo.wyzj.entity.AttachInfoBean;
import com.weltevo.wyzj.entity.CommitGoods;
import com.weltevo.wyzj.entity.Content;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.entity.GoodsToOrder;
import com.weltevo.wyzj.entity.PackBean;
import com.weltevo.wyzj.entity.ParamContent;
import com.weltevo.wyzj.entity.RefreshOrder;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.entity.StoreInfo;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.ui.goods.ActivityGoodsDetail;
import com.weltevo.wyzj.ui.goods.ActivityStoreGoods;
import com.weltevo.wyzj.ui.order.ActivityOrderSettlement;
import com.weltevo.wyzj.util.Arith;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.PriceUtils;
import com.weltevo.wyzj.util.TimeHelper;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.EmptyLayout;
import com.weltevo.wyzj.view.rollviewpager.RollPagerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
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
import org.json.JSONObject;

/**
 * 组团详情
 */
public class ActivityGroupGoodsDetail extends BaseActivity implements View.OnClickListener {

    /**
     * Together with tv_total_img_count this shows the pager position, e.g. "2" beside "/5" while
     * the second of five images is on screen.
     */
    @BindView(R.id.tv_current_img_index)
    TextView tv_current_img_index;
    @BindView(R.id.tv_total_img_count)
    TextView tv_total_img_count;
    @BindView(R.id.vp_goods_img)
    RollPagerView	vp_goods_img;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_goods_desc)
    TextView tv_goods_desc;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.tv_renminbi)
    TextView tv_renminbi;
    @BindView(R.id.tv_goods_group_price)
    TextView tv_goods_group_price;
    @BindView(R.id.tv_goods_origin_price)
    TextView tv_goods_origin_price;
    @BindView(R.id.tv_count_time)
    TextView tv_count_time;
    @BindView(R.id.iv_store_img)
    SimpleDraweeView iv_store_img;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_store_rule)
    TextView tv_store_rule;
    @BindView(R.id.tv_group_rule)
    TextView tv_group_rule;
    @BindView(R.id.lv_group_list)
    ListView lv_group_list;
    @BindView(R.id.lv_goods_content)
    ListView lv_goods_content;
    @BindView(R.id.wv_imgs)
    WebView wv_imgs;
    @BindView(R.id.empty_goods_detail)
    EmptyLayout empty_goods_detail;
    @BindView(R.id.ll_bottom_shoppingcart)
    LinearLayout ll_bottom_shoppingcart;
    @BindView(R.id.ll_left_btn)
    LinearLayout ll_left_btn;
    @BindView(R.id.tv_left_price)
    TextView tv_left_price;
    @BindView(R.id.ll_right_btn)
    LinearLayout ll_right_btn;
    @BindView(R.id.tv_right_price)
    TextView tv_right_price;
    @BindView(R.id.ll_contact_cs)
    LinearLayout ll_contact_cs;
    @BindView(R.id.ll_to_home)
    LinearLayout ll_to_home;
    @BindView(R.id.rl_group)
    RelativeLayout rl_group;
    @BindView(R.id.ll_goods_content)
    LinearLayout ll_goods_content;
    @BindView(R.id.ll_web_imgs)
    LinearLayout ll_web_imgs;
    @BindView(R.id.ll_spec_title)
    LinearLayout ll_spec_title;
    @BindView(R.id.tv_grouping_count)
    TextView tv_grouping_count;
    @BindView(R.id.tv_group_solution)
    TextView tv_group_solution;
    @BindView(R.id.tv_see_all)
    TextView tv_see_all;
    @BindView(R.id.ll_multi_goods)
    LinearLayout ll_multi_goods;
    @BindView(R.id.gv_group_goods)
    GridView gv_group_goods;

    /**
     * First entry of the promotion's product array. It stays null when the array is empty, and
     * then dealGoodsData stops early and the buy, store and order handlers do nothing.
     */
    private GoodsBean goods;
    /**
     * True only when the product array has exactly one entry; it chooses the spec list and HTML
     * description layout over the product grid layout.
     */
    private boolean isSingle;
    /**
     * Sent as the "promotionId" query value and later passed into GoodsToOrder when a group order
     * is started.
     */
    private String promotion_id;

    private RollPagerAdapterImg rollPagerAdapter;

    /**
     * Whole promotion parsed from the response's "data" object. The team list, share dialog, order
     * builder and countdown callbacks all read it.
     */
    private PackBean group;
    private AdapterGroupList adapterGroup;
    /**
     * Created at most once by showCountDownTimer and cancelled in onDestroy so ticks stop touching
     * views after the screen is gone.
     */
    private CountDownTimer downTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_goods_detail;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        //注册EventBus
        EventBus.getDefault().register(this);

        promotion_id = getIntent().getStringExtra("promotion_id");

        // initView must run first: dealGoodsData adds images to rollPagerAdapter and hides the
        // loading layout, and both are set up here.
        initView();
        getGoodsDetail();
    }

    private void initView() {
        // smallDialog is inherited from the base class; it is handed to UnitSociax.addCart when
        // adding to the cart.
        smallDialog = new LoadingDialog(this, false);
        // The loading state stays until dealGoodsData hides it, or until the page finishes on an
        // error.
        empty_goods_detail.setErrorType(EmptyLayout.NETWORK_LOADING);

        tv_see_all.setOnClickListener(this);
        ll_left_btn.setOnClickListener(this);
        ll_right_btn.setOnClickListener(this);
        ll_contact_cs.setOnClickListener(this);
        ll_bottom_shoppingcart.setOnClickListener(this);
        tv_group_rule.setOnClickListener(this);
        ll_to_home.setOnClickListener(this);
        //门店处根据审核状态显示右上角的分享
        StoreBean curStore = MyApplication.getInstance().getCurStore();
        // The share icon shows only when the store's audit status string equals "4". With no
        // current store its visibility stays as the layout declares it.
        if(curStore != null){
            if ("4".equals(curStore.getAuditStatus())){
                //显示分享图标
                iv_share.setVisibility(View.VISIBLE);
            }else{
                iv_share.setVisibility(View.GONE);
            }
        }


        // The pager starts with an empty list; dealGoodsData adds the promotion images once the
        // response arrives.
        rollPagerAdapter = new RollPagerAdapterImg(context, vp_goods_img, new ArrayList<>());
        vp_goods_img.setAdapter(rollPagerAdapter);
        vp_goods_img.setRealPositionListener(new RollPagerView.RealPositionListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the first image shows "1".
                if (tv_current_img_index != null)
                    tv_current_img_index.setText(String.valueOf(position + 1));
            }
        });

    }

    /**
     * 获取商品详情数据
     */
    private void getGoodsDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("promotionId", promotion_id);

        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-promotion/promotion/group/productdetail", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int status, JSONObject response) {
                // Both a failed business status and a transport failure toast the message and
                // close the page, so the screen never stays on the loading layout without data.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    //处理商品数据展示
                    dealGoodsData(response);
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                    finish();
                }
            }

            @Override
            public void onFailure(int status, String des) {
                ToastUtil.showToastWithImg(context, des, 30);
                //异常关闭页面
                finish();
            }
        });
    }

    /**
     * 处理商品详情数据
     */
    private void dealGoodsData(JSONObject result) {
        // The loading layout is hidden before parsing, so it is gone even if the method returns at
        // the goods check below.
        empty_goods_detail.setErrorType(EmptyLayout.HIDE_LAYOUT);

        group = (PackBean) JsonUtil.getInstance().getDataObjectByName(result, "data", PackBean.class);
        // isSingle and goods are assigned only when the product array has entries; otherwise goods
        // keeps its earlier value, which is null on first load.
        if (!NullUtil.isListEmpty(group.getProductArray())){
            isSingle = group.getProductArray().size() == 1;
            goods = group.getProductArray().get(0);
        }

        // Returning here skips the store request, prices, images, button states and countdown,
        // leaving the views empty.
        if (goods == null) return;

        // The store request runs alongside the rest of this method; its callback only touches the
        // store header views.
        getStoreInfo();//门店数据


        // A "*" in the first product's price masks the group price, original price and
        // right-button price with the member-only text and blanks the currency sign. The
        // left-button price is always formatted from goods.getPrice() directly.
        String text = group.getGroupPrice();
        String s = "";
        if (goods.getPrice().contains("*")){
            s = "会员可见";
        }else{
            s = PriceUtils.parsePrice(text);
        }
        tv_goods_group_price.setText(s);//组团价

        tv_renminbi.setText(goods.getPrice().contains("*") ? "" : "¥");
        // OR-ing the flag keeps the view's existing paint flags and adds the strike-through for
        // the original price.
        tv_goods_origin_price.setPaintFlags(tv_goods_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_goods_origin_price.setText(goods.getPrice().contains("*") ? "会员可见" : PriceUtils.parsePriceSign(group.getOriginalGroupPrice()));

        tv_left_price.setText(PriceUtils.parsePriceSign(goods.getPrice()));
        tv_right_price.setText(goods.getPrice().contains("*") ? "会员可见" :  PriceUtils.parsePriceSign(text));

        if (isSingle){
            ll_goods_content.setVisibility(View.VISIBLE);
            ll_web_imgs.setVisibility(View.VISIBLE);
            ll_left_btn.setVisibility(View.VISIBLE);
            ll_multi_goods.setVisibility(View.GONE);
            gv_group_goods.setVisibility(View.GONE);

            // A TypeToken is needed because the list's element type is erased at runtime;
            // parameterValues holds a JSON array of ParamContent.
            Type type = new TypeToken<ArrayList<ParamContent>>() {
            }.getType();
            List<ParamContent> paramContent = new Gson().fromJson(goods.getParameterValues(), type);

            List<Content> contents = new ArrayList<>();
            Content content = new Content("商品编号", goods.getProductSn());
            Content content0 = new Content("药品名称", goods.getName());
            Content content00 = new Content("品牌", goods.getBrandName());
            Content content1 = new Content("生产厂家", goods.getManufacturerName());
            Content content2 = new Content("国药准字", goods.getApprovalNo(), true);
            Content content3 = new Content("条形编码", goods.getBarCode() != null ? goods.getBarCode() : "", true);
            Content content4 = new Content("药品规格", goods.getSpecification());
            Content content5 = new Content("件装规格", goods.getPartSpecification());
            String producedDate = goods.getProducedDateFromat();
            // An empty production date shows the "暂无" placeholder instead of a blank row; the
            // valid date below does the same.
            if (NullUtil.isStringEmpty(producedDate)){
                producedDate = "暂无";
            }
            Content content6 = new Content("生产日期优于", producedDate);
            String validDate = goods.getValidDateFromat();
            if (NullUtil.isStringEmpty(validDate)){
                validDate = "暂无";
            }
            Content content7 = new Content("效期优于", validDate);
            Content content8 = new Content("药品类别", goods.getErpProductTypeName());
            Content content9 = new Content("医保代码", goods.getInsuranceCode(), true);
            //选中的类别，0为非医保，1为甲类医保，2为乙类医保
            int type1 = goods.getMedicalInsuranceType();
            String insuranceCategory = "";
            // Any value other than 0, 1 or 2 leaves the category text empty.
            if (type1 == 0){
                insuranceCategory = "非医保";
            }else if (type1 == 1){
                insuranceCategory = "甲类医保";
            }else if (type1 == 2){
                insuranceCategory = "乙类医保";
            }
            Content content10 = new Content("医保类别", insuranceCategory);
            // Both 1 and -1 show the nationwide text; any other value shows the partial-range
            // text.
            Content content11 = new Content("医保范围", goods.getIsNationwide() == 1 || goods.getIsNationwide() == -1 ? "全国" : "部分");

            // The add order sets the row order on screen, so the insurance code row (content9)
            // comes after category and range, not in declaration order.
            contents.add(content);
            contents.add(content0);
            contents.add(content00);
            contents.add(content1);
            contents.add(content2);
            contents.add(content3);
            contents.add(content4);
            contents.add(content5);
            contents.add(content6);
            contents.add(content7);
            contents.add(content8);
            contents.add(content10);
            contents.add(content11);
            contents.add(content9);

            //拼接该商品的规格参数数据
            if (!NullUtil.isListEmpty(paramContent)){
                if (paramContent.get(0)!=null)
                    contents.addAll(paramContent.get(0).getEntries());
            }
            AdapterGoodsContent adapterGoodsContent = new AdapterGoodsContent(context, contents);
            lv_goods_content.setAdapter(adapterGoodsContent);

            //设置内容到webView
            if (!NullUtil.isStringEmpty(goods.getDescription())) {
                // The description is wrapped by getHtmlData so its images scale to the WebView
                // width; the spec title is shown only together with this content.
                wv_imgs.loadDataWithBaseURL(null,getHtmlData(goods.getDescription()), "text/html", "utf-8", null);
                ll_spec_title.setVisibility(View.VISIBLE);
                wv_imgs.setVisibility(View.VISIBLE);
            } else {
                ll_spec_title.setVisibility(View.GONE);
                wv_imgs.setVisibility(View.GONE);
            }


        }else{
            // With several products the single-buy button is hidden, so only the group order
            // button remains.
            ll_goods_content.setVisibility(View.GONE);
            ll_web_imgs.setVisibility(View.GONE);
            ll_left_btn.setVisibility(View.GONE);
            ll_multi_goods.setVisibility(View.VISIBLE);

            // Tapping a product tile opens the normal goods detail page for that product, passing
            // its id and recent-expiration flag.
            final AdapterPackGoods adapterPackGoods = new AdapterPackGoods(context, group.getProductArray());
            gv_group_goods.setAdapter(adapterPackGoods);
            gv_group_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                    GoodsBean goodsItem = (GoodsBean) adapterPackGoods.getItem(i);
                    Intent intent = new Intent(context, ActivityGoodsDetail.class);
                    intent.putExtra("goods_id", goodsItem.getId());
                    intent.putExtra("isRecentExpiration", goodsItem.getIsRecentExpiration());
                    startActivity(intent);
                }
            });
        }

        tv_goods_name.setText(group.getName());
        tv_goods_desc.setText(group.getDescription());

        // Built from the first product only, e.g. perQuantity 10 and paidQuantity 3 give
        // "10盒起拼/3盒已付款".
        tv_group_solution.setText(goods.getPerQuantity() + "盒起拼/" + goods.getPaidQuantity() + "盒已付款");

        //处理团列表
        if (group.getTeamOngoingNum() > 0) {
            tv_grouping_count.setText(Html.fromHtml(getString(R.string.text_grouping_count, group.getTeamOngoingNum(), group.getStoreJoinedNum())));
            rl_group.setVisibility(View.VISIBLE);
            adapterGroup=new AdapterGroupList(context,group);
            lv_group_list.setAdapter(adapterGroup);

        }else {
            rl_group.setVisibility(View.GONE);
        }

        // The images string is split into URLs, each is wrapped in an AttachInfoBean, and the
        // count sets the total label, e.g. three URLs give "/3".
        String[] picList = ToolUtil.getPicList(group.getImages());

        List<AttachInfoBean> attachList = new ArrayList<>(picList.length);

        for (int i = 0; i < picList.length; i++) {
            AttachInfoBean attach = new AttachInfoBean();
            attach.setAttach_url(picList[i]);
            attachList.add(attach);
        }
        rollPagerAdapter.addData(attachList);
        tv_total_img_count.setText("/" + attachList.size());



        // Stock status 1 or 2 disables and greys both buttons. A countdown started later keeps
        // them disabled while the stock status stays 1 or 2.
        if (group.getStockStatus() == 1 || group.getStockStatus() == 2){
            ll_left_btn.setEnabled(false);
            ll_right_btn.setEnabled(false);
            ll_left_btn.setBackgroundColor(getResources().getColor(R.color.color_ccc));
            ll_right_btn.setBackgroundColor(getResources().getColor(R.color.color_ccc));
        }else{
            ll_left_btn.setEnabled(true);
            ll_right_btn.setEnabled(true);
            ll_left_btn.setBackgroundColor(getResources().getColor(R.color.text_yellow));
            ll_right_btn.setBackgroundColor(getResources().getColor(R.color.text_red));
        }


        //获取线上时间
        Thread thread = new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    URL t = new URL("https://www.baidu.com");
                    URLConnection uc = t.openConnection();
                    uc.connect();
                    // getDate gives milliseconds since the epoch, or 0 when the response has no
                    // Date header; with 0 the begin-date check below fails and no timer starts.
                    long ld = uc.getDate();
                    if (uc instanceof HttpURLConnection) {
                        ((HttpURLConnection) uc).disconnect();
                    }

                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The request can finish after the user has left, so the UI work is
                            // dropped once the activity is finishing or destroyed.
                            if (ActivityGroupGoodsDetail.this.isFinishing() || ActivityGroupGoodsDetail.this.isDestroyed()) return;
                            // A countdown starts only after the promotion has begun. For example,
                            // begin 1,000, end 5,000 and network time 2,000 give 3,000 ms. Before
                            // the begin date no timer starts and the buttons keep the state the
                            // stock check gave them.
                            if (TimeHelper.getTimeStamp(group.getBeginDate()) <= ld){
                                showCountDownTimer(TimeHelper.getTimeStamp(group.getEndDate()) - ld);
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        };
        thread.start();
    }



    @Override
    public void onClick(View v) {
        // Views not registered in initView never reach this switch through a click.
        switch (v.getId()) {
            case R.id.iv_back: //返回
                finish();
                break;
            case R.id.iv_share:// 分享
                ToolUtil.showDialog(new SharePicDialog(this,group));
                break;
            case R.id.tv_see_all://查看全部
                if (group != null){
                    Intent intentSee = new Intent(context, ActivityAllGroup.class);
                    intentSee.putExtra("promotionId", group.getId());
                    intentSee.putExtra("groupDetail", group);
                    startActivity(intentSee);
                }
                break;
            case R.id.ll_contact_cs: //联系客服
            case R.id.tv_call_cs:
                ToolUtil.showDialog(new CallCsDialog(context));
                break;
            case R.id.ll_to_home: //首页
                Intent intent = new Intent(context, MainActivity.class);
                // Both this case and the cart case open MainActivity; they differ only in the "to"
                // extra, 0 here and 3 below.
                intent.putExtra("to", 0);
                startActivity(intent);
                break;
            case R.id.ll_bottom_shoppingcart: //购物车
                Intent intent2 = new Intent(context, MainActivity.class);
                intent2.putExtra("to", 3);
                startActivity(intent2);
                break;
            case R.id.ll_left_btn: //单买
                if (goods != null) {
                    // An audit status of 0 blocks ordering with a toast; the return leaves onClick
                    // entirely.
                    if (goods.getAuditUserStatus() == 0) {
                        ToastUtil.showToastWithImg(this, "门店未审核无法下单", 30);
                        return;
                    }
                    // Without a current store nothing happens. On confirm, one CommitGoods is
                    // built with the chosen number and the current store's id and sent to the
                    // cart, with smallDialog shown during the request.
                    if (MyApplication.getInstance().getCurStore() != null) {
                        GoodsDialog goodsDialog = new GoodsDialog(this, 44, goods);
                        goodsDialog.setOnAddCartListener(number -> {
                            List<CommitGoods> commitGoodsList = new ArrayList<>();

                            commitGoodsList.add(new CommitGoods(goods.getIsRecentExpiration(), goods.getId(), number, goods.getGoodNum(),
                                    MyApplication.getInstance().getCurStore().getId()));
                            UnitSociax.addCart(commitGoodsList, context, smallDialog);
                        });
                        ToolUtil.showDialog(goodsDialog);
                    }

                }
                break;
            case R.id.ll_right_btn: //跳转至组团弹窗
                // Unlike the single-buy case there is no current-store check here.
                if (goods != null) {
                    if (goods.getAuditUserStatus() == 0) {
                        ToastUtil.showToastWithImg(this, "门店未审核无法下单", 30);
                        return;
                    }
                    PackGoodsDialog packGoodsDialog = new PackGoodsDialog(this, group);
                    // number is the count of sets chosen in the dialog. Each product's quantity is
                    // its perQuantity multiplied by it, e.g. 10 per set and 2 sets give 20, and
                    // every product in the promotion gets one Details entry.
                    packGoodsDialog.setOnConfirmListener(number -> {
                        List<GoodsToOrder.Details> details = new ArrayList<>();
                        for (GoodsBean goodsBean : group.getProductArray()) {
                            details.add(new GoodsToOrder.Details(goodsBean.getId(), goodsBean.getPromotionPrice(),
                                    goodsBean.getGoodNum(),
                                    Long.parseLong(Arith.mul(String.valueOf(goodsBean.getPerQuantity()),number)),
                                    7,0));
                        }

                        GoodsToOrder goodsToOrder = new GoodsToOrder(details, promotion_id, 6, "", number);

                        Intent intentToOrder = new Intent(context, ActivityOrderSettlement.class);
                        intentToOrder.putExtra("toOrderFrom", 1005);
                        intentToOrder.putExtra("goodsToOrder", goodsToOrder);
                        intentToOrder.putExtra("isCreateGroup",true);//用来标注去开团
                        startActivity(intentToOrder);
                    });

                    ToolUtil.showDialog(packGoodsDialog);
                }
                break;

            case R.id.tv_enter_store: //进入门店
                if (goods != null){
                    Intent intentStore=new Intent(context,ActivityStoreGoods.class);
                    intentStore.putExtra("postId",goods.getPostId());
                    startActivity(intentStore);
                }
                break;
            case R.id.tv_group_rule: //规则
                // Opens the group-buy rules page; it does not depend on loaded data.
                Intent intentStore=new Intent(context,ActivityGroupTricks.class);
                startActivity(intentStore);
                break;
        }
    }

    /**
     * 显示拼团倒计时
     */
    private void showCountDownTimer(long millisInFuture) {
        // The timer is built only on the first call. Later calls cancel and restart the existing
        // timer with its original duration, and the new argument is not used.
        if (downTimer == null) {
            // A remaining time of zero or less shows the ended text and disables both buttons at
            // once without creating a timer.
            if (millisInFuture>0){

                downTimer = new CountDownTimer(millisInFuture, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        // Every tick enables both buttons again, unless the stock status
                        // disabled them in dealGoodsData.
                        if (group.getStockStatus() != 1 && group.getStockStatus() != 2) {
                            ll_left_btn.setEnabled(true);
                            ll_right_btn.setEnabled(true);
                            ll_left_btn.setBackgroundColor(getResources().getColor(R.color.text_yellow));
                            ll_right_btn.setBackgroundColor(getResources().getColor(R.color.text_red));
                        }
                        //毫秒换天
                        long doHS = millisUntilFinished % (24 * 60 * 60 * 1000);
                        long day = millisUntilFinished / 1000 / 86400;//86400   24*60*60

                        String[] timeStamp = TimeHelper.formatSecKillTime(doHS);
                        if (day >= 0) {
                            tv_count_time.setVisibility(View.VISIBLE);
                            if (day > 0) {
                                // The day prefix appears only when at least one full day remains;
                                // under a day only the clock part is shown.
                                tv_count_time.setText("还剩" + day + "天" + timeStamp[0] + ":" + timeStamp[1] + ":" + timeStamp[2]);
                            } else {
                                tv_count_time.setText("还剩" + timeStamp[0] + ":" + timeStamp[1] + ":" + timeStamp[2]);
                            }
                        } else {
                            tv_count_time.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // On finish both buttons are disabled; the right one gets a rounded grey
                        // drawable rather than a flat colour, unlike the stock-status path.
                        tv_count_time.setText("活动已结束");

                        ll_left_btn.setEnabled(false);
                        ll_right_btn.setEnabled(false);
                        ll_left_btn.setBackgroundColor(getResources().getColor(R.color.color_ccc));
                        ll_right_btn.setBackground(getResources().getDrawable(R.drawable.round20dp_ccc));
                    }
                };
            }else{
                tv_count_time.setText("活动已结束");

                ll_left_btn.setEnabled(false);
                ll_right_btn.setEnabled(false);
                ll_left_btn.setBackgroundColor(getResources().getColor(R.color.color_ccc));
                ll_right_btn.setBackground(getResources().getDrawable(R.drawable.round20dp_ccc));
            }
        }

        if (downTimer != null) {
            downTimer.cancel();
            downTimer.start();
        }
    }

    /**
     * 门店数据
     */
    private void getStoreInfo(){
        // Depends on goods being non-null, which dealGoodsData checks before calling this. A
        // failure is only logged, so the store header just stays unfilled.
        Map<String, String> map = new HashMap<>();
        map.put("postId", goods.getPostId());

        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-business/product/postProductInfo", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int status, JSONObject result) {

                if (JsonUtil.getInstance().isSuccess(result)) {
                    StoreInfo storeInfo = (StoreInfo) JsonUtil.getInstance().getDataObjectByName(result, "data", StoreInfo.class);
                    if (storeInfo == null) return;
                    // The app-wide picture quality suffix is appended to the store image URL, and
                    // default_store shows until it loads or if it fails.
                    FrescoUtils.getInstance().setImageUri(iv_store_img, storeInfo.getPostPicture()+ MyApplication.getInstance().getPicQuality(), R.drawable.default_store);
                    tv_store_name.setText(storeInfo.getPostAlias());

                    // For example, a count of 120 and postage of 99 give "上架商品120 | 满¥99免运费".
                    String rule = "上架商品" + storeInfo.getCount() + " | 满" + "¥" + storeInfo.getPostage() + "免运费";
                    tv_store_rule.setText(rule);

                } else {
                    LogUtil.print("错误：" + JsonUtil.getInstance().getMsgFromResponse(result, ""));
                }
            }

            @Override
            public void onFailure(int status, String des) {
                LogUtil.print("接口错误：" + status + "：" + des);
            }
        });
    }

    /**
     * 收到订单刷新事件后关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(RefreshOrder refreshOrder){
        finish();
    }

    /**
     * Wraps a body fragment in a full page; the viewport meta fits the page to the device width,
     * and the style caps images at full width with auto height so they keep their aspect ratio.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html>" +
                "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto!important;}</style>" +
                "</head>" +
                "<body>";
        String foot = "</body>" +
                "</html>";
        return head + bodyHTML + foot;
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the registration in onCreate; the team adapter's timers and the
        // countdown are cancelled so their callbacks stop updating views of a destroyed activity.
        super.onDestroy();
        //解注册
        EventBus.getDefault().unregister(this);
        if (adapterGroup!=null){
            adapterGroup.cancelAllTimers();
        }
        if (downTimer!=null){
            downTimer.cancel();
        }
    }
}
