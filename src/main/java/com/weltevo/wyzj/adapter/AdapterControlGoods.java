/*
 * Binds controlled-sale products into cards showing image, name, specs, expiry countdown, retail
 * price and margin, stock, price, tags and an add-to-cart button. Visibility of the sold-out mark,
 * stock line, special badge and cart button depends on stock against minimum order and on whether
 * numPrice holds any entries. The card image size and whether tags show both come from the width
 * passed to the constructor, where 88 hides tags and also makes the cart tap send an analytics
 * event. The cart tap hands the product id to UnitSociax.showGoodsDialog together with the shared
 * loading dialog.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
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
import com.weltevo.wyzj.util.TimeHelper;
import com.weltevo.wyzj.util.UnitSociax;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;

/**
 * Built on BaseMyQuickAdapter; convert is called for each bound row.
 */
public class AdapterControlGoods extends BaseMyQuickAdapter<GoodsBean, BaseViewHolder> {
    /**
     * Loading dialog from the host, passed through to the add-to-cart dialog on each tap.
     */
    private LoadingDialog smallDialog;
    /**
     * Image edge in dp, used for both the width and the height of the image card; the value 88
     * also switches off tags.
     */
    private int width;

    /**
     * The false flag is passed to BaseMyQuickAdapter together with the item layout and list.
     */
    public AdapterControlGoods(Activity context, int width, List<GoodsBean> goodsList, LoadingDialog smallDialog) {
        super(context, R.layout.control_item_goods, goodsList, false);
        this.smallDialog = smallDialog;
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final GoodsBean bean) {
        RelativeLayout rlLayout = viewHolder.getView(R.id.rl_goods_item);
        CardView cvImg = viewHolder.getView(R.id.cv_img);
        SimpleDraweeView ivImg = viewHolder.getView(R.id.iv_medicine_img);
        ImageView ivActivity = viewHolder.getView(R.id.iv_activity);
        ImageView ivSelledOut = viewHolder.getView(R.id.iv_selled_out);
        TextView tvMedicineName = viewHolder.getView(R.id.tv_medicine_name);
        TextView tvMedicineSpec = viewHolder.getView(R.id.tv_medicine_spec);
        TextView tvNumb = viewHolder.getView(R.id.tv_numb);
        TextView expiration_time = viewHolder.getView(R.id.expirationTime);
        TextView tv_control_tip = viewHolder.getView(R.id.tv_control_tip);
        TextView tvMedicinePartSpec = viewHolder.getView(R.id.tv_medicine_part_spec);
        TextView tvMedicinePd = viewHolder.getView(R.id.tv_medicine_pd);
        TextView tv_renminbi = viewHolder.getView(R.id.tv_renminbi);
        TextView tvMedicinePrice = viewHolder.getView(R.id.tv_medicine_price);
        TextView tv_replenish_date = viewHolder.getView(R.id.tv_replenish_date);
        TextView ibAddShopingcart = viewHolder.getView(R.id.ib_add_shopingcart);
        LinearLayout ll_tags = viewHolder.getView(R.id.ll_tags);
        FrameLayout fl_special = viewHolder.getView(R.id.fl_special);
        // The picture-quality suffix from MyApplication is appended to the picture URL;
        // default_image is the placeholder.
        FrescoUtils.getInstance().setImageUri(ivImg, bean.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        tvMedicineName.setText(bean.getName());
        tvMedicineSpec.setText("规格：" + bean.getSpecification());
        tv_control_tip.setText("距离控销解除还剩：");
        tvMedicinePartSpec.setText("件装规格：" + bean.getPartSpecification());
        // A time value that TimeHelper cannot format is only logged, leaving the previous text in
        // a recycled row.
        try {
            expiration_time.setText(TimeHelper.getOrderStandardTime(bean.getExpirationTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_replenish_date.setText("推荐零售价：¥" + bean.getOriginalPrice() + " | 毛利率" + bean.getGrossProfitMargin());

        String validDateFromat = bean.getValidDateFromat();
        tvMedicinePd.setText("有效期至：" + (NullUtil.isStringEmpty(validDateFromat) ? "暂无" : validDateFromat));

        long quantity = bean.getQuantity();
        long minOrderNum = bean.getMinOrderNum();
        // Stock below one minimum order counts as sold out: the sold-out image shows and the
        // badge, stock line and cart button are hidden.
        if (quantity < minOrderNum) {
            ivSelledOut.setVisibility(View.VISIBLE);
            fl_special.setVisibility(View.GONE);
            tvNumb.setVisibility(View.GONE);
            ibAddShopingcart.setVisibility(View.GONE);
        } else {
            ivSelledOut.setVisibility(View.GONE);
            ibAddShopingcart.setVisibility(View.VISIBLE);
            // Large stocks are not shown: 1200 hides the line, while 50 shows "剩余50" followed by
            // the unit.
            tvNumb.setVisibility(quantity >= 999 ? View.GONE : View.VISIBLE);
            tvNumb.setText("剩余" + quantity + bean.getUnit());
            // The special badge is shown only when numPrice parses to at least one AreaBean. An
            // empty list hides it.
            if (bean.getNumPrice() == null || bean.getNumPrice().isEmpty()) {
                fl_special.setVisibility(View.GONE);
            } else {
                // numPrice is parsed as a JSON list of AreaBean only to test whether it has any
                // entries.
                List<AreaBean> areaBeans = JsonUtil.GsonToList(bean.getNumPrice(), AreaBean.class);
                fl_special.setVisibility(areaBeans.size() > 0 ? View.VISIBLE : View.GONE);
            }
        }

        // The price text is chosen separately from the sold-out check, so it is set even for
        // sold-out items.
        if (bean.getNumPrice() == null || bean.getNumPrice().isEmpty()) {
            // A price string containing "*" is treated as hidden: the ¥ sign is removed and "会员可见"
            // is shown.
            if (bean.getPrice().contains("*")) {
                tv_renminbi.setVisibility(View.GONE);
                tvMedicinePrice.setText("会员可见");
            } else {
                tv_renminbi.setVisibility(View.VISIBLE);
                tvMedicinePrice.setText(bean.getPrice());
            }
        } else {
            if (bean.getPrice().contains("*")) {
                tv_renminbi.setVisibility(View.GONE);
                tvMedicinePrice.setText("会员可见");
            } else {
                tv_renminbi.setVisibility(View.VISIBLE);
                // When numPrice holds data, the member price is displayed instead of the plain
                // price.
                tvMedicinePrice.setText(bean.getMemberPrice());
            }
        }
        // The existing layout params are changed in place, converting width from dp to px for both
        // sides.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) cvImg.getLayoutParams();
        param.width = DensityUtil.dip2px(mContext, width);
        param.height = DensityUtil.dip2px(mContext, width);
        ll_tags.setVisibility(width == 88 ? View.GONE : View.VISIBLE);
        // NoDoubleClickListener wraps the tap so the dialog is opened through onNoDoubleClick
        // rather than onClick.
        ibAddShopingcart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                UnitSociax.showGoodsDialog(activity, smallDialog, bean.getId(), bean.getIsRecentExpiration());
                // Only the 88-wide layout reports a shopping-cart click to UMeng.
                if (width == 88) {
                    SDKUtil.UMengClickMul(mContext, "shoppingcart", "普通商品添加购物车");
                }
            }
        });
        List<TagBean> list = new ArrayList<>();
        // Tags are collected in a fixed order: insurance class, self-operated, OTC or Rx, then
        // new; insurance types other than 1 and 2 add no tag.
        switch (bean.getMedicalInsuranceType()) {
            case 1:
                list.add(new TagBean("甲类医保", ""));
                break;
            case 2:
                list.add(new TagBean("乙类医保", ""));
                break;
        }
        if (bean.getProprietary() == 1) {
            list.add(new TagBean("自营", ""));
        }
        // OTC items get a grade tag only for drug categories 0 and 1; other categories add
        // nothing.
        if (bean.getOtcType() == 1) {
            if (bean.getDrugCategory() == 0) {
                list.add(new TagBean("OTC", "甲级"));
            }
            if (bean.getDrugCategory() == 1) {
                list.add(new TagBean("OTC", "乙级"));
            }
        }
        // Only otcType 0 gives Rx, so types other than 0 and 1 get neither tag.
        if (bean.getOtcType() == 0) {
            list.add(new TagBean("Rx", ""));
        }
        if (bean.isNewStatus()) {
            list.add(new TagBean("新品", ""));
        }
        // UnitSociax fills ll_tags from the list, which may be empty.
        UnitSociax.initTagUI(mContext, ll_tags, list);
    }

    /**
     * Converts a holder's layout position into a data index by skipping header rows, clamped to 0:
     * with one header, position 3 gives 2 and position 0 gives 0.
     */
    private int getClickPosition(BaseViewHolder holder) {
        return holder.getLayoutPosition() >= getHeaderLayoutCount() ?
                holder.getLayoutPosition() - getHeaderLayoutCount() : 0;
    }
}
