/*
 * Binds group-member rows with a name, a boxed quantity and a time. Which fields of the group info
 * are used depends on the type of activity hosting the adapter.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.GroupInfo;
import com.weltevo.wyzj.ui.group.ActivityAllGroup;
import com.weltevo.wyzj.ui.newgroup.ActivityAllNewGroup;
import com.weltevo.wyzj.ui.newgroup.ActivityNewGroupGoodsDetail;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;

import java.util.List;

public class AdapterGroupInfoList extends BaseMyQuickAdapter<GroupInfo, BaseViewHolder> {

    public AdapterGroupInfoList(Activity context, List<GroupInfo> dataList) {
        super(context, R.layout.item_group_info_list, dataList);
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupInfo model) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_quality = holder.getView(R.id.tv_quality);
        TextView tv_time = holder.getView(R.id.tv_time);
        // The new-group screens show the member name, the goods count and the creation time.
        if (mContext instanceof ActivityNewGroupGoodsDetail || mContext instanceof ActivityAllNewGroup) {
            tv_name.setText(model.getMemberName());
            tv_quality.setText(model.getGoodCount() + "盒");
            tv_time.setText(model.getCreateTime());
        } else if (mContext instanceof ActivityAllGroup) {
            tv_name.setText(model.getMemberStoreName());
            tv_quality.setText(model.getMemberPaidQuantity() + "盒");
            tv_time.setText(model.getShowJoinTime());
        }
    }
}
