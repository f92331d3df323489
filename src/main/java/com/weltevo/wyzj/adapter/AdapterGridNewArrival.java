/*
 * Binds new-arrival goods into grid cells. The constructor fixes one cell width from the screen
 * size, and each bind turns the cell's image area into a square of that width. It then fills in
 * the picture, name, listing time, spec, pack spec and price. A promotion badge shows only when
 * the goods carry promotion entries.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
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
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.PriceUtils;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class AdapterGridNewArrival extends BaseMyQuickAdapter<GoodsBean, BaseViewHolder> {

    /**
     * Side length in pixels of each cell's square image area, computed once in the constructor and
     * reused by every bind.
     */
    private int width;

    public AdapterGridNewArrival(Activity context, List<GoodsBean> dataList) {
        super(context, R.layout.grid_item_new_arrival, dataList);
        // Subtracts 32 dp of horizontal margin from the window width and halves the rest for a
        // two-column grid; e.g. with a 1080 px window and 96 px for the margin, (1080 - 96) / 2 =
        // 492.
        width = (ToolUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 16 * 2)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsBean model) {
        RelativeLayout rl_goods_img = holder.getView(R.id.rl_goods_img);
        ImageView iv_activity = holder.getView(R.id.iv_activity);
        SimpleDraweeView iv_medicine_img = holder.getView(R.id.iv_medicine_img);
        TextView tv_medicine_name = holder.getView(R.id.tv_medicine_name);
        TextView tv_medicine_spec = holder.getView(R.id.tv_medicine_spec);
        TextView tv_medicine_part_spec = holder.getView(R.id.tv_medicine_part_spec);
        TextView tv_medicine_sale_price = holder.getView(R.id.tv_medicine_sale_price);
        TextView tv_online_time = holder.getView(R.id.tv_online_time);

        // Width is used for both dimensions so the image area stays square.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        rl_goods_img.setLayoutParams(params);
        // Appends the app-wide picture-quality suffix to the picture URL, and falls back to the
        // default image resource.
        FrescoUtils.getInstance().setImageUri(iv_medicine_img, model.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        tv_medicine_name.setText(model.getName());
        tv_online_time.setText("上线时间：" + model.getCreateTimeFromat());
        tv_medicine_spec.setText("规格：" + model.getSpecification());
        tv_medicine_part_spec.setText("件装规格：" + model.getPartSpecification());
        tv_medicine_sale_price.setText(PriceUtils.parsePriceSign(model.getPrice()));
        // The badge is hidden when the promotion list is null or empty and shown otherwise.
        iv_activity.setVisibility(NullUtil.isListEmpty(model.getPromotionProductVOS()) ? View.GONE : View.VISIBLE);
    }
}
