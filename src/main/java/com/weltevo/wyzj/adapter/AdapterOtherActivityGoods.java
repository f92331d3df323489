/*
 * Fills the cells of the activity product grid. Each cell has a square image, a price, and a
 * struck-through original price. The constructor computes the square side once from the window
 * width. It also keeps the activity type, and each cell uses that type to decide whether the
 * original price is visible. Image URLs get the application's picture-quality suffix before they
 * are handed to Fresco.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.PriceUtils;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

/**
 * 其他活动产品
 */
public class AdapterOtherActivityGoods extends CShawnAdapter<GoodsBean> {
    /**
     * Side length in pixels of each square product image. It is shared by all cells and fixed when
     * the adapter is built.
     */
    private int width;

    /**
     * Only the value 66 changes the output. It hides the original price in every cell.
     */
    private int activityType;

    public AdapterOtherActivityGoods(Context context, List<GoodsBean> list,int activityType) {
        super(context, list);
        // A quarter of the window width left after 52dp is taken off. With a 1080px window at
        // density 3, 52dp is 156px, so (1080 - 156) / 4 gives 231. Integer division drops any
        // remainder.
        width = (ToolUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 52)) / 4;
        this.activityType=activityType;
    }

    @Override
    protected void initView(CShawnViewHolder viewHolder, int position, GoodsBean item) {
        SimpleDraweeView iv_goods_img = viewHolder.getView(R.id.iv_goods_img);
        TextView tv_goods_price = viewHolder.getView(R.id.tv_goods_price);
        TextView tv_goods_origin_price = viewHolder.getView(R.id.tv_goods_origin_price);
        //中划线
        tv_goods_origin_price.setPaintFlags(tv_goods_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //商品图片
        RelativeLayout.LayoutParams iv_goods_img_layoutParams = (RelativeLayout.LayoutParams) iv_goods_img.getLayoutParams();
        // Width and height are set to the same value so the image stays square.
        iv_goods_img_layoutParams.width = iv_goods_img_layoutParams.height = width;
        tv_goods_price.setText(PriceUtils.parseByPrice(item.getPrice()));

        tv_goods_origin_price.setVisibility(activityType==66? View.GONE:View.VISIBLE);
        tv_goods_origin_price.setText(PriceUtils.parsePriceSign(item.getOriginalPrice()));
        // The quality suffix is appended directly to the picture URL string.
        FrescoUtils.getInstance().setImageUri(iv_goods_img, item.getPic()+ MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.griditem_other_activity_goods;
    }

}
