/*
 * Binds each brand store row with its logo, alias, goods count and the order amount above which
 * shipping is free.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.StoreInfo;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.FrescoUtils;

import java.util.List;

/**
 * 品牌商家列表
 */
public class AdapterBrandStoreList extends BaseMyQuickAdapter<StoreInfo, BaseViewHolder> {

    public AdapterBrandStoreList(Activity activity,
                             List<StoreInfo> data) {
        super(activity, R.layout.item_brand_store_list, data,
                R.drawable.img_coming_soon,
                "暂无数据");
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final StoreInfo item) {
        SimpleDraweeView iv_store_img = viewHolder.getView(R.id.iv_store_img);
        TextView tv_store_name = viewHolder.getView(R.id.tv_store_name);
        TextView tv_goods_count = viewHolder.getView(R.id.tv_goods_count);
        TextView tv_full_freight = viewHolder.getView(R.id.tv_full_freight);

        // The picture path gets the app-wide quality suffix appended, and default_store is passed
        // as the image's default.
        FrescoUtils.getInstance().setImageUri(iv_store_img, item.getPostPicture() + MyApplication.getInstance().getPicQuality(), R.drawable.default_store);

        tv_store_name.setText(item.getPostAlias());
        tv_goods_count.setText(item.getCount());
        // Example: a postage value of 99 reads "满99元免运费", free shipping on orders reaching 99
        // yuan.
        tv_full_freight.setText("满" + item.getPostage() + "元免运费");

    }

}
