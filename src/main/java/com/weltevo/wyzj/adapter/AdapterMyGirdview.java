/*
 * Fills grid tiles for a list of functions with a name, an icon and an optional status badge.
 * Every tile is sized to a quarter of the window width left after 24dp and to a fixed 66dp height.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.ModelMyFunction;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class AdapterMyGirdview extends CShawnAdapter<ModelMyFunction> {

    private int itemWidth;

    public AdapterMyGirdview(Context context, List<ModelMyFunction> data) {
        super(context, data);
        // Tile width is computed once. For example, a 1080 px window at density 3 loses 72 px,
        // giving (1080 - 72) / 4 = 252 px per tile.
        itemWidth = (ToolUtil.getWindowWidth(context)-DensityUtil.dip2px(context,24))/4;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.grid_item_fragment_my;
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, ModelMyFunction bean) {
        TextView tvFunctionName = holder.getView(R.id.tv_function_name);
        ImageView ivFunctionImg = holder.getView(R.id.iv_function_img);
        TextView tvStatusTip = holder.getView(R.id.tv_status_tip);

        tvFunctionName.setText(bean.getFunctionName());
        ivFunctionImg.setImageResource(bean.getDrawbleId());
        // The badge shows only when the status text is non-empty.
        tvStatusTip.setVisibility(NullUtil.isStringEmpty(bean.getStatusText())?View.GONE:View.VISIBLE);
        tvStatusTip.setText(bean.getStatusText());

        RelativeLayout.LayoutParams lp=(  RelativeLayout.LayoutParams ) tvStatusTip.getLayoutParams();
        // Badge texts longer than three characters drop the 7dp right margin; both cases keep a
        // 5dp top margin.
        if (bean.getStatusText().length()>3){
            lp.setMargins(0,DensityUtil.dip2px(mContext,5),0,0);
        }else {
            lp.setMargins(0,DensityUtil.dip2px(mContext,5),DensityUtil.dip2px(mContext,7),0);
        }
        // The row's root gets AbsListView layout params of itemWidth by 66dp, the params type that
        // list and grid children take.
        holder.getConvertView().setLayoutParams( new AbsListView.LayoutParams(itemWidth,DensityUtil.dip2px(mContext,66)));
    }

}
