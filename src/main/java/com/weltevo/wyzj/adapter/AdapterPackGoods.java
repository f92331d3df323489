/*
 * Fills the cells of the pack goods grid with image, name, specification, manufacturer and price.
 * The price layout depends on the hosting screen. Inside ActivityGroupGoodsDetail, the regular
 * price is shown struck through and the promotion price is shown as the main price. Anywhere else,
 * only the regular price appears. The text block of each cell is given half of the window width
 * after a fixed margin.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.ui.group.ActivityGroupGoodsDetail;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.PriceUtils;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

/**
 * 包装礼盒-商品
 */
public class AdapterPackGoods extends CShawnAdapter<GoodsBean> {

    public AdapterPackGoods(Context context, List<GoodsBean> list) {
        super(context, list);
    }

    @Override
    protected void initView(CShawnViewHolder viewHolder, int position, GoodsBean item) {
        LinearLayout ll_text = viewHolder.getView(R.id.ll_text);
        SimpleDraweeView iv_goods_img = viewHolder.getView(R.id.iv_goods_img);
        TextView tv_goods_name = viewHolder.getView(R.id.tv_goods_name);
        TextView tv_goods_spec = viewHolder.getView(R.id.tv_goods_spec);
        TextView tv_goods_factory = viewHolder.getView(R.id.tv_goods_factory);
        TextView tv_goods_price = viewHolder.getView(R.id.tv_goods_price);
        TextView tv_goods_origin_price = viewHolder.getView(R.id.tv_goods_origin_price);

        tv_goods_name.setText(item.getName());

        tv_goods_spec.setText(item.getSpecification());
        tv_goods_factory.setText(item.getManufacturerName());

        // The check uses the adapter's context type, so the same adapter shows different prices
        // depending on which activity created it.
        if (mContext instanceof ActivityGroupGoodsDetail) {
            tv_goods_origin_price.setVisibility(View.VISIBLE);
            //中划线
            tv_goods_origin_price.setPaintFlags(tv_goods_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // In this branch the regular price takes the struck-through slot and the promotion
            // price takes the main slot.
            tv_goods_origin_price.setText(PriceUtils.parsePriceSign(item.getPrice()));
            tv_goods_price.setText(PriceUtils.parsePriceSign(item.getPromotionPrice()));
        } else {
            // Outside the group detail screen, the original price view is hidden and the regular
            // price is the only price shown.
            tv_goods_origin_price.setVisibility(View.GONE);
            tv_goods_price.setText(PriceUtils.parsePriceSign(item.getPrice()));
        }
        FrescoUtils.getInstance().setImageUri(iv_goods_img, item.getPic(), R.drawable.default_image);

        //文字区域宽度
        LinearLayout.LayoutParams iv_goods_img_layoutParams = (LinearLayout.LayoutParams) ll_text.getLayoutParams();
        // These layout params belong to the text block ll_text, not to the image. Half of the
        // window width minus 36dp: at 1080px and density 3, (1080 - 108) / 2 gives 486px.
        iv_goods_img_layoutParams.width = (ToolUtil.getWindowWidth(mContext) - DensityUtil.dip2px(mContext, 36)) / 2;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.griditem_pack_goods;
    }
}
