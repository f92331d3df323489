/*
 * Backs a list of String entries with item_super_package rows. It uses the three-argument
 * BaseMyQuickAdapter constructor, not the four-argument form with false that the sibling adapters
 * use.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;

import java.util.List;

public class AdapterSuperPackage extends BaseMyQuickAdapter<String, BaseViewHolder> {

    public AdapterSuperPackage(Activity mActivity, List<String> datas) {
        super(mActivity, R.layout.item_super_package, datas);
    }

    /**
     * Each bind looks up the goods image, package name, goods name, reduction amount, price and
     * buy views through the holder.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        SimpleDraweeView iv_goods_img = helper.getView(R.id.iv_goods_img);
        TextView tv_package_name = helper.getView(R.id.tv_package_name);
        TextView tv_goods_name = helper.getView(R.id.tv_goods_name);
        TextView tv_reduce_amount = helper.getView(R.id.tv_reduce_amount);
        TextView tv_goods_price = helper.getView(R.id.tv_goods_price);
        TextView tv_buy = helper.getView(R.id.tv_buy);


    }
}
