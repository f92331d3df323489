/*
 * Binds group-buy offers into a two-column grid of square cells. Each bind shows the first image,
 * name, both prices, group size and a sold-out badge. The prices are hidden for unverified users.
 * The spec and validity-date lines appear only when the offer holds exactly one product, taken
 * from that product. The constructor fixes the cell width from the screen width once.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.entity.PackBean;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.PriceUtils;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class AdapterGroupGoods extends BaseMyQuickAdapter<PackBean, BaseViewHolder> {

    /**
     * Cell image side in pixels; it is set in the constructor and read by every bind.
     */
    private int width;

    public AdapterGroupGoods(Activity context, List<PackBean> dataList) {
        super(context, R.layout.grid_item_group_goods, dataList, R.drawable.img_coming_soon, "暂无数据");
        // Two-column width: window width minus 32 dp of margins, halved.
        width = (ToolUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 16 * 2)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder holder, PackBean model) {
        SimpleDraweeView iv_goods_img = holder.getView(R.id.iv_goods_img);
        ImageView iv_selled_out = holder.getView(R.id.iv_selled_out);
        TextView tv_goods_name = holder.getView(R.id.tv_goods_name);
        TextView tv_goods_price = holder.getView(R.id.tv_goods_price);
        TextView tv_goods_origin_price = holder.getView(R.id.tv_goods_origin_price);
        TextView tv_goods_spec = holder.getView(R.id.tv_goods_spec);
        TextView tv_goods_pd = holder.getView(R.id.tv_goods_pd);
        TextView tv_group_count = holder.getView(R.id.tv_group_count);
        RelativeLayout rl_goods_img = holder.getView(R.id.rl_goods_img);

        // The images field may hold several pictures; only the first one is shown. This needs
        // getPicList to return at least one entry, since an empty array would throw on index 0.
        String[] images = ToolUtil.getPicList(model.getImages());
        FrescoUtils.getInstance().setImageUri(iv_goods_img, images[0] + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        rl_goods_img.setLayoutParams(params);
        tv_goods_name.setText(model.getName());
        // The strike-through is applied before either branch, so it also covers the members-only
        // placeholder text.
        tv_goods_origin_price.setPaintFlags(tv_goods_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (model.isUnauthFlag()) {     //未认证，隐藏价格
            tv_goods_price.setText("会员可见");
            tv_goods_origin_price.setText("会员可见");
        } else {
            tv_goods_price.setText(PriceUtils.parsePriceSign(model.getGroupPrice()));
            tv_goods_origin_price.setText(PriceUtils.parsePriceSign(model.getOriginalGroupPrice()));
        }
        // Shows the required group size followed by the group suffix text, e.g. 3 gives "3人团".
        tv_group_count.setText(model.getGroupNum() + "人团");
        // Only statuses 0 and 2 are handled. Any other value leaves the badge's visibility and
        // image as they were.
        if (model.getStockStatus() == 0) {  //0-有库存
            iv_selled_out.setVisibility(View.GONE);
        } else if (model.getStockStatus() == 2) {    //2-已抢光
            iv_selled_out.setVisibility(View.VISIBLE);
            iv_selled_out.setImageResource(R.drawable.bg_selled_out);
        }
        // Spec and validity lines are hidden for a null or empty product list and for lists of
        // more than one product. Only a list of exactly one product shows them.
        if (NullUtil.isListEmpty(model.getProductArray())) {
            tv_goods_spec.setVisibility(View.GONE);
            tv_goods_pd.setVisibility(View.GONE);
        } else {
            if (model.getProductArray().size() > 1) {   //多款拼团商品规格效期不直接显示
                tv_goods_spec.setVisibility(View.GONE);
                tv_goods_pd.setVisibility(View.GONE);
            } else if (model.getProductArray().size() == 1) {
                GoodsBean mOrderGoods = model.getProductArray().get(0);
                tv_goods_spec.setVisibility(View.VISIBLE);
                tv_goods_pd.setVisibility(View.VISIBLE);
                tv_goods_spec.setText(mOrderGoods.getSpecification());
                // A missing validity date is shown as the "none yet" text instead of an empty
                // value.
                String validDate = mOrderGoods.getValidDateFromat();
                tv_goods_pd.setText("效期优于：" + (NullUtil.isStringEmpty(validDate) ? "暂无" : validDate));
            } else {
                tv_goods_spec.setVisibility(View.GONE);
                tv_goods_pd.setVisibility(View.GONE);
            }
        }
    }
}
