/*
 * Shows the detail screen for one group-buy promotion, keyed by the promotion id passed in the
 * launching Intent. onCreate wires the click listeners and then requests the promotion detail. Its
 * success callback fills the product, price, group-record, parameter and description views and
 * starts a second request for the seller's shop header. It also starts a background thread that
 * reads a server date, so the join button and countdown follow network time rather than the device
 * clock. The parsed packDetail and goods fields are shared state that onClick later reads to open
 * other screens or build an order, so several actions check them for null first.
 */
package com.weltevo.wyzj.ui.newgroup;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterGoodsContent;
import com.weltevo.wyzj.adapter.AdapterGroupInfoList;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.CallCsDialog;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.dialog.NewGroupGoodsDialog;
import com.weltevo.wyzj.dialog.StepPriceDialog;
import com.weltevo.wyzj.entity.Content;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.entity.GoodsToOrder;
import com.weltevo.wyzj.entity.PackBean;
import com.weltevo.wyzj.entity.ParamContent;
import com.weltevo.wyzj.entity.PriceBean;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.entity.StoreInfo;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.ui.goods.ActivityStoreGoods;
import com.weltevo.wyzj.ui.order.ActivityOrderSettlement;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.PriceUtils;
import com.weltevo.wyzj.util.TimeHelper;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.EmptyLayout;
import com.weltevo.wyzj.view.RecyclerViewDivider;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;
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

import org.json.JSONObject;

/**
 * @class describe 拼团购物详情页
 */
