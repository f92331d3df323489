/*
 * Shows a list of plain strings as approval rows, filling only the name.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weltevo.wyzj.R;

import java.util.List;

public class AdapterMyApprove extends CShawnAdapter<String> {

    public AdapterMyApprove(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_my_approve;
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, String bean) {
        TextView tvApproveName = holder.getView(R.id.tv_approve_name);
        TextView tvApprovePd = holder.getView(R.id.tv_approve_pd);
        TextView tvUpdateLicense = holder.getView(R.id.tv_update_license);

        // The period and update-license views are hidden for every item, so only the string is
        // visible.
        tvApproveName.setText(bean);
        tvApprovePd.setVisibility(View.GONE);
        tvUpdateLicense.setVisibility(View.GONE);
    }
}
