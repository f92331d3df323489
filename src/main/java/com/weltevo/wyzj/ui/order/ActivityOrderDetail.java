/*
 * Shows one order's details and the actions its current state allows. onCreate reads an order id
 * or a group-buy id from the intent, and initData fetches the matching record. dealData then fills
 * the summary, price, receiver, invoice and remark views and builds the action buttons from the
 * order status, the order type and, for group-buy orders, the group status. Cancel, group cancel,
 * confirm and delete post a RefreshOrder event on success. This registered activity receives that
 * event itself and either reloads or, in group mode, closes. After a load, dealData and every
 * click handler read the shared fields order, order_id, group_id and groupOrder.
 */
package com.weltevo.wyzj.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterImg;
import com.weltevo.wyzj.adapter.AdapterOrderFuction;
import com.weltevo.wyzj.dialog.CallCsDialog;
import com.weltevo.wyzj.dialog.PopUpWindowAlertDialog;
import com.weltevo.wyzj.dialog.PopupOrder;
import com.weltevo.wyzj.entity.AddCart;
import com.weltevo.wyzj.entity.GroupOrderBean;
import com.weltevo.wyzj.entity.OrderBean;
import com.weltevo.wyzj.entity.OrderGoods;
import com.weltevo.wyzj.entity.RefreshOrder;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.ui.basic.WebViewActivity;
import com.weltevo.wyzj.ui.goods.ActivityGoodsDetail;
import com.weltevo.wyzj.ui.group.ActivityGroupDetail;
import com.weltevo.wyzj.ui.pack.ActivityPackGoodsDetail;
import com.weltevo.wyzj.ui.refund.ActivityApplyRefund;
import com.weltevo.wyzj.ui.setting.ActivityPdfViewer;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.PreferenceUtils;
import com.weltevo.wyzj.util.PriceUtils;
import com.weltevo.wyzj.util.TimeHelper;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.EmptyLayout;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with the default EventBus from onCreate to onDestroy, so that finish(RefreshOrder)
 * can reload or close the screen after any action that changes the order.
 */
public class ActivityOrderDetail extends BaseActivity {

