/*
 * Binds each GoodsBean into an item_must_goods row, choosing the price, quantity and
 * original-price display by the type of the hosting activity held in mContext. Pack and flash-sale
 * details, group details and every other host each get their own branch. Image, name, maker, spec
 * and expiry are filled the same way for all hosts. Tapping the image opens ActivityGoodsDetail
 * with extras that again depend on the host.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.ui.flashsale.ActivityFlashSaleGoodsDetail;
import com.weltevo.wyzj.ui.goods.ActivityGoodsDetail;
import com.weltevo.wyzj.ui.group.ActivityGroupGoodsDetail;
import com.weltevo.wyzj.ui.pack.ActivityPackGoodsDetail;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.PriceUtils;

import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

public class AdapterMustGoods extends CShawnAdapter<GoodsBean> {

    public AdapterMustGoods(Activity context, List<GoodsBean> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_must_goods;
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, GoodsBean bean) {
        SimpleDraweeView ivGoodsImg = holder.getView(R.id.iv_goods_img);
        TextView tvGoodsName =holder.getView(R.id.tv_goods_name);
        TextView tvGoodsNum =holder.getView(R.id.tv_goods_num);
        TextView tvGoodsSpec =holder.getView(R.id.tv_goods_spec);
        TextView tvGoodsPd =holder.getView(R.id.tv_goods_pd);
        TextView tvGoodsFactory =holder.getView(R.id.tv_goods_factory);
        TextView tvGoodsPrice =holder.getView(R.id.tv_goods_price);
        TextView tvGoodsOriginPrice =holder.getView(R.id.tv_goods_origin_price);
        // Pack and flash-sale hosts show the plain price, hide the original price and use the
        // minimum order quantity as the count.
        if(mContext instanceof ActivityPackGoodsDetail||mContext instanceof ActivityFlashSaleGoodsDetail){
            tvGoodsPrice.setText(PriceUtils.parsePriceSign(bean.getPrice()));
            tvGoodsOriginPrice.setVisibility(View.GONE);
            tvGoodsNum.setText("数量："+bean.getMinOrderNum());
        }else if (mContext instanceof ActivityGroupGoodsDetail){
            tvGoodsPrice.setText(PriceUtils.parsePriceSign(bean.getPromotionPrice()));
            tvGoodsOriginPrice.setVisibility(View.GONE);
            tvGoodsNum.setText("数量："+bean.getPerQuantity());
        }else {
            tvGoodsPrice.setText(PriceUtils.parsePriceSign(bean.getPrice()));
            tvGoodsOriginPrice.setVisibility(View.VISIBLE);
            tvGoodsOriginPrice.setText(PriceUtils.parsePriceSign(bean.getOriginalPrice()));
            tvGoodsOriginPrice.setPaintFlags(tvGoodsOriginPrice.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            tvGoodsNum.setText("数量："+bean.getMinOrderNum());
        }


        // The picture URL is the item's pic with the app's picture-quality suffix appended, and
        // default_image is the placeholder.
        FrescoUtils.getInstance().setImageUri(ivGoodsImg,bean.getPic()+MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        tvGoodsName.setText(bean.getName());
        tvGoodsFactory.setText("厂家："+bean.getManufacturerName());
        tvGoodsSpec.setText("规格："+bean.getSpecification());
        String dateStr = bean.getValidDateFromat();
        // An empty or missing validity date shows 暂无 after the label.
        tvGoodsPd.setText("效期优于："+(NullUtil.isStringEmpty(dateStr)? "暂无":dateStr));
        // The listener is rebuilt on each bind, so it captures the bean of the row's current
        // position.
        ivGoodsImg.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ActivityGoodsDetail.class);
            intent.putExtra("goods_id", bean.getId());
            // Inside ActivityGoodsDetail the new screen gets the promotion id and type 22.
            // Elsewhere it gets the recent-expiration flag instead.
            if (mContext instanceof ActivityGoodsDetail){
                intent.putExtra("promotion_id", bean.getPromotionId());
                intent.putExtra("type", 22);
            }else {
                intent.putExtra("isRecentExpiration",bean.getIsRecentExpiration());
            }
            mContext.startActivity(intent);
        });
    }
}
