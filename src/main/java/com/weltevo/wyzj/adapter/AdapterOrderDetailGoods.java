/*
 * Renders each purchased item on an order's detail screen. Each row shows the image, name with
 * specification, unit price, quantity, subtotal, validity and manufacturer. It also shows a gift
 * or prize tag and refund details only when they apply. Every optional view is set to visible or
 * gone on each bind, so rows reused by the list show no stale state.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.OrderGoods;
import com.weltevo.wyzj.util.Arith;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.PriceUtils;

import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

public class AdapterOrderDetailGoods extends BaseMyQuickAdapter<OrderGoods, BaseViewHolder>{

    public AdapterOrderDetailGoods(Activity mContext, List<OrderGoods> data) {
        super(mContext, R.layout.item_order_detail_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderGoods data) {
        SimpleDraweeView ivGoodsImg = holder.getView(R.id.iv_goods_img);
        TextView tvTagGift = holder.getView(R.id.tv_tag_gift);
        TextView tvGoodsName = holder.getView(R.id.tv_goods_name);
        TextView tvGoodsPd = holder.getView(R.id.tv_goods_pd);
        TextView tvGoodsFactory = holder.getView(R.id.tv_goods_factory);
        TextView tvGoodsNum = holder.getView(R.id.tv_goods_num);//购买总数量
        TextView tvGoodsPrice = holder.getView(R.id.tv_goods_price);
        TextView tvTotalAmount = holder.getView(R.id.tv_total_amount);
        TextView tvRefundAmount = holder.getView(R.id.tv_refund_amount);
        TextView tvRefundCount = holder.getView(R.id.tv_refund_count);
        FrescoUtils.getInstance().setImageUri(ivGoodsImg, data.getGoodsPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        // goodsType 1 is tagged "赠品" (gift), and both 2 and 11 are tagged "奖品" (prize). Any other
        // type hides the tag.
        if (data.getGoodsType()==1){
            tvTagGift.setVisibility(View.VISIBLE);
            tvTagGift.setText("赠品");
        }else if (data.getGoodsType()==2){
            tvTagGift.setVisibility(View.VISIBLE);
            tvTagGift.setText("奖品");
        }else if (data.getGoodsType()==11){
            tvTagGift.setVisibility(View.VISIBLE);
            tvTagGift.setText("奖品");
        }else {
            tvTagGift.setVisibility(View.GONE);
        }
        // Arith.mul takes the unit price and count as strings and returns the product as a string.
        // For example, a price of 12.5 and a count of 3 give a subtotal of 37.5.
        String total = Arith.mul(data.getOriginalPrice(), String.valueOf(data.getGoodsCount()));
        tvTotalAmount.setText("小计：¥" + total);
        tvGoodsName.setText(data.getGoodsName() + " " + data.getSpecification());
        // The unit price is formatted by PriceUtils.parsePriceSign, while the subtotal above is
        // prefixed with "¥" by hand.
        tvGoodsPrice.setText(PriceUtils.parsePriceSign(data.getOriginalPrice()));
        tvGoodsNum.setText("x" + data.getGoodsCount() );
        String validDate = data.getValidDate();
        // An empty validity date shows the placeholder "暂无" instead of a blank after the label.
        tvGoodsPd.setText("效期优于："+ (NullUtil.isStringEmpty(validDate)?"暂无":validDate));
        tvGoodsFactory.setText("厂家："+data.getManufacturerName());
        // The refund amount and returned quantity appear only when the refund count is positive. A
        // count of zero hides both lines.
        if (data.getRefundCount()>0){
            tvRefundAmount.setVisibility(View.VISIBLE);
            tvRefundCount.setVisibility(View.VISIBLE);
            tvRefundAmount.setText("退款："+"¥"+data.getRefundAmount());
            tvRefundCount.setText("退货数量："+"x" + data.getRefundCount() );
        }else {
            tvRefundAmount.setVisibility(View.GONE);
            tvRefundCount.setVisibility(View.GONE);
        }
    }
}
