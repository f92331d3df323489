/*
 * Binds goods into CShawnAdapter list rows with a square image card, name, specifications,
 * validity, price and a row of tags. The card size is fixed once in the constructor, and every
 * bind reuses it. Price masking is detected from a "*" in the price string rather than from an
 * audit status. The tags are collected into a TagBean list and drawn by UnitSociax.initTagUI.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.entity.TagBean;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.UnitSociax;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;

public class AdapterGoods extends CShawnAdapter<GoodsBean> {
    /**
     * The side length of the square image card, in pixels: 110dp converted once with
     * DensityUtil.dip2px.
     */
    private int width;

    public AdapterGoods(Context context, List<GoodsBean> mDatas) {
        super(context, mDatas);
        width = DensityUtil.dip2px(context, 110);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_medicine_list;
    }

    @Override
    protected void initView(CShawnViewHolder viewHolder, final int position, final GoodsBean data) {
        RelativeLayout rlMedicineItem = viewHolder.getView(R.id.rl_goods_item);
        CardView cvImg = viewHolder.getView(R.id.cv_img);
        // The last row gets 12dp of bottom padding; every other row gets 3 raw pixels, which are
        // not converted from dp.
        rlMedicineItem.setPadding(0, 0, 0, position == mDatas.size() - 1 ? DensityUtil.dip2px(mContext, 12) : 3);
        SimpleDraweeView ivImage = viewHolder.getView(R.id.iv_medicine_img);
        TextView tvMedicineName = viewHolder.getView(R.id.tv_medicine_name);
        TextView tvMedicineSpec = viewHolder.getView(R.id.tv_medicine_spec);
        TextView tvMedicinePartSpec = viewHolder.getView(R.id.tv_medicine_part_spec);
        TextView tvMedicinePd = viewHolder.getView(R.id.tv_medicine_pd);
        TextView tvMedicinePrice = viewHolder.getView(R.id.tv_medicine_price);
        TextView tvRenminbi = viewHolder.getView(R.id.tv_renminbi);
        LinearLayout llTags = viewHolder.getView(R.id.ll_tags);

        ImageButton btnBuy = viewHolder.getView(R.id.ib_add_shopingcart);
        // The cart button is hidden on every bind, so this list never offers adding to the cart.
        btnBuy.setVisibility(View.GONE); // 是否显示购物车按钮

        RelativeLayout.LayoutParams cardLayoutParams = (RelativeLayout.LayoutParams) cvImg.getLayoutParams();
        // The card's existing layout params are changed in place to make the card width by width.
        cardLayoutParams.height = cardLayoutParams.width = width;

        FrescoUtils.getInstance().setImageUri(ivImage, data.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);

        tvMedicineName.setText(data.getName());
        tvMedicineSpec.setText("规格：" + data.getSpecification());
        tvMedicinePartSpec.setText("件装规格：" + data.getPartSpecification());

        String validDateFromat = data.getValidDateFromat();
        tvMedicinePd.setText("效期优于：" + (NullUtil.isStringEmpty(validDateFromat) ? "暂无" : validDateFromat));

        // A price string containing "*" is treated as masked: the ¥ sign is hidden and "会员可见" is
        // shown. Otherwise the raw price is displayed. getPrice() must not be null here.
        if (data.getPrice().contains("*")) {
            tvRenminbi.setVisibility(View.GONE);
            tvMedicinePrice.setText("会员可见");
        } else {
            tvRenminbi.setVisibility(View.VISIBLE);
            tvMedicinePrice.setText(data.getPrice());
        }

        // Tags are added in a fixed order: insurance class, self-operated, OTC or Rx, then new.
        // For example, insurance type 2 with OTC type 1 and drug category 1 yields "乙类医保" followed
        // by "OTC" with "乙级".
        List<TagBean> list = new ArrayList<>();
        if (data.getMedicalInsuranceType() == 1) {
            list.add(new TagBean("甲类医保", ""));
        }
        if (data.getMedicalInsuranceType() == 2) {
            list.add(new TagBean("乙类医保", ""));
        }
        if (data.getProprietary() == 1) {
            list.add(new TagBean("自营", ""));
        }
        // OTC type 1 adds a tag only for drug category 0 or 1. OTC type 0 adds "Rx". Other OTC
        // type values add no prescription tag.
        if (data.getOtcType() == 1) {
            if (data.getDrugCategory() == 0) {
                list.add(new TagBean("OTC", "甲级"));
            }
            if (data.getDrugCategory() == 1) {
                list.add(new TagBean("OTC", "乙级"));
            }
        }
        if (data.getOtcType() == 0) {
            list.add(new TagBean("Rx", ""));
        }
        if (data.isNewStatus() == true) {
            list.add(new TagBean("新品", ""));
        }
        UnitSociax.initTagUI(mContext, llTags, list);
    }

}
