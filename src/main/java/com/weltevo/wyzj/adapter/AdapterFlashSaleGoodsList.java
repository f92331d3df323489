/*
 * Binds flash-sale combo packs into quick-adapter rows that show an image, name, prices, a
 * per-user purchase limit and a sold-percentage label and bar. Prices are masked whenever
 * getAuditUserStatus() is 0, and otherwise formatted through PriceUtils. The buy button opens
 * ActivityFlashSaleGoodsDetail with the pack id as the "promotion_id" extra. The constructor
 * passes the base class the row layout, R.drawable.img_coming_soon and the text "暂无商品".
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.PackBean;
import com.weltevo.wyzj.ui.flashsale.ActivityFlashSaleGoodsDetail;
import com.weltevo.wyzj.util.Arith;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.NoDoubleClickListener;
import com.weltevo.wyzj.util.PriceUtils;

import java.util.List;

import me.nereo.multi_image_selector.util.ToolUtil;

/**
 * 限时抢购商品列表适配器
 */
public class AdapterFlashSaleGoodsList extends BaseMyQuickAdapter<PackBean, BaseViewHolder> {

    public AdapterFlashSaleGoodsList(Activity activity, List<PackBean> goods) {
        super(activity, R.layout.item_flash_sale_goods_list, goods, R.drawable.img_coming_soon, "暂无商品");
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final PackBean pack) {
        SimpleDraweeView ivGoodsImg = baseViewHolder.getView(R.id.iv_goods_img);
        TextView tvGoodsName = baseViewHolder.getView(R.id.tv_goods_name);
        ProgressBar pbSelledProgress = baseViewHolder.getView(R.id.pb_selled_progress);
        TextView tvSelledPercent = baseViewHolder.getView(R.id.tv_selled_percent);
        TextView tvLimitCount = baseViewHolder.getView(R.id.tv_limit_count);
        TextView tvRenminbi = baseViewHolder.getView(R.id.tv_renminbi);
        TextView tvGoodsPrice = baseViewHolder.getView(R.id.tv_goods_price);
        TextView tvGoodsOriginPrice = baseViewHolder.getView(R.id.tv_goods_origin_price);
        TextView tvGoBuy = baseViewHolder.getView(R.id.tv_go_buy);

        // The image URL comes from getImages(), and R.drawable.default_image is passed as the
        // default image.
        FrescoUtils.getInstance().setImageUri(ivGoodsImg, pack.getImages(), R.drawable.default_image);
        tvGoodsName.setText(pack.getName());

        // An audit status of 0 blanks the currency sign and puts "会员可见" in both price fields. Any
        // other value shows the combo price and the sign-prefixed original price.
        tvRenminbi.setText((pack.getAuditUserStatus() == 0) ? "" : "¥");
        tvGoodsPrice.setText((pack.getAuditUserStatus() == 0) ? "会员可见" : PriceUtils.parsePrice(pack.getComboPrice()));
        tvGoodsOriginPrice.setText((pack.getAuditUserStatus() == 0) ? "会员可见" : PriceUtils.parsePriceSign(pack.getComboOriginalPrice()));
        // The strike-through flag is OR-ed into the current flags, so other paint flags are kept.
        // It is applied on every bind, even when the text is "会员可见".
        tvGoodsOriginPrice.setPaintFlags(tvGoodsOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 删除线

        // The limit is the raw getComboUserTotal() value; for example, 3 gives "每人限购3套".
        tvLimitCount.setText("每人限购" + pack.getComboUserTotal() + "套");

        // 去抢购
        tvGoBuy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // mContext comes from the base adapter and is used both to build the Intent and to
                // start the activity.
                Intent intent = new Intent(mContext, ActivityFlashSaleGoodsDetail.class);
                intent.putExtra("promotion_id", pack.getId());
                mContext.startActivity(intent);
            }
        });

        /*
         * 计算百分比
         */
        String div = Arith.div(String.valueOf(pack.getComboUsage()), String.valueOf(pack.getComboTotal()), 2);
        // Multiplied by 100 and rounded to an int, so "0.50" shows as "已售50%".
        tvSelledPercent.setText("已售" + (int) Math.round(ToolUtil.stringParseDouble(div) * 100) + "%");
        // The bar uses the same rounded percentage as the label.
        pbSelledProgress.setProgress((int) Math.round(ToolUtil.stringParseDouble(div) * 100));
    }
}
