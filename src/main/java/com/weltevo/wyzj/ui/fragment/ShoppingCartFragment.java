/*
 * Shows the shopping cart, keeps its item selection and running total, and starts deletion,
 * copying or checkout for the checked items. On start the freight threshold is fetched first, then
 * the cart list, which is split into two groups and handed to adapterCart; adapterCart's group
 * list is the shared state that every counting, id-collecting and pricing method reads. Each list
 * load ends in setUIAndCountPrice, which syncs the select-all box and calls countPrice; countPrice
 * rebuilds fullMoney and, when something is checked, posts it to fetch a coupon recommendation.
 * EventBus events registered in onCreate and dropped in onDestroy trigger reloads or a reset of
 * the selection.
 */
package com.weltevo.wyzj.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterCart;
import com.weltevo.wyzj.dialog.CouponTipDialog;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.dialog.PopUpWindowAlertDialog;
import com.weltevo.wyzj.entity.AddCart;
import com.weltevo.wyzj.entity.AreaBean;
import com.weltevo.wyzj.entity.CartBean;
import com.weltevo.wyzj.entity.CartListBean;
import com.weltevo.wyzj.entity.CopyCart;
import com.weltevo.wyzj.entity.Coupon;
import com.weltevo.wyzj.entity.CouponTipTotal;
import com.weltevo.wyzj.entity.EditGoods;
import com.weltevo.wyzj.entity.FullMoney;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.entity.RefreshApprove;
import com.weltevo.wyzj.entity.SwitchNoBuy;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.ui.goods.ActivityGoodsDetail;
import com.weltevo.wyzj.ui.login.ActivitySelectAccount;
import com.weltevo.wyzj.ui.order.ActivityOrderSettlement;
import com.weltevo.wyzj.util.Arith;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.PriceUtils;
import com.weltevo.wyzj.util.TimeHelper;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;
import com.weltevo.wyzj.view.RecyclerViewDivider;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;
import com.weltevo.wyzj.view.switchbutton.SwitchButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>功能描述：</b>购物车 <br>
 */

public class ShoppingCartFragment extends FragmentSociax {
    Button btn_use_coupon;
    MySwipeRefreshLayout refresh_layout;
    RelativeLayout rl_cart_top;
    RecyclerView rv_cart_list;
    CheckBox cb_all_check;
    SwitchButton sb_gift;
    LinearLayout ll_cart_empty;
    LinearLayout ll_join_gift;
    LinearLayout ll_shoppingcart_bottom;
    RelativeLayout rl_coupon_tip;
    TextView tv_empty_cart;
    TextView tv_all_choose_is_or_no;
    TextView tv_cart_manage;
    Button btn_empty_action;
    TextView tv_goto_pay;
    TextView tv_copy_cart;
    TextView tv_cart_delete;
    TextView tv_total_amount;
    TextView tv_coupon_total_amount;
    TextView tv_see_coupon;
    LinearLayout ll_cart_coupon;
    TextView tv_coupon_name;
    TextView tv_coupon_date;
    TextView tv_full_amount;
    TextView tv_coupon_type;
    TextView tv_coupon_amount;
    TextView tv_renminbi;

    /**
     * Holds the list of CartListBean groups; every count, id list and total in this class is
     * computed from its getData() rather than from a separate copy.
     */
    private AdapterCart adapterCart;

