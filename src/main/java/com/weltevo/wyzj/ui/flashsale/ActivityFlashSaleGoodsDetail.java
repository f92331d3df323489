/*
 * Shows the detail page of one flash-sale bundle and lets the user start an order for it. onCreate
 * reads the promotion id, then getGoodsDetail fetches the bundle and fills the page. Its success
 * callback stores packDetail and goods, starts getStoreInfo, and reads a web server's clock on a
 * background thread to choose between a running countdown and a "not started" state. onClick
 * relies on packDetail being loaded: the buy button opens a quantity dialog whose confirmation
 * builds a GoodsToOrder and hands it to the settlement screen. showCountDownTimer owns the only
 * timer, and onDestroy cancels it.
 */
package com.weltevo.wyzj.ui.flashsale;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterGoodsContent;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.ActivityDescDialog;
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

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

/**
 * @Description 限时抢购
 */
public class ActivityFlashSaleGoodsDetail extends BaseActivity implements View.OnClickListener {

    SimpleDraweeView iv_goods_img;
    TextView tv_flash_sale_name, tv_renminbi, tv_activity_price, tv_origin_price, tv_limit_count;
    LinearLayout ll_sales, ll_count_timer, ll_spec_title;
    TextView tv_flash_sale_desc, tv_time_tip, tv_left_day, tv_hour, tv_minute, tv_second;
    TextView tv_go_buy, tv_stock_count;

    WebView wv_imgs;
    SimpleDraweeView iv_store_img;
    TextView tv_store_name, tv_store_rule;
    TextView tv_step_price;
    LinearLayout ll_contact_cs, ll_bottom_shoppingcart, ll_to_home;
    RelativeLayout rl_step_price;

    EmptyLayout empty_goods_detail;

    ListView lv_goods_content;

