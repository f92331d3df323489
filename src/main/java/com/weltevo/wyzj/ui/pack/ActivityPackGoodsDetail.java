/*
 * Shows a combo package promotion identified by the "promotion_id" extra. One HTTP request loads
 * the package into packDetail and fills in prices, contents, the purchase limit and a grid of its
 * products. A second request fills the shop header from the first product's postId, and it starts
 * only when the package lists products. The add-to-cart and buy-now buttons both check that a
 * package is loaded, that the current store passes the audit check and that the user's quota is
 * not used up, then ask for a quantity in PackGoodsDialog. Depending on the package's becomeOrder
 * value, buy-now either opens order settlement or adds to the cart like add-to-cart does.
 */
package com.weltevo.wyzj.ui.pack;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterPackGoods;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.CallCsDialog;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.dialog.PackGoodsDialog;
import com.weltevo.wyzj.entity.CommitGoods;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.entity.GoodsToOrder;
import com.weltevo.wyzj.entity.PackBean;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.entity.StoreInfo;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.ui.goods.ActivityGoodsDetail;
import com.weltevo.wyzj.ui.goods.ActivityStoreGoods;
import com.weltevo.wyzj.ui.order.ActivityOrderSettlement;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.PriceUtils;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.EmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

public class ActivityPackGoodsDetail extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_pack_name)
    TextView tv_pack_name;
    @BindView(R.id.tv_pack_desc)
    TextView tv_pack_desc;
    @BindView(R.id.tv_renminbi)
    TextView tv_renminbi;
    @BindView(R.id.tv_pack_price)
    TextView tv_pack_price;
    @BindView(R.id.tv_pack_origin_price)
    TextView tv_pack_origin_price;
    @BindView(R.id.tv_pack_small_title)
    TextView tv_pack_small_title;
    @BindView(R.id.tv_limit_count)
    TextView tv_limit_count;
    @BindView(R.id.gv_pack_goods)
    GridView gv_pack_goods;
    @BindView(R.id.iv_goods_img)
    SimpleDraweeView iv_goods_img;
    @BindView(R.id.iv_store_img)
    SimpleDraweeView iv_store_img;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_store_rule)
    TextView tv_store_rule;
    @BindView(R.id.empty_goods_detail)
    EmptyLayout empty_goods_detail;
    @BindView(R.id.tv_right_btn)
    TextView tv_right_btn;
    @BindView(R.id.tv_left_btn)
    TextView tv_left_btn;
    @BindView(R.id.ll_contact_cs)
    LinearLayout ll_contact_cs;
    @BindView(R.id.ll_bottom_shoppingcart)
    LinearLayout ll_bottom_shoppingcart;
    @BindView(R.id.ll_to_home)
    LinearLayout ll_to_home;
    /**
     * Null until getGoodsDetail succeeds. The click handlers read it, so each purchase path
     * returns early while it is null.
     */
    private PackBean packDetail;
    /**
     * Promotion id from the launching intent, sent as promotionId in the detail request.
     */
    private String promotionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra is read before getGoodsDetail so the request carries the id. initView runs
        // first so the loading state shows while the request is pending.
        super.onCreateNoTitle(savedInstanceState);
        promotionId = getIntent().getStringExtra("promotion_id");
        initView();
        getGoodsDetail();
    }

    private void initView(){
        smallDialog = new LoadingDialog(this ,false);
        // The loading state stays until the detail request succeeds; on any error the screen
        // finishes instead.
        empty_goods_detail.setErrorType(EmptyLayout.NETWORK_LOADING);
        tv_left_btn.setOnClickListener(this);
        tv_right_btn.setOnClickListener(this);
        ll_contact_cs.setOnClickListener(this);
        ll_bottom_shoppingcart.setOnClickListener(this);
        ll_to_home.setOnClickListener(this);
    }

    private void getGoodsDetail(){
        Map<String,String> params = new HashMap<>();
        params.put("promotionId", promotionId);
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-promotion/promotion/combo/detail", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Hidden as soon as the reply reports success, even if parsing then yields
                    // null and nothing else is filled in.
                    empty_goods_detail.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    packDetail = (PackBean) JsonUtil.getInstance().getDataObjectByName(response, "data", PackBean.class);
                    if (packDetail == null) return;
                    // The store header needs the first product's postId, so it is requested only
                    // when the product list is non-empty.
                    if (!NullUtil.isListEmpty(packDetail.getProductVOList())) getStoreInfo();
                    FrescoUtils.getInstance().setImageUri(iv_goods_img, packDetail.getImages(), R.drawable.default_image);
                    // Packages still available overall. For example, total 100 and used 100 gives
                    // 0, which disables both purchase buttons below; total 100 and used 98 gives 2
                    // and enables them.
                    final long remainCount = packDetail.getComboTotal() - packDetail.getComboUsage();
                    tv_pack_name.setText(packDetail.getName());
                    tv_pack_desc.setText(packDetail.getDescription());
                    // An audit user status of 0 hides prices: the currency sign becomes empty and
                    // both price fields show the members-only text.
                    tv_renminbi.setText(packDetail.getAuditUserStatus() == 0 ? "" : "¥");
                    tv_pack_price.setText(packDetail.getAuditUserStatus() == 0 ? "会员可见" : PriceUtils.parsePrice(packDetail.getComboPrice()));
                    // The OR keeps the existing paint flags and adds strike-through to the
                    // original price.
                    tv_pack_origin_price.setPaintFlags(tv_pack_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_pack_origin_price.setText(packDetail.getAuditUserStatus() == 0 ? "会员可见" : PriceUtils.parsePriceSign(packDetail.getComboOriginalPrice()));
                    StringBuilder builder = new StringBuilder();
                    builder.append("本套餐包含");
                    // Builds the contents line by joining each product's name, minimum order
                    // quantity and unit with "+", with no trailing "+". For example, products A
                    // (2, box) and B (1, bag) give 本套餐包含A2box+B1bag.
                    for (int i = 0; i < packDetail.getProductVOList().size(); i++) {
                        GoodsBean bean = packDetail.getProductVOList().get(i);
                        String plus = i == packDetail.getProductVOList().size() - 1 ? "" : "+";
                        builder.append(bean.getName() + bean.getMinOrderNum() + bean.getUnit() + plus);
                    }
                    tv_pack_small_title.setText(builder.toString());
                    // Per-user purchase limit; the same comboUserTotal is compared with userUsage
                    // when a purchase button is clicked.
                    tv_limit_count.setText("限购" + packDetail.getComboUserTotal() + "套");
                    final AdapterPackGoods adapterPackGoods = new AdapterPackGoods(context, packDetail.getProductVOList());
                    gv_pack_goods.setAdapter(adapterPackGoods);
                    // Each grid cell opens that product's own detail screen with its id and
                    // recent-expiration flag.
                    gv_pack_goods.setOnItemClickListener((adapterView, view, i, l) -> {
                        GoodsBean item = adapterPackGoods.getItem(i);
                        Intent intent = new Intent(context, ActivityGoodsDetail.class);
                        intent.putExtra("goods_id", item.getId());
                        intent.putExtra("isRecentExpiration", item.getIsRecentExpiration());
                        startActivity(intent);
                    });
                    // Enabled state and colour are set together, so the greyed buttons are also
                    // the ones that ignore clicks.
                    if (remainCount >= 1) {
                        tv_left_btn.setEnabled(true);
                        tv_right_btn.setEnabled(true);
                        tv_left_btn.setBackgroundColor(getResources().getColor(R.color.text_yellow));
                        tv_right_btn.setBackgroundColor(getResources().getColor(R.color.text_red));
                    } else {
                        tv_left_btn.setEnabled(false);
                        tv_right_btn.setEnabled(false);
                        tv_left_btn.setBackgroundColor(getResources().getColor(R.color.color_ccc));
                        tv_right_btn.setBackgroundColor(getResources().getColor(R.color.color_ccc));
                    }
                } else {
                    // An unsuccessful reply shows the server message and closes the screen; a
                    // network failure below does the same with its error text.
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The cart and home shortcuts both start MainActivity and differ only in the value of
            // the "to" extra.
            case R.id.ll_bottom_shoppingcart:
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("to", 3);
                startActivity(intent);
                break;
            case R.id.ll_contact_cs:
            case R.id.tv_call_cs:
                ToolUtil.showDialog(new CallCsDialog(context));
                break;
            case R.id.ll_to_home:
                Intent intent1 = new Intent(context, MainActivity.class);
                intent1.putExtra("to", 0);
                startActivity(intent1);
                break;
            case R.id.tv_enter_store:
                // Guarded like the caller of getStoreInfo, because the shop is taken from the
                // first product's postId.
                if (packDetail == null || NullUtil.isListEmpty(packDetail.getProductVOList())) break;
                Intent intent2 = new Intent(context, ActivityStoreGoods.class);
                intent2.putExtra("postId", packDetail.getProductVOList().get(0).getPostId());
                startActivity(intent2);
                break;
            case R.id.tv_left_btn: // 加入购物车
                // Clicks before the detail reply arrives do nothing.
                if (packDetail == null) return;
                StoreBean curStore = MyApplication.getInstance().getCurStore();
                // Ordering requires a current store whose audit status is exactly the string "4";
                // a missing store is refused with the same message.
                if(curStore == null || !"4".equals(curStore.getAuditStatus())){
                    ToastUtil.showToastWithImg(this, "门店未审核无法下单", 30);
                    break;
                }
                // Only a remaining quota of exactly zero is refused. For example, limit 3 with 3
                // used is refused, while limit 3 with 1 used opens the dialog.
                if(packDetail.getComboUserTotal() - packDetail.getUserUsage() == 0){
                    ToastUtil.showShort("已达到用户最大购买数量");
                    break;
                }
                final PackGoodsDialog dialog = new PackGoodsDialog(this, packDetail);
                ToolUtil.showDialog(dialog);
                // The current store is read again when the quantity is confirmed, and nothing is
                // added if it is null by then.
                dialog.setOnConfirmListener(count -> {
                    if(MyApplication.getInstance().getCurStore() != null) {
                        List<CommitGoods> list = new ArrayList<>();
                        // A single CommitGoods covers the whole package with the dialog's count
                        // and the current store's id, and is handed to addCart along with the
                        // loading dialog.
                        list.add(new CommitGoods(1, 0, packDetail.getId(), count, MyApplication.getInstance().getCurStore().getId()));
                        UnitSociax.addCart(list, context, smallDialog);
                    }
                });
                break;
            // Same guards as add to cart, repeated because each case reads its own store value.
            case R.id.tv_right_btn: // 立即购买
                if (packDetail == null) return;
                StoreBean store = MyApplication.getInstance().getCurStore();
                if(store == null || !"4".equals(store.getAuditStatus())){
                    ToastUtil.showToastWithImg(this, "门店未审核无法下单", 30);
                    break;
                }
                if(packDetail.getComboUserTotal() - packDetail.getUserUsage() == 0){
                    ToastUtil.showShort("已达到用户最大购买数量");
                    break;
                }
                final PackGoodsDialog pGDialog = new PackGoodsDialog(this, packDetail);
                ToolUtil.showDialog(pGDialog);
                pGDialog.setOnConfirmListener(count -> {
                    // A becomeOrder value of 1 goes straight to settlement; any other value adds
                    // the package to the cart exactly as the left button does.
                    if(packDetail.getBecomeOrder() == 1){
                        List<GoodsToOrder.Details> list = new ArrayList<>();
                        // count is a string from the dialog and is parsed to int only on this
                        // path, so a non-numeric value throws NumberFormatException here.
                        list.add(new GoodsToOrder.Details(packDetail.getId(), packDetail.getComboPrice(), Integer.parseInt(count), 6, 0));
                        GoodsToOrder goodsToOrder = new GoodsToOrder(list, packDetail.getId(), 5);
                        Intent intent3 = new Intent(context, ActivityOrderSettlement.class);
                        // The GoodsToOrder object travels as an intent extra, so it has to be
                        // Serializable or Parcelable for putExtra to accept it.
                        intent3.putExtra("toOrderFrom", 1005);
                        intent3.putExtra("goodsToOrder", goodsToOrder);
                        startActivity(intent3);
                    }else{
                        if(MyApplication.getInstance().getCurStore() != null) {
                            List<CommitGoods> list = new ArrayList<>();
                            list.add(new CommitGoods(1, 0, packDetail.getId(), count, MyApplication.getInstance().getCurStore().getId()));
                            UnitSociax.addCart(list, context, smallDialog);
                        }
                    }
                });
                break;
                default:
                    break;
        }
    }

    /**
     * Expects packDetail to be set with at least one product, which getGoodsDetail checks before
     * calling; the shop is looked up by the first product's postId.
     */
    private void getStoreInfo(){
        Map<String, String> params = new HashMap<>();
        params.put("postId", packDetail.getProductVOList().get(0).getPostId());
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-business/product/postProductInfo", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    StoreInfo info = (StoreInfo) JsonUtil.getInstance().getDataObjectByName(response, "data", StoreInfo.class);
                    if (info == null) return;
                    // The application's picture quality suffix is appended to the picture URL, and
                    // default_store is the placeholder image.
                    FrescoUtils.getInstance().setImageUri(iv_store_img, info.getPostPicture() + MyApplication.getInstance().getPicQuality(), R.drawable.default_store);
                    tv_store_name.setText(info.getPostAlias());
                    // For example, count 35 and postage 99 give 上架商品35 | 满¥99免运费.
                    tv_store_rule.setText("上架商品" + info.getCount() + " | 满¥" + info.getPostage() + "免运费");
                } else {
                    // Errors here are only logged, so the shop header stays unfilled while the
                    // rest of the page remains usable.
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
    protected int getLayoutId() {
        return R.layout.activity_pack_goods_detail;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }
}
