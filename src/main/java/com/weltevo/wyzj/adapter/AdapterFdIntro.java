/*
 * Fills a three-column grid of feature intro cells, each showing an icon, a title and a short
 * status line from ModelMyFunction, with every cell forced to the same width.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.ModelMyFunction;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class AdapterFdIntro extends CShawnAdapter<ModelMyFunction> {
    private int itemWidth;

    public AdapterFdIntro(Context context, List<ModelMyFunction> dataList) {
        super(context, dataList);
        // Computed once from the window width, less 104dp of margins, split three ways: a 1080px
        // screen at density 3 gives (1080 − 312) / 3 = 256px.
        itemWidth = (ToolUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 104)) / 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.grid_item_fd_intro;
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, ModelMyFunction data) {
        ImageView iv_img = holder.getView(R.id.iv_img);
        iv_img.setImageResource(data.getDrawbleId());
        TextView tv_intro = holder.getView(R.id.tv_intro);
        TextView tv_intro_small = holder.getView(R.id.tv_intro_small);
        tv_intro.setText(data.getFunctionName());
        tv_intro_small.setText(data.getStatusText());
        // Replacing the cell's layout params fixes its width to itemWidth while the height wraps
        // its content.
        holder.getConvertView().setLayoutParams(new AbsListView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
