/*
 * Lists the members of a finished group order, showing store name, join time and a role icon and
 * label chosen by position in the list.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.GroupOrderBean;

import java.util.List;

public class AdapterFinishGroupList extends CShawnAdapter<GroupOrderBean> {

    public AdapterFinishGroupList(Context context, List<GroupOrderBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_finish_group_list;
    }

    @Override
    protected void initView(CShawnViewHolder holder, int position, GroupOrderBean data) {
        ImageView iv_group_header = holder.getView(R.id.iv_group_header);
        TextView tv_user_name = holder.getView(R.id.tv_user_name);
        TextView tv_group_time = holder.getView(R.id.tv_group_time);
        TextView tv_group_status = holder.getView(R.id.tv_group_status);
        tv_user_name.setText(data.getMemberStoreName());
        tv_user_name.setText(data.getMemberStoreName());
        // The first row is shown as the group opener with the leader icon and "开团"; every later
        // row gets the plain icon and "参团".
        iv_group_header.setImageResource(position == 0 ? R.drawable.ic_group_leader : R.drawable.ic_group);
        tv_group_status.setText(position == 0 ? "开团" : "参团");
        tv_group_time.setText(data.getJoinTime());
    }
}
