/*
 * Fills the rows of a plain list of related drugs from GoodsBean items: picture, an optional
 * relevance note, name, specification, per-package specification and signed price. The adapter
 * sets no click handling of its own.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.PriceUtils;

import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

public class AdapterRelatedDrug extends CShawnAdapter<GoodsBean> {
    public AdapterRelatedDrug(Context context, List<GoodsBean> datas) {
        super(context, datas);
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, GoodsBean bean) {
        SimpleDraweeView ivGoodsImg = holder.getView(R.id.iv_goods_img);
        TextView tvRelatedDesc = holder.getView(R.id.tv_related_desc);
        TextView tvGoodsName = holder.getView(R.id.tv_goods_name);
        TextView tvGoodsSpec = holder.getView(R.id.tv_goods_spec);
        TextView tvGoodsPartSpec = holder.getView(R.id.tv_goods_part_spec);
        TextView tvGoodsPrice = holder.getView(R.id.tv_goods_price);

        // The picture URL is the goods picture plus the app-wide quality suffix, with
        // default_image as the placeholder.
        FrescoUtils.getInstance().setImageUri(ivGoodsImg, bean.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);

        //相关依据
        if (!NullUtil.isStringEmpty(bean.getRelevanceMsg())) {
            // The note is shown only when getRelevanceMsg has text and is hidden otherwise, so a
            // reused row never shows a previous item's note.
            tvRelatedDesc.setVisibility(View.VISIBLE);
            tvRelatedDesc.setText(bean.getRelevanceMsg());
        } else {
            tvRelatedDesc.setVisibility(View.GONE);
        }

        tvGoodsName.setText(bean.getName());
        tvGoodsSpec.setText("规格：" + bean.getSpecification());
        tvGoodsPartSpec.setText("件装规格：" + bean.getPartSpecification());
        // The price goes through parsePriceSign, whereas AdapterRelatedDrugWithCheck shows the
        // price string as returned.
        tvGoodsPrice.setText(PriceUtils.parsePriceSign(bean.getPrice()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.listitem_related_drug;
    }
}
