/*
 * Shows each expired qualification as a single line of text that joins the item's title and day
 * count. For example, title A with day count 30 becomes "A——30天".
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.CertificationBean;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;

import java.util.List;

/**
 * 过期资质
 */
public class AdapterOverdueApprove extends BaseMyQuickAdapter<CertificationBean, BaseViewHolder> {


    public AdapterOverdueApprove(Activity context, List<CertificationBean> list) {
        super(context, R.layout.item_overdue_approve, list,false);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CertificationBean item) {
        TextView tv_name=helper.getView(R.id.tv_name);
        tv_name.setText(item.getTitleName()+"——"+item.getDay()+"天");
    }
}
