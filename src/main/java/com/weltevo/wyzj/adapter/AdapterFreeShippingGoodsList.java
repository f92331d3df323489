/*
 * Binds free-shipping goods into quick-adapter rows showing image, name, specification, validity
 * and price. It uses the same price masking rule as the flash-sale list: an audit status of 0
 * hides the currency sign and shows "会员可见" instead of the price. Rows have no click handling here.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.PriceUtils;

import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

/**
 * 包邮商品列表适配器
 */
public class AdapterFreeShippingGoodsList extends BaseMyQuickAdapter<GoodsBean, BaseViewHolder> {

    public AdapterFreeShippingGoodsList(Activity activity, List<GoodsBean> goods) {
        super(activity, R.layout.item_free_shipping_goods_list, goods, R.drawable.img_coming_soon, "暂无商品");
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final GoodsBean goods) {
        SimpleDraweeView ivGoodsImg = baseViewHolder.getView(R.id.iv_goods_img);
        TextView tvGoodsName = baseViewHolder.getView(R.id.tv_goods_name);
        TextView tvGoodsSpec = baseViewHolder.getView(R.id.tv_goods_spec);
        TextView tvGoodsPd = baseViewHolder.getView(R.id.tv_goods_pd);
        TextView tvRenminbi = baseViewHolder.getView(R.id.tv_renminbi);
        TextView tvGoodsPrice = baseViewHolder.getView(R.id.tv_goods_price);

        // The picture URL is used as-is, with no quality suffix appended, unlike AdapterGoods and
        // AdapterGiftGoods.
        FrescoUtils.getInstance().setImageUri(ivGoodsImg, goods.getPic(), R.drawable.default_image);
        tvGoodsName.setText(goods.getName());
        tvRenminbi.setText((goods.getAuditUserStatus() == 0) ? "" : "¥");
        tvGoodsPrice.setText((goods.getAuditUserStatus() == 0) ? "会员可见" : PriceUtils.parsePrice(goods.getPrice()));
        // The specification is concatenated directly, so a null value would show as "规格：null".
        tvGoodsSpec.setText("规格：" + goods.getSpecification());

        // When NullUtil.isStringEmpty reports the formatted validity date as empty, the row shows
        // "暂无" instead.
        String validDateFromat = goods.getValidDateFromat();
        tvGoodsPd.setText("效期优于：" + (NullUtil.isStringEmpty(validDateFromat) ? "暂无" : validDateFromat));
    }
}
