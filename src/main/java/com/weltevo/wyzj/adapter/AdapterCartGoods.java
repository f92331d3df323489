/*
 * Renders each shopping-cart entry as a list row and turns taps on that row into cart changes
 * reported to ShoppingCartFragment. initView sets text and visibility from the entry's cart type
 * (1 for a package, 2 for presale), its shelf status, its stock against the minimum order quantity
 * and its purchase limit. It then wires the select, minus, plus, quantity-dialog, detail and
 * long-press-delete handlers. Tiered pricing runs in two steps: selectNum picks the tier and
 * stores the result in the newPrice, priceflag and index fields, then setNewPrice reads those
 * fields to fill the price views. The price views are fields too and are reassigned on every bind,
 * so both methods write into the row bound most recently.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.PopupWindowDelete;
import com.weltevo.wyzj.dialog.UpdateNumDialog;
import com.weltevo.wyzj.entity.AreaBean;
import com.weltevo.wyzj.entity.CartBean;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.ui.fragment.ShoppingCartFragment;
import com.weltevo.wyzj.ui.goods.ActivityGoodsDetail;
import com.weltevo.wyzj.ui.pack.ActivityPackGoodsDetail;
import com.weltevo.wyzj.util.Arith;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.TimeHelper;

import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class AdapterCartGoods extends CShawnAdapter<CartBean> {

    private ShoppingCartFragment cartFragment;
    private OnDeleteGoodsListener onDeleteGoodsListener;
    /**
     * tv_medicine_price, ll_price and tv_price_numb are overwritten by each initView call and are
     * the views selectNum and setNewPrice write into.
     */
    TextView tv_medicine_price;
    LinearLayout ll_price;
    TextView tv_price_numb;
    /**
     * Tier price found by the last selectNum call, or 0 when no tier matched; together with
     * priceflag it decides whether the click handlers reset the product price to the member price.
     */
    private double newPrice;
    /**
     * True when selectNum found a tier whose num the quantity reaches; index then holds the
     * position of the last such tier in list order.
     */
    private Boolean priceflag = false;
    private int index;
    private ListView listView;

    /**
     * The delete listener may be null; the long-press delete then does nothing.
     */
    public AdapterCartGoods(ListView listView, Activity mActivity, List<CartBean> mList, ShoppingCartFragment cartFragment, OnDeleteGoodsListener onDeleteGoodsListener) {
        super(mActivity, mList);
        this.cartFragment = cartFragment;
        this.onDeleteGoodsListener = onDeleteGoodsListener;
        this.listView = listView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_cart_goods_list;
    }

    @Override
    protected void initView(CShawnViewHolder cShawnViewHolder, int i, CartBean item) {
        SimpleDraweeView ivImg = cShawnViewHolder.getView(R.id.iv_medicine_img);
        ImageView ivSelledOut = cShawnViewHolder.getView(R.id.iv_selled_out);
        RelativeLayout rlGoodsCheck = cShawnViewHolder.getView(R.id.rl_goods_check);
        CheckBox cbGoodsCheck = cShawnViewHolder.getView(R.id.cb_goods_check);
        TextView tvPreSaleTag = cShawnViewHolder.getView(R.id.tv_pre_sale_tag);
        TextView tvSendDate = cShawnViewHolder.getView(R.id.tv_send_date);
        TextView tvMedicineName = cShawnViewHolder.getView(R.id.tv_medicine_name);
        TextView tvMedicineSpec = cShawnViewHolder.getView(R.id.tv_medicine_spec);
        TextView tvMedicinePartSpec = cShawnViewHolder.getView(R.id.tv_medicine_part_spec);
        TextView tvMedicinePd = cShawnViewHolder.getView(R.id.tv_medicine_pd);
        TextView tvReplenishDate = cShawnViewHolder.getView(R.id.tv_replenish_date);
        tv_medicine_price = cShawnViewHolder.getView(R.id.tv_medicine_price);
        TextView tvLeftNum = cShawnViewHolder.getView(R.id.tv_left_num);
        TextView vMinus = cShawnViewHolder.getView(R.id.v_minus);
        TextView vPlusH = cShawnViewHolder.getView(R.id.v_plus_h);
        TextView vPlusV = cShawnViewHolder.getView(R.id.v_plus_v);
        RelativeLayout rlMinus = cShawnViewHolder.getView(R.id.rl_minus);
        RelativeLayout rlPlus = cShawnViewHolder.getView(R.id.rl_plus);
        TextView tvMedicineNum = cShawnViewHolder.getView(R.id.tv_medicine_num);
        TextView tv_coupon_tip = cShawnViewHolder.getView(R.id.tv_coupon_tip);
        tv_price_numb = cShawnViewHolder.getView(R.id.tv_price_numb);
        TextView tv_xg = cShawnViewHolder.getView(R.id.tv_xg);
        ll_price = cShawnViewHolder.getView(R.id.ll_price);

        // Cart type 1 hides the spec, part-spec and expiry lines with INVISIBLE, so they still
        // keep their space in the layout.
        if (item.getCartType() == 1) {//套餐商品
            tvMedicineSpec.setVisibility(View.INVISIBLE);
            tvMedicinePartSpec.setVisibility(View.INVISIBLE);
            tvMedicinePd.setVisibility(View.INVISIBLE);
        } else {
            tvMedicineSpec.setVisibility(View.VISIBLE);
            tvMedicinePartSpec.setVisibility(View.VISIBLE);
            tvMedicinePd.setVisibility(View.VISIBLE);
        }

        GoodsBean goodsBean = item.getProduct();
        //优惠券是否可用
        if (goodsBean.getSingleCoupon() != null) {
            tv_coupon_tip.setVisibility(View.VISIBLE);
            tv_coupon_tip.setText("还差" + goodsBean.getSingleCoupon().getPurchaseAmount() + "元可减" + goodsBean.getSingleCoupon().getCouponSingleGoodsDTO().getCouponInfo().getPromotionValue() + "元");
        } else {
            tv_coupon_tip.setVisibility(View.GONE);
        }
        // The limit notice shows only for isLimit 1, with the end time formatted by TimeHelper and
        // the allowed count taken from the cart entry.
        tv_xg.setVisibility(goodsBean.getIsLimit() == 1 ? View.VISIBLE : View.GONE);
        if (goodsBean.getIsLimit() == 1) {//是否限购商品  0-否,1-是
            tv_xg.setText("*截止" + TimeHelper.strToTimeStr(item.getPurchaseLimitationEndTime()) + "之前，您可以购买" + item.getPurchaseLimitationNum() + "盒");
        }
        // Read once per bind and used both as the sold-out threshold and as the step for the plus
        // and minus buttons.
        long minOrderNum = goodsBean.getMinOrderNum();
        // Presale entries are forced on shelf with a stock of 999999, which changes the bean held
        // in the list. As a result they always reach the purchasable branch below, and the
        // remaining-stock label stays hidden because 999999 is not below 999.
        if (item.getCartType() == 2) {//预售商品
            goodsBean.setPublishStatus(true);
            goodsBean.setStockTotal(999999L);
        }
        if (item.getCartType() == 2) {
            tvPreSaleTag.setVisibility(View.VISIBLE);
            tvSendDate.setVisibility(View.VISIBLE);
            tvSendDate.setText("商品为预售商品，预计" + item.getDeliveryTime() + "前发货");
            String name = "预售A" + goodsBean.getName();
            SpannableStringBuilder styleString = new SpannableStringBuilder(name);
            // The three-character prefix is painted transparent, so it keeps its width in the name
            // without being seen; the presale tag view is made visible in this same branch.
            styleString.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.transparent)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvMedicineName.setText(styleString);
        } else {
            if (item.getIsNoBuy()==1){
                //未购标记显示为红色
                String name = goodsBean.getName()+ "【未购】";
                SpannableStringBuilder styleString = new SpannableStringBuilder(name);
                // indexOf finds the first 【, so the red span covers exactly the four characters of
                // the 【未购】 marker as long as the name itself contains no 【.
                int firstIndex = name.indexOf("【");
                int lastIndex = firstIndex+4;
                styleString.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#FF3333")),
                        firstIndex,
                        lastIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvMedicineName.setText(styleString);
            }else {
                tvMedicineName.setText(goodsBean.getName());
            }
            tvPreSaleTag.setVisibility(View.GONE);
            tvSendDate.setVisibility(View.GONE);
        }
        tvMedicineSpec.setText("规格：" + goodsBean.getSpecification());
        tvMedicinePartSpec.setText("件装规格：" + goodsBean.getPartSpecification());
        String validDateFromat = goodsBean.getValidDateFromat();
        tvMedicinePd.setText("效期优于：" + (NullUtil.isStringEmpty(validDateFromat) ? "暂无" : validDateFromat));

        // Off-shelf rows show the off-shelf badge and grey out and disable the check area and both
        // quantity buttons.
        if (!goodsBean.isPublishStatus()) {//下架
            cbGoodsCheck.setBackgroundResource(R.drawable.ic_check_disable);
            ivSelledOut.setImageResource(R.drawable.bg_goods_under);
            ivSelledOut.setVisibility(View.VISIBLE);
            tvReplenishDate.setVisibility(View.GONE);
            tvLeftNum.setVisibility(View.GONE);
            rlGoodsCheck.setEnabled(false);
            rlPlus.setEnabled(false);
            rlMinus.setEnabled(false);
            vPlusH.setBackgroundColor(mActivity.getResources().getColor(R.color.color_d8));
            vPlusV.setBackgroundColor(mActivity.getResources().getColor(R.color.color_d8));
            vMinus.setBackgroundColor(mActivity.getResources().getColor(R.color.color_d8));
        } else {//上架
            // Sold out means stock below the minimum order, for example stock 3 with minOrderNum
            // 5. The replenish date line shows only when a delivery time string is present.
            if (goodsBean.getStockTotal() < minOrderNum) {//售罄即库存小于最小起订量
                cbGoodsCheck.setBackgroundResource(R.drawable.ic_check_disable);
                String deliveryTime = goodsBean.getDeliveryTimeFormat();
                tvReplenishDate.setVisibility(!NullUtil.isStringEmpty(deliveryTime) ? View.VISIBLE : View.GONE);
                tvReplenishDate.setText("到货日期：" + deliveryTime);
                ivSelledOut.setImageResource(R.drawable.bg_selled_out);
                ivSelledOut.setVisibility(View.VISIBLE);
                tvLeftNum.setVisibility(View.GONE);
                rlGoodsCheck.setEnabled(false);
                rlPlus.setEnabled(false);
                rlMinus.setEnabled(false);
                vPlusH.setBackgroundColor(mActivity.getResources().getColor(R.color.color_d8));
                vPlusV.setBackgroundColor(mActivity.getResources().getColor(R.color.color_d8));
                vMinus.setBackgroundColor(mActivity.getResources().getColor(R.color.color_d8));
            } else {//库存不小于最小起订量
                cbGoodsCheck.setChecked(item.isGoodsChecked());
                cbGoodsCheck.setBackgroundResource(R.drawable.selector_circle_cb);
                ivSelledOut.setVisibility(View.GONE);
                tvReplenishDate.setVisibility(View.GONE);
                // The remaining-stock label appears only when stock is below 999; package entries
                // (type 1) use 个 as the unit, others use the product's own unit.
                tvLeftNum.setVisibility(goodsBean.getStockTotal() < 999 ? View.VISIBLE : View.GONE);
                String unit = item.getCartType() == 1 ? "个" : goodsBean.getUnit();
                tvLeftNum.setText("剩余" + goodsBean.getStockTotal() + unit);
                rlGoodsCheck.setEnabled(true);
                rlPlus.setEnabled(true);
                // Minus is greyed once the quantity is at or below the minimum order, for example
                // quantity 5 with minOrderNum 5.
                if (item.getQuantity() <= minOrderNum) {//置灰
                    vMinus.setBackgroundColor(mActivity.getResources().getColor(R.color.color_d8));
                    rlMinus.setEnabled(false);
                } else {
                    vMinus.setBackgroundColor(mActivity.getResources().getColor(R.color.text_333));
                    rlMinus.setEnabled(true);
                }
                if (goodsBean.getIsLimit() == 1) {//限购
                    // For limited goods only the limit count caps the plus button; stock is not
                    // checked on this path.
                    if (item.getQuantity() >= item.getPurchaseLimitationNum()) {//购物车数量达到限购数量
                        vPlusH.setBackgroundColor(mActivity.getResources().getColor(R.color.color_d8));
                        vPlusV.setBackgroundColor(mActivity.getResources().getColor(R.color.color_d8));
                        rlPlus.setEnabled(false);
                    } else {
                        vPlusH.setBackgroundColor(mActivity.getResources().getColor(R.color.text_333));
                        vPlusV.setBackgroundColor(mActivity.getResources().getColor(R.color.text_333));
                        rlPlus.setEnabled(true);
                    }
                } else {
                    // Without a limit, plus is greyed when one more step would pass the stock:
                    // quantity 16, step 5 and stock 20 give 21, which is greater than 20.
                    if (item.getQuantity() + minOrderNum > goodsBean.getStockTotal()) {
                        vPlusH.setBackgroundColor(mActivity.getResources().getColor(R.color.color_d8));
                        vPlusV.setBackgroundColor(mActivity.getResources().getColor(R.color.color_d8));
                        rlPlus.setEnabled(false);
                    } else {
                        vPlusH.setBackgroundColor(mActivity.getResources().getColor(R.color.text_333));
                        vPlusV.setBackgroundColor(mActivity.getResources().getColor(R.color.text_333));
                        rlPlus.setEnabled(true);
                    }
                }
            }
        }
        // The image URL is the product picture with the application's picture-quality suffix
        // appended; default_image is the placeholder.
        FrescoUtils.getInstance().setImageUri(ivImg, goodsBean.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        //选择商品
        rlGoodsCheck.setOnClickListener(v -> {
            // Toggling selection makes the fragment store the choice and recount the totals before
            // the list redraws.
            item.setGoodsChecked(!item.isGoodsChecked());
            cartFragment.storeAllChoose();
            cartFragment.setUIAndCountPrice();
            notifyDataSetChanged();
        });
        //减少数量
        rlMinus.setOnClickListener(v -> {
            // The current quantity is read back from the displayed text, which shows 1 when the
            // stored quantity is 0 or less, and is then stepped down by minOrderNum.
            String num = tvMedicineNum.getText().toString();
            long quantity = Long.parseLong(num) - minOrderNum;
            item.setQuantity(quantity);
            selectNum(item);
            // If the new quantity reaches no tier (priceflag false and newPrice not above 0), the
            // product price is reset to the member price before the fragment is told of the
            // change.
            if (!priceflag && newPrice <= 0) {
                item.getProduct().setPrice(item.getProduct().getMemberPrice());
            }
            cartFragment.updateNum(item);
            notifyDataSetChanged();
        });
        //增加数量
        rlPlus.setOnClickListener(v -> {
            String num = tvMedicineNum.getText().toString();
            long quantity = Long.parseLong(num) + minOrderNum;//最小累加数为起订量
            item.setQuantity(quantity);
            selectNum(item);
            if (!priceflag && newPrice <= 0) {
                item.getProduct().setPrice(item.getProduct().getMemberPrice());
            }
            cartFragment.updateNum(item);
            notifyDataSetChanged();
        });

        //输入数量
        tvMedicineNum.setOnClickListener(v -> {
            // The dialog receives the minimum order and the stock; its callback applies the chosen
            // number the same way the plus and minus buttons do.
            UpdateNumDialog updateNumDialog = new UpdateNumDialog(mActivity, minOrderNum, goodsBean.getStockTotal());
            updateNumDialog.setOnEditGoodsNumListener(num -> {
                item.setQuantity(num);
                selectNum(item);
                if (!priceflag && newPrice <= 0) {
                    item.getProduct().setPrice(item.getProduct().getMemberPrice());
                }
                cartFragment.updateNum(item);
                notifyDataSetChanged();
            });
            ToolUtil.showDialog(updateNumDialog);
        });
        // selectNum must run before setNewPrice, because setNewPrice reads the priceflag, index
        // and newPrice values selectNum leaves behind.
        selectNum(item);
        setNewPrice(item);
        tvMedicineNum.setText(item.getQuantity() <= 0 ? "1" : String.valueOf(item.getQuantity()));
        tvMedicineName.setOnClickListener(v -> {
            toGoodsDetail(item);
        });
        ivImg.setOnClickListener(v -> {
            toGoodsDetail(item);
        });
        //长按删除
        cShawnViewHolder.getConvertView().setOnLongClickListener(v -> {
            PopupWindowDelete popupWindowDelete = new PopupWindowDelete(mActivity, "删 除");
            popupWindowDelete.showAtLocation(v, Gravity.START | Gravity.TOP, 0,
                    ToolUtil.calculatePopWindowPos(tvMedicineName, popupWindowDelete.getContentView())[1]);
            //设置popupWindow背景半透明
            popupWindowDelete.backgroundAlpha(0.4f);
            popupWindowDelete.setOnDelStoreListener(() -> {
                if (onDeleteGoodsListener != null) {
                    // Passes the cart entry id, not the product id.
                    onDeleteGoodsListener.deleteGoods(item.getId());
                }
            });
            //关闭事件
            popupWindowDelete.setOnDismissListener(() -> {
                popupWindowDelete.backgroundAlpha(1f);
            });
            // Returning false leaves the long-click event unconsumed.
            return false;
        });
    }

    private void toGoodsDetail(CartBean item) {
        // Does nothing when the product or its id is missing.
        if (item.getProduct() == null || NullUtil.isStringEmpty(item.getProduct().getId())) {
            return;
        }
        // Package entries open the package detail, keyed by the entry's productId under
        // promotion_id; all others open the goods detail with the product id and its
        // recent-expiration flag.
        if (item.getCartType() == 1) {
            Intent intent = new Intent(mActivity, ActivityPackGoodsDetail.class);
            intent.putExtra("promotion_id", item.getProductId());//套餐商品id
            mActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(mActivity, ActivityGoodsDetail.class);
            intent.putExtra("goods_id", item.getProduct().getId());
            intent.putExtra("isRecentExpiration", item.getProduct().getIsRecentExpiration());
            mActivity.startActivity(intent);
        }
    }

    /**
     * Resets the tier state, then walks the parsed tiers and keeps the last one, in list order,
     * whose num the quantity reaches. Example: with tiers of num 10 at price 9 and num 20 at price
     * 8, quantity 15 gives newPrice 9 and index 0; quantity 25 gives 8 and index 1; quantity 5
     * leaves newPrice 0 and priceflag false. Without tier JSON it hides the tier panel and shows
     * the product price directly.
     */
    private void selectNum(CartBean item) {
        newPrice = 0;
        priceflag = false;
        index = 0;
        if (!NullUtil.isStringEmpty(item.getProduct().getNumPrice())) {
            ll_price.setVisibility(View.VISIBLE);
            // getList parses the JSON again on each call, so this loop parses it several times per
            // pass.
            if (getList(item) != null && getList(item).size() > 0) {
                for (int i = 0; i < getList(item).size(); i++) {
                    if (item.getQuantity() >= Double.valueOf(getList(item).get(i).getNum())) {
                        newPrice = Double.valueOf(getList(item).get(i).getPrice());
                        priceflag = true;
                        index = i;
                    }
                }
            }
        } else {
            ll_price.setVisibility(View.GONE);
            tv_medicine_price.setText(item.getProduct().getPrice());
        }
    }

    /**
     * Builds the tier hint text from the state left by selectNum, so it must be called after
     * selectNum for the same entry.
     */
    public void setNewPrice(CartBean item) {
        int i = (int) item.getQuantity();
        if (getList(item) != null && getList(item).size() > 0) {
            if (priceflag) {
                // When a higher tier follows, the hint gives the boxes still needed to reach it;
                // i1 is the next tier's num minus the quantity, so next num 20 and quantity 15
                // give 5.
                if (index < getList(item).size() - 1) {
                    int i1 = Integer.valueOf(getList(item).get(index + 1).getNum()) - i;
                    // price and price2 are Arith.sub of the member price with the current and the
                    // next tier price; the amounts shown are these combined by Arith.mul with the
                    // quantity or a tier num.
                    String price = Arith.sub(item.getProduct().getMemberPrice(), getList(item).get(index).getPrice());
                    String price2 = Arith.sub(item.getProduct().getMemberPrice(), getList(item).get(index + 1).getPrice());
                    if (Double.valueOf(item.getQuantity()) <= Double.valueOf(getList(item).get(index + 1).getNum())) {
                        tv_price_numb.setText("已选" + item.getQuantity() + "盒,已减" + Arith.mul(price, String.valueOf(item.getQuantity())) + "元,再选" + i1 + "盒,可减" + Arith.mul(price2, String.valueOf(getList(item).get(index + 1).getNum())) + "元");
                    } else {
                        tv_price_numb.setText("已选" + item.getQuantity() + "盒,已减" + Arith.mul(price, String.valueOf(item.getQuantity())) + "元,再选" + i1 + "盒,可减" + Arith.mul(price2, String.valueOf(item.getQuantity())) + "元");
                    }
                } else {
                    // At the last tier in the list, only the current saving is shown.
                    String price = Arith.sub(item.getProduct().getMemberPrice(), getList(item).get(index).getPrice());
                    tv_price_numb.setText("已选" + item.getQuantity() + "盒,已减" + Arith.mul(price, String.valueOf(item.getQuantity())) + "元");
                }
            } else {
                // When no tier is reached yet, the hint shows 0 saved and the boxes needed for the
                // first entry; that count is positive because the quantity is below every entry's
                // num.
                int i1 = Integer.valueOf(getList(item).get(0).getNum()) - i;
                String price = Arith.sub(item.getProduct().getMemberPrice(), getList(item).get(0).getPrice());
                tv_price_numb.setText("已选" + item.getQuantity() + "盒,已减" + "0" + "元,再选" + i1 + "盒,可减" + Arith.mul(price, String.valueOf(getList(item).get(0).getNum())) + "元");
            }
            // The unit price shows the tier price when one matched and the product price
            // otherwise. Without tier data this method writes nothing, and the price text set by
            // selectNum stands.
            if (newPrice > 0) {
                tv_medicine_price.setText("" + newPrice);
            } else {
                tv_medicine_price.setText("" + item.getProduct().getPrice());
            }
        }
    }

    /**
     * 解析多规则价格json数组
     */
    public List<AreaBean> getList(CartBean item) {
        // Returns null for a null or empty tier string, which callers check before iterating.
        if (item.getProduct().getNumPrice() == null || item.getProduct().getNumPrice().equals("")) {
            return null;
        }
        return JsonUtil.GsonToList(item.getProduct().getNumPrice(), AreaBean.class);
    }

    /**
     * Implemented by the adapter's owner; receives the cart entry id from the long-press delete
     * popup.
     */
    public interface OnDeleteGoodsListener {
        void deleteGoods(String id);
    }


}
