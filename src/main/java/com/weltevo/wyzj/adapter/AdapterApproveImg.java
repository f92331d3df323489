/*
 * Binds approval-info rows that show a title plus an image and a text block, each shown only when
 * its string is non-empty. Tapping the image opens ActivityViewPager with a one-item photo list
 * built from that row's image.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.ApproveInfo;
import com.weltevo.wyzj.entity.AttachInfoBean;
import com.weltevo.wyzj.ui.basic.ActivityViewPager;
import com.weltevo.wyzj.util.FrescoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

public class AdapterApproveImg extends CShawnAdapter<ApproveInfo> {

    public AdapterApproveImg(Context mContext, List<ApproveInfo> mList) {
        super(mContext, mList);
    }

    @Override
    protected void initView(CShawnViewHolder viewHolder, int position, final ApproveInfo approve) {
        // 1、初始化控件
        SimpleDraweeView iv_img = viewHolder.getView(R.id.iv_img);
        TextView tv_name = viewHolder.getView(R.id.tv_name);
        TextView tv_content = viewHolder.getView(R.id.tv_content);

        // 2、给控件赋值
        if (approve == null) {
            return;
        }

        tv_name.setText(approve.getTitle());

        // Visibility is set in both branches here and for the content below, so a reused row never
        // keeps the previous item's image or text.
        if (!NullUtil.isStringEmpty(approve.getImg())) {
            FrescoUtils.getInstance().setImageUri(iv_img, approve.getImg() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
            iv_img.setVisibility(View.VISIBLE);
        } else {
            iv_img.setVisibility(View.GONE);
        }

        if (!NullUtil.isStringEmpty(approve.getContent())) {
            tv_content.setText(approve.getContent());
            tv_content.setVisibility(View.VISIBLE);
        } else {
            tv_content.setVisibility(View.GONE);
        }

        // 3、设置监听
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The viewer gets a single-entry list, and index 0 selects that entry.
                ArrayList<AttachInfoBean> list = new ArrayList<>();
                list.add(new AttachInfoBean(approve.getImg()));

                Intent intent_imgviewpaper = new Intent(mContext, ActivityViewPager.class);
                intent_imgviewpaper.putExtra("index", 0);
                intent_imgviewpaper.putExtra("photolist", (Serializable) list);
                mContext.startActivity(intent_imgviewpaper);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_approve_info;
    }
}
