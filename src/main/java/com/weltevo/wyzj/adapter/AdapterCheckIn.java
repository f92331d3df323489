/*
 * Shows a fixed strip of seven check-in days labelled 第1天 to 第7天; setKeepDays marks the first
 * keepDays cells as signed in and redraws.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;

import java.util.ArrayList;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class AdapterCheckIn extends BaseMyQuickAdapter<String, BaseViewHolder> {

    private int keepDays;

    public AdapterCheckIn(Activity context) {
        super(context, R.layout.item_checkin, new ArrayList<>(), false);
        // The seven empty strings only give the adapter seven items; convert never shows the
        // string itself.
        mData = new ArrayList<>();
        mData.add("");
        mData.add("");
        mData.add("");
        mData.add("");
        mData.add("");
        mData.add("");
        mData.add("");
    }

    public void setKeepDays(int keepDays) {
        this.keepDays = keepDays;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvDay = helper.getView(R.id.tv_day);
        ImageView ivCheckin = helper.getView(R.id.iv_checkin);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getConvertView().getLayoutParams();
        // Each cell takes one seventh of the window width minus 88dp, so all seven cells fit in a
        // single row.
        layoutParams.width = (ToolUtil.getWindowWidth(mContext) - DensityUtil.dip2px(mContext, 88)) / 7;
        tvDay.setText("第" + (helper.getAdapterPosition() + 1) + "天");
        // Positions below keepDays get the signed-in icon: keepDays 3 marks days 1 to 3, 0 marks
        // none, and 7 or more marks all.
        ivCheckin.setImageResource(helper.getAdapterPosition() < keepDays ?
                R.drawable.ic_signin : R.drawable.ic_not_signin);
    }
}
