/*
 * Binds package (combo) goods into a two-column grid with square images. Each cell shows picture,
 * name, buyer count and a current price and original price. Both prices depend on the user's audit
 * status. When the list has no data, the empty state uses the coming-soon image and the no-data
 * text.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.PackBean;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.PriceUtils;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class AdapterGridPackGoods extends BaseMyQuickAdapter<PackBean, BaseViewHolder> {

    private int width;

    public AdapterGridPackGoods(Activity context, List<PackBean> dataList) {
        // The last two arguments give the empty-list picture and message passed to the base
        // adapter.
        super(context, R.layout.grid_item_pack_goods, dataList, R.drawable.img_coming_soon, "暂无数据");
        // Same two-column width rule as the other grid adapters: window width minus 32 dp, halved.
        width = (ToolUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 16 * 2)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder holder, PackBean model) {
        RelativeLayout rl_goods_img = holder.getView(R.id.rl_goods_img);
        SimpleDraweeView iv_goods_img = holder.getView(R.id.iv_goods_img);
        TextView tv_goods_name = holder.getView(R.id.tv_goods_name);
        TextView tv_goods_sales = holder.getView(R.id.tv_goods_sales);
        TextView tv_goods_price = holder.getView(R.id.tv_goods_price);
        TextView tv_goods_origin_price = holder.getView(R.id.tv_goods_origin_price);

        FrescoUtils.getInstance().setImageUri(iv_goods_img, model.getImages() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        rl_goods_img.setLayoutParams(params);
        tv_goods_name.setText(model.getName());
        // Shows how many people have bought the combo, using the combo usage count.
        tv_goods_sales.setText("已有" + model.getComboUsage() + "人购买");
        // An audit status of 0 hides the price behind the members-only text; any other value shows
        // the formatted combo price.
        tv_goods_price.setText((model.getAuditUserStatus() == 0) ? "会员可见" : PriceUtils.parsePriceSign(model.getComboPrice()));
        // Mirrors the rule above for the original price, so both prices are always hidden or shown
        // together.
        tv_goods_origin_price.setText((model.getAuditUserStatus() != 0) ? PriceUtils.parsePriceSign(model.getComboOriginalPrice()) : "会员可见");
        // OR-ing the flag keeps the other paint flags, and re-applying it on a recycled view has
        // no further effect.
        tv_goods_origin_price.setPaintFlags(tv_goods_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
