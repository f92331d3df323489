/*
 * Renders goods rows for list screens, with the layout chosen by the type passed to the
 * constructor. Type 4 uses the search empty state. Types 1 and 2 hide the store name and the store
 * link. Type 5 prefers the promotion price. For each item, convert sizes a square image, sets the
 * text fields and picks the price to show. Stock is compared with the minimum order count, and
 * tier pricing is parsed from numPrice. The add-to-cart button opens the goods dialog through
 * UnitSociax using the shared LoadingDialog.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.entity.AreaBean;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.ui.goods.ActivityCategoryGoods;
import com.weltevo.wyzj.ui.goods.ActivityStoreGoods;
import com.weltevo.wyzj.util.Arith;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.NoDoubleClickListener;
import com.weltevo.wyzj.util.PriceUtils;
import com.weltevo.wyzj.util.UnitSociax;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

/**
 * 商品列表适配器
 */
public class AdapterGoodsList extends BaseMyQuickAdapter<GoodsBean, BaseViewHolder> {

    /**
     * Side length in pixels of the square image card, computed once in the constructor.
     */
    private int width;
    private LoadingDialog smallDialog;
    /**
     * Screen mode flag: 1 and 2 hide store info, 4 selects the search empty state, and 5 enables
     * promotion pricing.
     */
    private int type;

