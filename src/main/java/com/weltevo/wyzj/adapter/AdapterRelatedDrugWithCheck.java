/*
 * Fills the rows of a selectable related-drug list, where each GoodsBean row shows a check mark
 * taken from its isChecked flag, plus picture, name, specification, valid date and price. This
 * adapter never changes the flag; a caller has to update the bean and refresh the list for the
 * mark to change.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.util.FrescoUtils;

import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

public class AdapterRelatedDrugWithCheck extends CShawnAdapter<GoodsBean> {
    public AdapterRelatedDrugWithCheck(Context context, List<GoodsBean> datas) {
        super(context, datas);
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, GoodsBean bean) {
        SimpleDraweeView ivGoodsImg = holder.getView(R.id.iv_goods_img);
        ImageView ivCheck = holder.getView(R.id.iv_check);
        TextView tvGoodsName = holder.getView(R.id.tv_goods_name);
        TextView tvGoodsSpec = holder.getView(R.id.tv_goods_spec);
        TextView tvGoodsPd = holder.getView(R.id.tv_goods_pd);
        TextView tvGoodsPrice = holder.getView(R.id.tv_goods_price);

        // A checked item shows ic_check, and an unchecked one shows the gray circle outline.
        int checkImg = bean.isChecked() ? R.drawable.ic_check : R.drawable.circle_border_gray;
        ivCheck.setImageResource(checkImg);

        FrescoUtils.getInstance().setImageUri(ivGoodsImg, bean.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);

        tvGoodsName.setText(bean.getName());
        tvGoodsSpec.setText("规格：" + bean.getSpecification());

        String validDateFromat = bean.getValidDateFromat();
        // An empty valid date shows the fallback word after the label instead of a blank.
        tvGoodsPd.setText("效期优于：" + (NullUtil.isStringEmpty(validDateFromat) ? "暂无" : validDateFromat));
        // The price is shown as getPrice returns it, with no PriceUtils formatting.
        tvGoodsPrice.setText(bean.getPrice());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.listitem_related_drug_with_check;
    }
}
