/*
 * Lists announcements, showing the title, description and date for each one. A top badge appears
 * only for items whose isTop is 1.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.ModelAds;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;

import java.util.List;

/**
 * 平台公告和首页公告
 */
public class AdapterInformation extends BaseMyQuickAdapter<ModelAds, BaseViewHolder> {

    public AdapterInformation(Activity activity, List<ModelAds> list) {
        super(activity, R.layout.item_information, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelAds item) {
        TextView tvTagTop = helper.getView(R.id.tv_tag_top);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvTime = helper.getView(R.id.tv_time);

        // Any isTop value other than 1 hides the badge, and GONE also removes the space it would
        // take.
        tvTagTop.setVisibility(item.getIsTop() == 1 ? View.VISIBLE : View.GONE);
        tvTitle.setText(item.getTitle());
        tvContent.setText(item.getDescription());
        tvTime.setText(item.getDate());
    }

}
