/*
 * Lists related drug articles with title, description and at most one picture, on
 * BaseMyQuickAdapter. The picture area is hidden when the item has no pictures and otherwise sized
 * to a wide 3:1 banner that follows the screen width.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.RelatedBean;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.FrescoUtils;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class AdapterFindRelatedDrug extends BaseMyQuickAdapter<RelatedBean, BaseViewHolder> {

    public AdapterFindRelatedDrug(Activity context, List<RelatedBean> dataList) {
        // The image and "暂无数据" message are handed to BaseMyQuickAdapter along with the row layout.
        super(context, R.layout.listitem_find_related_drug, dataList, R.drawable.img_coming_soon, "暂无数据");
    }

    @Override
    protected void convert(BaseViewHolder holder, RelatedBean data) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_content = holder.getView(R.id.tv_content);
        SimpleDraweeView iv_related_img = holder.getView(R.id.iv_related_img);
        tv_title.setText(data.getTitle());
        tv_content.setText(data.getDescription());
        // ToolUtil.getPicList turns the pics field into an array; only its first entry is ever
        // shown.
        String[] picList = ToolUtil.getPicList(data.getPics());
        if (picList.length > 0) {
            iv_related_img.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_related_img.getLayoutParams();
            // Width is the screen minus 48dp and height a third of that, e.g. 1080px at density 3:
            // 1080 − 144 = 936px wide, 312px high.
            params.width = ToolUtil.getWindowWidth(mContext) - DensityUtil.dip2px(mContext, 48);
            params.height = params.width / 3;
            FrescoUtils.getInstance().setImageUri(iv_related_img, picList[0] + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        } else {
            iv_related_img.setVisibility(View.GONE);
        }
    }
}
