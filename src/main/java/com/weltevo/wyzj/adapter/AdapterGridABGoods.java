/*
 * Binds goods to grid cells with a square image, name, group-buy sales count, current price and
 * struck-through original price. The image size is worked out once in the constructor from the
 * window width, and convert applies it to every cell.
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
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.PriceUtils;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class AdapterGridABGoods extends BaseMyQuickAdapter<GoodsBean, BaseViewHolder> {

    private int width;

    public AdapterGridABGoods(Activity activity, List<GoodsBean> data) {
        super(activity, R.layout.grid_item_ab_goods, data, R.drawable.img_coming_soon, "暂无数据");
        // Cell side is half of the window width minus DensityUtil's pixel value for 32 dp. For
        // example, 1080 px with 96 px removed gives 492.
        width = (ToolUtil.getWindowWidth(activity) - DensityUtil.dip2px(activity, 16 * 2)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        final RelativeLayout rlGoodsImg = helper.getView(R.id.rl_goods_img);
        final SimpleDraweeView ivGoodsImg = helper.getView(R.id.iv_goods_img);
        final TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        final TextView tvGoodsSales = helper.getView(R.id.tv_goods_sales);
        final TextView tvGoodsPrice = helper.getView(R.id.tv_goods_price);
        final TextView tvGoodsOriginPrice = helper.getView(R.id.tv_goods_origin_price);
        FrescoUtils.getInstance().setImageUri(ivGoodsImg,
                item.getPic() + MyApplication.getInstance().getPicQuality(),
                R.drawable.default_image);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        rlGoodsImg.setLayoutParams(layoutParams);
        tvGoodsName.setText(item.getName());
        // Shows the sales count inside a fixed sentence: for example, 12 gives "已有12人组合购".
        tvGoodsSales.setText("已有" + item.getSales() + "人组合购");
        tvGoodsPrice.setText(PriceUtils.parsePriceSign(item.getPrice()));
        tvGoodsOriginPrice.setText(PriceUtils.parsePriceSign(item.getOriginalPrice()));
        // ORs in the strike-through flag so the TextView's other paint flags are kept.
        tvGoodsOriginPrice.setPaintFlags(
                tvGoodsOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
