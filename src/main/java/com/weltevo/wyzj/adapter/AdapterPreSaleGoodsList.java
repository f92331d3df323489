/*
 * Lists presale goods with image, name, delivery estimate, specification, manufacturer, prices and
 * a buy button. When the list is empty, an image and the text "暂无商品" are shown. A price string
 * that contains "*" counts as masked. In that case both price fields show "会员可见", and the currency
 * sign is hidden. Otherwise the sale price comes from the numPrice JSON parsed into AreaBean
 * entries, and the original price comes from the item's original-price field. The buy button opens
 * the presale detail screen for the item's promotion id.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.AreaBean;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.ui.presale.ActivityPreGoodsDetail;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.NoDoubleClickListener;
import com.weltevo.wyzj.util.PriceUtils;

import java.util.List;

/**
 * 预售的商品列表
 */
public class AdapterPreSaleGoodsList extends BaseMyQuickAdapter<GoodsBean, BaseViewHolder> {

    public AdapterPreSaleGoodsList(Activity context, List<GoodsBean> list) {
        // The last two arguments are the empty-state image and text passed to the base adapter.
        super(context, R.layout.item_pre_sale_goods_list, list, R.drawable.img_coming_soon, "暂无商品");
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsBean goods) {
        SimpleDraweeView iv_goods_img =  helper.getView(R.id.iv_goods_img);
        TextView tv_goods_name =  helper.getView(R.id.tv_goods_name);
        TextView tv_pre_time =  helper.getView(R.id.tv_pre_time);
        TextView tv_goods_spec =  helper.getView(R.id.tv_goods_spec);
        TextView tv_goods_companies =  helper.getView(R.id.tv_goods_companies);
        TextView tv_renminbi =  helper.getView(R.id.tv_renminbi);
        TextView tv_goods_price =  helper.getView(R.id.tv_goods_price);
        TextView tv_goods_origin_price =  helper.getView(R.id.tv_goods_origin_price);
        TextView tv_go_buy =  helper.getView(R.id.tv_go_buy);
        //商品图片
        FrescoUtils.getInstance().setImageUri(iv_goods_img, goods.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);

        tv_goods_name.setText(goods.getName());

        // The masked-price check uses getPrice(), even though the text shown comes from the
        // original price. So getPrice() must be non-null for every item.
        tv_goods_origin_price.setText(goods.getPrice().contains("*")?"会员可见":PriceUtils.parsePriceSign(goods.getOriginalPrice()));
        //中划线
        tv_goods_origin_price.setPaintFlags( tv_goods_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        tv_goods_spec.setText("包装规格:"+goods.getSpecification());
        tv_goods_companies.setText("生产厂家:"+goods.getManufacturerName());
        // The delivery date is inserted as-is between "预计" and "发货".
        tv_pre_time.setText("预计"+goods.getPresellDeliveryDate()+"发货");

        // This is the same "*" test as above, so the two price fields always agree on whether
        // prices are masked.
        if (goods.getPrice().contains("*")) {
            tv_renminbi.setVisibility(View.GONE);
            tv_goods_price.setText("会员可见");
        } else {
            // Otherwise the shown price comes from the last entry of the parsed numPrice list. For
            // example, with three entries the third entry's price is shown. An empty list shows no
            // price.
            tv_renminbi.setVisibility(View.VISIBLE);
            List<AreaBean> areas = JsonUtil.GsonToList(goods.getNumPrice(), AreaBean.class);
            tv_goods_price.setText(areas.isEmpty() ? "" : areas.get(areas.size() - 1).getPrice());
        }


        // NoDoubleClickListener is used so that a quick double tap does not open the detail screen
        // twice.
        tv_go_buy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(mContext, ActivityPreGoodsDetail.class);
                // The detail screen is keyed by promotion id under the "promotion_id" extra.
                intent.putExtra("promotion_id", goods.getPromotionId());
                mContext.startActivity(intent);
            }
        });

    }
}
