/*
 * Shows the detail page of one presale promotion. onCreate reads the promotion id from the
 * launching intent and requests the detail. The success callback fills the header, price tiers,
 * purchase limits, stock line, spec table and HTML description, then starts a second request for
 * the seller's store card. Whether buying is open is decided against the Date header of an HTTP
 * response fetched on a background thread, not against the device clock. That check either enables
 * the buy button and starts a countdown to the presale end, or disables the button and shows the
 * start date. The buy button opens a price dialog whose callback builds a one-item order and moves
 * on to settlement.
 */
package com.weltevo.wyzj.ui.presale;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterGoodsContent;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.CallCsDialog;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.dialog.PriceDialog;
import com.weltevo.wyzj.entity.AreaBean;
import com.weltevo.wyzj.entity.Content;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.entity.GoodsToOrder;
import com.weltevo.wyzj.entity.ParamContent;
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

public class ActivityPreGoodsDetail extends BaseActivity implements View.OnClickListener{
    WebView wv_imgs;
    TextView tv_add_cart;SimpleDraweeView iv_store_img,iv_goods_img;
    TextView tv_goods_name,tv_goods_desc,tv_min_order_num,tv_send_date,tv_store_name,tv_store_rule;
    TextView tv_stock_count,tv_activity_price,tv_origin_price,tv_renminbi,tv_time_tip,tv_second,tv_minute;
    TextView tv_hour,tv_left_day;

    ListView lv_goods_content;
    LinearLayout ll_contact_cs,ll_bottom_shoppingcart,ll_to_home,ll_spec_title,ll_count_timer;
    EmptyLayout empty_goods_detail;

