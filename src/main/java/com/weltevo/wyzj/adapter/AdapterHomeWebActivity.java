/*
 * Shows home-page activity banners in a two-column grid, loading each picture through Fresco with
 * a transparent placeholder. The cell width is computed once in the constructor and reused for
 * every item.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.WebActivity;
import com.weltevo.wyzj.util.FrescoUtils;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

/**
 * 首页活动
 */
public class AdapterHomeWebActivity extends CShawnAdapter<WebActivity> {
    private int itemWidth;

    public AdapterHomeWebActivity(Context context, List<WebActivity> list) {
        super(context, list);
        // The width is the window width minus 35dp of spacing, halved for two columns. For
        // example, a 1080px window at 3x density gives (1080 - 105) / 2 = 487px.
        itemWidth = (ToolUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 35)) / 2;
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, WebActivity item) {

        SimpleDraweeView image = holder.getView(R.id.iv_img);

        FrescoUtils.getInstance().setImageUri(image, item.getPic(), R.drawable.transparent);

        // The height is width × 9 / 17 in integer math, so a width of 487 gives a height of 257px.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, itemWidth * 9 / 17);
        image.setLayoutParams(lp);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.grid_item_home_web_activity;
    }


}
