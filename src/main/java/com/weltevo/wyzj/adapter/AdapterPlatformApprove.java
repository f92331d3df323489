/*
 * Lists platform qualifications as numbered rows. Tapping a row's "more" icon opens the image
 * pager on that qualification's single picture. The number is taken from the holder's adapter
 * position, and the pager gets a one-item list that starts at index 0.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.ApproveBean;
import com.weltevo.wyzj.entity.AttachInfoBean;
import com.weltevo.wyzj.ui.basic.ActivityViewPager;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 平台资质
 */
public class AdapterPlatformApprove extends BaseMyQuickAdapter<ApproveBean, BaseViewHolder> {


    public AdapterPlatformApprove(Activity context, List<ApproveBean> list) {
        super(context, R.layout.item_platform_approve, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ApproveBean item) {
        TextView tv_approve_name=helper.getView(R.id.tv_approve_name);
        TextView tv_index=helper.getView(R.id.tv_index);
        ImageView iv_more=helper.getView(R.id.iv_more);
        // Numbering is one-based: position 0 shows "1、", and position 4 shows "5、".
        tv_index.setText(helper.getAdapterPosition()+1+"、");
        tv_approve_name.setText(item.getName());

        // The picture URL is wrapped in a one-item list because the pager takes a list plus a
        // start index. The list is built per binding and captured by the listener.
        final List<AttachInfoBean> imgs = new ArrayList<>();
        imgs.add(new AttachInfoBean(item.getPictureUrl()));
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityViewPager.class);
                intent.putExtra("index", 0);
                // The cast lets the ArrayList go through the intent as a Serializable extra.
                intent.putExtra("photolist", (Serializable)imgs);
                mContext.startActivity(intent);
            }
        });
    }
}
