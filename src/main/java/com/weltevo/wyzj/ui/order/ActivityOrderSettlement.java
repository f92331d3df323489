/*
 * Runs a checkout screen. It loads an order preview from one of three server endpoints, chosen by
 * the "toOrderFrom" intent extra, and hands the JSON to doSuccess, which stores it in orderConfirm
 * and fills the summary views. The user can then pick an address, a coupon per item, order-level
 * coupons and which gift items to keep. Each of these writes back into orderConfirm and the shared
 * amount fields (minPayAmount, PayAmount, amount), and then reprices through getOrderFreight or
 * total(). submitOrder copies orderConfirm plus the displayed receiver and amount texts into a
 * CommitOrder, posts it, and on success opens the payment screen with the updated OrderBean. The
 * coupon and gift handlers read orderConfirm, which only doSuccess assigns, so they depend on the
 * preview having loaded first.
 */
package com.weltevo.wyzj.ui.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterGiftCoupon;
import com.weltevo.wyzj.adapter.AdapterOrderGoods2;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.PopUpWindowAlertDialog;
import com.weltevo.wyzj.entity.AddCart;
import com.weltevo.wyzj.entity.Address;
import com.weltevo.wyzj.entity.CommitOrder;
import com.weltevo.wyzj.entity.Coupon;
import com.weltevo.wyzj.entity.CouponLists;
import com.weltevo.wyzj.entity.GoodsToOrder;
import com.weltevo.wyzj.entity.OrderBean;
import com.weltevo.wyzj.entity.OrderGoods;
import com.weltevo.wyzj.entity.PayFreightBean;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.Arith;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.NoDoubleClickListener;
import com.weltevo.wyzj.util.PriceUtils;
import com.weltevo.wyzj.util.TimeHelper;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.EmptyLayout;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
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

public class ActivityOrderSettlement extends BaseActivity {