    public AdapterGoodsList(Activity activity, List<GoodsBean> data, LoadingDialog smallDialog, int type) {
        // The fourth argument is a white background only when the host is ActivityCategoryGoods;
        // every other host passes 0.
        super(activity, R.layout.item_goods_list, data,
                type == 4 ? R.drawable.img_no_search : R.drawable.img_coming_soon,
                type == 4 ? "暂无搜索记录" : "暂无数据",
                activity instanceof ActivityCategoryGoods ? Color.parseColor("#FFFFFF") : 0);
        // Half of the window width after subtracting DensityUtil's pixel value for 32 dp. For
        // example, a 1080 px window with 32 dp at 96 px gives (1080 - 96) / 2 = 492.
        width = (ToolUtil.getWindowWidth(activity) - DensityUtil.dip2px(activity, 16 * 2)) / 2;
        this.smallDialog = smallDialog;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsBean goods) {
        final SimpleDraweeView ivGoodsImg = helper.getView(R.id.iv_goods_img);
        View vTop = helper.getView(R.id.v_top);
        final CardView cvImg = helper.getView(R.id.cv_img);
        final TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        final TextView tvGoodsSpec = helper.getView(R.id.tv_goods_spec);
        final TextView tvGoodsPd = helper.getView(R.id.tv_goods_pd);
        final TextView tvGoodsFactory = helper.getView(R.id.tv_goods_factory);
        final TextView tvStoreName = helper.getView(R.id.tv_store_name);
        final TextView tvEnterStore = helper.getView(R.id.tv_enter_store);
        final TextView tvGoodsPrice = helper.getView(R.id.tv_goods_price);
        final TextView tvMakeRate = helper.getView(R.id.tv_make_rate);
        final TextView tvLeftNum = helper.getView(R.id.tv_left_num);
        final ImageView ivSelledOut = helper.getView(R.id.iv_selled_out);
        final ImageButton ibAddShopingcart = helper.getView(R.id.ib_add_shopingcart);
        final RelativeLayout rlSpecial = helper.getView(R.id.rl_special);
        final TextView tvSpecialPrice = helper.getView(R.id.tv_special_price);
        final TextView tvSpecialNumbprice = helper.getView(R.id.tv_tv_special_numbprice);
        final TextView tvSpecialInfo = helper.getView(R.id.tv_tv_special_info);
        final TextView tvCode = helper.getView(R.id.tv_code);
        final TextView tvMedicalType = helper.getView(R.id.tv_medical_type);
        final TextView tvNumb = helper.getView(R.id.tv_numb);

        // Appends the application's picture quality suffix to the image URL before Fresco loads
        // it.
        FrescoUtils.getInstance().setImageUri(ivGoodsImg,
                goods.getPic() + MyApplication.getInstance().getPicQuality(),
                R.drawable.round4dp_white);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        cvImg.setLayoutParams(layoutParams);

        // Shows the top spacer only for the first two items after any header rows.
        if (getClickPosition(helper) == 0 || getClickPosition(helper) == 1) {
            vTop.setVisibility(View.VISIBLE);
        } else {
            vTop.setVisibility(View.GONE);
        }

        tvGoodsName.setText(goods.getName());
        if (goods.getMedicalInsuranceType() == 1) {//甲类医保
            tvMedicalType.setVisibility(View.VISIBLE);
            tvMedicalType.setText("甲类医保");
        } else if(goods.getMedicalInsuranceType() == 2) {//乙类医保
            tvMedicalType.setVisibility(View.VISIBLE);
            tvMedicalType.setText("乙类医保");
        }else {
            tvMedicalType.setVisibility(View.GONE);
        }
        // The code label appears only when isReview is exactly 1.
        if(goods.getIsReview()==1){
            tvCode.setVisibility(View.VISIBLE);
        } else {
            tvCode.setVisibility(View.GONE);
        }

        String validDateFromat = goods.getValidDateFromat();
        // An empty or null validity string shows "暂无" instead of a blank value.
        tvGoodsPd.setText("效期优于：" + (NullUtil.isStringEmpty(validDateFromat) ? "暂无" : validDateFromat));
        tvGoodsSpec.setText("规格：" + goods.getSpecification());
        tvGoodsFactory.setText("厂家：" + goods.getManufacturerName());
        tvStoreName.setText(goods.getPostAlias());
        tvMakeRate.setText("毛利率：" + goods.getGrossProfitMargin() + "%");
        // Store name and the enter-store link share one rule, so both are hidden for types 1 and
        // 2.
        tvStoreName.setVisibility(type==2||type==1 ? View.GONE : View.VISIBLE);
        tvEnterStore.setVisibility(type==2||type==1 ? View.GONE : View.VISIBLE);
        // For type 5, a promotion price that parses above 0 wins. A value of 0, or one that
        // stringParseDouble parses to 0 or less, falls back to the normal price.
        if (type == 5){
            if (ToolUtil.stringParseDouble(goods.getPromotionPrice())>0){
                tvGoodsPrice.setText(PriceUtils.parseByPrice(goods.getPromotionPrice()));
            } else {
                tvGoodsPrice.setText(PriceUtils.parseByPrice(goods.getPrice()));
            }
        } else {
            tvGoodsPrice.setText(PriceUtils.parseByPrice(goods.getPrice()));
        }
        // This overrides the price chosen above. With tier pricing present, the member price is
        // shown for every type. Without it, types other than 5 show the normal price again, so
        // only type 5 keeps a promotion price.
        if (goods.getNumPrice() != null && !goods.getNumPrice().isEmpty()) {//商品阶梯价
            tvGoodsPrice.setText(PriceUtils.parseByPrice(goods.getMemberPrice()));
        }else if (type != 5){
            tvGoodsPrice.setText(PriceUtils.parseByPrice(goods.getPrice()));
        }

        // Stock below the minimum order count hides the cart button, stock text and tier banner.
        // The sold-out image stays hidden in both branches.
        long quantity = goods.getQuantity();
        if (quantity < goods.getMinOrderNum()) {
            ivSelledOut.setVisibility(View.GONE);
            ibAddShopingcart.setVisibility(View.GONE);
            tvLeftNum.setVisibility(View.GONE);
            tvNumb.setVisibility(View.GONE);
            rlSpecial.setVisibility(View.GONE);
        } else {
            ivSelledOut.setVisibility(View.GONE);
            ibAddShopingcart.setVisibility(View.VISIBLE);
            if (goods.getNumPrice() != null && !goods.getNumPrice().isEmpty()) {
                // Only the last tier in the parsed list is shown. An empty or unparsable list
                // hides the banner.
                List<AreaBean> priceList = JsonUtil.GsonToList(goods.getNumPrice(), AreaBean.class);
                if (priceList != null && !priceList.isEmpty()) {
                    rlSpecial.setVisibility(View.VISIBLE);
                    String tierPrice = priceList.get(priceList.size() - 1).getPrice();
                    String tierNum = priceList.get(priceList.size() - 1).getNum();
                    // Worked example: member price 10, last tier price 8 and tier count 5 give a
                    // per-unit saving of 2. Totals are 40 at the tier price and 50 at the member
                    // price, so the text reads "买5<unit>立减10元".
                    tvSpecialPrice.setText(Arith.sub(goods.getMemberPrice(), tierPrice));
                    tvSpecialNumbprice.setText(tierPrice);
                    String yj = Arith.mul(tierPrice, tierNum);
                    String yj2 = Arith.mul(goods.getMemberPrice(), tierNum);
                    tvSpecialInfo.setText("买" + tierNum + goods.getUnit() + "立减" + Arith.sub(yj2, yj) + "元");
                } else {
                    rlSpecial.setVisibility(View.GONE);
                }
            } else {
                rlSpecial.setVisibility(View.GONE);
            }
            // Remaining stock is shown only at 1000 or below. For example, quantity 500 with unit
            // 盒 shows "剩余500盒"; 1001 hides it.
            if (quantity<=1000){
                tvNumb.setVisibility(View.VISIBLE);
                tvNumb.setText("剩余"+goods.getQuantity()+goods.getUnit());
            } else {
                tvNumb.setVisibility(View.GONE);
            }
        }

        // NoDoubleClickListener filters repeated taps so that a quick double tap does not open the
        // goods dialog twice.
        ibAddShopingcart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                UnitSociax.showGoodsDialog(activity, smallDialog, goods.getId(),goods.getIsRecentExpiration());
            }
        });

        tvEnterStore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (goods != null) {
                    // Opens the store's goods screen, keyed by the item's postId.
                    Intent intent = new Intent(mContext, ActivityStoreGoods.class);
                    intent.putExtra("postId", goods.getPostId());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * 返回去掉头布局后的条目位置
     */
    private int getClickPosition(BaseViewHolder holder) {
        // Converts the adapter position to an index among data items. Header rows map to 0; for
        // example, with 1 header, layout position 3 becomes 2.
        int position = 0;
        if (holder.getLayoutPosition() >= getHeaderLayoutCount()) {
            position = holder.getLayoutPosition() - getHeaderLayoutCount();
        }
        return position;
    }
}
