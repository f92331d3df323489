/*
 * Binds the first rows of the hot-search goods list. Each row gets the goods name, an image loaded
 * through FrescoUtils and a rank badge. The badge image is chosen from the row's layout position,
 * so the list order sets the badge and nothing in the goods data does.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.FrescoUtils;

import java.util.List;

/**
 * 热门搜索 前三
 */
public class AdapterSearchHotGoods1 extends BaseMyQuickAdapter<GoodsBean, BaseViewHolder> {

    public AdapterSearchHotGoods1(Activity mContext, List<GoodsBean> mDatas) {
        super(mContext, R.layout.item_search_hot_goods1, mDatas, false);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        SimpleDraweeView ivImg = helper.getView(R.id.iv_goods_img);
        ImageView ivOrder = helper.getView(R.id.iv_order);
        TextView tvName = helper.getView(R.id.tv_goods_name);
        tvName.setText(item.getName());

        // The app-wide picture-quality suffix is appended straight to the picture URL, and
        // default_image is the placeholder while it loads.
        FrescoUtils.getInstance().setImageUri(ivImg, item.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        // Only positions 0, 1 and 2 set a badge. A row at position 3 or beyond makes no
        // setImageResource call, so it shows whatever the view already held.
        if(helper.getLayoutPosition() == 0){
            ivOrder.setImageResource(R.drawable.icon_first);
        }else if(helper.getLayoutPosition() == 1){
            ivOrder.setImageResource(R.drawable.icon_second);
        }else if(helper.getLayoutPosition() == 2){
            ivOrder.setImageResource(R.drawable.icon_third);
        }
    }
}