    private boolean isEdit;//是否正在编辑
    /**
     * Sent to checkout as "cancelGift": "0" while sb_gift is on and "1" while it is off.
     */
    private String cancelGift = "0";
    /**
     * Rebuilt on each countPrice call and sent as the JSON body of the coupon recommendation
     * request, so it always reflects the selection at the last recount.
     */
    private FullMoney fullMoney;
    private List<FullMoney.OrderDataBean> orderDataList;
    /**
     * Text returned by the freight request; it is inserted into the subtitle of the non-gift
     * group, so the cart list needs to be loaded after getFreight has set it.
     */
    private String fullFreight;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopping_cart;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so the @Subscribe methods
        // below receive events for the whole fragment lifetime, including while it is hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        smallDialog = new LoadingDialog(mActivity);
        // Top padding equal to the status bar height keeps the header below the status bar.
        rl_cart_top.setPadding(0, ToolUtil.getStatusBarHeight(mActivity), 0, 0);
        refresh_layout.setHeaderView(UnitSociax.createHeadView(getActivity()));
        refresh_layout.setTargetScrollWithLayout(true);
        // A pull reloads the first page and the shop coupon and unchecks select-all; it does not
        // refetch the freight text, so the previous fullFreight value stays in the group subtitle.
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }

            // 当满足刷新条件时，会回调此方法
            @Override
            public void onRefresh() {
                // 刷新数据
                getCartList(1);
                getCartCoupon();
                cb_all_check.setChecked(false);
            }
        });
        // Change animations are turned off because checkbox toggles call notifyDataSetChanged,
        // which would otherwise fade whole rows on each tap.
        SimpleItemAnimator animator = (SimpleItemAnimator) rv_cart_list.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        //设置布局管理器
        rv_cart_list.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        rv_cart_list.addItemDecoration(new RecyclerViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(mActivity, 12), getResources().getColor(R.color.bg_ios)));
        // The adapter receives this fragment, so it can call the public methods such as updateNum,
        // countPrice and storeAllChoose, and a reference to deleteCart to remove items itself.
        adapterCart = new AdapterCart(mActivity, new ArrayList<CartListBean>(), this, this::deleteCart);
        rv_cart_list.setAdapter(adapterCart);
        sb_gift.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            if (isCheck) {
                cancelGift = "0";
            } else {
                cancelGift = "1";
            }
        });

        // Set after the listener is attached so cancelGift is written through it; it already holds
        // "0", so the first state is unchanged.
        sb_gift.setChecked(true);

        //设置监听
        cb_all_check.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 判断是否全选
            if (isChecked) {
                tv_all_choose_is_or_no.setText("取消全选");
            } else {
                tv_all_choose_is_or_no.setText("全选");
            }
            // The listener also fires when setUIAndCountPrice sets the box from code, so both
            // branches below must stay consistent with isAllChoose.
            List<CartListBean> groupDataList = adapterCart.getData();
            if (isChecked) {
                // 将所有分组和商品设为选中
                for (int i = 0; i < groupDataList.size(); i++) {
                    CartListBean data = groupDataList.get(i);
                    data.setStoreChecked(true);
                    for (int j = 0; j < data.getGoodsList().size(); j++) {
                        // Only items whose stock total reaches the minimum order count and that
                        // are published get checked; for example stock 3 with minimum 5 stays
                        // unchecked, while its group is still marked checked.
                        CartBean cartBean = data.getGoodsList().get(j);
                        // 失效的不让选
                        if (cartBean.getProduct().getStockTotal() >= cartBean.getProduct().getMinOrderNum() && cartBean.getProduct().isPublishStatus()) {
                            cartBean.setGoodsChecked(true);
                        }
                    }
                }
                // 重新计算
                countPrice();
                // 刷新列表显示
                adapterCart.notifyDataSetChanged();
            } else if (isAllChoose()) {
                // Clearing runs only when every selectable item is still checked, which is the
                // state a user tap from checked to unchecked leaves; when code sets the box to
                // false because the selection is partial, this guard keeps the partial selection.
                for (int i = 0; i < groupDataList.size(); i++) {
                    CartListBean data = groupDataList.get(i);
                    data.setStoreChecked(false);
                    for (int j = 0; j < data.getGoodsList().size(); j++) {
                        CartBean cartBean = data.getGoodsList().get(j);
                        cartBean.setGoodsChecked(false);
                    }
                }
                // 重新计算
                countPrice();
                // 刷新列表显示
                adapterCart.notifyDataSetChanged();
            }
        });
        // Toggles between management mode, with delete and copy buttons, and normal mode with the
        // pay button; on leaving management mode the pay label is rebuilt from the current checked
        // count.
        tv_cart_manage.setOnClickListener(view -> {
            isEdit = !isEdit;
            if (isEdit) {
                tv_cart_manage.setText("完成");
                tv_cart_delete.setVisibility(View.VISIBLE);
                tv_copy_cart.setVisibility(View.VISIBLE);
                tv_goto_pay.setVisibility(View.GONE);
            } else {
                tv_cart_manage.setText("管理");
                tv_cart_delete.setVisibility(View.GONE);
                tv_copy_cart.setVisibility(View.GONE);
                tv_goto_pay.setVisibility(View.VISIBLE);
                tv_goto_pay.setText("去付款（" + getCheckedSize() + "）");
            }
        });
        // Asks for confirmation with the count of checked items and, on confirm, deletes the ids
        // collected again at that moment.
        tv_cart_delete.setOnClickListener(view -> {
            if (!NullUtil.isStringEmpty(getIds())) {
                PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
                builder.setMessage("确认将这" + getCheckedSize() + "个商品删除？", 16);
                builder.setCanCancelable(true);
                builder.setPositiveButton("删除", (dialog, which) -> deleteCart(getIds()));
                builder.setNegativeButton("我再想想", (dialog, which) -> dialog.dismiss());
                builder.create();
            } else {
                ToastUtil.showToastWithImg(mActivity, "您还没有选择商品哦", 20);
            }
        });
        // Passes the comma-joined ids of checked items to account selection; nothing is started
        // when no item is checked.
        tv_copy_cart.setOnClickListener(view -> {
            String copyIds = getIds();
            if (!NullUtil.isStringEmpty(copyIds)) {
                Intent intent = new Intent(context, ActivitySelectAccount.class);
                intent.putExtra("type", 33);
                intent.putExtra("cartIds", copyIds);
                startActivity(intent);
            } else {
                ToastUtil.showToastWithImg(mActivity, "您还没有选择商品哦", 20);
            }
        });
        // Checkout receives the checked ids, the gift flag and the number of checked items whose
        // isNoBuy is 1; with no checked item only a toast is shown.
        tv_goto_pay.setOnClickListener(view -> {
            String buyIds = getIds();
            if (!NullUtil.isStringEmpty(buyIds)) {
                Intent intent = new Intent(context, ActivityOrderSettlement.class);
                intent.putExtra("toOrderFrom", 1004);
                intent.putExtra("cartIds", buyIds);
                intent.putExtra("cancelGift", cancelGift);
                intent.putExtra("notBuyNum", getNotBuyNum());
                startActivity(intent);
            } else {
                ToastUtil.showToastWithImg(mActivity, "您还没有选择商品哦", 20);
            }
        });
        btn_empty_action.setOnClickListener(view -> {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("to", 2);//默认第三个页面
            // The SwitchNoBuy event is posted before MainActivity is started with "to" set to 2.
            EventBus.getDefault().post(new SwitchNoBuy(1));
            startActivity(intent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initListener() {

    }

    /**
     * Fetches the freight threshold text; on success it stores fullFreight, resets the view to
     * non-edit with nothing checked, and then loads page 1, so the group subtitle built by
     * getCartList uses the new value. On failure only a log line is written and the list is not
     * loaded.
     */
    private void getFreight() {
        Map<String, String> param = null;
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.mall.example/blade-order/freightsite/getStartMoney", param, new JsonResponseHandler() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("购物车接口错误：" + statusCode + "：" + error_msg);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The callback returns without touching any view when refresh_layout is null.
                if (refresh_layout == null) {
                    return;
                }
                // 关闭刷新中动画
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        fullFreight = response.getString("data");
                        // showDefaultView runs on the old list before the reload; the fresh data
                        // from getCartList arrives unchecked and is then recounted by
                        // setUIAndCountPrice.
                        showDefaultView();
                        getCartList(1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    LogUtil.print("购物车接口：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }
        });
    }

    /**
     * 隐藏或显示时调用
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Loads one page of cart entries; with page 1 it replaces the list and toggles the empty view,
     * the bottom bar and the manage button, and for other pages it appends and reports load-more
     * state. Every caller in this class passes 1.
     */
    private void getCartList(int page) {
        LogUtil.print("购物车page=" + page);
        Map<String, String> param = new HashMap<>();
        param.put("current", String.valueOf(page));//页码
        // A page size of 2000 means one request returns the whole cart in ordinary use, so the
        // grouping below sees all entries together.
        param.put("size", "2000");//每页数量

        OKhttpUtils.getInstance().doGet(mActivity, "https://api.mall.example/blade-order/ordercart/list", param, new JsonResponseHandler() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (refresh_layout == null) {
                    return;
                }
                // 关闭刷新中动画
                refresh_layout.setRefreshing(false);
                // Page 1 failures clear the list and show the error text in the empty view; later
                // pages only mark load-more as failed.
                if (page == 1) {
                    adapterCart.setNewData(null);
                    ll_cart_empty.setVisibility(View.VISIBLE);
                    tv_empty_cart.setText(error_msg);
                } else {
                    adapterCart.loadMoreFail();
                }
                LogUtil.print("购物车接口错误：" + statusCode + "：" + error_msg);
                // Page 1 failures also hide the gift row, the bottom bar and the manage button and
                // set the cart count in MainActivity to 0, which requires the host activity to be
                // a MainActivity.
                if (page == 1) {
                    ll_join_gift.setVisibility(View.GONE);
                    ll_shoppingcart_bottom.setVisibility(View.GONE);
                    tv_cart_manage.setVisibility(View.GONE);
                    ((MainActivity) mActivity).setCartNum(0);
                }
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (refresh_layout == null) {
                    return;
                }
                // 关闭刷新中动画
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject jsonData = response.getJSONObject("data");
                        // The cart count shown by MainActivity comes from the server total, not
                        // from the number of records parsed here.
                        if (jsonData.has("total") && !jsonData.isNull("total")) {
                            ((MainActivity) mActivity).setCartNum(jsonData.getInt("total"));
                        }
                        List<CartBean> responseList = JsonUtil.getInstance().getDataArrayByName(jsonData, "records", CartBean.class);
                        List<CartBean> giftList = new ArrayList<>();
                        List<CartBean> productList = new ArrayList<>();
                        List<CartListBean> dataList = new ArrayList<>();

                        // Entries with cart type 3 go to the first group and all others to the
                        // second; an empty partition produces no group, so the list holds zero,
                        // one or two groups.
                        for (CartBean cartBean : responseList) {
                            if (cartBean.getCartType() == 3) {
                                giftList.add(cartBean);
                            } else {
                                productList.add(cartBean);
                            }
                        }
                        if (!NullUtil.isListEmpty(giftList)) {
                            dataList.add(new CartListBean("小额包邮", "专区商品单独下单可免邮费", giftList));
                        }
                        if (!NullUtil.isListEmpty(productList)) {
                            dataList.add(new CartListBean("其他商品", "满" + fullFreight + "包邮", productList));
                        }
                        // When both partitions are empty the page-1 branch below shows the
                        // empty-cart text instead of an empty list.
                        if (!NullUtil.isListEmpty(dataList)) {

                            if (page == 1) {
                                adapterCart.getData().clear();
                            }
                            if (page == 1) {
                                adapterCart.setNewData(dataList);
                            } else {
                                adapterCart.addData(dataList);
                            }
                            adapterCart.loadMoreComplete();
                            ll_cart_empty.setVisibility(View.GONE);
                            ll_join_gift.setVisibility(View.VISIBLE);
                            ll_shoppingcart_bottom.setVisibility(View.VISIBLE);
                            tv_cart_manage.setVisibility(View.VISIBLE);
                        } else {
                            if (page == 1) {
                                adapterCart.setNewData(null);
                                ll_cart_empty.setVisibility(View.VISIBLE);
                                tv_empty_cart.setText("购物车暂无商品");
                                ll_join_gift.setVisibility(View.GONE);
                                ll_shoppingcart_bottom.setVisibility(View.GONE);
                                tv_cart_manage.setVisibility(View.GONE);
                            } else {
                                adapterCart.loadMoreEnd();
                            }
                        }
                        // Runs after both the filled and the empty outcome, so select-all and the
                        // totals always match the list just set.
                        setUIAndCountPrice();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // A response that is not successful is handled like a network failure, except
                    // the shown text comes from the response message.
                    if (page == 1) {
                        adapterCart.setNewData(null);
                        ll_cart_empty.setVisibility(View.VISIBLE);
                        tv_empty_cart.setText(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                    } else {
                        adapterCart.loadMoreFail();
                    }
                    LogUtil.print("购物车接口：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                    if (page == 1) {
                        ll_join_gift.setVisibility(View.GONE);
                        ll_shoppingcart_bottom.setVisibility(View.GONE);
                        tv_cart_manage.setVisibility(View.GONE);
                        ((MainActivity) mActivity).setCartNum(0);
                    }
                }
            }
        });

    }

    /**
     * Sends the bean's current id and quantity to the server; on success only the local totals are
     * recounted and the list is not reloaded, and on failure a toast is shown and the local
     * quantity is left as it is.
     */
    public void updateNum(CartBean cartBean) {
        EditGoods editGoods = new EditGoods(cartBean.getId(), String.valueOf(cartBean.getQuantity()));
        smallDialog.show();//显示loading
        OKhttpUtils.getInstance().doPostByJson(mActivity, "https://api.mall.example/blade-order/ordercart/update", new Gson().toJson(editGoods), new JsonResponseHandler() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showShort(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    countPrice();
                } else {
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }
        });

    }

    /**
     * Removes the given comma-joined cart ids and, on success, reloads page 1, which resets the
     * list and recounts through setUIAndCountPrice.
     */
    private void deleteCart(String cartIds) {
        smallDialog.show();
        Map<String, String> param = new HashMap<>();
        param.put("ids", cartIds);
        OKhttpUtils.getInstance().doPost(mActivity, "https://api.mall.example/blade-order/ordercart/remove", param, new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showShort(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    getCartList(1);
                } else {
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }
        });
    }

    /**
     * Posts the fullMoney built by the last countPrice call, so it must only be called after
     * countPrice; the reply decides whether the coupon tip bar, its see-coupon link and its
     * discount amount are shown and gives the adapter per-goods coupon data.
     */
    private void getCartCouponTip() {
        OKhttpUtils.getInstance().doPostByJson(mActivity, "https://api.mall.example/blade-coupon/coupon/baseInfo/getMostExcellentCouponRemind", new Gson().toJson(fullMoney), new JsonResponseHandler() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                rl_coupon_tip.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    CouponTipTotal recommendedCoupon = (CouponTipTotal) JsonUtil.getInstance().getDataObjectByName(response, "data", CouponTipTotal.class);
                    // The see-coupon link is hidden only when both universal and not-buy data are
                    // present and neither carries a checked coupon; if either part is null the
                    // link is shown.
                    if (recommendedCoupon.getUniversalData() != null && recommendedCoupon.getUniversalData().getMemberStoreCouponCheckedVO() == null && recommendedCoupon.getNotBuyData() != null && recommendedCoupon.getNotBuyData().getMemberStoreCouponCheckedVO() == null) {
                        tv_see_coupon.setVisibility(View.GONE);
                    } else {
                        tv_see_coupon.setVisibility(View.VISIBLE);
                        tv_see_coupon.setOnClickListener(v -> ToolUtil.showDialog(new CouponTipDialog(mActivity, recommendedCoupon)));
                    }
                    // A discount of, say, "5.00" shows the amount line, while "0" hides it.
                    if (Double.parseDouble(recommendedCoupon.getCouponAmount()) > 0) {
                        tv_coupon_total_amount.setVisibility(View.VISIBLE);
                        tv_coupon_total_amount.setText("优惠金额：" + PriceUtils.parsePriceSign(recommendedCoupon.getCouponAmount()));
                    } else {
                        tv_coupon_total_amount.setVisibility(View.GONE);
                    }
                    // The whole tip bar is hidden only when both the amount line and the
                    // see-coupon link are hidden.
                    if (tv_coupon_total_amount.getVisibility() != View.VISIBLE && tv_see_coupon.getVisibility() != View.VISIBLE) {
                        rl_coupon_tip.setVisibility(View.GONE);
                    } else {
                        rl_coupon_tip.setVisibility(View.VISIBLE);
                    }
                    adapterCart.setCouponSingleList(recommendedCoupon.getSingleGoodsData());
                } else {
                    rl_coupon_tip.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sums the checked items into allAmount, records one order line per checked item in fullMoney,
     * updates the total and pay-button labels, and either requests the coupon tip or hides it when
     * nothing is checked. Amounts are kept as strings and combined with Arith.
     */
    public void countPrice() {
        fullMoney =  new FullMoney();
        orderDataList = new ArrayList<>();
        List<CartListBean> groupDataList = adapterCart.getData();
        // Starts at "0" so an empty selection shows a total of zero.
        String allAmount = "0";
        for (int i = 0; i < groupDataList.size(); i++) {
            CartListBean data = groupDataList.get(i);
            for (int j = 0; j < data.getGoodsList().size(); j++) {
                CartBean cartBean = data.getGoodsList().get(j);
                GoodsBean goodsBean = cartBean.getProduct();
                Boolean numPriceFlag = false;
                if (cartBean.isGoodsChecked()) {
                    String tempPrice = "0";
                    // A non-empty numPrice holds a JSON list of quantity tiers that overrides the
                    // base price when the quantity reaches a tier.
                    if (goodsBean.getNumPrice() != null && !goodsBean.getNumPrice().isEmpty()) {
                        List<AreaBean> areaBeans = JsonUtil.GsonToList(cartBean.getProduct().getNumPrice(), AreaBean.class);
                        for (AreaBean areaBean : areaBeans) {
                            // Every tier whose threshold the quantity reaches overwrites
                            // tempPrice, so the last such tier in list order wins; with tiers 10→5
                            // and 50→4, a quantity of 60 uses 4, 20 uses 5, and 5 falls back to
                            // the base price.
                            if (cartBean.getQuantity() >= Double.valueOf(areaBean.getNum())) {
                                tempPrice = String.valueOf(areaBean.getPrice());
                                numPriceFlag = true;
                            }
                        }
                    }
                    String price = numPriceFlag ? tempPrice : goodsBean.getPrice();
                    allAmount = Arith.add(allAmount, Arith.mul(String.valueOf(cartBean.getQuantity()), price));
                    FullMoney.OrderDataBean orderDataBean = new FullMoney.OrderDataBean();
                    // The order line amount uses the same tier-or-base price as the running total,
                    // so the lines add up to orderAmount.
                    orderDataBean.setAmount(Arith.mul(String.valueOf(cartBean.getQuantity()), numPriceFlag ? tempPrice : goodsBean.getPrice()));
                    orderDataBean.setCategoryId(goodsBean.getCategoryIds());
                    orderDataBean.setGoodsId(goodsBean.getId());
                    orderDataList.add(orderDataBean);
                }
            }
        }
        // The not-buy count is stored with the order data so the coupon request can take those
        // items into account.
        fullMoney.setOrderData(orderDataList);
        fullMoney.setOrderAmount(allAmount);
        fullMoney.setNotBuyCount(getNotBuyNum());
        tv_total_amount.setText("总计：" + PriceUtils.parsePriceSign(allAmount));
        tv_goto_pay.setText("去付款（" + getCheckedSize() + "）");
        if (!NullUtil.isListEmpty(fullMoney.getOrderData())) {
            getCartCouponTip();
        } else {
            rl_coupon_tip.setVisibility(View.GONE);
        }
    }

    //判断以不是已经选择了全部
    public boolean isAllChoose() {
        // Returns true when every item in the cart is checked or unavailable and at least one item
        // is checked; any available unchecked item returns false at once, and an empty list
        // returns false.
        if (NullUtil.isListEmpty(adapterCart.getData())) {
            return false;
        }
        List<CartListBean> groupDataList = adapterCart.getData();
        //购物车总数
        int pAllSize = 0;
        //遍历失效商品总数
        int pInactivatedSize = 0;
        for (int i = 0; i < groupDataList.size(); i++) {
            CartListBean data = groupDataList.get(i);
            for (int j = 0; j < data.getGoodsList().size(); j++) {
                CartBean cartBean = data.getGoodsList().get(j);
                pAllSize++;
                // A checked item counts toward the total but not toward unavailable items, so one
                // checked item is enough to keep the two counts apart.
                if (cartBean.isGoodsChecked()) {
                    continue;
                } else if (cartBean.getProduct().getStockTotal() < cartBean.getProduct().getMinOrderNum() || !cartBean.getProduct().isPublishStatus()) {
                    pInactivatedSize++;
                } else {
                    return false;
                }
            }
            // Uses running totals and is tested after the last group. If every item in the cart
            // is unavailable and unchecked, the result is false. A cart of only unavailable
            // items therefore never shows as all chosen.
            if (i == groupDataList.size() - 1 && pInactivatedSize == pAllSize) {
                return false;
            }
        }
        return true;
    }

    /**
     * Setting the checkbox first lets its listener run before countPrice; because the listener
     * itself may call countPrice, totals can be computed twice in one call.
     */
    public void setUIAndCountPrice() {
        cb_all_check.setChecked(isAllChoose());
        countPrice();
    }

    /**
     * Marks each group checked exactly when all its items are checked, including unavailable ones,
     * so a group with any unavailable unchecked item stays unchecked.
     */
    public void storeAllChoose() {
        List<CartListBean> groupDataList = adapterCart.getData();
        for (int i = 0; i < groupDataList.size(); i++) {
            CartListBean groupData = groupDataList.get(i);
            if (getStoreCheckedSize(groupData) == groupData.getGoodsList().size()) {
                groupData.setStoreChecked(true);
            } else {
                groupData.setStoreChecked(false);
            }
            // 刷新列表显示
            adapterCart.notifyDataSetChanged();
        }
    }

    /**
     * Counts checked items across all groups; the pay button label and the delete confirmation
     * both use this number.
     */
    public int getCheckedSize() {
        List<CartListBean> groupDataList = adapterCart.getData();
        int t = 0;
        for (int i = 0; i < groupDataList.size(); i++) {
            CartListBean groupData = groupDataList.get(i);
            for (int j = 0; j < groupData.getGoodsList().size(); j++) {
                if (groupData.getGoodsList().get(j).isGoodsChecked())
                    t++;
            }
        }
        return t;
    }

    /**
     * Counts checked items within one group only.
     */
    public int getStoreCheckedSize(CartListBean groupData) {
        int t = 0;
        for (int j = 0; j < groupData.getGoodsList().size(); j++) {
            if (groupData.getGoodsList().get(j).isGoodsChecked())
                t++;
        }
        return t;
    }

    /**
     * Joins the ids of checked items with commas and cuts the trailing comma, so ids 11 and 12
     * give "11,12"; with nothing checked it returns an empty string, which the click handlers
     * treat as no selection.
     */
    private String getIds() {
        StringBuilder stringBuilder = new StringBuilder();
        List<CartListBean> groupDataList = adapterCart.getData();
        for (int i = 0; i < groupDataList.size(); i++) {
            CartListBean groupData = groupDataList.get(i);
            for (int j = 0; j < groupData.getGoodsList().size(); j++) {
                CartBean cartBean = groupData.getGoodsList().get(j);
                if (cartBean.isGoodsChecked()) {
                    stringBuilder.append(cartBean.getId());
                    stringBuilder.append(',');
                }
            }
        }
        String cartIds = stringBuilder.toString();
        if (!NullUtil.isStringEmpty(cartIds)) {
            cartIds = cartIds.substring(0, cartIds.lastIndexOf(','));
        }
        return cartIds;
    }

    /**
     * Counts checked items whose isNoBuy is 1; unchecked items never count.
     */
    private long getNotBuyNum() {
        List<CartListBean> groupDataList = adapterCart.getData();
        long jiShi = 0;
        for (int i = 0; i < groupDataList.size(); i++) {
            CartListBean groupData = groupDataList.get(i);
            for (int j = 0; j < groupData.getGoodsList().size(); j++) {
                CartBean cartBean = groupData.getGoodsList().get(j);
                if (cartBean.isGoodsChecked()) {
                    if(cartBean.getIsNoBuy() == 1){
                        jiShi++;
                    }
                }
            }
        }
        return jiShi;
    }

    //展示默认页面，需切换未编辑状态，所有商品为非选中状态
    public void showDefaultView() {
        //切换为未编辑状态
        isEdit = true;
        // Setting isEdit to true and clicking the manage button flips it to false, so the click
        // handler's non-edit branch restores the pay button and hides delete and copy.
        tv_cart_manage.performClick();
        //清除所有商品选中状态
        List<CartListBean> groupDataList = adapterCart.getData();
        // Clearing both group and item flags leaves nothing checked, so the following recount
        // shows a zero total and hides the coupon tip.
        for (int i = 0; i < groupDataList.size(); i++) {
            CartListBean groupData = groupDataList.get(i);
            groupData.setStoreChecked(false);
            for (int j = 0; j < groupData.getGoodsList().size(); j++) {
                groupData.getGoodsList().get(j).setGoodsChecked(false);
            }
        }
        adapterCart.notifyDataSetChanged();
        //刷新UI展示，并计算合计价格
        setUIAndCountPrice();
    }

    /**
     * Loads the shop coupons for the cart, shows only the first one in the coupon bar and hands it
     * to the adapter; an empty list or failure hides the bar and clears the adapter's coupon.
     */
    private void getCartCoupon() {
        Map<String, String> param = null;
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.mall.example/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCouponShopping", param, new JsonResponseHandler() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ll_cart_coupon.setVisibility(View.GONE);
                adapterCart.setBottomCoupon(null);
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<Coupon> couponList = JsonUtil.getInstance().getDataArrayByName(response, "data", Coupon.class);
                    if (!NullUtil.isListEmpty(couponList)) {
                        ll_cart_coupon.setVisibility(View.VISIBLE);
                        Coupon couponBean = couponList.get(0);
                        adapterCart.setBottomCoupon(couponBean);
                        tv_coupon_name.setText(couponBean.getCouponName());
                        tv_coupon_date.setText(TimeHelper.getYYYYMMddTime(couponBean.getValidStartTime()) + "-" + TimeHelper.getYYYYMMddTime(couponBean.getValidEndTime()));
                        UnitSociax.showCouponInfo(couponBean, tv_full_amount, tv_coupon_amount, tv_coupon_type, tv_renminbi);
                        // The listener captures this coupon and button; a later load replaces it,
                        // and getCoupon replaces it again after a successful claim.
                        btn_use_coupon.setOnClickListener(v -> {
                            getCoupon(couponBean, btn_use_coupon);
                        });
                    } else {
                        ll_cart_coupon.setVisibility(View.GONE);
                        adapterCart.setBottomCoupon(null);
                    }
                } else {
                    ll_cart_coupon.setVisibility(View.GONE);
                    adapterCart.setBottomCoupon(null);
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }
        });
    }

    /**
     * 领取
     *
     * @param couponBean
     */
    public void getCoupon(Coupon couponBean, Button tv) {
        // Claims the coupon by id; after success the same button changes to a use action whose
        // target depends on the coupon type: type 1 opens the single goods detail, type 3 opens
        // MainActivity with "to" 1, and any other type posts SwitchNoBuy(0) and opens MainActivity
        // with "to" 2.
        Map<String, String> param = new HashMap<>();
        param.put("id", couponBean.getId());
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.mall.example/blade-coupon/coupon/baseInfo/receiveCoupon", param, new JsonResponseHandler() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(mActivity, error_msg, 30);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showToastWithImg(mActivity, "领取成功", 10);
                    tv.setText("立即使用");
                    tv.setOnClickListener(view -> {
                        Intent intent;
                        if (couponBean.getCouponType() == 1) {
                            intent = new Intent(mActivity, ActivityGoodsDetail.class);
                            intent.putExtra("goods_id", couponBean.getSingleGoodsId());
                            startActivity(intent);
                        } else if (couponBean.getCouponType() == 3) {
                            intent = new Intent(mActivity, MainActivity.class);
                            intent.putExtra("to", 1);//默认第二个页面
                            startActivity(intent);
                        } else {
                            intent = new Intent(mActivity, MainActivity.class);
                            intent.putExtra("to", 2);//默认第三个页面
                            EventBus.getDefault().post(new SwitchNoBuy(0));
                            startActivity(intent);
                        }

                    });
                } else {
                    ToastUtil.showToastWithImg(mActivity, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Starts the load chain from the freight request rather than the list, so fullFreight is
        // set before groups are built.
        getFreight();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchStore(RefreshApprove refreshApprove) {//刷新购物车
        // A RefreshApprove event reruns the whole chain from the freight request.
        getFreight();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recoverDefault(CopyCart copyCart) {
        // A CopyCart event only resets edit mode and selection on the current list without
        // reloading it.
        showDefaultView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCart(AddCart addCart) {
        // An AddCart event reloads page 1 without refetching the freight text.
        getCartList(1);
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in onCreate, so events stop reaching this
        // instance once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
