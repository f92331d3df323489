/*
 * Shows return-reason images as square thumbnails of the size passed to the constructor, loading
 * each URL plus the app's picture-quality suffix through Fresco. Inside ActivityRefundDetail the
 * thumbnails have no border; in any other context they get a 0.5dp border in the line color.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.ui.refund.ActivityRefundDetail;
import com.weltevo.wyzj.util.FrescoUtils;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;

/**
 * 退货理由 图片
 */
public class AdapterImg extends CShawnAdapter<String> {
    /**
     * Side length in pixels, used for both the width and height of every thumbnail.
     */
    private int width;

    public AdapterImg(Context context, List<String> list, int width) {
        super(context, list);

        this.width = width;
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, String item) {
        SimpleDraweeView image = holder.getView(R.id.iv_goods_img);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, width);
        image.setLayoutParams(lp);

        // 边框效果
        GenericDraweeHierarchy hierarchyBtn = image.getHierarchy();
        // Only border settings are applied here; no corner radius is set.
        RoundingParams roundingParamsBtn = new RoundingParams();
        // The check is on the adapter's context, so the choice is the same for every item in one
        // adapter.
        if (mContext instanceof ActivityRefundDetail) {
            roundingParamsBtn.setBorderWidth(0);
        } else {
            roundingParamsBtn.setBorderWidth(DensityUtil.dip2px(mContext, 0.5f));
            roundingParamsBtn.setBorderColor(mContext.getResources().getColor(R.color.color_line));
        }
        hierarchyBtn.setRoundingParams(roundingParamsBtn);
        image.setHierarchy(hierarchyBtn);

        FrescoUtils.getInstance().setImageUri(image, item+ MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.griditem_img;
    }


}
