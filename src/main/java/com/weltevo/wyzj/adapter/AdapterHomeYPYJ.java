/*
 * Shows home-page icon tiles, each loading its background image with a default icon as the
 * placeholder. Tapping a tile opens ActivityCommonGoods, passing the tile's tag name as "title"
 * and its id as "tagId".
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.content.Intent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.HomeYPYJ;
import com.weltevo.wyzj.ui.goods.ActivityCommonGoods;
import com.weltevo.wyzj.util.FrescoUtils;

import java.util.List;

/**
 * 首页飞图标
 */
public class AdapterHomeYPYJ extends CShawnAdapter<HomeYPYJ> {

    public AdapterHomeYPYJ(Context context, List<HomeYPYJ> list) {
        super(context, list);
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, HomeYPYJ item) {
        SimpleDraweeView image = holder.getView(R.id.img_icon);
        FrescoUtils.getInstance().setImageUri(image, item.getBackImage(), R.drawable.icon00);

        // A new listener is attached on every bind, and the lambda captures the current item. This
        // way a recycled tile always opens the item it now shows.
        holder.getConvertView().setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ActivityCommonGoods.class);
            intent.putExtra("title", item.getTagName());
            intent.putExtra("tagId", item.getId());
            mContext.startActivity(intent);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.griditem_home_category2;
    }


}
