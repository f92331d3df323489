/*
 * Fills the rows of a plain list of refunded goods, one OrderGoods per row, using
 * listitem_refund_goods. Each row shows the picture, name, specification, and signed price
 * followed by the refund count, and tapping the picture opens a detail page. AdapterRefundList
 * builds one of these adapters for each refund record's nested list.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.OrderGoods;
import com.weltevo.wyzj.ui.goods.ActivityGoodsDetail;
import com.weltevo.wyzj.ui.pack.ActivityPackGoodsDetail;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.PriceUtils;

import java.util.List;

public class AdapterRefundGoods extends CShawnAdapter<OrderGoods> {
    public AdapterRefundGoods(Context context, List<OrderGoods> datas) {
        super(context, datas);
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, OrderGoods goods) {
        SimpleDraweeView ivGoodsImg = holder.getView(R.id.iv_goods_img);
        TextView tvGoodsName = holder.getView(R.id.tv_goods_name);
        TextView tvGoodsSpec = holder.getView(R.id.tv_goods_spec);
        TextView tvGoodsPrice = holder.getView(R.id.tv_goods_price_and_num);

        // The image URL adds the app-wide quality suffix, and default_image is the placeholder.
        FrescoUtils.getInstance().setImageUri(ivGoodsImg, goods.getGoodsPic()+ MyApplication.getInstance().getPicQuality(), R.drawable.default_image);

        tvGoodsName.setText(goods.getGoodsName());
        tvGoodsSpec.setText(goods.getSpecification());
        // The line is the signed price from parsePriceSign, then three spaces, then the quantity
        // label and getRefundCount.
        tvGoodsPrice.setText(PriceUtils.parsePriceSign(goods.getOriginalPrice())+"   数量："+goods.getRefundCount());

        ivGoodsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goods type 6 is a package and opens the package detail page keyed by
                // "promotion_id". Every other type opens the normal goods detail with "goods_id"
                // and the recent-expiration flag, and both read the id from getGoodsId.
                if (goods.getGoodsType() == 6) { //套餐商品
                    Intent intent = new Intent(mContext, ActivityPackGoodsDetail.class);
                    intent.putExtra("promotion_id", goods.getGoodsId());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ActivityGoodsDetail.class);
                    intent.putExtra("goods_id", goods.getGoodsId());
                    intent.putExtra("isRecentExpiration", goods.getIsRecentExpiration());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.listitem_refund_goods;
    }
}