    @BindView(R.id.empty_layout)
    EmptyLayout empty_layout;
    @BindView(R.id.tv_current_store)
    TextView tv_current_store;
    @BindView(R.id.rl_order_tip)
    RelativeLayout rl_order_tip;
    @BindView(R.id.tv_order_tips)
    TextView tv_order_tips;
    @BindView(R.id.iv_close_tip)
    ImageView iv_close_tip;
    @BindView(R.id.rl_group_tip)
    RelativeLayout rl_group_tip;
    @BindView(R.id.tv_group_left)
    TextView tv_group_left;
    @BindView(R.id.tv_group_right)
    TextView tv_group_right;
    @BindView(R.id.rl_select_address)
    RelativeLayout rl_select_address;
    @BindView(R.id.tv_receiver_name)
    TextView tv_receiver_name;
    @BindView(R.id.tv_receiver_phone)
    TextView tv_receiver_phone;
    @BindView(R.id.tv_receiver_address)
    TextView tv_receiver_address;
    @BindView(R.id.tv_bill_type)
    TextView tv_bill_type;
    @BindView(R.id.tv_bill_kind)
    TextView tv_bill_kind;
    @BindView(R.id.et_order_remark)
    EditText et_order_remark;
    @BindView(R.id.lv_order_goods)
    RecyclerView lv_order_goods;
    @BindView(R.id.lv_gift_coupon)
    ListView lv_gift_coupon;
    @BindView(R.id.tv_goods_coupon)
    TextView tv_goods_coupon;
    @BindView(R.id.tv_order_coupon)
    TextView tv_order_coupon;
    @BindView(R.id.tv_no_buy_coupon)
    TextView tv_no_buy_coupon;
    @BindView(R.id.rl_select_coupon)
    RelativeLayout rl_select_coupon;
    @BindView(R.id.tv_goods_total_amount)
    TextView tv_goods_total_amount;
    @BindView(R.id.tv_goods_freight)
    TextView tv_goods_freight;
    @BindView(R.id.tv_goods_discount)
    TextView tv_goods_discount;
    @BindView(R.id.tv_order_freight)
    TextView tv_order_freight;
    @BindView(R.id.tv_order_total)
    TextView tv_order_total;
    @BindView(R.id.tv_order_amount)
    TextView tv_order_amount;
    @BindView(R.id.btn_summit_order)
    Button btn_summit_order;
    private String order_id;
    /**
     * Starts as an empty string rather than null, so updateAddress can call equals on it before
     * any address has been shown.
     */
    private String address_id = "";
    /**
     * True only when the checked spec coupon has superimposeStatus 1; it is set in doSuccess and
     * in the 222 result, and passed to the order coupon picker.
     */
    private boolean checkedSpecCouponSuper;
    /**
     * Starts true and becomes false when any item's first checked coupon has superimposeStatus 0;
     * the 333 result recomputes it from true across all items.
     */
    private boolean checkedSingleCouponSuper = true;
    /**
     * Coupon list of the item whose single-coupon picker is open; the 333 result clears and
     * refills it, then sets it back on that item.
     */
    private List<Coupon> singleCouponList;
    /**
     * Rebuilt each time the order coupon picker opens; the 222 result clears and refills it from
     * the returned extra, then maps each group back by its type tag.
     */
    private List<CouponLists> couponListsList;
    /**
     * Goods lines of the current preview; doSuccess replaces it, selectgift reloads it from the
     * adapter, and submitOrder builds the detail list and reads postId from it.
     */
    private List<OrderGoods> orderGoodsList = new ArrayList<>();
    /**
     * Server preview of the order, set only by doSuccess; coupon results, freight lookups and the
     * submit response all mutate it in place.
     */
    private OrderBean orderConfirm;
    private AdapterOrderGoods2 adapterOrderGoods;
    private AdapterGiftCoupon adapterGiftCoupon;
    /**
     * Item whose coupon picker is open; the 333 result writes the chosen coupon id and amount onto
     * it.
     */
    private OrderGoods orderGoods;
    /**
     * Selection flags for spec, common and per-item coupons, passed to both coupon pickers and
     * updated from the checked state of the coupons.
     */
    private boolean isSelectSpec, isSelectCommon, isSelectSingle;
    /**
     * Payable amount captured from the displayed total when submit is clicked; submitOrder sends
     * it, or minPayAmount if it is not positive.
     */
    private String amount;
    /**
     * 0.01 for each checked unit of goods types 1, 2 and 11; for example, 3 checked units give
     * "0.03". The submit click rejects totals below it, and total() never goes under it.
     */
    private String minPayAmount;
    private boolean isCreateGroup;
    /**
     * Selects the preview endpoint in onCreate; the value 1005 also changes the freight dialog
     * wording and skips the freight lookup after an order coupon change.
     */
    private int toOrderFrom;
    private String cartIds;
    private long notBuyNum;
    private GoodsToOrder goodsToOrder;
    /**
     * 0.01 for every unit of goods types 1, 2 and 11, checked or not; it is subtracted from the
     * original amount before minPayAmount is added back.
     */
    private String PayAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registered before any request so updateAddress can receive Address events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        isCreateGroup = getIntent().getBooleanExtra("isCreateGroup", false);
        toOrderFrom = getIntent().getIntExtra("toOrderFrom", 0);
        // Must run before the preview request, because doSuccess fills the adapters and views that
        // initView sets up.
        initView();
        // Any other toOrderFrom value sends no preview request, so the loading layout stays up,
        // orderConfirm stays null and the submit click does nothing.
        if (toOrderFrom == 1004) {
            cartIds = getIntent().getStringExtra("cartIds");
            notBuyNum = getIntent().getLongExtra("notBuyNum", 0);
            cartToOrder();
        } else if (toOrderFrom == 1005) {
            goodsToOrder = (GoodsToOrder) getIntent().getSerializableExtra("goodsToOrder");
            goodsToOrder();
        } else if (toOrderFrom == 1006) {
            order_id = getIntent().getStringExtra("order_id");
            againOrder();
        }
        // Runs for every path, in parallel with the preview request; either response may arrive
        // first, since they write different views.
        getAddressList();
    }

    private void initView() {
        // The loading state stays until doSuccess hides it; a failed preview request finishes the
        // activity instead.
        empty_layout.setErrorType(EmptyLayout.NETWORK_LOADING);
        StoreBean store = MyApplication.getInstance().getCurStore();
        if (store != null) {
            tv_current_store.setText(store.getEnterpriseName());
        }
        btn_summit_order.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Clicks before the preview has loaded are ignored, because orderConfirm is still
                // null.
                if (orderConfirm != null) {
                    // Reads the payable amount back from the displayed total by dropping its first
                    // character, the currency sign, so whatever total was last rendered is what
                    // gets submitted.
                    amount = tv_order_total.getText().toString().substring(1);
                    // An empty receiver name means no address has been filled in yet, so the user
                    // is asked to choose one.
                    if (NullUtil.isTextEmpty(tv_receiver_name)) {
                        ToastUtil.showToastWithImg(context, "\u8bf7\u9009\u62e9\u6536\u8d27\u5730\u5740", 20);
                    } else if (ToolUtil.stringParseDouble(amount) < ToolUtil.stringParseDouble(minPayAmount)) {
                        ToastUtil.showToastWithImg(context, "\u4e0b\u5355\u5931\u8d25\uff0c\u8ba2\u5355\u652f\u4ed8\u91d1\u989d\u4e0d\u53ef\u5c11\u4e8e" + minPayAmount + "\u5143", 30);
                    } else {
                        // When the preview carries positive freight, the user must confirm in a
                        // dialog: the positive button submits and the negative button closes the
                        // screen. Zero freight submits directly.
                        if (ToolUtil.stringParseDouble(orderConfirm.getFreight()) > 0) {
                            PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
                            // The 1005 path uses a fixed message and a different negative label;
                            // other paths put the preview's start money into the message.
                            if (toOrderFrom == 1005) {
                                builder.setMessage("\u672c\u6b21\u6d3b\u52a8\u8fd0\u8d39\u9700\u8981\u4e70\u5bb6\u627f\u62c5\u3002", 14);
                            } else {
                                builder.setMessage("\u56e0\u5f53\u524d\u8ba2\u5355\u4e0d\u6ee1" + orderConfirm.getStartMoney() + "\u5143\uff0c\u8fd0\u8d39\u9700\u8981\u4e70\u5bb6\u627f\u62c5\u3002", 14);
                            }
                            builder.setTitle("\u6e29\u99a8\u63d0\u793a", 16);
                            builder.setCanCancelable(true);
                            builder.setPositiveButton("\u7ee7\u7eed\u4ed8\u6b3e", (dialog, which) -> {
                                dialog.dismiss();
                                submitOrder();
                            });
                            builder.setNegativeButton(toOrderFrom == 1005 ? "\u53d6\u6d88" : "\u53bb\u51d1\u5355", (dialog, which) -> {
                                dialog.dismiss();
                                finish();
                            });
                            builder.create();
                        } else {
                            submitOrder();
                        }
                    }
                }
            }
        });
        ((SimpleItemAnimator) lv_order_goods.getItemAnimator()).setSupportsChangeAnimations(false);
        lv_order_goods.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // Both adapters start empty; doSuccess clears and refills them with the preview's goods
        // and gift coupons.
        adapterOrderGoods = new AdapterOrderGoods2(context, new ArrayList<>());
        lv_order_goods.setAdapter(adapterOrderGoods);
        adapterGiftCoupon = new AdapterGiftCoupon(context, new ArrayList<>());
        lv_gift_coupon.setAdapter(adapterGiftCoupon);
        adapterOrderGoods.setOnSelectSingleCouponListener(new AdapterOrderGoods2.OnSelectSingleCouponListener() {
            @Override
            public void selectCoupon(OrderGoods orderGoods) {
                // Remembers the tapped item so the 333 result knows where to write the chosen
                // coupon.
                ActivityOrderSettlement.this.orderGoods = orderGoods;
                singleCouponList = ActivityOrderSettlement.this.orderGoods.getCouponList();
                // The picker opens only when the item has coupons, and it receives the current
                // spec and common selection flags.
                if (!NullUtil.isListEmpty(singleCouponList)) {
                    Intent intent = new Intent(context, ActivitySelectSingleCoupon.class);
                    intent.putExtra("couponList", (Serializable) singleCouponList);
                    intent.putExtra("isSelectSpec", isSelectSpec);
                    intent.putExtra("isSelectCommon", isSelectCommon);
                    startActivityForResult(intent, 333);
                }
            }

            @Override
            public void selectgift() {
                // Re-reads the adapter's data, which holds the checked state the user just
                // toggled, then recounts units of goods types 1, 2 and 11. sum counts all of them
                // and num only the checked ones.
                orderGoodsList = adapterOrderGoods.getData();
                int num = 0, sum = 0;
                for (OrderGoods orderGoods : orderGoodsList) {
                    if (orderGoods.getGoodsType() == 1 || orderGoods.getGoodsType() == 2 || orderGoods.getGoodsType() == 11) {
                        sum += orderGoods.getGoodsCount();
                        if (orderGoods.isChecked()) {
                            num += orderGoods.getGoodsCount();
                        }
                    }
                }
                // 0.01 per gift item: checked ones give the minimum payment
                minPayAmount = Arith.mul(String.valueOf(num), "0.01");
                PayAmount = Arith.mul(String.valueOf(sum), "0.01");
                // The goods total shown is original − PayAmount + minPayAmount; for example, 50.00
                // with 4 units (0.04) of which 1 is checked (0.01) gives 50.00 − 0.04 + 0.01 =
                // 49.97.
                String g = Arith.sub(orderConfirm.getOriginalAmount(), PayAmount);
                tv_goods_total_amount.setText(PriceUtils.parsePriceSign(Arith.add(g, minPayAmount)));
                // Freight depends on the new price, so the freight lookup runs and then rewrites
                // the freight and total views.
                getOrderFreight();
            }
        });
        // Groups only the non-empty coupon lists, tagged 4 for no-buy, 0 for common and 2 for
        // spec; the 222 result maps them back by these tags, so their order in the list does not
        // matter.
        rl_select_coupon.setOnClickListener(v -> {
            couponListsList = new ArrayList<>();
            if (!NullUtil.isListEmpty(orderConfirm.getNoBuyCouponList())) {
                CouponLists couponLists = new CouponLists(orderConfirm.getNoBuyCouponList(), 4, "");
                couponListsList.add(couponLists);
            }
            if (!NullUtil.isListEmpty(orderConfirm.getCouponList())) {
                CouponLists couponLists = new CouponLists(orderConfirm.getCouponList(), 0, "");
                couponListsList.add(couponLists);
            }
            if (!NullUtil.isListEmpty(orderConfirm.getSpecCouponList())) {
                CouponLists couponLists = new CouponLists(orderConfirm.getSpecCouponList(), 2, "");
                couponListsList.add(couponLists);
            }
            Intent intent = new Intent(context, ActivitySelectOrderCoupon2.class);
            intent.putExtra("couponListList", (Serializable) couponListsList);
            intent.putExtra("checkedSpecCouponSuper", checkedSpecCouponSuper);
            intent.putExtra("checkedSingleCouponSuper", checkedSingleCouponSuper);
            intent.putExtra("isSelectSingle", isSelectSingle);
            intent.putExtra("isSelectSpec", isSelectSpec);
            intent.putExtra("isSelectCommon", isSelectCommon);
            // The result comes back as request code 222 with the edited groups under the same
            // extra key.
            startActivityForResult(intent, 222);
        });
        rl_select_address.setOnClickListener(v -> {
            Intent intent = new Intent(context, ActivityAddressList.class);
            intent.putExtra("needSelect", true);
            // Shares request code 111 with the edit-address screen opened from the empty-list
            // dialog, so both return through one branch of onActivityResult.
            startActivityForResult(intent, 111);
        });
        iv_close_tip.setOnClickListener(v -> {
            // Hides the minimum-amount tip banner for the rest of this screen's life.
            rl_order_tip.setVisibility(View.GONE);
        });
    }

    /**
     * Cart path: posts the cart ids, the cancelGift extra exactly as received, and notBuyNum as a
     * string. Success goes to doSuccess; failure toasts and closes the screen.
     */
    private void cartToOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("ids", cartIds);
        params.put("cancelGift", getIntent().getStringExtra("cancelGift"));
        params.put("notBuyNum", String.valueOf(notBuyNum));
        OKhttpUtils.getInstance().doPost(this, "https://api.shop.example/blade-order/order/carToOrder", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int checkCode, JSONObject response) {
                doSuccess(response);
            }

            @Override
            public void onFailure(int checkCode, String msg) {
                ToastUtil.showShort(msg);
                finish();
            }
        });
    }

    /**
     * Reorder path: posts only the previous order's id and shares doSuccess and the failure
     * handling with the other two preview requests.
     */
    private void againOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("id", order_id);
        OKhttpUtils.getInstance().doPost(this, "https://api.shop.example/blade-order/order/againOrder", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int checkCode, JSONObject response) {
                doSuccess(response);
            }

            @Override
            public void onFailure(int checkCode, String msg) {
                ToastUtil.showShort(msg);
                finish();
            }
        });
    }

    /**
     * Promotion path: unlike the other two, it sends the GoodsToOrder extra as a Gson JSON body
     * instead of form parameters.
     */
    private void goodsToOrder() {
        OKhttpUtils.getInstance().doPostByJson(this, "https://api.shop.example/blade-order/order/generatePromotionOrder", new Gson().toJson(goodsToOrder), new JsonResponseHandler() {
            @Override
            public void onSuccess(int checkCode, JSONObject response) {
                doSuccess(response);
            }

            @Override
            public void onFailure(int checkCode, String msg) {
                ToastUtil.showShort(msg);
                finish();
            }
        });
    }

    /**
     * Hides the loading layout before checking success, so a failed response still clears it
     * before the toast and finish.
     */
    private void doSuccess(JSONObject response) {
        empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        if (JsonUtil.getInstance().isSuccess(response)) {
            orderConfirm = (OrderBean) JsonUtil.getInstance().getDataObjectByName(response, "data", OrderBean.class);
            // Order type 6 shows the group banner, whose two texts depend on the isCreateGroup
            // extra; any other type hides it.
            if (orderConfirm.getOrderType() == 6) {
                rl_group_tip.setVisibility(View.VISIBLE);
                if (isCreateGroup) {
                    tv_group_left.setText("\u6b63\u5728\u5f00\u56e2");
                    tv_group_right.setText("\u652f\u4ed8\u6210\u529f\uff0c\u5373\u53ef\u5f00\u56e2\u6210\u529f");
                } else {
                    tv_group_left.setText("\u6b63\u5728\u53c2\u56e2");
                    tv_group_right.setText("\u652f\u4ed8\u6210\u529f\uff0c\u5373\u53ef\u53c2\u56e2\u6210\u529f");
                }
            } else {
                rl_group_tip.setVisibility(View.GONE);
            }
            orderGoodsList = orderConfirm.getOrderDetails();
            int num = 0, sum = 0;
            // Every unit of goods types 1, 2 and 11 is marked checked at load, so num equals sum
            // and minPayAmount equals PayAmount; for example, 5 units make both "0.05" until
            // selectgift changes them.
            for (OrderGoods orderGoods : orderGoodsList) {
                if (orderGoods.getGoodsType() == 1 || orderGoods.getGoodsType() == 2 || orderGoods.getGoodsType() == 11) {
                    sum += orderGoods.getGoodsCount();
                    orderGoods.setChecked(true);
                    num += orderGoods.getGoodsCount();
                }
            }
            minPayAmount = Arith.mul(String.valueOf(num), "0.01");
            PayAmount = Arith.mul(String.valueOf(sum), "0.01");
            // The tip banner formats minPayAmount into a string resource.
            tv_order_tips.setText(getResources().getString(R.string.text_order_min_amount, minPayAmount));
            tv_goods_total_amount.setText(PriceUtils.parsePriceSign(orderConfirm.getOriginalAmount()));
            tv_goods_freight.setText(PriceUtils.parsePriceSign(orderConfirm.getFreight()));
            tv_goods_discount.setText("-" + PriceUtils.parsePriceSign(orderConfirm.getPromotionAmount()));
            // If the server's payable amount is below the minimum, the total shown is minPayAmount
            // + freight (payable 0.02, min 0.05, freight 8 gives 8.05). Otherwise it is the
            // original amount + freight, not the payable amount.
            if (ToolUtil.stringParseDouble(orderConfirm.getPayableAmount()) < ToolUtil.stringParseDouble(minPayAmount)) {
                tv_order_total.setText("\u00a5" + Arith.add(minPayAmount, orderConfirm.getFreight()));
                tv_order_amount.setText("\u00a5" + Arith.add(minPayAmount, orderConfirm.getFreight()));
            } else {
                tv_order_total.setText("\u00a5" + Arith.add(orderConfirm.getOriginalAmount(), orderConfirm.getFreight()));
                tv_order_amount.setText("\u00a5" + Arith.add(orderConfirm.getOriginalAmount(), orderConfirm.getFreight()));
            }
            tv_order_freight.setText("\uff08\u542b\u8fd0\u8d39\uff09\uff1a\u00a5" + orderConfirm.getFreight());
            tv_goods_coupon.setText("-\u00a5" + ToolUtil.stringFormat(orderConfirm.getCouponDetailAmount()));
            // Coupons are off when allowCoupon is 0, or when all three order coupon lists are
            // empty; in both cases the picker row is disabled and greyed.
            if (orderConfirm.getAllowCoupon() == 0) {
                rl_select_coupon.setEnabled(false);
                tv_order_coupon.setText("\u6682\u65e0\u53ef\u7528");
                tv_order_coupon.setTextColor(getResources().getColor(R.color.text_999));
            } else {
                if (NullUtil.isListEmpty(orderConfirm.getNoBuyCouponList()) && NullUtil.isListEmpty(orderConfirm.getCouponList()) && NullUtil.isListEmpty(orderConfirm.getSpecCouponList())) {
                    rl_select_coupon.setEnabled(false);
                    tv_order_coupon.setText("\u6682\u65e0\u53ef\u7528");
                    tv_order_coupon.setTextColor(getResources().getColor(R.color.text_999));
                } else {
                    rl_select_coupon.setEnabled(true);
                    // Preselected order coupons override the total set above with original +
                    // freight − coupons; for example, 100 + 8 − 15 gives 93. With no checked
                    // coupon, a red prompt is shown instead.
                    if (Double.parseDouble(totalOrderCoupon()) > 0) {
                        tv_order_coupon.setText("-" + PriceUtils.parsePriceSign(totalOrderCoupon()));
                        tv_order_coupon.setTextColor(getResources().getColor(R.color.text_333));
                        tv_order_total.setText("\u00a5" + Arith.sub(Arith.add(orderConfirm.getOriginalAmount(), orderConfirm.getFreight()), totalOrderCoupon()));
                        tv_order_amount.setText("\u00a5" + Arith.sub(Arith.add(orderConfirm.getOriginalAmount(), orderConfirm.getFreight()), totalOrderCoupon()));
                    } else {
                        tv_order_coupon.setText("\u60a8\u6709\u4f18\u60e0\u5238\u53ef\u4f7f\u7528");
                        tv_order_coupon.setTextColor(getResources().getColor(R.color.text_red));
                    }
                }
            }
            // Invoice labels come from memberStore: manner 1 and type 1 pick the first label of
            // each pair, any other value the second. With no memberStore the labels stay as they
            // are.
            if (orderConfirm.getMemberStore() != null) {
                tv_bill_type.setText(orderConfirm.getMemberStore().getInvoiceManner() == 1 ? "\u666e\u901a\u53d1\u7968" : "\u589e\u503c\u7a0e\u4e13\u7528\u53d1\u7968");
                tv_bill_kind.setText(orderConfirm.getMemberStore().getInvoiceType() == 1 ? "\u7eb8\u8d28\u53d1\u7968" : "\u7535\u5b50\u53d1\u7968");
            }
            // The adapter gets allowCoupon and then has its list cleared and refilled with the new
            // goods lines.
            adapterOrderGoods.setAllowCoupon(orderConfirm.getAllowCoupon());
            adapterOrderGoods.getData().clear();
            adapterOrderGoods.addData(orderGoodsList);
            // The break leaves only the inner loop, so each item contributes its first checked
            // coupon. Any such coupon with superimposeStatus 0 clears checkedSingleCouponSuper.
            // These loops only set flags and never reset them.
            for (OrderGoods tmpGoods : orderGoodsList) {
                for (Coupon coupon : tmpGoods.getCouponList()) {
                    if (coupon.isChecked()) {
                        isSelectSingle = true;
                        if (coupon.getSuperimposeStatus() == 0) {
                            checkedSingleCouponSuper = false;
                        }
                        break;
                    }
                }
            }
            // isSelectCommon becomes true if any common coupon is already checked in the preview.
            for (Coupon coupon : orderConfirm.getCouponList()) {
                if (coupon.isChecked()) {
                    isSelectCommon = true;
                    break;
                }
            }
            // The first checked spec coupon sets isSelectSpec and decides checkedSpecCouponSuper
            // from its superimposeStatus.
            for (Coupon coupon : orderConfirm.getSpecCouponList()) {
                if (coupon.isChecked()) {
                    isSelectSpec = true;
                    checkedSpecCouponSuper = coupon.getSuperimposeStatus() == 1;
                    break;
                }
            }
            // The gift coupon list is replaced with the preview's couponListManageVOS, which
            // submitOrder later sends back when non-empty.
            adapterGiftCoupon.clear();
            adapterGiftCoupon.addData(orderConfirm.getCouponListManageVOS());
        } else {
            ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
            finish();
        }
    }

    /**
     * The server default address wins. The passed first list entry is used when the default is
     * missing or has an empty id. With no store selected nothing is requested and the passed entry
     * is shown.
     */
    private void getDefaultAddress(Address address) {
        // The store check decides between asking the server for the default address and using the
        // passed entry directly.
        if (MyApplication.getInstance().getCurStore() != null) {
            Map<String, String> params = new HashMap<>();
            params.put("memberStoreId", MyApplication.getInstance().getCurStore().getId());
            // The callback writes the receiver views and address_id whenever it arrives, replacing
            // whatever is shown at that moment.
            OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-user/memberstoreaddress/getDefault", params, new JsonResponseHandler() {
                @Override
                public void onSuccess(int checkCode, JSONObject response) {
                    if (JsonUtil.getInstance().isSuccess(response)) {
                        Address defaultAdd = (Address) JsonUtil.getInstance().getDataObjectByName(response, "data", Address.class);
                        // A missing default or one with an empty id falls back to the first list
                        // entry passed in by getAddressList.
                        if (defaultAdd == null || NullUtil.isStringEmpty(defaultAdd.getId())) {
                            address_id = address.getId();
                            tv_receiver_name.setText(address.getName());
                            tv_receiver_phone.setText(address.getPhone());
                            tv_receiver_address.setText(address.getAddress());
                        } else {
                            address_id = defaultAdd.getId();
                            tv_receiver_name.setText(defaultAdd.getName());
                            tv_receiver_phone.setText(defaultAdd.getPhone());
                            tv_receiver_address.setText(defaultAdd.getAddress());
                        }
                    } else {
                        // A non-success response only toasts its message and leaves the receiver
                        // views unchanged.
                        ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                    }
                }

                @Override
                public void onFailure(int checkCode, String msg) {
                    ToastUtil.showShort(msg);
                }
            });
        } else {
            address_id = address.getId();
            tv_receiver_name.setText(address.getName());
            tv_receiver_phone.setText(address.getPhone());
            tv_receiver_address.setText(address.getAddress());
        }
    }

    /**
     * Requests the first page of up to 10 addresses. An empty page opens a dialog leading to the
     * edit-address screen, whose result returns through request code 111; otherwise the first
     * record becomes the fallback for getDefaultAddress.
     */
    private void getAddressList() {
        Map<String, String> params = new HashMap<>();
        params.put("current", "1");
        params.put("size", "10");
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-user/memberstoreaddress/list", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int checkCode, JSONObject response) {
                // A non-success response does nothing here, and a network failure is only logged,
                // so the receiver views stay empty and the submit click asks for an address.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        List<Address> addressList = JsonUtil.getInstance().getDataArrayByName(data, "records", Address.class);
                        if (NullUtil.isListEmpty(addressList)) {
                            PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
                            builder.setMessage("\u60a8\u8fd8\u6ca1\u6709\u6536\u8d27\u5730\u5740\uff0c\u8d76\u5feb\u53bb\u8bbe\u7f6e\u4e00\u4e2a\u5427~", 16);
                            builder.setCanCancelable(true);
                            builder.setPositiveButton("\u53bb\u8bbe\u7f6e", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(context, ActivityEditAddress.class);
                                    // needBackShow is passed so the edit screen can return the new
                                    // address through the 111 branch.
                                    intent.putExtra("needBackShow", true);
                                    startActivityForResult(intent, 111);
                                }
                            });
                            builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create();
                        } else {
                            getDefaultAddress(addressList.get(0));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int checkCode, String msg) {
                LogUtil.print("\u6536\u8d27\u5730\u5740\u5217\u8868\u5f02\u5e38\uff1a" + msg);
            }
        });
    }

    /**
     * The progress dialog is dismissed in both callbacks; each failing path also closes the
     * screen.
     */
    private void submitOrder() {
        smallDialog.show();
        CommitOrder commitOrder = new CommitOrder();
        commitOrder.setSn(orderConfirm.getSn());
        // postId is taken from the first goods line only, and only when it is non-empty.
        if (!NullUtil.isListEmpty(orderGoodsList) && !NullUtil.isStringEmpty(orderGoodsList.get(0).getPostId())) {
            commitOrder.setPostId(orderGoodsList.get(0).getPostId());
        }
        // Optional numbers are copied only when they parse to at least 0, so coupon ids reset to
        // "-1" by the coupon results are left unset in the request.
        if (ToolUtil.stringParseDouble(orderConfirm.getPromotionId()) >= 0) {
            commitOrder.setPromotionId(orderConfirm.getPromotionId());
        }
        if (orderConfirm.getPurchaseNum() >= 0) {
            commitOrder.setPurchaseNum(orderConfirm.getPurchaseNum());
        }
        commitOrder.setOrderType(orderConfirm.getOrderType());
        if (orderConfirm.getIsGift() >= 0) {
            commitOrder.setIsGift(orderConfirm.getIsGift());
        }
        if (orderConfirm.getFreightStatus() >= 0) {
            commitOrder.setFreightStatus(orderConfirm.getFreightStatus());
        }
        if (orderConfirm.getIsSendErp() >= 0) {
            commitOrder.setIsSendErp(orderConfirm.getIsSendErp());
        }
        if (orderConfirm.getIsFirst() >= 0) {
            commitOrder.setIsFirst(orderConfirm.getIsFirst());
        }
        if (orderConfirm.getIsEvaluate() >= 0) {
            commitOrder.setIsEvaluate(orderConfirm.getIsEvaluate());
        }
        if (orderConfirm.getIsGiftCoupon() >= 0) {
            commitOrder.setIsGiftCoupon(orderConfirm.getIsGiftCoupon());
        }
        if (orderConfirm.getIsCreditFinish() >= 0) {
            commitOrder.setIsCreditFinish(orderConfirm.getIsCreditFinish());
        }
        if (orderConfirm.getCancelGift() >= 0) {
            commitOrder.setCancelGift(orderConfirm.getCancelGift());
        }
        commitOrder.setGoodsCount(orderConfirm.getGoodsCount());
        // The original amount sent is the displayed goods total with its sign removed, which
        // reflects the gift selection, and it is sent only when positive.
        if (ToolUtil.stringParseDouble(tv_goods_total_amount.getText().toString().trim().substring(1)) > 0) {
            commitOrder.setOriginalAmount(tv_goods_total_amount.getText().toString().trim().substring(1));
        }
        // The amount captured at click time is sent when positive; otherwise minPayAmount is sent
        // as the payable amount.
        if (ToolUtil.stringParseDouble(amount) > 0) {
            commitOrder.setPayableAmount(amount);
        } else {
            commitOrder.setPayableAmount(minPayAmount);
        }
        if (ToolUtil.stringParseDouble(orderConfirm.getCouponId()) >= 0) {
            commitOrder.setCouponId(orderConfirm.getCouponId());
        }
        if (ToolUtil.stringParseDouble(orderConfirm.getSpecCouponId()) >= 0) {
            commitOrder.setSpecCouponId(orderConfirm.getSpecCouponId());
        }
        if (ToolUtil.stringParseDouble(orderConfirm.getNoBuyCouponId()) >= 0) {
            commitOrder.setNoBuyCouponId(orderConfirm.getNoBuyCouponId());
        }
        if (ToolUtil.stringParseDouble(orderConfirm.getCouponAmount()) >= 0) {
            commitOrder.setCouponAmount(orderConfirm.getCouponAmount());
        }
        if (ToolUtil.stringParseDouble(orderConfirm.getSpecCouponAmount()) >= 0) {
            commitOrder.setSpecCouponAmount(orderConfirm.getSpecCouponAmount());
        }
        if (ToolUtil.stringParseDouble(orderConfirm.getCouponDetailAmount()) >= 0) {
            commitOrder.setCouponDetailAmount(orderConfirm.getCouponDetailAmount());
        }
        if (ToolUtil.stringParseDouble(orderConfirm.getNoBuyCouponAmount()) >= 0) {
            commitOrder.setNoBuyCouponAmount(orderConfirm.getNoBuyCouponAmount());
        }
        if (ToolUtil.stringParseDouble(orderConfirm.getPromotionAmount()) >= 0) {
            commitOrder.setPromotionAmount(orderConfirm.getPromotionAmount());
        }
        if (ToolUtil.stringParseDouble(orderConfirm.getGoodsWeight()) >= 0) {
            commitOrder.setGoodsWeight(orderConfirm.getGoodsWeight());
        }
        if (ToolUtil.stringParseDouble(orderConfirm.getFreight()) >= 0) {
            commitOrder.setFreight(orderConfirm.getFreight());
        }
        // The region codes and names come from the preview, while the consignee name, phone and
        // street address come from the displayed receiver texts.
        commitOrder.setProvienceCode(orderConfirm.getProvienceCode());
        commitOrder.setProvienceName(orderConfirm.getProvienceName());
        commitOrder.setCityCode(orderConfirm.getCityCode());
        commitOrder.setCityName(orderConfirm.getCityName());
        commitOrder.setBoroughCode(orderConfirm.getBoroughCode());
        commitOrder.setBoroughName(orderConfirm.getBoroughName());
        commitOrder.setConsigneeName(tv_receiver_name.getText().toString().trim());
        commitOrder.setConsigneeTel(tv_receiver_phone.getText().toString().trim());
        commitOrder.setAddress(tv_receiver_address.getText().toString().trim());
        commitOrder.setNote(et_order_remark.getText().toString().trim());
        commitOrder.setMemberLevel(orderConfirm.getMemberLevel());
        commitOrder.setOrderCarIds(orderConfirm.getOrderCarIds());
        commitOrder.setPurchaseLimitationId(orderConfirm.getPurchaseLimitationId());
        // Lines of goods types 1, 2 and 11 are sent only if checked; lines of every other type are
        // always sent. Each set call writes the line's own value back unchanged.
        List<OrderGoods> detailList = new ArrayList<>();
        if (!NullUtil.isListEmpty(orderGoodsList)) {
            for (OrderGoods bean : orderGoodsList) {
                if (bean.getGoodsType() == 1 || bean.getGoodsType() == 2 || bean.getGoodsType() == 11) {
                    if (bean.isChecked()) {
                        bean.setRefundCount(bean.getRefundCount());
                        bean.setIsCan(bean.getIsCan());
                        bean.setRefundAmount(bean.getRefundAmount());
                        bean.setPromotionAmount(bean.getPromotionAmount());
                        detailList.add(bean);
                    }
                } else {
                    bean.setRefundCount(bean.getRefundCount());
                    bean.setIsCan(bean.getIsCan());
                    bean.setRefundAmount(bean.getRefundAmount());
                    bean.setPromotionAmount(bean.getPromotionAmount());
                    detailList.add(bean);
                }
            }
        }
        commitOrder.setDetails(detailList);
        // Each coupon list is attached only when non-empty; otherwise that CommitOrder field is
        // not set here.
        if (!NullUtil.isListEmpty(orderConfirm.getCouponList())) {
            commitOrder.setCouponList(orderConfirm.getCouponList());
        }
        if (!NullUtil.isListEmpty(orderConfirm.getSpecCouponList())) {
            commitOrder.setSpecCouponList(orderConfirm.getSpecCouponList());
        }
        if (!NullUtil.isListEmpty(orderConfirm.getNoBuyCouponList())) {
            commitOrder.setNoBuyCouponList(orderConfirm.getNoBuyCouponList());
        }
        if (!NullUtil.isListEmpty(orderConfirm.getCouponListManageVOS())) {
            commitOrder.setCouponListManageVOS(orderConfirm.getCouponListManageVOS());
        }
        OKhttpUtils.getInstance().doPostByJson(this, "https://api.shop.example/blade-order/order/submit", new Gson().toJson(commitOrder), new JsonResponseHandler() {
            @Override
            public void onSuccess(int checkCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // A success without a data object only dismisses the progress dialog, and the
                    // screen stays open.
                    if (response.has("data") && !response.isNull("data")) {
                        try {
                            JSONObject data = response.getJSONObject("data");
                            String id = data.getString("id");
                            String payableAmount = data.getString("payableAmount");
                            String orderTime = data.getString("orderTime");
                            // The preview bean is updated with the created order's id, payable
                            // amount and order time, and stamped with the current time, before it
                            // is passed to the payment screen.
                            orderConfirm.setId(id);
                            orderConfirm.setPayableAmount(payableAmount);
                            orderConfirm.setCreateTime(TimeHelper.getCurrentTime());
                            orderConfirm.setOrderTime(orderTime);
                            AddCart addCart = new AddCart();
                            // An AddCart event is posted on the EventBus for any registered
                            // subscriber before the payment screen opens.
                            EventBus.getDefault().post(addCart);
                            Intent intent = new Intent(context, ActivityPayType.class);
                            intent.putExtra("order", orderConfirm);
                            startActivity(intent);
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                    finish();
                }
            }

            @Override
            public void onFailure(int checkCode, String msg) {
                ToastUtil.showToastWithImg(context, msg, 30);
                smallDialog.dismiss();
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // An address picked or created with a non-empty id replaces the displayed receiver and
        // address_id; a result without an id is ignored.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            Address address = (Address) intent.getSerializableExtra("select_address");
            if (address != null && !NullUtil.isStringEmpty(address.getId())) {
                address_id = address.getId();
                tv_receiver_name.setText(address.getName());
                tv_receiver_phone.setText(address.getPhone());
                tv_receiver_address.setText(address.getAddress());
            }
        } else if (requestCode == 333 && resultCode == RESULT_OK) {
            if (intent != null) {
                singleCouponList.clear();
                singleCouponList.addAll((List<Coupon>) intent.getSerializableExtra("couponList"));
                orderGoods.setCouponList(singleCouponList);
                boolean selected = false;
                // The first checked coupon sets the item's coupon id and amount; with none
                // checked, the item gets id "-1" and amount "0", so totalGoodsCoupon adds nothing
                // for it.
                for (Coupon coupon : singleCouponList) {
                    if (coupon.isChecked()) {
                        orderGoods.setCouponId(coupon.getId());
                        orderGoods.setCouponAmount(coupon.getExemptionAmount());
                        selected = true;
                        break;
                    }
                }
                if (!selected) {
                    orderGoods.setCouponId("-1");
                    orderGoods.setCouponAmount("0");
                }
                adapterOrderGoods.notifyDataSetChanged();
                // Unlike doSuccess, the per-item flags are reset and then recomputed across all of
                // orderConfirm's details, so unchecking every coupon clears isSelectSingle.
                checkedSingleCouponSuper = true;
                isSelectSingle = false;
                for (OrderGoods tempGoods : orderConfirm.getOrderDetails()) {
                    for (Coupon coupon : tempGoods.getCouponList()) {
                        if (coupon.isChecked()) {
                            isSelectSingle = true;
                            if (coupon.getSuperimposeStatus() == 0) {
                                checkedSingleCouponSuper = false;
                            }
                            break;
                        }
                    }
                }
                // The goods coupon text and couponDetailAmount both take the new sum, then the
                // freight lookup reprices the order with it.
                tv_goods_coupon.setText("-\u00a5" + totalGoodsCoupon());
                orderConfirm.setCouponDetailAmount(totalGoodsCoupon());
                getOrderFreight();
            }
        } else if (requestCode == 222 && resultCode == RESULT_OK) {
            if (intent != null) {
                // Each returned group replaces the preview's list with the same type tag; tags
                // other than 4, 0 and 2 are ignored.
                couponListsList.clear();
                couponListsList.addAll((Collection<? extends CouponLists>) intent.getSerializableExtra("couponListList"));
                for (CouponLists couponLists : couponListsList) {
                    if (couponLists.getCouponType() == 4) {
                        orderConfirm.setNoBuyCouponList(couponLists.getCouponList());
                    } else if (couponLists.getCouponType() == 0) {
                        orderConfirm.setCouponList(couponLists.getCouponList());
                    } else if (couponLists.getCouponType() == 2) {
                        orderConfirm.setSpecCouponList(couponLists.getCouponList());
                    }
                }
                // These selection rules run only when at least one order coupon is checked;
                // otherwise the else branch resets every id, amount and flag.
                if (Double.parseDouble(totalOrderCoupon()) > 0) {
                    tv_order_coupon.setText("-\u00a5" + totalOrderCoupon());
                    tv_order_coupon.setTextColor(getResources().getColor(R.color.text_333));
                    boolean selected = false;
                    // No break here, so when several no-buy coupons are checked, the last one's id
                    // and amount win.
                    for (Coupon coupon : orderConfirm.getNoBuyCouponList()) {
                        if (coupon.isChecked()) {
                            orderConfirm.setNoBuyCouponId(coupon.getId());
                            orderConfirm.setNoBuyCouponAmount(coupon.getExemptionAmount());
                            selected = true;
                        }
                    }
                    if (!selected) {
                        orderConfirm.setNoBuyCouponId("-1");
                        orderConfirm.setNoBuyCouponAmount("0");
                    }
                    // The flag is reset to false on each unchecked coupon before the first checked
                    // one, and the loop stops at that first checked coupon; with none checked the
                    // id becomes "-1" and the amount "0".
                    for (Coupon coupon : orderConfirm.getCouponList()) {
                        if (coupon.isChecked()) {
                            isSelectCommon = true;
                            orderConfirm.setCouponId(coupon.getId());
                            orderConfirm.setCouponAmount(coupon.getExemptionAmount());
                            break;
                        } else {
                            isSelectCommon = false;
                        }
                    }
                    if (!isSelectCommon) {
                        orderConfirm.setCouponId("-1");
                        orderConfirm.setCouponAmount("0");
                    }
                    // The same first-checked rule applies to spec coupons, and the winner also
                    // sets checkedSpecCouponSuper from its superimposeStatus.
                    for (Coupon coupon : orderConfirm.getSpecCouponList()) {
                        if (coupon.isChecked()) {
                            isSelectSpec = true;
                            checkedSpecCouponSuper = coupon.getSuperimposeStatus() == 1;
                            orderConfirm.setSpecCouponId(coupon.getId());
                            orderConfirm.setSpecCouponAmount(coupon.getExemptionAmount());
                            break;
                        } else {
                            isSelectSpec = false;
                        }
                    }
                    if (!isSelectSpec) {
                        orderConfirm.setSpecCouponId("-1");
                        orderConfirm.setSpecCouponAmount("0");
                    }
                } else {
                    // With nothing checked, the red prompt returns and every order coupon id
                    // becomes "-1" with amount "0", which submitOrder's at-least-0 checks then
                    // leave out of the request.
                    tv_order_coupon.setText("\u60a8\u6709\u4f18\u60e0\u5238\u53ef\u4f7f\u7528");
                    tv_order_coupon.setTextColor(getResources().getColor(R.color.text_red));
                    orderConfirm.setNoBuyCouponId("-1");
                    orderConfirm.setNoBuyCouponAmount("0");
                    orderConfirm.setCouponId("-1");
                    orderConfirm.setCouponAmount("0");
                    orderConfirm.setSpecCouponId("-1");
                    orderConfirm.setSpecCouponAmount("0");
                    isSelectCommon = false;
                    isSelectSpec = false;
                    checkedSpecCouponSuper = false;
                }
                // The 1005 path recomputes the total locally with the current freight; other paths
                // fetch the freight table, which depends on the discounted price.
                if (toOrderFrom == 1005) {
                    tv_order_total.setText("\u00a5" + total());
                    tv_order_amount.setText("\u00a5" + total());
                } else {
                    getOrderFreight();
                }
            }
        }
    }

    /**
     * Displayed payable total. Starting from the original amount, it removes PayAmount, the
     * promotion, goods coupons and order coupons, then adds minPayAmount. If the result falls below
     * minPayAmount it is raised to minPayAmount. Then freight is added. Example: 100.00 original, 3
     * units (PayAmount 0.03) with 2 checked (min 0.02), promotion 10, goods coupon 5, order coupon
     * 5, freight 8: 100-0.03-10-5-5 = 79.97, +0.02 = 79.99, +8 = 87.99. The lowest result is
     * minPayAmount plus freight.
     */
    private String total() {
        String sum = Arith.sub(orderConfirm.getOriginalAmount(), PayAmount);
        sum = Arith.sub(sum, orderConfirm.getPromotionAmount());
        sum = Arith.sub(sum, totalGoodsCoupon());
        sum = Arith.sub(sum, totalOrderCoupon());
        sum = Arith.add(sum, minPayAmount);
        if (ToolUtil.stringParseDouble(sum) < ToolUtil.stringParseDouble(minPayAmount)) {
            sum = minPayAmount;
        }
        sum = Arith.add(sum, orderConfirm.getFreight());
        return sum;
    }

    /**
     * Same arithmetic as total() before the minimum clamp and freight, so it can fall below
     * minPayAmount or go negative; for example, 100 − 10 − 5 − 5 − 0.03 + 0.02 = 79.99.
     * getOrderFreight uses it to pick a freight bracket.
     */
    private String excludeFreightPrice() {
        String sum = Arith.sub(orderConfirm.getOriginalAmount(), orderConfirm.getPromotionAmount());
        sum = Arith.sub(sum, totalGoodsCoupon());
        sum = Arith.sub(sum, totalOrderCoupon());
        sum = Arith.sub(sum, PayAmount);
        sum = Arith.add(sum, minPayAmount);
        return sum;
    }

    /**
     * Adds every goods line's couponAmount starting from "0"; lines whose coupon was cleared hold
     * "0" and add nothing.
     */
    private String totalGoodsCoupon() {
        String sum = "0";
        for (OrderGoods bean : orderConfirm.getOrderDetails()) {
            sum = Arith.add(sum, bean.getCouponAmount());
        }
        return sum;
    }

    /**
     * Unlike the 222 result, which records only one coupon per list, this sum adds every checked
     * coupon in all three order lists.
     */
    private String totalOrderCoupon() {
        String sum = "0";
        for (Coupon coupon : orderConfirm.getNoBuyCouponList()) {
            if (coupon.isChecked()) {
                sum = Arith.add(sum, coupon.getExemptionAmount());
            }
        }
        for (Coupon coupon : orderConfirm.getCouponList()) {
            if (coupon.isChecked()) {
                sum = Arith.add(sum, coupon.getExemptionAmount());
            }
        }
        for (Coupon coupon : orderConfirm.getSpecCouponList()) {
            if (coupon.isChecked()) {
                sum = Arith.add(sum, coupon.getExemptionAmount());
            }
        }
        return sum;
    }

    /**
     * Requests the freight table with no parameters. It picks the first bracket whose start money
     * ≤ price < end money, with the price from excludeFreightPrice, and writes that freight into
     * orderConfirm, the freight labels and both totals; for example, a price of 79.99 falls in a
     * 0–99 bracket.
     */
    private void getOrderFreight() {
        smallDialog.show();
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-order/freightsite/list", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int checkCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        String price = excludeFreightPrice();
                        JSONObject data = response.getJSONObject("data");
                        List<PayFreightBean> freightList = JsonUtil.getInstance().getDataArrayByName(data, "records", PayFreightBean.class);
                        boolean isFind = false;
                        for (PayFreightBean bean : freightList) {
                            if (ToolUtil.stringParseDouble(price) >= ToolUtil.stringParseDouble(bean.getStartMoney()) && ToolUtil.stringParseDouble(price) < ToolUtil.stringParseDouble(bean.getEndMoney())) {
                                isFind = true;
                                // The stored freight is what the submit dialog checks and what
                                // submitOrder sends.
                                orderConfirm.setFreight(bean.getFreight());
                                tv_goods_freight.setText(PriceUtils.parsePriceSign(bean.getFreight()));
                                tv_order_freight.setText("\uff08\u542b\u8fd0\u8d39\uff09\uff1a\u00a5" + bean.getFreight());
                                tv_order_total.setText("\u00a5" + total());
                                tv_order_amount.setText("\u00a5" + total());
                                break;
                            }
                        }
                        if (!isFind) {
                            // no matching price range: fixed fallback freight
                            orderConfirm.setFreight("25.00");
                            tv_goods_freight.setText(PriceUtils.parsePriceSign("25.00"));
                            tv_order_freight.setText("\uff08\u542b\u8fd0\u8d39\uff09\uff1a\u00a525.00");
                            tv_order_total.setText("\u00a5" + total());
                            tv_order_amount.setText("\u00a5" + total());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "");
                    LogUtil.print("\u83b7\u53d6\u8fd0\u8d39\u63a5\u53e3\u9519\u8bef\uff1a" + msg);
                    tv_order_total.setText("\u00a5" + total());
                    tv_order_amount.setText("\u00a5" + total());
                }
            }

            @Override
            public void onFailure(int checkCode, String msg) {
                smallDialog.dismiss();
                LogUtil.print("\u83b7\u53d6\u8fd0\u8d39\u63a5\u53e3\u9519\u8bef\uff1a" + msg);
                tv_order_total.setText("\u00a5" + total());
                tv_order_amount.setText("\u00a5" + total());
            }
        });
    }

    /**
     * EventBus delivers this on the main thread; an event refreshes the receiver views only when
     * its id matches the address currently shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAddress(Address bean) {
        if (bean != null) {
            if (address_id.equals(bean.getId())) {
                tv_receiver_name.setText(bean.getName());
                tv_receiver_phone.setText(bean.getPhone());
                tv_receiver_address.setText(bean.getAddress());
            }
        }
    }

    @Override
    protected CustomTitle setCustomTitle() {
        // Title bar with only a back icon on the left.
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so this activity stops receiving Address events
        // once destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_settlement;
    }

    @Override
    public String getTitleCenter() {
        return "\u8ba2\u5355\u7ed3\u7b97";
    }
}
