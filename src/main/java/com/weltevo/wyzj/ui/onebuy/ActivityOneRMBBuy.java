/*
 * Runs a one-yuan-buy promotion page. It loads the promotion detail into a header product and a
 * list below it, then queries the promotion cart to decide whether checkout is allowed. initData()
 * always runs first because it sets buyType, minPrice and minSKU; only on success does it call
 * getCartList(). getCartList() then rebuilds buiedGoodsList and enables or greys out the buy
 * button against those thresholds. Returning from search with a result, or a goods-change event,
 * reloads both steps; a cart-count event reloads only the cart.
 */
package com.weltevo.wyzj.ui.onebuy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.Adapter1RmbGoods;
import com.weltevo.wyzj.dialog.OneRMBGoodsDialog;
import com.weltevo.wyzj.entity.CartBean;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.entity.GoodsToOrder;
import com.weltevo.wyzj.entity.OneBuyGoodsDetail;
import com.weltevo.wyzj.entity.RefreshOneBuyCartNum;
import com.weltevo.wyzj.entity.RefreshOneBuyGoods;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.order.ActivityOrderSettlement;
import com.weltevo.wyzj.util.Arith;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.PriceUtils;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;
import com.gyf.barlibrary.ImmersionBar;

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

public class ActivityOneRMBBuy extends BaseActivity {
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.ll_search_title)
    LinearLayout ll_search_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.iv_back_gray)
    ImageView iv_back_gray;
    @BindView(R.id.tv_search_by_key)
    TextView tv_search_by_key;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.iv_see_cart)
    ImageView iv_see_cart;
    @BindView(R.id.tv_cart_num)
    TextView tv_cart_num;
    @BindView(R.id.tv_bottom_tip)
    TextView tv_bottom_tip;
    @BindView(R.id.tv_go_buy)
    TextView tv_go_buy;
    @BindView(R.id.rv_goods_list)
    RecyclerView rv_goods_list;

    private Adapter1RmbGoods mAdapter;

    /**
     * Running sum of signed vertical scroll deltas, so scrolling back up lowers it again; it is
     * not reset when the data reloads.
     */
    private long totalDy = 0;

    /**
     * Sent with the detail request and passed on to the search screen and the order, together with
     * productId from the same intent.
     */
    private String promotionId;

    //header
    private SimpleDraweeView iv_goods_img;
    private TextView tv_goods_name,tv_goods_num,tv_goods_spec,tv_goods_pd,tv_goods_price,tv_small_tip;

    private OneBuyGoodsDetail goodsDetail;
    private int buyType;//1-金额凑单，2-数量凑单
    /**
     * Kept as a string because it goes straight into the Arith string arithmetic and into the tip
     * text.
     */
    private String minPrice;//满多少钱能购买
    private int minSKU;//最少几个品种
    /**
     * Rebuilt from scratch on each cart response and null until the first one arrives; each entry
     * carries its cart line's quantity and cart id.
     */
    private List<GoodsBean> buiedGoodsList;//要购买的商品
    /**
     * Kept in a field so refreshGoodsList can update the dialog that is open after goods change.
     */
    private OneRMBGoodsDialog oneRMBGoodsDialog;

    private String productId;

    @Override
    public String getTitleCenter() {
        // Empty, because the layout supplies its own two title bars (rl_title and
        // ll_search_title).
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        // Registered before any request starts and unregistered in onDestroy; while registered,
        // cart and goods events re-run the loaders.
        EventBus.getDefault().register(this);
        promotionId = getIntent().getStringExtra("promotionId");
        productId = getIntent().getStringExtra("productId");
        initView();
        initData();
    }

    @Override
    protected ImmersionBar initStateBar() {
        return mImmersionBar.statusBarDarkFont(true, 0.2f);
    }

    public void initView() {
        // This loading dialog is dismissed in the getCartList callbacks, or when the detail load fails.
        smallDialog.show();

        rv_goods_list.setLayoutManager(new WrapContentLinearLayoutManager(ActivityOneRMBBuy.this));
        ((SimpleItemAnimator) rv_goods_list.getItemAnimator()).setSupportsChangeAnimations(false);

        // The adapter starts with an empty list; the detail response fills it later through
        // UnitSociax.dealAdapter with page 1.
        mAdapter = new Adapter1RmbGoods(ActivityOneRMBBuy.this,new ArrayList<>(), 0);
        rv_goods_list.setAdapter(mAdapter);
        rv_goods_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy = totalDy + dy;
                LogUtil.print("一元购dy======"+totalDy);
                // Once the accumulated offset passes 10 dp, converted to pixels, the search bar
                // replaces the plain title. Below that, the search bar goes INVISIBLE, so it still
                // keeps its space, while rl_title comes back.
                if(totalDy > DensityUtil.dip2px(context,10))
                {
                    ll_search_title.setVisibility(View.VISIBLE);
                    rl_title.setVisibility(View.GONE);
                }
                else {
                    ll_search_title.setVisibility(View.INVISIBLE);
                    rl_title.setVisibility(View.VISIBLE);
                }
            }
        });

        // The header holds the single featured product, and the adapter's rows below it show the
        // other list.
        View headerView = LayoutInflater.from(ActivityOneRMBBuy.this).inflate(R.layout.header_1_rmb_list, null);
        iv_goods_img = (SimpleDraweeView) headerView.findViewById(R.id.iv_goods_img);
        tv_goods_name = headerView.findViewById(R.id.tv_goods_name);
        tv_goods_num = headerView.findViewById(R.id.tv_goods_num);
        tv_goods_spec = headerView.findViewById(R.id.tv_goods_spec);
        tv_goods_pd = headerView.findViewById(R.id.tv_goods_pd);
        tv_goods_price = headerView.findViewById(R.id.tv_goods_price);
        tv_small_tip =  headerView.findViewById(R.id.tv_small_tip);
        mAdapter.addHeaderView(headerView);

        // The cart dialog opens only when the cart has items, and it is built fresh each time from
        // the current list and buy type.
        iv_see_cart.setOnClickListener(v -> {
            if(!NullUtil.isListEmpty(buiedGoodsList))
            {
                oneRMBGoodsDialog = new OneRMBGoodsDialog(ActivityOneRMBBuy.this,buiedGoodsList,buyType);
                ToolUtil.showDialog(oneRMBGoodsDialog);
            }
        });

        // This and the next two listeners open the same search screen with request code 999, which
        // onActivityResult matches to reload.
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivitySearch1RMBGoods.class);
                intent.putExtra("promotionId", promotionId);
                ActivityOneRMBBuy.this.startActivityForResult(intent,999);
            }
        });

        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivitySearch1RMBGoods.class);
                intent.putExtra("promotionId", promotionId);
                ActivityOneRMBBuy.this.startActivityForResult(intent,999);
            }
        });

        tv_search_by_key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivitySearch1RMBGoods.class);
                intent.putExtra("promotionId", promotionId);
                ActivityOneRMBBuy.this.startActivityForResult(intent,999);
            }
        });

        // Builds the order from the cart snapshot: each cart product contributes its id and cart
        // quantity, and the comma-joined cart ids go along with promotionId.
        tv_go_buy.setOnClickListener(v -> {
            List<GoodsToOrder.Details> details = new ArrayList<>();
            for (GoodsBean goods : buiedGoodsList) {
                GoodsToOrder.Details g = new GoodsToOrder.Details(goods.getId(), goods.getQuantity());
                details.add(g);
            }
            GoodsToOrder goodsToOrder = new GoodsToOrder(details, getCartIds(),promotionId,10);
            Intent intent = new Intent(context, ActivityOrderSettlement.class);
            intent.putExtra("toOrderFrom", 1005);
            intent.putExtra("goodsToOrder", goodsToOrder);
            startActivity(intent);
        });

        // One back button sits in each title bar, so both finish the activity.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_back_gray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**
     * Requests the promotion detail for promotionId and productId; it is called from onCreate,
     * after a successful search, and on goods-change events.
     */
    private void initData()  {
        Map<String, String> map = new HashMap<>();
        map.put("promotionId", promotionId);
        map.put("productId",productId);
        OKhttpUtils.getInstance().doGet(ActivityOneRMBBuy.this, "https://api.shop.example/blade-promotion/front/oneBuy/oneBuyDetail", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    goodsDetail = (OneBuyGoodsDetail) JsonUtil.getInstance().getDataObjectByName(response, "data", OneBuyGoodsDetail.class);
                    minPrice = goodsDetail.getMinPrice();
                    minSKU = goodsDetail.getMinSku();
                   // A positive minimum amount selects amount mode; otherwise the minimum variety
                   // count applies, e.g. a minPrice of "0" or an empty one gives buyType 2.
                   if(!NullUtil.isStringEmpty(minPrice) && ToolUtil.stringParseDouble(minPrice) > 0)
                   {
                       buyType = 1;
                   }
                   else
                   {
                       buyType = 2;
                   }


                    // The header always shows the first entry of product list A.
                    GoodsBean goodsBean = (GoodsBean) goodsDetail.getProductAList().get(0);
                    FrescoUtils.getInstance().setImageUri(iv_goods_img, goodsBean.getPic(), R.drawable.default_image);
                    tv_goods_name.setText(goodsBean.getName());
                    tv_goods_num.setText("采购数量：" + goodsBean.getMinOrderNum());
                    tv_goods_spec.setText("药品规格：" + goodsBean.getSpecification());
                    String validDate = goodsBean.getValidDateFromat();
                    // A missing valid date is shown as placeholder text instead of an empty label.
                    if(NullUtil.isStringEmpty(validDate))
                    {
                        validDate = "暂无";
                    }
                    tv_goods_pd.setText("效期优于：" + validDate);
                    tv_goods_price.setText(PriceUtils.parsePriceSign(goodsBean.getPrice()));

                    // A non-empty list B goes to the adapter as page 1; an empty one ends the list
                    // instead.
                    if (!NullUtil.isListEmpty(goodsDetail.getProductBList())) {
                        UnitSociax.dealAdapter(mAdapter, 1, goodsDetail.getProductBList());
                    } else {
                        UnitSociax.dealEnd(mAdapter, 1);
                    }
                    // The cart is queried only after the detail succeeds, because styling the buy
                    // button needs buyType, minPrice and minSKU from this response.
                    getCartList();// 获取购物车数量

                } else {
                    // The dialog is dismissed here because getCartList, which normally dismisses
                    // it, will not run on this path.
                    smallDialog.dismiss();
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response,""), 20);
                    UnitSociax.dealFailure(mAdapter, 1);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, error_msg, 30);
                UnitSociax.dealFailure(mAdapter, 1);
            }
        });
    }


    //查询一元购购物车
    private void getCartList() {
        // Requests page 1 with up to 2000 records of cart type 4, so the whole promotion cart
        // arrives in one response.
        Map<String, String> map = new HashMap<>();
        map.put("current", "1");
        map.put("size", "2000");
        map.put("cartType","4");
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-order/ordercart/list", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject response) {
                // Dismissed before the response is checked, so every success callback closes the
                // loading dialog.
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject ob = response.getJSONObject("data");
                        List<CartBean> data = JsonUtil.getInstance().getDataArrayByName(ob, "records", CartBean.class);
                        buiedGoodsList = new ArrayList<>();
                        for(CartBean itemBean : data)
                        {
                            // Records are filtered again on the client, so only cart type 4 lines
                            // are kept even if the server returns others.
                            if(itemBean.getCartType() == 4)//一元购
                            {
                                // Copies the cart line's quantity and id onto its product, because
                                // the dialog, totalAmount, getCartIds and the order details all
                                // read them from the GoodsBean.
                                itemBean.getProduct().setQuantity(itemBean.getQuantity());
                                itemBean.getProduct().setCartId(itemBean.getId());
                                buiedGoodsList.add(itemBean.getProduct());
                            }
                        }

                        //设置数量
                        if(!NullUtil.isListEmpty(buiedGoodsList))
                        {
                            tv_cart_num.setVisibility(View.VISIBLE);
                            // The badge counts cart lines (varieties), not the summed quantities.
                            tv_cart_num.setText(String.valueOf(buiedGoodsList.size()));
                        }
                        else
                        {
                            tv_cart_num.setVisibility(View.GONE);
                        }
                        //设置下单按钮样式
                        if(buyType == 1)
                        {
                            tv_small_tip.setText("需满" + minPrice + "元");
                            // The threshold is met when total minus minimum is zero or more, e.g.
                            // a total of 6 against minPrice 5 gives 1 and enables buying, while a
                            // total of 4 gives -1 and disables it.
                            if(ToolUtil.stringParseDouble(Arith.sub(totalAmount(buiedGoodsList),minPrice)) >= 0)
                            {
                                tv_go_buy.setEnabled(true);
                                tv_go_buy.setTextColor(getResources().getColor(R.color.white));
                                tv_bottom_tip.setTextColor(getResources().getColor(R.color.white));
                                tv_go_buy.setBackgroundResource(R.drawable.round_right35dp_orange);
                                tv_bottom_tip.setText("已选" + totalAmount(buiedGoodsList) + "元");
                            }
                            else
                            {
                                tv_go_buy.setEnabled(false);
                                tv_go_buy.setTextColor(getResources().getColor(R.color.text_939));
                                tv_bottom_tip.setTextColor(getResources().getColor(R.color.text_939));
                                tv_go_buy.setBackgroundResource(R.drawable.round_right35dp_black);
                                tv_bottom_tip.setText("需满" + minPrice + "元可享受活动价");
                            }
                        }
                        else if(buyType == 2)
                        {
                            tv_small_tip.setText("需购买" + minSKU + "个品种");
                            // Compares the number of distinct cart lines with minSKU, e.g. two
                            // lines against a minSKU of 3 keeps the button disabled.
                            if(buiedGoodsList.size() >= minSKU)
                            {
                                tv_go_buy.setEnabled(true);
                                tv_go_buy.setTextColor(getResources().getColor(R.color.white));
                                tv_bottom_tip.setTextColor(getResources().getColor(R.color.white));
                                tv_go_buy.setBackgroundResource(R.drawable.round_right35dp_orange);
                                tv_bottom_tip.setText("已选" + buiedGoodsList.size() + "个品种");
                            }
                            else
                            {
                                tv_go_buy.setEnabled(false);
                                tv_go_buy.setTextColor(getResources().getColor(R.color.text_939));
                                tv_bottom_tip.setTextColor(getResources().getColor(R.color.text_939));
                                tv_go_buy.setBackgroundResource(R.drawable.round_right35dp_black);
                                tv_bottom_tip.setText("需购买" + minSKU + "个品种可享受活动价");
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else
                {
                    LogUtil.print("一元购购物车接口错误："+JsonUtil.getInstance().getMsgFromResponse(response,""));
                }
            }

            @Override
            public void onFailure(int i, String s) {
                smallDialog.dismiss();
                LogUtil.print("一元购购物车接口错误："+s);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the search screen launched with code 999 returns RESULT_OK; a
        // cancelled search changes nothing.
        if(resultCode == RESULT_OK && requestCode == 999)
        {
            initData();
        }
    }

    //修改购物车数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCartNum(RefreshOneBuyCartNum bean) {
        // A quantity change affects only the cart, so the detail is not reloaded.
        getCartList();
    }


    //商品添加修改
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGoodsList(RefreshOneBuyGoods refreshOneBuyGoods) {
        // Reloads the detail and, through it, the cart; an existing dialog also refreshes its
        // total tip.
        initData();
        if(oneRMBGoodsDialog != null)
        {
            oneRMBGoodsDialog.showTotalTip();
        }
    }


    /**
     * Sums quantity × price for each item with the Arith string helpers, starting from "0", e.g. 2
     * × 1.5 plus 1 × 3 gives 6; an empty list returns "0".
     */
    public String totalAmount(List<GoodsBean> goodsBeans){
        String   total = "0";
        for (int i = 0;i<goodsBeans.size();i++){
            GoodsBean goodsBean = goodsBeans.get(i);
            total= Arith.add(total,Arith.mul(String.valueOf(goodsBean.getQuantity()),goodsBean.getPrice()));
        }
        return total;
    }

    //获得购物车id，以逗号分隔
    public String getCartIds() {
        // Appends each cart id followed by a comma and then cuts at the last comma, e.g. ids 11
        // and 12 give "11,12". The emptiness check keeps substring from running when nothing was
        // appended.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < buiedGoodsList.size(); i++) {
            builder.append(buiedGoodsList.get(i).getCartId());
            builder.append(',');
        }
        String str = builder.toString();
        if (!NullUtil.isStringEmpty(str)) {
            str = str.substring(0, str.lastIndexOf(','));
        }
        return str;
    }




    @Override
    public int getLayoutId() {
        return R.layout.activity_one_rmb_purchase;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑EventBus
        EventBus.getDefault().unregister(this);
    }

}
