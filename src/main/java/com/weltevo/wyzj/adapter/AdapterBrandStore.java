/*
 * Binds brand store cells in a grid, each sized to half the screen width less 35dp, with a 17:9
 * shape. The first four positions get their own backgrounds, and the store button opens
 * ActivityStoreGoods for that store's postId.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.StoreInfo;
import com.weltevo.wyzj.ui.goods.ActivityStoreGoods;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

/**
 * Function:品牌商家列表
 */
public class AdapterBrandStore extends CShawnAdapter<StoreInfo> {
    /**
     * Cell width in pixels, computed once in the constructor and reused for every cell.
     */
    private int itemWidth;

    public AdapterBrandStore(Context mContext, List<StoreInfo> mList) {
        super(mContext, mList);

        // Half of the window width after subtracting 35dp, using integer division; e.g. a 1080px
        // window where 35dp is 105px gives (1080 - 105) / 2 = 487px.
        itemWidth = (ToolUtil.getWindowWidth(mContext) - DensityUtil.dip2px(mContext, 35)) / 2;
    }

    @Override
    protected void initView(CShawnViewHolder viewHolder, final int position, StoreInfo bean) {
        // 1、初始化控件
        RelativeLayout rl_store_root = viewHolder.getView(R.id.rl_store_root);
        TextView tv_store_name = viewHolder.getView(R.id.tv_store_name);
        TextView tv_goods_count = viewHolder.getView(R.id.tv_goods_count);
        TextView tv_to_store = viewHolder.getView(R.id.tv_to_store);

        // 2、给控件赋值
        tv_store_name.setText(bean.getPostAlias());
        tv_goods_count.setText("上架" + bean.getCount() + " 种商品");

        // Only this button, not the whole cell, opens the store's goods page.
        tv_to_store.setOnClickListener(new View.OnClickListener() {//点击进店逛逛，跳转到商家商品展示 页面
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityStoreGoods.class);
                intent.putExtra("postId", bean.getPostId());
                mContext.startActivity(intent);
            }
        });

        // Only the first four cells get their own background; later positions are not given one
        // here.
        if (position == 0) {
            rl_store_root.setBackgroundResource(R.drawable.bg1);
        } else if (position == 1) {
            rl_store_root.setBackgroundResource(R.drawable.bg2);
        } else if (position == 2) {
            rl_store_root.setBackgroundResource(R.drawable.bg3);
        } else if (position == 3) {
            rl_store_root.setBackgroundResource(R.drawable.bg4);
        }

        // 3、设置GridView的item宽高
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemWidth, itemWidth * 9 / 17);
        viewHolder.getConvertView().setLayoutParams(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.grid_item_brand_store;
    }
}
