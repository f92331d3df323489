/*
 * Binds gift items into quick-adapter rows showing image, name, quantity, validity range and the
 * order amount needed to keep the gift. Only the row whose layout position equals the last data
 * index shows the go-buy button. That button opens MainActivity with the "to" extra set to 0.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.GiftBean;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.TimeHelper;

import java.util.List;

public class AdapterGiftGoods extends BaseMyQuickAdapter<GiftBean, BaseViewHolder> {

    public AdapterGiftGoods(Activity activity, List<GiftBean> goods) {
        super(activity, R.layout.item_gift_goods, goods, R.drawable.img_coming_soon, "暂无赠品");
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final GiftBean gift) {
        SimpleDraweeView ivGoodsImg = baseViewHolder.getView(R.id.iv_goods_img);
        TextView tvGoodsName = baseViewHolder.getView(R.id.tv_goods_name);
        TextView tvGoodsNum = baseViewHolder.getView(R.id.tv_goods_num);
        TextView tvGoodsPd = baseViewHolder.getView(R.id.tv_goods_pd);
        TextView tvNextAmount = baseViewHolder.getView(R.id.tv_next_amount);
        TextView tvGoBuy = baseViewHolder.getView(R.id.tv_go_buy);

        // Visibility is set both ways on every bind, so a recycled view never keeps a stale
        // button. For example, with 3 gifts only position 2 shows it.
        tvGoBuy.setVisibility((baseViewHolder.getLayoutPosition() == mData.size() - 1) ? View.VISIBLE : View.GONE);

        // The app-wide picture-quality suffix is appended to the image URL before loading.
        FrescoUtils.getInstance().setImageUri(ivGoodsImg, gift.getProductImg() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);

        tvGoodsName.setText(gift.getProductName());
        // Quantity and unit are joined with no space; for example, 2 and "盒" give "2盒".
        tvGoodsNum.setText(gift.getActualNum() + gift.getUnit());
        // Both the begin date and the end date pass through TimeHelper.completedStrToDateStr
        // before being joined with "至".
        tvGoodsPd.setText("有效期：" + TimeHelper.completedStrToDateStr(gift.getValidBeginDate()) + "至" + TimeHelper.completedStrToDateStr(gift.getValidEndDate()));
        tvNextAmount.setText("须在有效期内下单金额满" + gift.getNextAmount() + "元才可带走赠品");

        // activity comes from the base adapter; the lambda uses it both to build the Intent and to
        // start MainActivity.
        tvGoBuy.setOnClickListener(v -> {
            Intent it = new Intent(activity, MainActivity.class);
            it.putExtra("to", 0);
            activity.startActivity(it);
        });
    }
}
