/*
 * Lists submitted new products with image, name, submit time, spec, maker, expected monthly sales
 * and suggested retail price.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.NewProductCollect;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.TimeHelper;

import java.util.List;

public class AdapterNewGoodsList extends BaseMyQuickAdapter<NewProductCollect, BaseViewHolder> {


    public AdapterNewGoodsList(Activity activity, List<NewProductCollect> data) {
        // The empty state shows ic_nodata_newgood with no message text and a 添加商品 button.
        super(activity, R.layout.item_new_goods_list, data, R.drawable.ic_nodata_newgood, "", "添加商品");
    }

    @Override
    protected void convert(BaseViewHolder holder, NewProductCollect item) {
        SimpleDraweeView iv_goods_img = holder.getView(R.id.iv_goods_img);
        TextView tv_goods_name =holder.getView(R.id.tv_goods_name);
        TextView tv_goods_spec =holder.getView(R.id.tv_goods_spec);
        TextView tv_goods_companies =holder.getView(R.id.tv_goods_companies);
        TextView tv_goods_num =holder.getView(R.id.tv_goods_num);
        TextView tv_post_time =holder.getView(R.id.tv_post_time);
        TextView tv_goods_price =holder.getView(R.id.tv_goods_price);

        // Pictures get the app's quality suffix, with ic_newgood_nopic as the placeholder.
        FrescoUtils.getInstance().setImageUri(iv_goods_img,item.getProductPic()+MyApplication.getInstance().getPicQuality(), R.drawable.ic_newgood_nopic);
        tv_goods_name.setText(item.getProductName());
        // The creation time goes through TimeHelper.completedStrToDateStr before display.
        tv_post_time.setText("提交时间:"+ TimeHelper.completedStrToDateStr(item.getCreateTime()));
        tv_goods_spec.setText("包装规格:"+item.getProductSpec());
        // A null company shows a bare "-" without the 生产企业 label.
        tv_goods_companies.setText(item.getProductCompany()!=null?"生产企业:"+item.getProductCompany():"-");
        tv_goods_num.setText(item.getPreSaleCount()+""!=null?"预计月销量:"+item.getPreSaleCount():"-");
        // The suggested price is appended after a ¥ sign as it stands, without PriceUtils
        // formatting.
        tv_goods_price.setText("建议零售：¥"+item.getSuggestSalePrice());

    }

}
