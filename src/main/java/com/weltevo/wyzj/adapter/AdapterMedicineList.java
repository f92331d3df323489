/*
 * Binds product rows in a goods list: image, name, specifications, validity, stock, price and
 * tags. Comparing the quantity with the minimum order number decides whether the row shows a
 * restock date, or an add-to-cart button with a remaining count and a special-price badge. The
 * price text depends on whether the item has tiered prices and whether its price is masked with an
 * asterisk. The cart button opens a goods dialog through UnitSociax using the LoadingDialog passed
 * to the constructor. The width passed to the constructor sets the image size in dp.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.weltevo.wyzj.entity.TagBean;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.NoDoubleClickListener;
import com.weltevo.wyzj.util.SDKUtil;
import com.weltevo.wyzj.util.UnitSociax;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;

/**
 * 药品列表
 */
public class AdapterMedicineList extends BaseMyQuickAdapter<GoodsBean, BaseViewHolder> {

    private LoadingDialog smallDialog;
    /**
     * Image side length in dp, applied to both the width and the height of the card. A value of 88
     * also sends an analytics event when the cart button is tapped.
     */
    private int width;

    public AdapterMedicineList(Activity activity, int width, List<GoodsBean> data, LoadingDialog smallDialog) {
        super(activity, R.layout.item_medicine_list, data, R.drawable.img_coming_soon, "暂无商品");
        this.smallDialog = smallDialog;
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean t) {
        RelativeLayout rlMedicine = helper.getView(R.id.rl_goods_item);
        // The last data row gets a 12dp bottom padding and every other row gets 3 raw pixels.
        // getClickPosition removes header rows from the index before the comparison.
        rlMedicine.setPadding(0, 0, 0, getClickPosition(helper) == mData.size()-1 ? DensityUtil.dip2px(mContext, 12) : 3);
        CardView cv =  helper.getView(R.id.cv_img);
        SimpleDraweeView ivMedicineImg = helper.getView(R.id.iv_medicine_img);
        ImageView ivActivity = helper.getView(R.id.iv_activity);
        ImageView ivSelledOut = helper.getView(R.id.iv_selled_out);
        TextView tvLeftNum = helper.getView(R.id.tv_left_num);
        TextView tvMedicineName = helper.getView(R.id.tv_medicine_name);
        TextView tvMedicineSpec = helper.getView(R.id.tv_medicine_spec);
        TextView tvMedicinePartSpec = helper.getView(R.id.tv_medicine_part_spec);
        TextView tvMedicinePd = helper.getView(R.id.tv_medicine_pd);
        TextView tvRenminbi = helper.getView(R.id.tv_renminbi);
        TextView tvMedicinePrice = helper.getView(R.id.tv_medicine_price);
        TextView tvReplenishDate = helper.getView(R.id.tv_replenish_date);
        ImageButton ibAddShopingcart = helper.getView(R.id.ib_add_shopingcart);
        LinearLayout llTags = helper.getView(R.id.ll_tags);
        LinearLayout llPrice = helper.getView(R.id.ll_price);
        FrameLayout flSpecial = helper.getView(R.id.fl_special);
        TextView tvNumb = helper.getView(R.id.tv_numb);

        // The image URL is the goods picture with the application's quality suffix appended.
        FrescoUtils.getInstance().setImageUri(ivMedicineImg, t.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        tvMedicineName.setText(t.getName());
        tvMedicineSpec.setText("规格：" + t.getSpecification());
        tvMedicinePartSpec.setText("件装规格：" + t.getPartSpecification());
        int yibao = t.getMedicalInsuranceType();
        String pd = t.getValidDateFromat();
        tvMedicinePd.setText("效期优于：" + (NullUtil.isStringEmpty(pd) ? "暂无" : pd));
        long num = t.getQuantity();
        // When the quantity is below the minimum order number, the stock label, badge and cart
        // button are hidden, and only the arrival date shows, if there is one. For example,
        // quantity 2 with a minimum of 5 takes this branch.
        if (num < t.getMinOrderNum()) {
            ivSelledOut.setVisibility(View.GONE);//售罄标记隐藏
            tvLeftNum.setVisibility(View.GONE);
            tvNumb.setVisibility(View.GONE);
            flSpecial.setVisibility(View.GONE);
            ibAddShopingcart.setVisibility(View.GONE);
            String date = t.getDeliveryTimeFormat();
            tvReplenishDate.setVisibility(!NullUtil.isStringEmpty(date) ? View.VISIBLE : View.GONE);
            tvReplenishDate.setText("到货日期：" + date);
        } else {
            ivSelledOut.setVisibility(View.GONE);
            tvReplenishDate.setVisibility(View.GONE);
            ibAddShopingcart.setVisibility(View.VISIBLE);
            // The remaining-count label shows only below 999. For example, quantity 1200 hides it,
            // while 50 shows the count 50 followed by the unit.
            tvNumb.setVisibility(num >= 999 ? View.GONE : View.VISIBLE);
            tvNumb.setText("剩余" + num + t.getUnit());

            // numPrice holds JSON for tiered prices, which is parsed into a list of AreaBean.
            if (t.getNumPrice() == null || t.getNumPrice().isEmpty())
                flSpecial.setVisibility(View.GONE);
            else {
                // The special-price badge appears only when numPrice parses to a non-empty list.
                // An empty list hides it.
                List<AreaBean> specialPrices = JsonUtil.GsonToList(t.getNumPrice(), AreaBean.class);
                flSpecial.setVisibility(specialPrices.size() > 0 ? View.VISIBLE : View.GONE);
            }
        }

        // With no tiered prices the plain price is shown, otherwise the member price. In both
        // cases an asterisk in the price means it is masked, so the currency sign is hidden and a
        // members-only label is shown instead.
        if (t.getNumPrice() == null || t.getNumPrice().isEmpty()) {
            if (t.getPrice().contains("*")) {
                tvRenminbi.setVisibility(View.GONE);
                tvMedicinePrice.setText("会员可见");
            } else {
                tvRenminbi.setVisibility(View.VISIBLE);
                tvMedicinePrice.setText(t.getPrice());
            }
        } else {
            if (t.getPrice().contains("*")) {
                tvRenminbi.setVisibility(View.GONE);
                tvMedicinePrice.setText("会员可见");
            } else {
                tvRenminbi.setVisibility(View.VISIBLE);
                tvMedicinePrice.setText(t.getMemberPrice());
            }
        }


        // Both layout params are changed in place. The card gets the configured square size plus
        // 12dp left, top and right margins, and llPrice gets a 12dp top margin.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) cv.getLayoutParams();
        params1.width = DensityUtil.dip2px(mContext, width);
        params1.height = DensityUtil.dip2px(mContext, width);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) llPrice.getLayoutParams();
        params1.setMargins(DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 12), 0);
        params2.setMargins(0, DensityUtil.dip2px(mContext, 12), 0, 0);
        //加入购物车
        ibAddShopingcart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The listener captures t, so each bind replaces it with one for the current item.
                // The dialog receives that item's goods id and its recent-expiration flag.
                UnitSociax.showGoodsDialog(activity, smallDialog, t.getId(), t.getIsRecentExpiration());
                if (width == 88) SDKUtil.UMengClickMul(mContext, "shoppingcart", "商品分类加入购物车");
            }
        });

        // Tags are built as follows: insurance type 1 or 2 adds one insurance tag, and isReview
        // equal to 1 adds a traceability-code tag. initTagUI is called even when the list is
        // empty.
        List<TagBean> tags = new ArrayList<>();
        if (yibao == 1) {
            tags.add(new TagBean("甲类医保", ""));//甲类医保
        }
        if (yibao == 2) {
            tags.add(new TagBean("乙类医保", ""));//乙类医保
        }
        if (t.getIsReview() == 1){
            tags.add(new TagBean("追溯码", ""));//追溯码
        }
        UnitSociax.initTagUI(mContext, llTags, tags);
    }
    /**
     * Converts the holder's layout position to a data index by subtracting the header count.
     * Positions inside the header range map to 0.
     */
    private int getClickPosition(BaseViewHolder helper) {
        if (helper.getLayoutPosition() >= getHeaderLayoutCount()){
            return helper.getLayoutPosition() - getHeaderLayoutCount();
        } else{
            return 0;
        }
    }
}