    @BindView(R.id.empty_layout)
    EmptyLayout empty_layout;
    /**
     * Bottom action bar holding the button row; branches that offer no action hide it.
     */
    @BindView(R.id.rl_btns)
    RelativeLayout rl_btns;
    /**
     * Horizontal row of action buttons. Each dealData run gives it a new adapter built from that
     * run's action list.
     */
    @BindView(R.id.rv_order_fuction)
    RecyclerView rv_order_fuction;
    /**
     * Grid of product thumbnails, holding at most three pictures taken from the start of the order
     * lines.
     */
    @BindView(R.id.gv_goods_img)
    GridView gv_goods_img;
    @BindView(R.id.tv_total_count)
    TextView tv_total_count;
    @BindView(R.id.rl_order_gift)
    RelativeLayout rl_order_gift;
    @BindView(R.id.tv_gift_num)
    TextView tv_gift_num;
    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;
    @BindView(R.id.tv_goods_discount)
    TextView tv_goods_discount;
    @BindView(R.id.tv_goods_coupon)
    TextView tv_goods_coupon;
    @BindView(R.id.tv_order_coupon)
    TextView tv_order_coupon;
    @BindView(R.id.tv_no_buy_coupon)
    TextView tv_no_buy_coupon;
    @BindView(R.id.tv_freight_amount)
    TextView tv_freight_amount;
    @BindView(R.id.tv_pay_amount)
    TextView tv_pay_amount;
    @BindView(R.id.tv_order_id)
    TextView tv_order_id;
    @BindView(R.id.tv_order_sn)
    TextView tv_order_sn;
    @BindView(R.id.tv_order_date)
    TextView tv_order_date;
    @BindView(R.id.ll_pay_method)
    LinearLayout ll_pay_method;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.ll_delivery_type)
    LinearLayout ll_delivery_type;
    @BindView(R.id.tv_delivery_type)
    TextView tv_delivery_type;
    @BindView(R.id.tv_receiver_name)
    TextView tv_receiver_name;
    @BindView(R.id.tv_receiver_phone)
    TextView tv_receiver_phone;
    @BindView(R.id.tv_receiver_address)
    TextView tv_receiver_address;
    @BindView(R.id.ll_bill_info)
    LinearLayout ll_bill_info;
    @BindView(R.id.tv_bill_type)
    TextView tv_bill_type;
    @BindView(R.id.tv_bill_kind)
    TextView tv_bill_kind;
    @BindView(R.id.ll_remark_info)
    LinearLayout ll_remark_info;
    @BindView(R.id.tv_remark_content)
    TextView tv_remark_content;
    /**
     * Opens the customer-service dialog from initView; it works before any data has loaded.
     */
    @BindView(R.id.tv_contact_cs)
    TextView tv_contact_cs;
    @BindView(R.id.iv_order_status)
    ImageView iv_order_status;
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;

    @BindView(R.id.ll_group_info)
    LinearLayout ll_group_info;
    @BindView(R.id.tv_group_left)
    TextView tv_group_left;
    @BindView(R.id.tv_group_right)
    TextView tv_group_right;
    @BindView(R.id.tv_group_desc)
    TextView tv_group_desc;

    @BindView(R.id.tv_pre_sale)
    TextView tv_pre_sale;
    /**
     * Shown only when the action list has more than three entries. Tapping it opens a popup with
     * the extra actions.
     */
    @BindView(R.id.tv_more_order_action)
    TextView tv_more_order_action;

    /**
     * Set from the server response in initData. The click handlers wired in dealData read it when
     * tapped, so they always see the most recently loaded order.
     */
    private OrderBean order;
    /**
     * Status code kept as text. It holds "2" until the first load replaces it with
     * order.getStatus(), and dealData compares it with the literals "1" to "6".
     */
    private String order_status = "2";
    /**
     * When non-empty, this screen is in group mode: it calls the group endpoint and the group
     * cancel call, and it closes instead of reloading when RefreshOrder arrives.
     */
    private String group_id;
    /**
     * Starts as the intent extra but is overwritten with the loaded order's own id. In group mode,
     * where the extra may be absent, cancel, delete and confirm therefore still send the order's
     * id.
     */
    private String order_id;
    /**
     * Loaded only in group mode and null otherwise. A null value sends dealData down the plain
     * order branches, even for order type 6.
     */
    private GroupOrderBean groupOrder;
    /**
     * Order lines whose goods type is 1, shown as gifts. It is a field so the gift-row click
     * handler passes the list from the latest load.
     */
    private List<OrderGoods> giftList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the first request so that a RefreshOrder posted by this
        // screen's own actions is delivered here. onDestroy removes it.
        EventBus.getDefault().register(this);
        order_id = getIntent().getStringExtra("order_id");
        group_id = getIntent().getStringExtra("group_id");
        LogUtil.print("订单id=" + order_id);
        // Created before initData runs, so dealData can clear and refill it on every load,
        // including reloads triggered by RefreshOrder.
        giftList = new ArrayList<>();
        initView();
        initData();
    }

    private void initView() {
        // The loading state stays until the first successful response hides it. A failure closes
        // the screen instead.
        empty_layout.setErrorType(EmptyLayout.NETWORK_LOADING);
        tv_contact_cs.setOnClickListener((v) -> ToolUtil.showDialog(new CallCsDialog(context)));
        // Opens the group-buy detail with the group promotion id only once groupOrder has loaded.
        // Taps before that, or on a plain order, do nothing.
        tv_group_right.setOnClickListener((v) -> {
            if (groupOrder != null) {
                Intent intent = new Intent(context, ActivityGroupDetail.class);
                intent.putExtra("groupPromotionId", groupOrder.getGroupPromotionId());
                startActivity(intent);
            }
        });
        // The layout manager is set before any adapter, so the buttons dealData adds appear side
        // by side.
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_order_fuction.setLayoutManager(manager);
    }

    /**
     * Fetches the order detail. With a group id it calls the group endpoint and reads the order
     * from the group record; otherwise it calls the order endpoint with order_id. Runs from
     * onCreate and again each time finish(RefreshOrder) receives an event outside group mode.
     */
    public void initData() {
        Map<String, String> params = new HashMap<>();
        if (!NullUtil.isStringEmpty(group_id)) {
            params.put("id", group_id);
        } else {
            params.put("id", order_id);
        }
        // The endpoint follows the same group_id test as the id parameter above, so the id and the
        // endpoint always match.
        OKhttpUtils.getInstance().doGet(this, !NullUtil.isStringEmpty(group_id) ? "https://api.mall.example/blade-promotion/promotiongroupwork/detail" : "https://api.mall.example/blade-order/order/detail", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The response can arrive after the user has left. Returning here avoids touching
                // the views of a finishing or destroyed activity.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                // On a server-side failure the screen closes and shows the server's message, just
                // as it does on a network failure below.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    if (!NullUtil.isStringEmpty(group_id)) {
                        groupOrder = (GroupOrderBean) JsonUtil.getInstance().getDataObjectByName(response, "data", GroupOrderBean.class);
                        // The group response wraps the order. From here on, both modes work on the
                        // same OrderBean.
                        order = groupOrder.getOrderVO();
                    } else {
                        order = (OrderBean) JsonUtil.getInstance().getDataObjectByName(response, "data", OrderBean.class);
                    }
                    // Takes the server's id so that later cancel, delete and confirm requests
                    // target the loaded order.
                    order_id = order.getId();
                    dealData();
                } else {
                    finish();
                    // The toast uses context after finish(); it is shown while the activity is
                    // closing.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, final String error_msg) {
                // Network failures show the error text and close the screen, so a detail that
                // fails to load is never left empty on screen.
                ToastUtil.showToastWithImg(context, error_msg, 30);
                finish();
            }
        });
    }

    /**
     * Fills every view from order and rebuilds the action buttons after each successful load. It
     * first derives the thumbnails and the gift list, then sets the amounts and info sections.
     * Last, it picks the actions by group status in group mode, or by order status otherwise.
     */
    private void dealData() {
        // getStatus returns a number. Storing it as text lets the branches below compare it with
        // string literals.
        order_status = String.valueOf(order.getStatus());
        final List<OrderGoods> orderDetails = order.getOrderDetails();
        List<String> goodsPic = new ArrayList<>(orderDetails.size());
        // the detail may be reloaded, so gifts are collected afresh each time
        giftList.clear();
        // One pass collects every thumbnail and the gift lines. Gifts also stay in orderDetails,
        // so the item count includes them.
        for (OrderGoods orderGoods : orderDetails) {
            goodsPic.add(orderGoods.getGoodsPic());
            if (orderGoods.getGoodsType() == 1) {
                giftList.add(orderGoods);
            }
        }
        // Only three thumbnails are shown. With 5 order lines the grid gets pictures 0 to 2, while
        // the count text still says 5 items.
        if (goodsPic.size() > 3) {
            goodsPic = goodsPic.subList(0, 3);
        }
        AdapterImg imgAdapter = new AdapterImg(context, goodsPic, DensityUtil.dip2px(context, 80));
        gv_goods_img.setAdapter(imgAdapter);
        // The grid position indexes orderDetails directly. This is correct because the thumbnails
        // are the first entries of orderDetails, in the same order.
        gv_goods_img.setOnItemClickListener((parent, view, position, id) -> {
            OrderGoods orderGoods = orderDetails.get(position);
            // Goods type 6 opens the pack detail and passes the goods id as its promotion id.
            // Every other type opens the goods page together with the near-expiry flag.
            if (orderGoods.getGoodsType() == 6) {
                Intent intent = new Intent(context,ActivityPackGoodsDetail.class);
                intent.putExtra("promotion_id",orderGoods.getGoodsId());
                startActivity(intent);
            } else {
                Intent intent = new Intent(context, ActivityGoodsDetail.class);
                intent.putExtra("goods_id", orderGoods.getGoodsId());
                intent.putExtra("isRecentExpiration", orderGoods.getIsRecentExpiration());
                startActivity(intent);
            }

        });
        // Tapping the count opens every line, gifts included, which are passed to
        // ActivityOrderGoods as a Serializable extra.
        tv_total_count.setText("查看清单\n共" + orderDetails.size() + "件");
        tv_total_count.setOnClickListener((v) -> {
            Intent intent = new Intent(context, ActivityOrderGoods.class);
            intent.putExtra("goodsList", (Serializable) orderDetails);
            startActivity(intent);
        });
        // The gift row appears only when at least one line has goods type 1. Its tap opens
        // ActivityOrderGoods with just the gifts.
        if (giftList.size() == 0) {
            rl_order_gift.setVisibility(View.GONE);
        } else {
            rl_order_gift.setVisibility(View.VISIBLE);
            tv_gift_num.setText(giftList.size() + "件赠品");
            rl_order_gift.setOnClickListener((v) -> {
                Intent intent = new Intent(context, ActivityOrderGoods.class);
                intent.putExtra("goodsList", (Serializable) giftList);
                startActivity(intent);
            });
        }
        // PriceUtils formats each amount with the price sign: original total, payable amount, line
        // coupon, order coupon, the extra coupon, promotion discount and freight.
        tv_total_amount.setText(PriceUtils.parsePriceSign(order.getOriginalAmount()));
        tv_pay_amount.setText(PriceUtils.parsePriceSign(order.getPayableAmount()));
        tv_goods_coupon.setText(PriceUtils.parsePriceSign(order.getCouponDetailAmount()));
        tv_order_coupon.setText(PriceUtils.parsePriceSign(order.getCouponAmount()));
        tv_no_buy_coupon.setText(PriceUtils.parsePriceSign(order.getNoBuyCouponAmount()));
        tv_goods_discount.setText(PriceUtils.parsePriceSign(order.getPromotionAmount()));
        tv_freight_amount.setText(PriceUtils.parsePriceSign(order.getFreight()));
        tv_order_id.setText(order.getId());
        tv_order_sn.setText(order.getSn());
        tv_order_date.setText(order.getCreateTime());
        // Statuses 1 and 6 are the unpaid ones in the plain branch below, so no payment method is
        // shown for them.
        ll_pay_method.setVisibility("1".equals(order_status) || "6".equals(order_status) ? View.GONE : View.VISIBLE);
        // Payment methods 1 to 6 each map to a fixed label. Any other value leaves the label text
        // as it was.
        if (order.getPaymentMethod() == 1) {
            tv_pay_type.setText("微信支付");
        } else if (order.getPaymentMethod() == 2) {
            tv_pay_type.setText("支付宝支付");
        } else if (order.getPaymentMethod() == 3) {
            tv_pay_type.setText("银联支付");
        } else if (order.getPaymentMethod() == 4) {
            tv_pay_type.setText("余额支付");
        } else if (order.getPaymentMethod() == 5) {
            tv_pay_type.setText("授信支付");
        } else if (order.getPaymentMethod() == 6) {
            tv_pay_type.setText("飞贷支付");
        }
        // The delivery row is visible only when the order carries a non-empty delivery text.
        if (!NullUtil.isStringEmpty(order.getDeliveryCodeVO())) {
            ll_delivery_type.setVisibility(View.VISIBLE);
            tv_delivery_type.setText(order.getDeliveryCodeVO());
        } else {
            ll_delivery_type.setVisibility(View.GONE);
        }
        tv_receiver_name.setText(order.getConsigneeName());
        tv_receiver_phone.setText(order.getConsigneeTel());
        tv_receiver_address.setText(order.getAddress());
        // Invoice details come from the member store. Manner 1 shows a general invoice and any
        // other value a VAT special invoice; type 1 shows paper and any other value electronic.
        if (order.getMemberStore() != null) {
            ll_bill_info.setVisibility(View.VISIBLE);
            tv_bill_type.setText(order.getMemberStore().getInvoiceManner() == 1 ? "普通发票" : "增值税专用发票");
            tv_bill_kind.setText(order.getMemberStore().getInvoiceType() == 1 ? "纸质发票" : "电子发票");
        } else {
            ll_bill_info.setVisibility(View.GONE);
        }
        // The remark row is hidden when the order note is empty.
        if (!NullUtil.isStringEmpty(order.getNote())) {
            ll_remark_info.setVisibility(View.VISIBLE);
            tv_remark_content.setText(order.getNote());
        } else {
            ll_remark_info.setVisibility(View.GONE);
        }
        boolean hasRmhRprOrder = false;//是否有商品可申请售后
        // Stops at the first line with isCan equal to 1. An order with no lines leaves the flag
        // false, so after-sales is never offered for it.
        for (OrderGoods orderGoods : orderDetails) {
            if (orderGoods.getIsCan() == 1) {
                hasRmhRprOrder = true;
                break;
            }
        }
        // Actions are kept in the order they are added. The status 3 branches later split this
        // list into shown buttons and popup entries.
        List<String> mFunctions = new ArrayList<>();
        // actions beyond the first three go to the "more" popup
        List<String> mFuctions2 = new ArrayList<>();
        // The group-buy layout applies only when the order type is 6 and a group record was
        // loaded. A type 6 order opened by order id falls through to the plain branches.
        if (order.getOrderType() == 6 && groupOrder != null) {
            tv_group_desc.setVisibility(View.GONE);
            rl_btns.setVisibility(View.VISIBLE);
            // Cancel is the only action here, so every tap on the row calls cancelGroupOrder
            // whatever the position.
            if (groupOrder.getGroupStatus() == 0) {
                //待成团
                iv_order_status.setVisibility(View.GONE);
                ll_group_info.setVisibility(View.VISIBLE);
                tv_order_status.setText("待成团");
                tv_group_desc.setVisibility(View.VISIBLE);
                mFunctions.add("取消订单");
                AdapterOrderFuction orderFuction = new AdapterOrderFuction(ActivityOrderDetail.this, mFunctions);
                rv_order_fuction.setAdapter(orderFuction);
                orderFuction.setOnItemClickListener((adapter, view, position) -> {
                    cancelGroupOrder();
                });
                // The left label shows how many places remain in the group, filled into an HTML
                // string resource and rendered with Html.fromHtml.
                tv_group_left.setText(Html.fromHtml(context.getResources().getString(R.string.text_left_group_count, groupOrder.getVacantNum())));
                // The remaining time is measured against the Date header of a fixed external site,
                // not the device clock. The connection runs on a background thread and the label
                // is set on the UI thread. Any failure is only printed, which leaves the right
                // label showing its previous text.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            URL baidu = new URL("https://www.baidu.com");//取得资源对象
                            URLConnection uc = baidu.openConnection();//生成连接对象
                            uc.connect(); //发出连接
                            // URLConnection.getDate returns the header time in milliseconds since
                            // the epoch, or 0 when the header is missing.
                            long ts = uc.getDate(); //取得网站日期时间
                            if (uc instanceof HttpURLConnection) {
                                ((HttpURLConnection) uc).disconnect();
                            }
                            context.runOnUiThread(() -> {
                                // The remaining time is the group's finish timestamp minus the
                                // fetched time. Element 0 of the result is shown as hours and
                                // element 1 as minutes.
                                String[] times = TimeHelper.formatSecKillTime(TimeHelper.getTimeStamp(groupOrder.getFinishDate()) - ts);
                                tv_group_right.setText("剩余" + times[0] + "小时" + times[1] + "分");
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            } else if (groupOrder.getGroupStatus() == 1) {
                //拼团成功
                iv_order_status.setVisibility(View.VISIBLE);
                ll_group_info.setVisibility(View.VISIBLE);
                tv_group_left.setText("拼团成功");
                tv_group_right.setText("将为您尽快发货");
                // Within a successful group, the order status picks the actions: 2 allows only
                // after-sales, 3 the receiving actions, and 4 or 5 none.
                if ("2".equals(order_status)) {
                    //待发货
                    iv_order_status.setImageResource(R.drawable.ic_daifahuo);
                    tv_order_status.setText("待发货");
                    if (hasRmhRprOrder) {
                        mFunctions.add("申请售后");
                    }
                    // After-sales is the only possible entry, so every tap opens the refund screen
                    // with order_id. Without it the bar is hidden.
                    if (!NullUtil.isListEmpty(mFunctions)) {
                        AdapterOrderFuction orderFuction = new AdapterOrderFuction(ActivityOrderDetail.this, mFunctions);
                        rv_order_fuction.setAdapter(orderFuction);
                        orderFuction.setOnItemClickListener((adapter, view, position) -> {
                            Intent intent = new Intent(context, ActivityApplyRefund.class);
                            intent.putExtra("order_id", order_id);
                            startActivity(intent);
                        });
                    } else {
                        rl_btns.setVisibility(View.GONE);
                    }

                } else if ("3".equals(order_status)) {
                    //待收货
                    iv_order_status.setImageResource(R.drawable.ic_daishouhuo);
                    tv_order_status.setText("待收货");
                    mFunctions.add("确认收货");
                    mFunctions.add("物流信息");
                    if (!NullUtil.isStringEmpty(order.getAttachId())) {
                        mFunctions.add("查看发票");
                    }
                    if (hasRmhRprOrder) {
                        mFunctions.add("申请售后");
                    }
                    // Up to three actions go on the bar and the rest go into mFuctions2 for the
                    // popup. When confirm, logistics, invoice and after-sales are all present,
                    // after-sales overflows.
                    List<String> shownFunctions = new ArrayList<>();
                    if (mFunctions.size() > 3) {
                        shownFunctions.addAll(mFunctions.subList(0, 3));
                        mFuctions2.addAll(mFunctions.subList(3, mFunctions.size()));
                    } else {
                        shownFunctions.addAll(mFunctions);
                    }
                    // Reversed so the first action added ends up last in the row; for example,
                    // confirm, logistics, invoice is displayed as invoice, logistics, confirm. The
                    // click handler matches the button text, so the reversal does not misroute
                    // taps.
                    Collections.reverse(shownFunctions);
                    AdapterOrderFuction orderFuction = new AdapterOrderFuction(ActivityOrderDetail.this, shownFunctions);
                    rv_order_fuction.setAdapter(orderFuction);
                    orderFuction.setOnItemClickListener((adapter, view, position) -> {
                        // The label is read from the tapped item view. A missing view or an empty
                        // label is ignored.
                        TextView tv_action = view.findViewById(R.id.btn_order);
                        if (tv_action == null || NullUtil.isStringEmpty(tv_action.getText().toString())) {
                            return;
                        }
                        if ("确认收货".equals(tv_action.getText().toString())) {
                            confirmOrder();
                        } else if ("物流信息".equals(tv_action.getText().toString())) {
                            Intent intent = new Intent(ActivityOrderDetail.this, ActivityLogisticsInfo.class);
                            intent.putExtra("deliveryId", order.getDeliveryId());
                            List<OrderGoods> orderGoodsList = order.getOrderDetails();
                            // The goods count and the first picture are sent only when the order
                            // has lines. The delivery id and the address are always sent.
                            if (!NullUtil.isListEmpty(orderGoodsList)) {
                                intent.putExtra("goodsCount", orderGoodsList.size());
                                intent.putExtra("goodsPic", orderGoodsList.get(0).getGoodsPic());
                            }
                            intent.putExtra("receiveAdress", order.getAddress());
                            startActivity(intent);
                        } else if ("查看发票".equals(tv_action.getText().toString())) {
                            // Only the first entry parsed from the attach id is opened as a PDF.
                            // Nothing happens when that entry is empty.
                            String[] picArr = ToolUtil.getPicList(order.getAttachId());
                            if (!NullUtil.isStringEmpty(picArr[0])) {
                                Intent intent = new Intent(ActivityOrderDetail.this, ActivityPdfViewer.class);
                                intent.putExtra("pdfUrl", picArr[0]);
                                startActivity(intent);
                            }
                        } else if ("申请售后".equals(tv_action.getText().toString())) {
                            Intent intent = new Intent(ActivityOrderDetail.this, ActivityApplyRefund.class);
                            intent.putExtra("order_id", order.getId());
                            startActivity(intent);
                        }
                    });
                } else if ("5".equals(order_status) || "4".equals(order_status)) {
                    //已取消或者已完成隐藏操作菜单
                    if ("4".equals(order_status)) {
                        iv_order_status.setImageResource(R.drawable.ic_finish_order);
                        tv_order_status.setText("已完成");
                    } else {
                        iv_order_status.setImageResource(R.drawable.ic_close_order);
                        tv_order_status.setText("已取消");
                    }
                    rl_btns.setVisibility(View.GONE);
                }
            } else if (groupOrder.getGroupStatus() == 2) {
                //拼团失败
                rl_btns.setVisibility(View.GONE);
                // A failed group shows neither the group info nor a status icon, and it offers no
                // actions.
                ll_group_info.setVisibility(View.GONE);
                iv_order_status.setVisibility(View.GONE);
                tv_order_status.setText("拼团失败");
            }
        } else {
            // Plain order layout: the group views are hidden and the status icon is shown,
            // whatever the status.
            ll_group_info.setVisibility(View.GONE);
            tv_group_desc.setVisibility(View.GONE);
            iv_order_status.setVisibility(View.VISIBLE);
            // Statuses 1 and 6 are both shown as awaiting payment.
            if ("1".equals(order_status) || "6".equals(order_status)) {
                //待付款
                iv_order_status.setImageResource(R.drawable.ic_daifukuan);
                tv_order_status.setText("待付款");
                // Order type 3 shows the pre-sale tag in every plain status branch.
                if (order.getOrderType() == 3) {
                    tv_pre_sale.setVisibility(View.VISIBLE);
                }
                mFunctions.add("取消订单");
                // Payment method 6 changes the label of the second button, and the click handler
                // below opens a different screen for it.
                mFunctions.add(order.getPaymentMethod() == 6 ? "去借款" : "立即付款");
                AdapterOrderFuction orderFuction = new AdapterOrderFuction(ActivityOrderDetail.this, mFunctions);
                rv_order_fuction.setAdapter(orderFuction);
                // This list is not reversed, so position 0 is cancel and position 1 is pay, in the
                // order they were added.
                orderFuction.setOnItemClickListener((adapter, view, position) -> {
                    if (position == 0) {
                        //取消订单
                        cancelOrder();
                    } else if (position == 1) {
                        //去支付
                        if (order.getPaymentMethod() == 6) {
                            // Method 6 opens a fixed web page in WebViewActivity, with a back
                            // option, instead of the payment chooser.
                            Intent intent = new Intent(ActivityOrderDetail.this, WebViewActivity.class);
                            intent.putExtra("url", "https://iflow.feidai.com/fdcr/#/lead?as=YOUR_PARTNER_ID&cs=YOUR_CHANNEL_ID");
                            intent.putExtra("type", "photo");
                            intent.putExtra("isNeedBack", true);
                            startActivity(intent);
                        } else {
                            // Other methods pass the whole order to ActivityPayType.
                            Intent intent = new Intent(ActivityOrderDetail.this, ActivityPayType.class);
                            intent.putExtra("order", order);
                            startActivity(intent);
                        }
                    }
                });
            } else if ("2".equals(order_status)) {
                //待发货
                iv_order_status.setImageResource(R.drawable.ic_daifahuo);
                tv_order_status.setText("待发货");
                if (hasRmhRprOrder) {
                    mFunctions.add("申请售后");
                }
                // Order types 10 and 3 never offer reordering, in this and every later plain
                // branch.
                if (order.getOrderType() != 10 && order.getOrderType() != 3) {
                    mFunctions.add("再来一单");
                }
                if (order.getOrderType() == 3) {
                    tv_pre_sale.setVisibility(View.VISIBLE);
                }
                // An order awaiting shipment may have no action at all; in that case the bar is
                // hidden rather than left empty.
                if (!NullUtil.isListEmpty(mFunctions)) {
                    AdapterOrderFuction orderFuction = new AdapterOrderFuction(ActivityOrderDetail.this, mFunctions);
                    rv_order_fuction.setAdapter(orderFuction);
                    orderFuction.setOnItemClickListener((adapter, view, position) -> {
                        TextView tv_action = view.findViewById(R.id.btn_order);
                        if (tv_action == null || NullUtil.isStringEmpty(tv_action.getText().toString())) {
                            return;
                        }
                        if ("申请售后".equals(tv_action.getText().toString())) {
                            Intent intent = new Intent(ActivityOrderDetail.this, ActivityApplyRefund.class);
                            intent.putExtra("order_id", order.getId());
                            startActivity(intent);
                        } else if ("再来一单".equals(tv_action.getText().toString())) {
                            againOrder(order.getId());
                        }
                    });
                } else {
                    rl_btns.setVisibility(View.GONE);
                }
            } else if ("3".equals(order_status)) {
                //待收货
                iv_order_status.setImageResource(R.drawable.ic_daishouhuo);
                tv_order_status.setText("待收货");
                mFunctions.add("确认收货");
                mFunctions.add("物流信息");
                if (!NullUtil.isStringEmpty(order.getAttachId())) {
                    mFunctions.add("查看发票");
                }
                if (order.getOrderType() != 10 && order.getOrderType() != 3) {
                    mFunctions.add("再来一单");
                }
                if (order.getOrderType() == 3) {
                    tv_pre_sale.setVisibility(View.VISIBLE);
                }
                if (hasRmhRprOrder) {
                    mFunctions.add("申请售后");
                }
                // Up to five actions can be collected here. With all five, invoice, logistics and
                // confirm are shown, and reorder and after-sales go to the popup. Without an
                // invoice, only after-sales overflows.
                List<String> shownFunctions = new ArrayList<>();
                if (mFunctions.size() > 3) {
                    shownFunctions.addAll(mFunctions.subList(0, 3));
                    mFuctions2.addAll(mFunctions.subList(3, mFunctions.size()));
                } else {
                    shownFunctions.addAll(mFunctions);
                }
                // The same reversal as in the group branch; taps are matched by label, so the
                // order on screen does not matter to the handler.
                Collections.reverse(shownFunctions);
                AdapterOrderFuction orderFuction = new AdapterOrderFuction(ActivityOrderDetail.this, shownFunctions);
                rv_order_fuction.setAdapter(orderFuction);
                orderFuction.setOnItemClickListener((adapter, view, position) -> {
                    TextView tv_action = view.findViewById(R.id.btn_order);
                    if (tv_action == null || NullUtil.isStringEmpty(tv_action.getText().toString())) {
                        return;
                    }
                    if ("确认收货".equals(tv_action.getText().toString())) {
                        confirmOrder();
                    } else if ("物流信息".equals(tv_action.getText().toString())) {
                        Intent intent = new Intent(ActivityOrderDetail.this, ActivityLogisticsInfo.class);
                        intent.putExtra("deliveryId", order.getDeliveryId());
                        List<OrderGoods> orderGoodsList = order.getOrderDetails();
                        if (!NullUtil.isListEmpty(orderGoodsList)) {
                            intent.putExtra("goodsCount", orderGoodsList.size());
                            intent.putExtra("goodsPic", orderGoodsList.get(0).getGoodsPic());
                        }
                        intent.putExtra("receiveAdress", order.getAddress());
                        startActivity(intent);
                    } else if ("查看发票".equals(tv_action.getText().toString())) {
                        // The first parsed attachment is the invoice PDF. An empty first entry
                        // leaves the tap without effect.
                        String[] picArr = ToolUtil.getPicList(order.getAttachId());
                        if (!NullUtil.isStringEmpty(picArr[0])) {
                            Intent intent = new Intent(ActivityOrderDetail.this, ActivityPdfViewer.class);
                            intent.putExtra("pdfUrl", picArr[0]);
                            startActivity(intent);
                        }
                    } else if ("再来一单".equals(tv_action.getText().toString())) {
                        againOrder(order.getId());
                    } else if ("申请售后".equals(tv_action.getText().toString())) {
                        Intent intent = new Intent(ActivityOrderDetail.this, ActivityApplyRefund.class);
                        intent.putExtra("order_id", order.getId());
                        startActivity(intent);
                    }
                });
            } else if ("4".equals(order_status)) {
                //已完成
                iv_order_status.setImageResource(R.drawable.ic_finish_order);
                tv_order_status.setText("已完成");
                // A finished order offers the invoice, reorder and review actions, each only under
                // its own condition. It can therefore show no buttons, while the bar stays
                // visible.
                if (!NullUtil.isStringEmpty(order.getAttachId())) {
                    mFunctions.add("查看发票");
                }
                if (order.getOrderType() != 10 && order.getOrderType() != 3) {
                    mFunctions.add("再来一单");
                }

                if (order.getOrderType() == 3) {
                    tv_pre_sale.setVisibility(View.VISIBLE);
                }
                // isEvaluate equal to 0 adds the review action last.
                if (order.getIsEvaluate() == 0) {
                    //未评价
                    mFunctions.add("评价得5药豆");
                }

                // All actions stay on the bar here with no overflow, and the handler matches them
                // by text.
                AdapterOrderFuction orderFuction = new AdapterOrderFuction(ActivityOrderDetail.this, mFunctions);
                rv_order_fuction.setAdapter(orderFuction);
                orderFuction.setOnItemClickListener((adapter, view, position) -> {
                    TextView tv_action = view.findViewById(R.id.btn_order);
                    if (tv_action == null || NullUtil.isStringEmpty(tv_action.getText().toString())) {
                        return;
                    }
                    // The first_evaluate preference, which defaults to true, decides between the
                    // guide page and the review page. Only the review page receives the order id.
                    if ("评价得5药豆".equals(tv_action.getText().toString())) {
                        //评价得药豆
                        if (PreferenceUtils.getBoolean("first_evaluate", true)) {
                            //评价攻略  首次访问评价页  跳转到评价攻略页  非首次跳转到评价页
                            Intent intent = new Intent(ActivityOrderDetail.this, ActivityEvaluateGuide.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(ActivityOrderDetail.this, ActivityOrderEvaluate.class);
                            intent.putExtra("order_id", order.getId());
                            startActivity(intent);
                        }

                    } else if ("再来一单".equals(tv_action.getText().toString())) {
                        //再来一单
                        againOrder(order.getId());
                    } else if ("查看发票".equals(tv_action.getText().toString())) {
                        //查看发票
                        String[] picArr = ToolUtil.getPicList(order.getAttachId());
                        if (!NullUtil.isStringEmpty(picArr[0])) {
                            Intent intent = new Intent(context, ActivityPdfViewer.class);
                            intent.putExtra("pdfUrl", picArr[0]);
                            startActivity(intent);
                        }
                    }
                });
            } else if ("5".equals(order_status)) {
                //已取消
                iv_order_status.setImageResource(R.drawable.ic_close_order);
                tv_order_status.setText("已取消");
                // Delete is always added first, so position 0 is delete and position 1, when
                // present, is reorder.
                mFunctions.add("删除订单");
                if (order.getOrderType() != 10 && order.getOrderType() != 3) {
                    mFunctions.add("再来一单");
                }
                if (order.getOrderType() == 3) {
                    tv_pre_sale.setVisibility(View.VISIBLE);
                }
                AdapterOrderFuction orderFuction = new AdapterOrderFuction(ActivityOrderDetail.this, mFunctions);
                rv_order_fuction.setAdapter(orderFuction);
                orderFuction.setOnItemClickListener((adapter, view, position) -> {
                    if (position == 0) {
                        //删除订单
                        PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(ActivityOrderDetail.this);
                        // Deletion asks for confirmation first. Only the positive button calls
                        // deleteOrder; the negative one just dismisses the dialog.
                        builder.setMessage("您确定要删除订单吗", 16);
                        builder.setTitle("温馨提示", 18);
                        builder.setCanCancelable(true);
                        builder.setPositiveButton("确定", (dialog, id) -> {
                            deleteOrder();
                        });
                        builder.setNegativeButton("取消", (dialog, id) -> {
                            dialog.dismiss();
                        });
                        builder.create();
                    } else if (position == 1) {
                        //再来一单
                        againOrder(order.getId());
                    }
                });
            }
        }
        // Only the two status 3 branches fill the overflow list. The more button therefore appears
        // only for orders awaiting receipt that have more than three actions.
        if (!NullUtil.isListEmpty(mFuctions2)) {
            tv_more_order_action.setVisibility(View.VISIBLE);
            tv_more_order_action.setOnClickListener((v) -> {
                // Only reorder and after-sales are handled because, given how the status 3 lists
                // are built, these are the only actions that can fall past the third slot.
                PopupOrder popupOrder = new PopupOrder(this, mFuctions2, (parent, view, position, id) -> {
                    TextView tv_action = view.findViewById(R.id.tv_name);
                    if (tv_action == null || NullUtil.isStringEmpty(tv_action.getText().toString())) {
                        return;
                    }
                    if ("再来一单".equals(tv_action.getText().toString())) {
                        againOrder(order.getId());
                    } else if ("申请售后".equals(tv_action.getText().toString())) {
                        Intent intent = new Intent(ActivityOrderDetail.this, ActivityApplyRefund.class);
                        intent.putExtra("order_id", order.getId());
                        startActivity(intent);
                    }
                });
                popupOrder.showUp(tv_more_order_action);
                // The window behind the popup dims to 0.4 while it is open and returns to full
                // brightness when it is dismissed.
                popupOrder.backgroundAlpha(0.4f);
                popupOrder.setOnDismissListener(() -> {
                    popupOrder.backgroundAlpha(1f);
                });
            });
        } else {
            tv_more_order_action.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels a group-buy record by group_id. On success it posts RefreshOrder, which in group
     * mode also closes this screen, and then finishes. Both callbacks dismiss the progress dialog.
     */
    private void cancelGroupOrder() {
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("id", group_id);
        OKhttpUtils.getInstance().doPost(this, "https://api.mall.example/blade-promotion/promotiongroupwork/cancel", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    //成功
                    RefreshOrder orderEvent = new RefreshOrder();
                    EventBus.getDefault().post(orderEvent);
                    ToastUtil.showToastWithImg(context, "取消成功", 10);
                    finish();
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
                smallDialog.dismiss();
            }
        });
    }


    /**
     * Cancels the order, sending it under the ids key. The screen stays open: the RefreshOrder it
     * posts makes finish(RefreshOrder) reload the detail, which then shows the cancelled state.
     */
    private void cancelOrder() {
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("ids", order_id);
        OKhttpUtils.getInstance().doPost(this, "https://api.mall.example/blade-order/order/cancel", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    //成功
                    ToastUtil.showToastWithImg(context, "取消成功", 10);
                    RefreshOrder orderEvent = new RefreshOrder();
                    EventBus.getDefault().post(orderEvent);
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
                smallDialog.dismiss();
            }
        });
    }

    /**
     * Removes the order and closes the screen on success. The posted event lets other RefreshOrder
     * subscribers update their lists.
     */
    private void deleteOrder() {
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("ids", order_id);
        OKhttpUtils.getInstance().doPost(this, "https://api.mall.example/blade-order/order/remove", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    //成功
                    RefreshOrder orderEvent = new RefreshOrder();
                    EventBus.getDefault().post(orderEvent);
                    finish();
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
                smallDialog.dismiss();
            }
        });
    }

    /**
     * Confirms receipt. Like cancelOrder, it relies on the posted RefreshOrder to reload this
     * screen with the new status and actions.
     */
    private void confirmOrder() {
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("ids", order_id);
        OKhttpUtils.getInstance().doPost(this, "https://api.mall.example/blade-order/order/confirm", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    //成功
                    RefreshOrder orderEvent = new RefreshOrder();
                    EventBus.getDefault().post(orderEvent);
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
                smallDialog.dismiss();
            }
        });
    }


    /**
     * 再来一单
     */
    private void againOrder(String orderId) {
        // Asks the server to put this order's items into the cart again. Success needs both a
        // successful response and a true data field; then AddCart is posted and MainActivity opens
        // with to set to 3. A false data field shows the msg field, and a missing or non-boolean
        // data field throws JSONException, which is only printed.
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId);
        OKhttpUtils.getInstance().doPost(this, "https://api.mall.example/blade-order/order/againOrder", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        boolean isSuccess = response.getBoolean("data");
                        if (isSuccess) {
                            AddCart event = new AddCart();
                            EventBus.getDefault().post(event);
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.putExtra("to", 3);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToastWithImg(context, response.getString("msg"), 30);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                // Unlike the other requests, a network failure here shows a short plain toast.
                ToastUtil.showShort(error_msg);
            }
        });
    }

    @Override
    public String getTitleCenter() {
        // Fixed center title of this screen.
        return "订单详情";
    }

    @Override
    protected CustomTitle setCustomTitle() {
        // Title bar with a back icon on the left.
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    /**
     * Runs on the main thread for every RefreshOrder, including the ones this screen posts itself.
     * In group mode the screen closes; otherwise initData reloads and dealData rebuilds the views
     * and buttons from the new data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(RefreshOrder event) {
        if (!NullUtil.isStringEmpty(group_id)) {
            finish();
        } else {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so the bus stops delivering RefreshOrder to
        // this destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