    /**
     * Set only by a successful detail response. onClick checks it for null; the time check and
     * showDialog are reached only after it is set.
     */
    private GoodsBean goods;
    /**
     * Read once in onCreate from the "promotion_id" extra and sent as the promotionId query
     * parameter; a missing extra puts null into the parameter map.
     */
    private String promotion_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_goods_detail;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The id must be read before getGoodsDetail runs, and initView must show the loading state
        // and attach the listeners before any response can arrive.
        super.onCreateNoTitle(savedInstanceState);
        promotion_id = getIntent().getStringExtra("promotion_id");
        initView();
        getGoodsDetail();
    }

    private void initView() {
        smallDialog = new LoadingDialog(this,false);
        // The loading state stays until the detail response arrives. Success hides it, and an
        // error finishes the activity instead.
        empty_goods_detail.setErrorType(EmptyLayout.NETWORK_LOADING);
        tv_add_cart.setOnClickListener(this);
        ll_contact_cs.setOnClickListener(this);
        ll_bottom_shoppingcart.setOnClickListener(this);
        ll_to_home.setOnClickListener(this);
    }

    private void getGoodsDetail(){
        Map<String, String> params = new HashMap<>();
        params.put("promotionId", promotion_id);
        OKhttpUtils.getInstance().doGet(this, "https://api.app.example/blade-promotion/presellpromotion/selectDetail",params, new JsonResponseHandler(){
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Neither a failed business result nor a transport failure leaves anything to
                // show, so both branches toast the message and finish the activity.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    empty_goods_detail.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    goods = (GoodsBean) JsonUtil.getInstance().getDataObjectByName(response,"data", GoodsBean.class);

                    // Started right after goods is assigned because it reads goods.getPostId(). It
                    // fills the store card on its own and does not hold up the rest of this
                    // callback.
                    getStoreInfo();

                    FrescoUtils.getInstance().setImageUri(iv_goods_img,
                            goods.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);

                    // gsonToList stays null when numPrice is missing or empty, and showDialog
                    // still passes it to PriceDialog. The activity price is only set when it
                    // holds at least one tier.
                    if (goods.getNumPrice() != null && !goods.getNumPrice().isEmpty()) {
                        gsonToList = JsonUtil.GsonToList(goods.getNumPrice(), AreaBean.class);
                    }
                    if (!NullUtil.isListEmpty(gsonToList)) {
                        // The last tier's price is shown, so with tiers [a, b, c] the label shows
                        // c's price. When the list price contains "*", a member-only label is
                        // shown instead and the currency sign is cleared.
                        String activityPrice = goods.getPrice().contains("*")?"会员可见":gsonToList.get(gsonToList.size()-1).getPrice();
                        tv_renminbi.setText(goods.getPrice().contains("*")? "":"¥");
                        tv_activity_price.setText(activityPrice);
                    }

                    // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the view's existing paint flags while
                    // crossing out the reference price.
                    tv_origin_price.setPaintFlags(tv_origin_price.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_origin_price.setText(PriceUtils.parsePriceSign(goods.getMemberPrice()));
                    tv_goods_name.setText(goods.getBrandName() + " " + goods.getName());
                    tv_goods_desc.setText(goods.getSubTitle());
                    // A times value of -1 drops the per-user count clause. Any other value,
                    // including 0, is printed.
                    if (goods.getTimes() != -1) {
                        tv_min_order_num.setText("单次限购" + goods.getCountRestrict() + goods.getUnit() + ",限购" + goods.getTimes() + "次");
                    }else{
                        tv_min_order_num.setText("单次限购" + goods.getCountRestrict() + goods.getUnit());
                    }
                    tv_send_date.setText("预计"+goods.getPresellDeliveryDate() +"发货");

                    //库存
                    long stock = goods.getPresellTotal() - goods.getPresellUsage();
                    if (stock > 0){
                        tv_stock_count.setVisibility(View.VISIBLE);
                        if (stock>999) {
                            tv_stock_count.setText("库存充足");
                        }else {
                            tv_stock_count.setText("库存剩余" + stock + goods.getUnit());
                        }
                    }else{
                        tv_stock_count.setVisibility(View.GONE);
                    }

                    // The connection is opened off the UI thread because Android forbids network
                    // I/O on the main thread. getDate returns the response's Date header in epoch
                    // milliseconds, or 0 when the header is absent.
                    new Thread(){
                        @Override
                        public void run() {
                            super.run();
                            try {
                                URL url = new URL("https://www.baidu.com");
                                URLConnection conn = url.openConnection();//生成连接对象
                                conn.connect();//发出连接
                                long curTime = conn.getDate();
                                if (conn instanceof HttpURLConnection) {
                                    ((HttpURLConnection) conn).disconnect();
                                }

                                // Views may only be touched on the UI thread. The callback returns
                                // early if the activity was destroyed while the connection was
                                // open.
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (ActivityPreGoodsDetail.this.isDestroyed()) {
                                            return;
                                        }
                                        // The presale has started when its begin timestamp is at
                                        // or before server time. The countdown then runs for end
                                        // minus now, so an end of 1,000,000 ms and a now of
                                        // 400,000 ms gives 600,000 ms, which is ten minutes.
                                        if (TimeHelper.getTimeStamp(goods.getPresellBeginDate()) <= curTime) {
                                            tv_add_cart.setEnabled(true);
                                            tv_add_cart.setText("立即购买");
                                            tv_time_tip.setText("距预售结束");
                                            ll_count_timer.setVisibility(View.VISIBLE);

                                            showCountDownTimer(TimeHelper.getTimeStamp(goods.getPresellEndDate()) - curTime);
                                        } else {
                                            tv_add_cart.setEnabled(false);
                                            tv_add_cart.setText(goods.getPresellBeginDate() + "开始预售");
                                            tv_time_tip.setText("预售开始");
                                            tv_left_day.setText(goods.getPresellBeginDate());
                                            ll_count_timer.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                // Any failure is only logged, which leaves the buy button and the
                                // timer row as the layout defines them.
                                e.printStackTrace();//发生异常时，获取网络时间失败
                            }
                        }
                    }.start();

                    // parameterValues holds a JSON array of ParamContent. Only the first element's
                    // entries are appended after the fixed rows.
                    Type listType = new TypeToken<ArrayList<ParamContent>>(){}.getType();
                    List<ParamContent> paramContentList = new Gson().fromJson(goods.getParameterValues(),listType);
                    List<Content> contentList = new ArrayList<>();
                    Content content1 = new Content("商品编号",goods.getProductSn());
                    Content content2 = new Content("药品名称",goods.getName());
                    Content content3 = new Content("品牌",goods.getBrandName());
                    Content content4 = new Content("生产厂家",goods.getManufacturerName());
                    Content content5 = new Content("国药准字",goods.getApprovalNo(),true);
                    Content content6 = new Content("条形编码",goods.getBarCode()!=null? goods.getBarCode():"",true);
                    Content content7 = new Content("药品规格",goods.getSpecification());
                    Content content11 = new Content("件装规格",goods.getPartSpecification());
                    Content content8 = new Content("药品类别",goods.getErpProductTypeName());

                    // Insurance types other than 0, 1 and 2 leave the category text empty.
                    String insuranceName = "";
                    int insurance = goods.getMedicalInsuranceType();
                    if(insurance == 0)  insuranceName = "非医保";
                    else if(insurance == 1) insuranceName = "甲类医保";
                    else if(insurance == 2)     insuranceName = "乙类医保";

                    Content content12 = new Content("医保类别",insuranceName);
                    // isNationwide values 1 and -1 both show the nationwide text; any other value
                    // shows partial coverage.
                    Content content13 = new Content("医保范围",goods.getIsNationwide() == 1 || goods.getIsNationwide() == -1? "全国":"部分");
                    Content content9 = new Content("医保代码",goods.getInsuranceCode(),true);
                    // Rows are added in display order, which differs from the variable numbering.
                    // The package spec comes before the drug type, and the three insurance rows
                    // come last.
                    contentList.add(content1);
                    contentList.add(content2);
                    contentList.add(content3);
                    contentList.add(content4);
                    contentList.add(content5);
                    contentList.add(content6);
                    contentList.add(content7);
                    contentList.add(content11);
                    contentList.add(content8);
                    contentList.add(content12);
                    contentList.add(content13);
                    contentList.add(content9);
                    if (!NullUtil.isListEmpty(paramContentList) && paramContentList.get(0) != null ) {
                        contentList.addAll(paramContentList.get(0).getEntries());
                    }

                    AdapterGoodsContent goodsContentAdapter = new AdapterGoodsContent(context, contentList);
                    lv_goods_content.setAdapter(goodsContentAdapter);

                    if (!NullUtil.isStringEmpty(goods.getDescription())) {
                        // The fragment is wrapped by getHtmlData so that images fit the screen
                        // width. It is loaded with no base URL.
                        wv_imgs.loadDataWithBaseURL(null, getHtmlData(goods.getDescription()), "text/html", "utf-8", null);
                        ll_spec_title.setVisibility(View.VISIBLE);
                        wv_imgs.setVisibility(View.VISIBLE);
                    } else {
                        ll_spec_title.setVisibility(View.GONE);
                        wv_imgs.setVisibility(View.GONE);
                    }

                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                    finish();
                }
            }
            @Override
            public void onFailure(int statusCode, String msg) {
                ToastUtil.showToastWithImg(context, msg, 30);
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_contact_cs:
            case R.id.tv_call_cs:
                ToolUtil.showDialog(new CallCsDialog(context));
                break;
            case R.id.ll_bottom_shoppingcart:
                // The cart and home buttons both reopen MainActivity, passing "to" values of 3 and
                // 0 respectively.
                Intent intentCart = new Intent(context, MainActivity.class);
                intentCart.putExtra("to", 3);
                startActivity(intentCart);
                break;
            case R.id.ll_to_home:
                Intent intentToHome = new Intent(context, MainActivity.class);
                intentToHome.putExtra("to", 0);
                startActivity(intentToHome);
                break;
            case R.id.tv_enter_store:
                if (goods != null) {
                    Intent intent = new Intent(context, ActivityStoreGoods.class);
                    intent.putExtra("postId", goods.getPostId());
                    startActivity(intent);
                }
                break;
            case R.id.tv_add_cart:
                if (goods != null) {
                    // An audit status of 0 blocks ordering outright. A positive times limit is
                    // checked against cumsum: times 3 with cumsum 3 gives 0 and refuses the order,
                    // while cumsum 2 leaves 1 and opens the dialog. Times of 0 or less skip the
                    // check.
                    if (goods.getAuditUserStatus() == 0) {
                        ToastUtil.showToastWithImg(this, "门店未审核无法下单", 30);
                        return;
                    } else {
                        if (goods.getTimes() > 0){
                            if (goods.getTimes()-goods.getCumsum() <= 0 ) {
                                ToastUtil.showShort("超出用户购买次数");
                            } else {
                                showDialog();
                            }
                        }else{
                            showDialog();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private CountDownTimer downTimer;
    /**
     * Price tiers filled by the detail response and passed to PriceDialog; the shown activity
     * price is taken from the last element.
     */
    List<AreaBean> gsonToList;
    private void showDialog(){
        PriceDialog dialog = new PriceDialog(this, 33, goods, new ArrayList<>(), gsonToList, 2);
        // The listener does something only when a current store is set; otherwise the callback
        // does nothing. priceNum arrives as a string, and Long.parseLong throws
        // NumberFormatException on non-numeric text.
        dialog.setOnAddCartListener((priceNum, val) -> {
            if (MyApplication.getInstance().getCurStore() != null) {
                List<GoodsToOrder.Details> detailsList = new ArrayList<>();
                detailsList.add(new GoodsToOrder.Details(goods.getId(),goods.getPromotionId(),Long.parseLong(priceNum),
                        goods.getGoodNum(), 8, 0));
                // The order holds exactly one detail line for this promotion's goods.
                // ActivityOrderSettlement receives it through the "goodsToOrder" extra, together
                // with the "toOrderFrom" value.
                GoodsToOrder storeOrder = new GoodsToOrder(detailsList, 3);

                Intent intent = new Intent(this, ActivityOrderSettlement.class);
                intent.putExtra("toOrderFrom", 1005);
                intent.putExtra("goodsToOrder", storeOrder);
                startActivity(intent);
            }
        });
        ToolUtil.showDialog(dialog);
    }

    /**
     * Only one timer is ever built. A later call with a timer already set just restarts it. A
     * non-positive value shows the ended state at once.
     */
    private void showCountDownTimer(long millisInFuture) {
        if (downTimer == null) {
            if (millisInFuture > 0){
                downTimer = new CountDownTimer(millisInFuture, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The day count and the remainder within a day are split separately. For
                        // example, 90,061,000 ms gives 1 day, and the remainder of 3,661,000 ms is
                        // turned by formatSecKillTime into the hour, minute and second strings.
                        long dayRemainder = millisUntilFinished % (1000 * 60 * 60 * 24);
                        long usetime = millisUntilFinished / 1000 / 86400;
                        if (usetime > 0) {
                            tv_left_day.setVisibility(View.VISIBLE);
                                tv_left_day.setText(usetime+"天");
                        } else {
                            tv_left_day.setVisibility(View.GONE);
                        }
                        String[] s = TimeHelper.formatSecKillTime(dayRemainder);
                        tv_hour.setText(s[0]);
                        tv_minute.setText(s[1]);
                        tv_second.setText(s[2]);
                    }

                    @Override
                    public void onFinish() {
                        // Shows the same ended state as the non-positive branch below, so the two
                        // blocks must be kept in step when either changes.
                        tv_time_tip.setText("活动已结束");
                        ll_count_timer.setVisibility(View.GONE);
                        tv_left_day.setVisibility(View.GONE);
                        tv_add_cart.setEnabled(false);
                        tv_add_cart.setBackground(getResources().getDrawable(R.drawable.round20dp_ccc));
                    }
                };
            }else{
                tv_time_tip.setText("活动已结束");
                ll_count_timer.setVisibility(View.GONE);
                tv_left_day.setVisibility(View.GONE);
                tv_add_cart.setEnabled(false);
                tv_add_cart.setBackground(getResources().getDrawable(R.drawable.round20dp_ccc));
            }
        }
        // CountDownTimer.start on an existing timer begins again from the duration it was built
        // with, not from the value passed in this call.
        if (downTimer != null) {
            downTimer.start();
        }
    }

    private void getStoreInfo(){
        Map<String, String> params = new HashMap<>();
        // Needs goods to be set already, because it reads postId. Failures here are only logged,
        // so the store card stays unfilled while the rest of the page remains usable.
        params.put("postId", goods.getPostId());
        OKhttpUtils.getInstance().doGet(this, "https://api.app.example/blade-business/product/postProductInfo",params, new JsonResponseHandler(){
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    StoreInfo storeInfo = (StoreInfo) JsonUtil.getInstance().
                            getDataObjectByName(response,"data", StoreInfo.class);
                    if (storeInfo == null) return;
                    FrescoUtils.getInstance().setImageUri(iv_store_img,storeInfo.getPostPicture()
                            + MyApplication.getInstance().getPicQuality(),R.drawable.default_store);

                    tv_store_name.setText(storeInfo.getPostAlias());
                    // Shows the product count and the free-shipping threshold; a count of 120 and
                    // a postage of 99 give "上架商品120 | 满¥99免运费".
                    tv_store_rule.setText("上架商品" + storeInfo.getCount() + " | " + "满¥"+storeInfo.getPostage()+"免运费");
                } else {
                    LogUtil.print("错误："+JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                LogUtil.print("接口错误："+statusCode+"："+msg);
            }
        });
    }
    /**
     * Wraps a body fragment in a full document. Its viewport meta ties the scale to the device
     * width, and its CSS caps images at 100% width with automatic height, so wide images do not
     * overflow the WebView.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style>" +
                "</head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this cancel, the timer would keep ticking and updating views after the activity
        // is gone. It is null when no countdown was ever built.
        if (downTimer != null) {
            downTimer.cancel();
        }
    }
}
