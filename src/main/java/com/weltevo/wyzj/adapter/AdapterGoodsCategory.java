/*
 * Binds goods categories into grid cells that show a square image and a name. The image side
 * length is computed once in the constructor from the window width. Each bind then applies that
 * size with fresh LinearLayout params.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.CatBean;
import com.weltevo.wyzj.util.FrescoUtils;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class AdapterGoodsCategory extends CShawnAdapter<CatBean> {
    private int width;

    public AdapterGoodsCategory(Context context, List<CatBean> mDatas) {
        super(context, mDatas);
        // The window width is divided by 4.2 and multiplied by 3, then 76dp is subtracted and the
        // result is split three ways. For example, a 1080px window at density 3 gives (1080/4.2*3
        // − 228)/3 ≈ 181px.
        width = ((int) ((ToolUtil.getWindowWidth(context) / 4.2 * 3 - DensityUtil.dip2px(context, 76)) / 3));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.grid_item_goods_category;
    }

    @Override
    protected void initView(CShawnViewHolder viewHolder, int position, CatBean catBean) {
        SimpleDraweeView ivImg = viewHolder.getView(R.id.iv_img);
        TextView tvName = viewHolder.getView(R.id.tv_name);

        FrescoUtils.getInstance().setImageUri(ivImg, catBean.getImage(), R.drawable.default_image);
        tvName.setText(catBean.getName());

        // New params are created on each bind, replacing whatever the layout set, so every cell
        // image is width by width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        ivImg.setLayoutParams(params);
    }
}