public class ActivityNewGroupGoodsDetail extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.ll_to_home)
    LinearLayout ll_to_home;//首页按钮
    @BindView(R.id.ll_bottom_shoppingcart)
    LinearLayout ll_bottom_shoppingcart;//底部购物车按钮
    @BindView(R.id.tv_go_buy)
    TextView tv_go_buy;//参团按钮
    @BindView(R.id.ll_count_timer)
    LinearLayout ll_count_timer;//时间倒计时布局
    @BindView(R.id.tv_left_day)
    TextView tv_left_day;//剩余时间中的天数显示
    @BindView(R.id.tv_hour)
    TextView tv_hour;
    @BindView(R.id.tv_minute)
    TextView tv_minute;
    @BindView(R.id.tv_second)
    TextView tv_second;
    @BindView(R.id.iv_goods_img)
    SimpleDraweeView iv_goods_img;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;//商品名字
    @BindView(R.id.tv_goods_desc)
    TextView tv_goods_desc;//商品描述
    @BindView(R.id.tv_renminbi)
    TextView tv_renminbi;//活动价前面的人民币符号
    @BindView(R.id.tv_activity_price)
    TextView tv_activity_price;//活动价
    @BindView(R.id.tv_origin_price)
    TextView tv_origin_price;//原价
    @BindView(R.id.tv_grouped_count)
    TextView tv_grouped_count;//已拼数量
    @BindView(R.id.rv_group_list)
    RecyclerView rv_group_list;
    @BindView(R.id.tv_see_all_group)
    TextView tv_see_all_group;//查看全部
    @BindView(R.id.tv_group_solution)
    TextView tv_group_solution;//拼团方案 xx起拼/xx已付款
    @BindView(R.id.ll_contact_cs)
    LinearLayout ll_contact_cs;//联系客服
    @BindView(R.id.ll_spec_title)
    LinearLayout ll_spec_title;
    @BindView(R.id.wv_imgs)
    WebView wv_imgs;//详情图片集合
    @BindView(R.id.tv_store_rule)
    TextView tv_store_rule;//企业营销规则
    @BindView(R.id.lv_goods_content)
    ListView lv_goods_content;//商品内容

    @BindView(R.id.empty_goods_detail)
    EmptyLayout empty_goods_detail;

    @BindView(R.id.tv_time_tip)
    TextView tv_time_tip;//时间提示
    @BindView(R.id.rl_group_list)
    RelativeLayout rl_group_list;
    @BindView(R.id.rl_step_price)
    RelativeLayout rl_step_price;
    @BindView(R.id.tv_step_price)
    TextView tv_step_price;
    @BindView(R.id.iv_store_img)
    SimpleDraweeView iv_store_img;//企业图
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;//企业名称
    @BindView(R.id.tv_rule)
    TextView tv_rule;//拼团规则

    /**
     * Read from the "promotion_id" extra in onCreate and sent as the only query parameter of the
     * detail request.
     */
    private String promotionId;
    /**
     * Created at most once by showCountDownTimer and cancelled in onDestroy; stays null when the
     * remaining time is zero or negative.
     */
    private CountDownTimer downTimer;
    /**
     * The "data" object of the detail response; read by the network-time thread, the all-groups
     * screen launch and the join dialog.
     */
    private PackBean packDetail;
    /**
     * Product part of packDetail; its postId keys the shop request, and its ids and quantities
     * feed the order built on confirm.
     */
    private GoodsBean goods;
    private AdapterGroupInfoList mAdapter;


    /**
     * The promotion id must be read before getGoodsDetail, which sends it; initView runs first so
     * the loading state and listeners are in place before any response arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        promotionId = getIntent().getStringExtra("promotion_id");
        initView();
        getGoodsDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_group_goods_detail;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }


    private void initView() {
        // OR-ing keeps the existing paint flags and adds the strike-through, which stays on for
        // any text set later.
        tv_origin_price.setPaintFlags(tv_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        smallDialog = new LoadingDialog(this, false);
        // The loading state stays visible until a successful detail body hides it or the activity
        // closes.
        empty_goods_detail.setErrorType(EmptyLayout.NETWORK_LOADING);

        tv_see_all_group.setOnClickListener(this);
        tv_go_buy.setOnClickListener(this);
        ll_contact_cs.setOnClickListener(this);
        ll_bottom_shoppingcart.setOnClickListener(this);
        ll_to_home.setOnClickListener(this);
        tv_rule.setOnClickListener(this);
    }

    /**
     * Requests the promotion detail and, on a successful body, fills the whole screen; an
     * unsuccessful body or a transport failure shows a toast and closes the activity.
     */
    private void getGoodsDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("promotionId", promotionId);
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-promotion/flashGroup/detail", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // The loading layout is hidden before the null checks, so a success with no
                    // data or no product leaves the screen with only its default view contents.
                    empty_goods_detail.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    packDetail = (PackBean) JsonUtil.getInstance().getDataObjectByName(response, "data", PackBean.class);
                    if (packDetail == null) {
                        return;
                    }
                    goods = packDetail.getPromotionProductRelationVO();
                    if (goods == null) {
                        return;
                    }

                    // Shop info is requested only once goods is known, because that request is
                    // keyed by goods.getPostId().
                    getStoreInfo();

                    //显示图片
                    FrescoUtils.getInstance().setImageUri(iv_goods_img, packDetail.getImages(), R.drawable.default_image);
                    tv_goods_name.setText(packDetail.getName());
                    tv_goods_desc.setText(goods.getSubTitle());
                    //价格部分处理
                    tv_renminbi.setText(packDetail.getAuditUserStatus() != 0 ? "¥" : "");
                    String groupPrice = packDetail.getAuditUserStatus() == 0 ? "会员可见" : PriceUtils.parsePrice(goods.getPrice());//拼团价格
                    // For any other status, the struck-through price is the last tier's price in
                    // the step-price list, or empty when there are no tiers; tiers of 10 boxes at
                    // 5.0 and 50 boxes at 4.5 show the formatted 4.5.
                    String oriPrice = packDetail.getAuditUserStatus() != 0 ? (NullUtil.isListEmpty(packDetail.getNumPriceDetailVOList()) ? "" : PriceUtils.parsePrice(packDetail.getNumPriceDetailVOList().get(packDetail.getNumPriceDetailVOList().size() - 1).getPrice())) : "会员可见";
                    tv_activity_price.setText(groupPrice);
                    tv_origin_price.setText(oriPrice);
                    // Reads as the minimum boxes needed to start the group, then the boxes already
                    // paid.
                    tv_group_solution.setText(goods.getPerQuantity() + "盒起拼/" + goods.getRealQuantity() + "盒已付款");

                    if (!NullUtil.isListEmpty(goods.getOrderPromotionMsg())) {//有拼团记录
                        rl_group_list.setVisibility(View.VISIBLE);
                        rv_group_list.setLayoutManager(new WrapContentLinearLayoutManager(context));
                        rv_group_list.addItemDecoration(new RecyclerViewDivider(context, 0, R.drawable.divider_margin12));

                        // Only the first three records are listed, while the count label uses the
                        // full list size; seven records show three rows and a count of 7.
                        List mOrderPromotionMsg = new ArrayList<>();
                        //截取3条拼团记录
                        if (goods.getOrderPromotionMsg().size() > 3) {
                            mOrderPromotionMsg.addAll(goods.getOrderPromotionMsg().subList(0, 3));
                        } else {
                            mOrderPromotionMsg.addAll(goods.getOrderPromotionMsg());
                        }

                        mAdapter = new AdapterGroupInfoList(context, mOrderPromotionMsg);
                        rv_group_list.setAdapter(mAdapter);
                        tv_grouped_count.setText(Html.fromHtml(getString(R.string.text_grouped_count, goods.getOrderPromotionMsg().size())));
                    } else {
                        rl_group_list.setVisibility(View.GONE);
                    }

                    // The parameter values are a JSON array string parsed by Gson into
                    // ParamContent items; a null string gives null, which the empty check before
                    // the append covers.
                    Type type = new TypeToken<ArrayList<ParamContent>>() {
                    }.getType();
                    List<ParamContent> contentList = new Gson().fromJson(goods.getParameterValues(), type);

                    // Rows appear in the order of the add calls below, not in the numbering of the
                    // variables, and the parsed parameter entries follow them.
                    List<Content> contents = new ArrayList<>();
                    Content content1 = new Content("商品编号", goods.getProductSn());
                    Content content2 = new Content("药品名称", goods.getName());
                    Content content3 = new Content("品牌", goods.getBrandName());
                    Content content10 = new Content("生产厂家", goods.getManufacturerName());
                    Content content4 = new Content("国药准字", goods.getApprovalNo(), true);
                    Content content5 = new Content("条形编码", goods.getBarCode() != null ? goods.getBarCode() : "", true);
                    Content content6 = new Content("药品规格", goods.getSpecification());
                    Content content9 = new Content("件装规格", goods.getPartSpecification());
                    String produceDate = goods.getProducedDateFromat();
                    // Missing production and expiry dates are shown as 暂无 rather than left blank.
                    if (NullUtil.isStringEmpty(produceDate)) {
                        produceDate = "暂无";
                    }
                    Content content11 = new Content("生产日期优于", produceDate);
                    String validDate = goods.getValidDateFromat();
                    if (NullUtil.isStringEmpty(validDate)) {
                        validDate = "暂无";
                    }
                    Content content12 = new Content("效期优于", validDate);
                    Content content7 = new Content("药品类别", goods.getErpProductTypeName());
                    Content insuranceCode = new Content("医保代码", goods.getInsuranceCode(), true);
                    String insuranceTypeStr = "";
                    int insuranceType = goods.getMedicalInsuranceType();
                    // Only types 0, 1 and 2 have labels; any other value leaves the insurance-type
                    // row empty.
                    if (insuranceType == 0) {
                        insuranceTypeStr = "非医保";
                    } else if (insuranceType == 1) {
                        insuranceTypeStr = "甲类医保";
                    } else if (insuranceType == 2) {
                        insuranceTypeStr = "乙类医保";
                    }
                    Content content13 = new Content("医保类别", insuranceTypeStr);
                    // An isNationwide value of 1 or -1 reads as nationwide, and every other value
                    // reads as partial.
                    String insuranceWorldwide = goods.getIsNationwide() == 1 || goods.getIsNationwide() == -1 ? "全国" : "部分";
                    Content content14 = new Content("医保范围", insuranceWorldwide);

                    contents.add(content1);
                    contents.add(content2);
                    contents.add(content3);
                    contents.add(content10);
                    contents.add(content4);
                    contents.add(content5);
                    contents.add(content6);
                    contents.add(content9);
                    contents.add(content11);
                    contents.add(content12);
                    contents.add(content7);
                    contents.add(content13);
                    contents.add(content14);
                    contents.add(insuranceCode);
                    // Only the first parsed item's entries are appended; later items are ignored.
                    if (!NullUtil.isListEmpty(contentList) && contentList.get(0) != null) {
                        contents.addAll(contentList.get(0).getEntries());
                    }
                    AdapterGoodsContent mAdapter = new AdapterGoodsContent(context, contents);
                    lv_goods_content.setAdapter(mAdapter);

                    if (!NullUtil.isStringEmpty(goods.getDescription())) {
                        // The description is wrapped by getHtmlData so images fit the WebView
                        // width; a null base URL is used for the page, and the title row is shown
                        // only with it.
                        wv_imgs.loadDataWithBaseURL(null, getHtmlData(goods.getDescription()), "text/html", "utf-8", null);
                        ll_spec_title.setVisibility(View.VISIBLE);
                        wv_imgs.setVisibility(View.VISIBLE);
                    } else {
                        ll_spec_title.setVisibility(View.GONE);
                        wv_imgs.setVisibility(View.GONE);
                    }

                    // 以网络时间判断拼团是否已开始
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            URL url;
                            try {
                                url = new URL("https://www.baidu.com");
                                URLConnection conn = url.openConnection();
                                conn.connect();
                                // URLConnection.getDate returns 0 when the response has no Date
                                // header, which sends any positive begin time to the not-started
                                // branch below.
                                long cd = conn.getDate();
                                if (conn instanceof HttpURLConnection) {
                                    ((HttpURLConnection) conn).disconnect();
                                }
                                context.runOnUiThread(() -> {
                                    // The request can finish after the user has left, so views are
                                    // not touched once the activity is destroyed.
                                    if (ActivityNewGroupGoodsDetail.this.isDestroyed()) {
                                        return;
                                    }
                                    // At or after the begin time the group is open and the
                                    // countdown runs to the end date minus server time; an end of
                                    // 10:00 against a server time of 09:58 gives 120000 ms. Before
                                    // the begin time the button is disabled and the begin date is
                                    // shown instead.
                                    if (TimeHelper.getTimeStamp(packDetail.getBeginDate()) <= cd) {
                                        tv_go_buy.setEnabled(true);
                                        tv_go_buy.setText("立即参团");
                                        tv_time_tip.setText("距拼团结束");
                                        ll_count_timer.setVisibility(View.VISIBLE);
                                        showCountDownTimer(TimeHelper.getTimeStamp(packDetail.getEndDate()) - cd);
                                    } else {
                                        tv_go_buy.setEnabled(false);
                                        tv_go_buy.setText(packDetail.getBeginDate() + "限时拼团");
                                        tv_time_tip.setText("拼团开始");
                                        tv_left_day.setText(packDetail.getBeginDate());
                                        ll_count_timer.setVisibility(View.GONE);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();

                    // Each tier becomes one clause followed by a comma; tiers (10, 5.0) and (50,
                    // 4.5) give 满10盒享5.0元/盒,满50盒享4.5元/盒 once the trailing comma is cut.
                    if (!NullUtil.isListEmpty(packDetail.getNumPriceDetailVOList())) {
                        rl_step_price.setVisibility(View.VISIBLE);
                        StringBuilder sb = new StringBuilder();
                        for (PriceBean priceBean : packDetail.getNumPriceDetailVOList()) {
                            sb.append("满" + priceBean.getNum() + "盒享" + priceBean.getPrice() + "元/盒");
                            sb.append(',');
                        }
                        //去除最后的,号
                        String priceStr = sb.toString().substring(0, sb.toString().length() - 1);
                        tv_step_price.setText(priceStr);
                        // The dialog receives the same joined tier string that the label shows.
                        rl_step_price.setOnClickListener(v -> {
                            StepPriceDialog stepPriceDialog = new StepPriceDialog(context, priceStr);
                            ToolUtil.showDialog(stepPriceDialog);
                        });
                    } else {
                        rl_step_price.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
                finish();
            }
        });
    }

    /**
     * 显示拼团倒计时
     */
    private void showCountDownTimer(long millisInFuture) {
        if (downTimer == null) {
            if (millisInFuture > 0) {
                downTimer = new CountDownTimer(millisInFuture, 1000) {
                    @Override
                    public void onTick(long l) {
                        // For l = 90061000 ms, tempDay is 1 and leftTime is 3661000, which
                        // TimeHelper splits into hour, minute and second strings; the day label is
                        // hidden when under one day remains.
                        long leftTime = l % (1000 * 60 * 60 * 24);//剩余时间对一天取模，去掉天数只剩时分秒的时间
                        long tempDay = l / 1000 / (24 * 60 * 60);
                        if (tempDay > 0) {
                            tv_left_day.setVisibility(View.VISIBLE);
                            tv_left_day.setText(tempDay + "天");
                        } else {
                            tv_left_day.setVisibility(View.GONE);
                        }
                        String[] times = TimeHelper.formatSecKillTime(leftTime);
                        tv_hour.setText(times[0]);
                        tv_minute.setText(times[1]);
                        tv_second.setText(times[2]);
                    }

                    @Override
                    public void onFinish() {
                        tv_time_tip.setText("活动已结束");
                        ll_count_timer.setVisibility(View.GONE);
                        tv_left_day.setVisibility(View.GONE);
                        tv_go_buy.setEnabled(false);
                        tv_go_buy.setBackground(getResources().getDrawable(R.drawable.round20dp_ccc));
                    }
                };
            } else {
                tv_time_tip.setText("活动已结束");
                ll_count_timer.setVisibility(View.GONE);
                tv_left_day.setVisibility(View.GONE);
                tv_go_buy.setEnabled(false);
                tv_go_buy.setBackground(getResources().getDrawable(R.drawable.round20dp_ccc));
            }
        }
        if (downTimer != null) {
            downTimer.cancel();
            downTimer.start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回按钮
                finish();
                break;
            case R.id.tv_call_cs:
            case R.id.ll_contact_cs://拨打客服按钮
                CallCsDialog callCsDialog = new CallCsDialog(context);
                ToolUtil.showDialog(callCsDialog);
                break;
            case R.id.ll_to_home://前往商城首页
                Intent intent1 = new Intent(context, MainActivity.class);
                intent1.putExtra("to", 0);
                startActivity(intent1);
                break;
            case R.id.ll_bottom_shoppingcart://进入购物车
                Intent intent2 = new Intent(context, MainActivity.class);
                intent2.putExtra("to", 3);
                startActivity(intent2);
                break;
            case R.id.tv_enter_store://进入门店主页
                if (goods != null) {
                    Intent intent = new Intent(context, ActivityStoreGoods.class);
                    intent.putExtra("postId", goods.getPostId());
                    startActivity(intent);
                }
                break;
            case R.id.tv_see_all_group://查看全部拼团
                // Needs goods loaded, because the next screen takes the promotion id and the whole
                // packDetail.
                if (goods != null) {
                    Intent intent = new Intent(context, ActivityAllNewGroup.class);
                    intent.putExtra("promotionId", goods.getPromotionId());
                    intent.putExtra("groupDetail", packDetail);
                    startActivity(intent);
                }
                break;
            // Ordering requires a current store whose audit status is the string "4"; otherwise a
            // toast refuses.
            case R.id.tv_go_buy://参团购买
                if (packDetail == null) {
                    return;
                }
                StoreBean mcurStoreBean = MyApplication.getInstance().getCurStore();
                if (null != mcurStoreBean && "4".equals(mcurStoreBean.getAuditStatus())) {
                    NewGroupGoodsDialog newGroupGoodsDialog = new NewGroupGoodsDialog(this, packDetail);
                    ToolUtil.showDialog(newGroupGoodsDialog);
                    // On confirm the dialog returns a spec and a count string, and Long.parseLong
                    // needs the count to be a decimal number. It becomes one order line, and the
                    // settlement screen receives it with the promotion id and the constants passed
                    // here as given.
                    newGroupGoodsDialog.setOnConfirmListener((spec, count) -> {
                        List<GoodsToOrder.Details> list = new ArrayList<>();
                        list.add(new GoodsToOrder.Details(goods.getProductId(), goods.getPromotionId(), spec, goods.getGoodNum(), Long.parseLong(count), 10, 0));
                        GoodsToOrder goodsToOrder = new GoodsToOrder(list, packDetail.getId(), 9, count);
                        Intent intent = new Intent(context, ActivityOrderSettlement.class);
                        intent.putExtra("toOrderFrom", 1005);
                        intent.putExtra("goodsToOrder", goodsToOrder);
                        startActivity(intent);
                    });
                } else {
                    ToastUtil.showToastWithImg(this, "门店未审核无法下单", 30);
                }
                break;
            case R.id.tv_rule://拼团规则
                Intent intent3 = new Intent(context, ActivityNewGroupRule.class);
                startActivity(intent3);
                break;
            default:
                break;
        }
    }

    /**
     * 获取门店详情
     */
    private void getStoreInfo() {
        Map<String, String> storeParams = new HashMap<>();
        storeParams.put("postId", goods.getPostId());
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-business/product/postProductInfo", storeParams, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    StoreInfo storeInfo = (StoreInfo) JsonUtil.getInstance().getDataObjectByName(response, "data", StoreInfo.class);
                    if (storeInfo == null) return;
                    // The application's picture-quality string is appended to the picture address
                    // before loading, with a shop placeholder as fallback.
                    FrescoUtils.getInstance().setImageUri(iv_store_img, storeInfo.getPostPicture()+ MyApplication.getInstance().getPicQuality(), R.drawable.default_store);
                    tv_store_name.setText(storeInfo.getPostAlias());
                    // Shows the shop's listed-item count and the order total above which postage
                    // is free.
                    tv_store_rule.setText("上架商品" + storeInfo.getCount() + " | 满¥" + storeInfo.getPostage() + "免运费");
                } else {
                    LogUtil.print("错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("接口错误：" + statusCode + "：" + error_msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downTimer != null) {
            downTimer.cancel();
        }
    }

    /**
     * Wraps the body in a minimal page whose viewport fits the device width and whose style caps
     * images at full width with auto height, so wide images scale down instead of scrolling
     * sideways.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head>";
        return head + "<body>" + bodyHTML + "</body></html>";
    }
}
