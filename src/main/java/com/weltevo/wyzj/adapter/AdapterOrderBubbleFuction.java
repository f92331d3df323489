/*
 * Shows a list of strings as one-line rows in listitem_order_bubble_fuction, setting each row's
 * tv_name to its string and adding no click handling.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.widget.TextView;

import com.weltevo.wyzj.R;

import java.util.List;

public class AdapterOrderBubbleFuction extends CShawnAdapter<String> {

    public AdapterOrderBubbleFuction(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.listitem_order_bubble_fuction;
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, String bean) {
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(bean);
    }

}