    private String promotionId; //限时抢购商品id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        promotionId = getIntent().getStringExtra("promotion_id");
        initView();
        // initView must run first, so the loading state and the strike-through on the original
        // price are in place before the request returns.
        getGoodsDetail();
    }

    private void initView() {
        // The Paint flags are OR-ed, so the strike-through is added to the existing flags without
        // clearing any.
        tv_origin_price.setPaintFlags(tv_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        smallDialog = new LoadingDialog(this, false);
        // The loading layout stays visible until a successful response switches it to HIDE_LAYOUT.
        // A failed request closes the page instead.
        empty_goods_detail.setErrorType(EmptyLayout.NETWORK_LOADING);

        tv_go_buy.setOnClickListener(this);
        ll_contact_cs.setOnClickListener(this);
        ll_bottom_shoppingcart.setOnClickListener(this);
        ll_to_home.setOnClickListener(this);
    }

    /**
     * Both fields are set only in the detail success callback; until then they are null, which
     * onClick checks before using packDetail.
     */
    private PackBean packDetail;
    private GoodsBean goods;


    /**
     * 获取商品信息
     */
    private void getGoodsDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("promotionId", promotionId);
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-promotion/flashSale/detail", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    empty_goods_detail.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    packDetail = JsonUtil.getInstance().getDataObjectByName(response, "data", PackBean.class);
                    // An empty productList or productVOList stops here, leaving the page blank
                    // without a message. This also guarantees the get(0) calls below and in
                    // getStoreInfo have an element.
                    if (packDetail == null || NullUtil.isListEmpty(packDetail.getProductList())
                            || NullUtil.isListEmpty(packDetail.getProductVOList())) {
                        return;
                    }

                    // Only the first product of the bundle supplies the specification table and
                    // the HTML description.
                    goods = packDetail.getProductVOList().get(0);
                    getStoreInfo(); //获取商家信息

                    FrescoUtils.getInstance().setImageUri(iv_goods_img, packDetail.getImages(), R.drawable.default_image);
                    // Remaining stock is the bundle total minus the amount already used, e.g. 100
                    // and 97 give "库存剩余3盒". A value below 1 disables the buy button further down.
                    long leftStock = packDetail.getComboTotal() - packDetail.getComboUsage();
                    tv_stock_count.setText("库存剩余" + leftStock + "盒");
                    tv_flash_sale_name.setText(packDetail.getName());
                    if (!NullUtil.isStringEmpty(packDetail.getDescription())) {
                        ll_sales.setVisibility(View.VISIBLE);
                        tv_flash_sale_desc.setText(packDetail.getDescription());
                        tv_flash_sale_desc.setOnClickListener(v -> ToolUtil.showDialog(new ActivityDescDialog(context, packDetail.getDescription())));
                    } else {
                        ll_sales.setVisibility(View.GONE);
                    }

                    // An audit status of 0 hides both prices behind "会员可见" and drops the currency
                    // sign; any other value shows the bundle price and the struck-through member
                    // price.
                    tv_renminbi.setText(packDetail.getAuditUserStatus() == 0 ? "" : "¥");
                    String priceStr = packDetail.getAuditUserStatus() == 0 ? "会员可见" : PriceUtils.parsePrice(packDetail.getComboPrice());
                    tv_activity_price.setText(priceStr);
                    tv_origin_price.setText(packDetail.getAuditUserStatus() != 0 ? PriceUtils.parsePriceSign(packDetail.getMemberPrice()) : "会员可见");
                    tv_limit_count.setText("限购" + packDetail.getComboUserTotal() + "套");

                    // The start and end decision uses the server's Date header rather than the
                    // device clock. The network call runs off the main thread, and the view
                    // changes are posted back to it.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                URL url = new URL("https://www.baidu.com");//取得资源对象
                                URLConnection uc = url.openConnection();//生成连接对象
                                uc.connect(); //发出连接
                                // getDate returns the Date header in milliseconds since the epoch,
                                // or 0 when the header is missing.
                                long ld = uc.getDate(); //取得网站日期时间
                                if (uc instanceof HttpURLConnection) {
                                    ((HttpURLConnection) uc).disconnect();
                                }
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The request can finish after the user has left the page,
                                        // so the views are not touched once the activity is
                                        // destroyed.
                                        if (ActivityFlashSaleGoodsDetail.this.isDestroyed()) {
                                            return;
                                        }
                                        // Once the begin time has passed, the sale counts as
                                        // running. The countdown length is the end time minus the
                                        // server time, so an end already in the past leads to the
                                        // finished state in showCountDownTimer.
                                        if (TimeHelper.getTimeStamp(packDetail.getBeginDate()) <= ld) {
                                            // This runs after the synchronous stock check at the
                                            // end of onSuccess, so its result decides the final
                                            // enabled state. The background colour set there is
                                            // kept.
                                            tv_go_buy.setEnabled(leftStock >= 1);
                                            tv_go_buy.setText("立即购买");
                                            tv_time_tip.setText("距限时购结束");
                                            ll_count_timer.setVisibility(View.VISIBLE);
                                            showCountDownTimer(TimeHelper.getTimeStamp(packDetail.getEndDate()) - ld);
                                        } else {
                                            tv_go_buy.setEnabled(false);
                                            // Before the start, the begin date goes into both the
                                            // button text and the day label, and the timer row is
                                            // hidden.
                                            tv_go_buy.setText(packDetail.getBeginDate() + "限时抢购");
                                            tv_time_tip.setText("限时购开始");
                                            tv_left_day.setText(packDetail.getBeginDate());
                                            ll_count_timer.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();

                    // Each price tier becomes a "满N盒享P元/盒" fragment followed by a comma.
                    if (!NullUtil.isListEmpty(packDetail.getNumPriceDetailVOList())) {
                        rl_step_price.setVisibility(View.VISIBLE);
                        StringBuilder stepPrice = new StringBuilder();
                        for (PriceBean priceBean : packDetail.getNumPriceDetailVOList()) {
                            stepPrice.append("满" + priceBean.getNum() + "盒享" + priceBean.getPrice() + "元/盒");
                            stepPrice.append(',');
                        }
                        // The trailing comma is cut off. For tiers (10, 9.5) and (20, 9) the text
                        // becomes "满10盒享9.5元/盒,满20盒享9元/盒". The non-empty check guarantees at least
                        // one comma, so the cut cannot go out of range.
                        String priceString = stepPrice.toString().substring(0, stepPrice.toString().length() - 1);
                        tv_step_price.setText(priceString);
                        // The dialog receives the same joined string that the row shows.
                        rl_step_price.setOnClickListener(v ->
                                ToolUtil.showDialog(new StepPriceDialog(context, priceString)));
                    } else {
                        rl_step_price.setVisibility(View.GONE);
                    }


                    // A TypeToken keeps the generic element type, so Gson builds ParamContent
                    // objects instead of maps.
                    Type type = new TypeToken<ArrayList<ParamContent>>() {
                    }.getType();
                    List<ParamContent> paramContentList = new Gson().fromJson(goods.getParameterValues(), type);
                    List<Content> contentList = new ArrayList<>();
                    Content promotionCode = new Content("商品编号", goods.getProductSn());
                    Content productName = new Content("药品名称", goods.getName());
                    Content productBrand = new Content("品牌", goods.getBrandName());
                    Content produceFactory = new Content("生产厂家", goods.getManufacturerName());
                    Content approvalNo = new Content("国药准字", goods.getApprovalNo(), true);
                    // A null barcode is shown as an empty value.
                    Content barCode = new Content("条形编码", goods.getBarCode() != null ? goods.getBarCode() : "", true);
                    Content drugSpec = new Content("药品规格", goods.getSpecification());
                    Content packSpec = new Content("件装规格", goods.getPartSpecification());
                    String produceDate = goods.getProducedDateFromat();
                    // A missing production date is shown as "暂无"; the validity date below follows
                    // the same rule.
                    if (NullUtil.isStringEmpty(produceDate)) {
                        produceDate = "暂无";
                    }
                    Content produceTime = new Content("生产日期优于", produceDate);
                    String validDate = goods.getValidDateFromat();
                    if (NullUtil.isStringEmpty(validDate)) {
                        validDate = "暂无";
                    }
                    Content validTime = new Content("效期优于", validDate);
                    Content productType = new Content("药品类别", goods.getErpProductTypeName());
                    // Codes 0, 1 and 2 map to the three insurance labels, and any other code
                    // leaves the value empty.
                    int medicalType = goods.getMedicalInsuranceType();
                    String medicalInsuranceType = "";
                    if (medicalType == 0) {
                        medicalInsuranceType = "非医保";
                    } else if (medicalType == 1) {
                        medicalInsuranceType = "甲类医保";
                    } else if (medicalType == 2) {
                        medicalInsuranceType = "乙类医保";
                    }
                    Content medicalInsuranceTypeContent = new Content("医保类别", medicalInsuranceType);
                    // Both 1 and -1 count as nationwide coverage; every other value is shown as
                    // partial.
                    Content medicalRangeType = new Content("医保范围", goods.getIsNationwide() == 1 || goods.getIsNationwide() == -1 ? "全国" : "部分");
                    Content medicalCode = new Content("医保代码", goods.getInsuranceCode(), true);
                    // The order of the adds is the display order. The insurance code is placed
                    // before the coverage range even though it is created after it.
                    contentList.add(promotionCode);
                    contentList.add(productName);
                    contentList.add(productBrand);
                    contentList.add(produceFactory);
                    contentList.add(approvalNo);
                    contentList.add(barCode);
                    contentList.add(drugSpec);
                    contentList.add(packSpec);
                    contentList.add(produceTime);
                    contentList.add(validTime);
                    contentList.add(productType);
                    contentList.add(medicalInsuranceTypeContent);
                    contentList.add(medicalCode);
                    contentList.add(medicalRangeType);
                    // Only the entries of the first parsed parameter group are appended after the
                    // fixed rows.
                    if (!NullUtil.isListEmpty(paramContentList) && paramContentList.get(0) != null) {
                        contentList.addAll(paramContentList.get(0).getEntries());
                    }

                    AdapterGoodsContent adapter = new AdapterGoodsContent(context, contentList);
                    lv_goods_content.setAdapter(adapter);


                    if (!NullUtil.isStringEmpty(goods.getDescription())) {
                        // With a null base URL, the HTML from getHtmlData is rendered on its own.
                        // Its head makes images fit the screen width.
                        wv_imgs.loadDataWithBaseURL(null, getHtmlData(goods.getDescription()), "text/html", "utf-8", null);
                        ll_spec_title.setVisibility(View.VISIBLE);
                        wv_imgs.setVisibility(View.VISIBLE);
                    } else {
                        ll_spec_title.setVisibility(View.GONE);
                        wv_imgs.setVisibility(View.GONE);
                    }

                    // This stock check runs right away. The clock thread's callback, which arrives
                    // later, can change the enabled state again but not this colour.
                    if (leftStock >= 1) {
                        tv_go_buy.setEnabled(true);
                        tv_go_buy.setBackgroundColor(getResources().getColor(R.color.text_red));
                    } else {
                        tv_go_buy.setEnabled(false);
                        tv_go_buy.setBackgroundColor(getResources().getColor(R.color.color_ccc));
                    }
                } else {
                    // When the server reports a failure, its message is shown as a toast and the
                    // page closes, because there is nothing to display.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                // A transport failure is handled the same way as a server error: toast, then
                // close.
                ToastUtil.showToastWithImg(context, responseString, 30);
                finish();
            }
        });
    }

    private CountDownTimer downTimer;

    /**
     * The timer is built only on the first call. Later calls ignore millisInFuture and restart the
     * existing timer from its original length.
     */
    private void showCountDownTimer(long millisInFuture) {
        // The lengths are milliseconds; a tick every 1000 ms updates the day, hour, minute and
        // second labels.
        if (downTimer == null) {
            // A zero or negative value means the end time has already passed, so the page shows
            // the finished state and no timer is kept.
            if (millisInFuture > 0) {
                downTimer = new CountDownTimer(millisInFuture, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The day count is split off and the remainder goes to the hour, minute
                        // and second formatter. For example, 90,061,000 ms gives leftDay = 90,061
                        // / 86,400 = 1 and timeDiff = 3,661,000 ms.
                        long timeDiff = millisUntilFinished % (24 * 60 * 60 * 1000);
                        long leftDay = (millisUntilFinished / 1000) / (24 * 60 * 60);
                        // The day label is hidden when less than a full day remains.
                        if (leftDay > 0) {
                            tv_left_day.setVisibility(View.VISIBLE);
                            tv_left_day.setText(leftDay + "天");
                        } else {
                            tv_left_day.setVisibility(View.GONE);
                        }
                        String[] timeStr = TimeHelper.formatSecKillTime(timeDiff);
                        tv_hour.setText(timeStr[0]);
                        tv_minute.setText(timeStr[1]);
                        tv_second.setText(timeStr[2]);
                    }

                    @Override
                    public void onFinish() {
                        tv_time_tip.setText("活动已结束");
                        ll_count_timer.setVisibility(View.GONE);
                        tv_left_day.setVisibility(View.GONE);
                        tv_go_buy.setEnabled(false);
                        tv_go_buy.setBackgroundColor(getResources().getColor(R.color.color_ccc));
                    }
                };
            } else {
                tv_time_tip.setText("活动已结束");
                ll_count_timer.setVisibility(View.GONE);
                tv_left_day.setVisibility(View.GONE);
                tv_go_buy.setEnabled(false);
                tv_go_buy.setBackgroundColor(getResources().getColor(R.color.color_ccc));
                // no timer was created for an already finished sale
                return;
            }
        }
        // Cancelling first stops a running countdown, so two ticking timers never update the same
        // labels.
        downTimer.cancel();
        downTimer.start();
    }


    /**
     * 获取商品商家信息
     */
    private void getStoreInfo() {
        Map<String, String> params = new HashMap<>();
        // A bundle may hold several products, but only the first product's postId is sent.
        // getGoodsDetail has already checked that this list is not empty.
        params.put("postId", packDetail.getProductList().get(0).getPostId()); //只需要第一个商品的信息
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-business/product/postProductInfo", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    StoreInfo storeInfo = JsonUtil.getInstance().getDataObjectByName(response, "data", StoreInfo.class);
                    // A successful response without data leaves the store section unchanged.
                    if (storeInfo == null) return;
                    // The quality suffix from the application object is appended to the picture
                    // URL before Fresco loads it.
                    FrescoUtils.getInstance().setImageUri(iv_store_img, storeInfo.getPostPicture() + MyApplication.getInstance().getPicQuality(), R.drawable.default_store);
                    tv_store_name.setText(storeInfo.getPostAlias());
                    tv_store_rule.setText("上架商品" + storeInfo.getCount() + " | 满¥" + storeInfo.getPostage() + "免运费");
                } else {
                    // Store failures are only logged; the rest of the page stays usable without
                    // the store header.
                    LogUtil.print("错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                // A network failure here does not close the page, unlike a failure of the detail
                // request.
                LogUtil.print("接口错误：" + statusCode + "：" + responseString);
            }
        });
    }

    private NewGroupGoodsDialog goodsDialog;

    @Override
    public void onClick(View v) {
        Intent in;
        // initView registers this listener on the buy button, the customer-service row, the cart
        // row and the home row.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_call_cs:
            case R.id.ll_contact_cs:
                ToolUtil.showDialog(new CallCsDialog(context));
                break;
            case R.id.tv_enter_store:
                // The store page opens only after the detail has loaded, using the same
                // first-product postId as getStoreInfo.
                if (packDetail != null && !NullUtil.isListEmpty(packDetail.getProductList())) {
                    in = new Intent(context, ActivityStoreGoods.class);
                    in.putExtra("postId", packDetail.getProductList().get(0).getPostId());
                    startActivity(in);
                }
                break;
            case R.id.ll_bottom_shoppingcart:
                in = new Intent(context, MainActivity.class);
                // MainActivity receives 3 for the cart row and 0 for the home row in the "to"
                // extra.
                in.putExtra("to", 3);
                startActivity(in);
                break;
            case R.id.ll_to_home:
                in = new Intent(context, MainActivity.class);
                in.putExtra("to", 0);
                startActivity(in);
                break;
            case R.id.tv_go_buy:
                // A tap before the detail has loaded does nothing.
                if (packDetail == null) {
                    return;
                }
                //门店信息
                StoreBean store = MyApplication.getInstance().getCurStore();
                // Ordering needs a current store whose audit status is exactly the string "4". A
                // missing store is rejected the same way.
                if (store == null || !"4".equals(store.getAuditStatus())) {
                    ToastUtil.showToastWithImg(this, "门店未审核无法下单", 30);
                    return;
                }

                // Buying is blocked only when the user's usage exactly equals the per-user limit,
                // e.g. a limit of 5 and 5 used.
                if (packDetail.getComboUserTotal() - packDetail.getUserUsage() == 0L) {
                    ToastUtil.showShort("已达到用户最大购买数量");
                    return;
                }
                // The dialog is built from packDetail on the first tap and reused afterwards. A
                // new confirm listener is attached on every tap.
                if (goodsDialog == null) {
                    goodsDialog = new NewGroupGoodsDialog(this, packDetail);
                }
                ToolUtil.showDialog(goodsDialog);
                goodsDialog.setOnConfirmListener((id, quantity) -> {
                    //组装下单商品数据
                    List<GoodsToOrder.Details> details = new ArrayList<>();
                    // One detail line is added per product in the bundle, and each line carries
                    // the chosen id and quantity. The loop variable shadows the goods field.
                    for (GoodsBean goods : packDetail.getProductVOList()) {
                        //组装数据
                        details.add(new GoodsToOrder.Details(goods.getId(), id, goods.getGoodNum(),
                                Long.parseLong(quantity), 9, 0));
                    }
                    //限时抢购单独处理，
                    GoodsToOrder goodsToOrder = new GoodsToOrder(details, promotionId, 7, quantity);
                    // Long.parseLong throws on a quantity that is not a plain integer string, so
                    // the dialog must supply digits only.
                    Intent intent = new Intent(context, ActivityOrderSettlement.class);
                    intent.putExtra("toOrderFrom", 1005); //确认订单来自限时抢购商品详情
                    intent.putExtra("goodsToOrder", goodsToOrder);
                    startActivity(intent);
                });
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so it stops ticking and touching views after the page is gone. It
        // is null when the sale never started or had already ended.
        super.onDestroy();
        if (downTimer != null) {
            downTimer.cancel();
        }
    }

    private String getHtmlData(String bodyHTML) {
        // The viewport meta tag fixes the scale to the device width and turns off zoom. The img
        // rule limits images to the page width while keeping their aspect ratio.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto!important;}</style></head>";
        return head + "<body>" + bodyHTML + "</body></html>";
    }

    @Override
    protected int getLayoutId() {
        // The layout id is handed to BaseActivity, which inflates this page's layout.
        return R.layout.activity_flash_sale_goods_detail;
    }

    @Override
    public String getTitleCenter() {
        // An empty string leaves the title slot blank.
        return "";
    }
}
