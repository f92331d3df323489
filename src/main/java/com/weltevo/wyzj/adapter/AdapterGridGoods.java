/*
 * Binds goods to grid cells showing an image, name, prescription or OTC tag, insurance and new
 * tags, specs, validity, price and stock state. convert sets every view on each bind, sizes the
 * image square from the width computed in the constructor, and prefers the promotion price only
 * when type is 44. Items below their minimum order count show a sold-out image and an optional
 * delivery date. Other items show the cart button and, when numPrice holds tiers, a saving banner
 * built from the last tier. The cart button opens UnitSociax's goods dialog with the shared
 * LoadingDialog.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.entity.AreaBean;
import com.weltevo.wyzj.entity.GoodsBean;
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

public class AdapterGridGoods extends BaseMyQuickAdapter<GoodsBean, BaseViewHolder> {

    private int width;
    private LoadingDialog smallDialog;
    private int type;
    private int homeCatIndex = 1;

    /**
     * Only type 44 changes behaviour in convert, by enabling promotion pricing.
     */
    public AdapterGridGoods(Activity activity, List<GoodsBean> data, LoadingDialog smallDialog, int type) {
        super(activity, R.layout.grid_item_goods, data, R.drawable.img_coming_soon, "暂无数据");
        // Example: with a 1080 px window and 32 dp at 96 px, each image side is (1080 - 96) / 2 =
        // 492 px.
        width = (ToolUtil.getWindowWidth(activity) - DensityUtil.dip2px(activity, 16 * 2)) / 2;
        this.smallDialog = smallDialog;
        this.type = type;
    }

    public void setHomeCatIndex(int homeCatIndex) {
        this.homeCatIndex = homeCatIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsBean goods) {
        final SimpleDraweeView ivGoodsImg = helper.getView(R.id.iv_goods_img);
        final ImageView ivActivity = helper.getView(R.id.iv_activity);
        final TextView tvGoodsTag = helper.getView(R.id.tv_goods_tag);
        final TextView tvMedicalType = helper.getView(R.id.tv_medical_type);
        final TextView tvNewTag = helper.getView(R.id.tv_new_tag);
        final TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        final TextView tvGoodsPrice = helper.getView(R.id.tv_goods_price);
        final TextView tvGoodsSpec = helper.getView(R.id.tv_goods_spec);
        final TextView tvGoodsPartSpec = helper.getView(R.id.tv_goods_part_spec);
        final TextView tvGoodsPd = helper.getView(R.id.tv_goods_pd);
        final TextView tvBottom = helper.getView(R.id.tv_bottom);
        final RelativeLayout rlGoodsImg = helper.getView(R.id.rl_goods_img);
        final RelativeLayout rlSpecial = helper.getView(R.id.rl_special);
        final LinearLayout llTags = helper.getView(R.id.ll_tags);
        final ImageView ivSelledOut = helper.getView(R.id.iv_selled_out);
        final ImageView ivAddShoppingCart = helper.getView(R.id.iv_add_shopping_cart);
        final TextView tvSpecialPrice = helper.getView(R.id.tv_special_price);
        final TextView tvSpecialNumbprice = helper.getView(R.id.tv_tv_special_numbprice);
        final TextView tvSpecialInfo = helper.getView(R.id.tv_tv_special_info);

        FrescoUtils.getInstance().setImageUri(ivGoodsImg,
                goods.getPic() + MyApplication.getInstance().getPicQuality(),
                R.drawable.default_image);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        rlGoodsImg.setLayoutParams(layoutParams);

        // 名称前加三个透明占位字符，给叠加在名称上的标签留出位置
        String spannableText = "啊啊f" + goods.getName();
        SpannableStringBuilder builder = new SpannableStringBuilder(spannableText);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.transparent));
        // The span covers indices 0 to 3, exactly the three prefix characters. The index must
        // change together with the prefix length.
        builder.setSpan(blueSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvGoodsName.setText(builder);

        // otcType 0 always uses the red tag. For otcType 1, drugCategory 0 selects red and 1
        // selects green.
        if (goods.getOtcType() == 0) {//处方
            tvGoodsTag.setText("Rx");
            tvGoodsTag.setBackgroundResource(R.drawable.round2dp_red);
        } else if (goods.getOtcType() == 1) {//OTC
            tvGoodsTag.setText("OTC");
            if (goods.getDrugCategory() == 0) {
                tvGoodsTag.setBackgroundResource(R.drawable.round2dp_red);
            } else if (goods.getDrugCategory() == 1) {
                tvGoodsTag.setBackgroundResource(R.drawable.round2dp_green);
            }
        }

        if (goods.getMedicalInsuranceType() == 1) {//甲类医保
            tvMedicalType.setVisibility(View.VISIBLE);
            tvMedicalType.setText("甲类医保");
        } else if(goods.getMedicalInsuranceType() == 2) {//乙类医保
            tvMedicalType.setVisibility(View.VISIBLE);
            tvMedicalType.setText("乙类医保");
        }else {
            tvMedicalType.setVisibility(View.GONE);
        }

        tvNewTag.setVisibility(goods.isNewStatus() ? View.VISIBLE : View.GONE);
        // Must run after both tags are set, because the container's visibility is read from
        // theirs: it shows if either tag is visible.
        llTags.setVisibility(tvNewTag.getVisibility() == View.VISIBLE ||
                tvMedicalType.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

        tvGoodsSpec.setText("规格：" + goods.getSpecification());
        tvGoodsPartSpec.setText("件装规格：" + goods.getPartSpecification());
        String validDateFromat = goods.getValidDateFromat();
        tvGoodsPd.setText("效期优于：" + (NullUtil.isStringEmpty(validDateFromat) ? "暂无" : validDateFromat));

        if (type==44){
            // A promotion price that parses above 0 is used; 0 or less falls back to the normal
            // price.
            if (ToolUtil.stringParseDouble(goods.getPromotionPrice())>0){
                tvGoodsPrice.setText(PriceUtils.parsePriceSign(goods.getPromotionPrice()));
            } else {
                tvGoodsPrice.setText(PriceUtils.parsePriceSign(goods.getPrice()));
            }
        } else {
            tvGoodsPrice.setText(PriceUtils.parsePriceSign(goods.getPrice()));
        }

        // Sold-out state: stock below the minimum order count. For example, quantity 2 with a
        // minimum of 5 shows the sold-out image and hides the cart button and the tier banner.
        if (goods.getQuantity() < goods.getMinOrderNum()) {
            ivSelledOut.setVisibility(View.VISIBLE);
            ivAddShoppingCart.setVisibility(View.GONE);
            rlSpecial.setVisibility(View.GONE);
            String deliveryTimeFormat = goods.getDeliveryTimeFormat();
            // The delivery date line appears only when the formatted string is non-empty.
            if (!NullUtil.isStringEmpty(deliveryTimeFormat)) {
                tvBottom.setVisibility(View.VISIBLE);
                tvBottom.setText("到货日期：" + deliveryTimeFormat);
            } else {
                tvBottom.setVisibility(View.GONE);
            }
        } else {
            ivSelledOut.setVisibility(View.GONE);
            ivAddShoppingCart.setVisibility(View.VISIBLE);
            tvBottom.setVisibility(View.GONE);
            if (goods.getNumPrice() != null && !goods.getNumPrice().isEmpty()) {
                List<AreaBean> priceList = JsonUtil.GsonToList(goods.getNumPrice(), AreaBean.class);
                if (priceList != null && !priceList.isEmpty()) {
                    rlSpecial.setVisibility(View.VISIBLE);
                    // Example: member price 10 with a last tier of price 8 for 5 units gives a
                    // per-unit saving of 2. The totals are 40 and 50, so the info text reads
                    // "买5<unit>立减10元".
                    String tierPrice = priceList.get(priceList.size() - 1).getPrice();
                    String tierNum = priceList.get(priceList.size() - 1).getNum();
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
        }

        // The listener is rebound each time so a recycled cell opens the dialog for its current
        // goods id.
        ivAddShoppingCart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                UnitSociax.showGoodsDialog(activity, smallDialog, goods.getId(),goods.getIsRecentExpiration());
            }
        });
    }
}
