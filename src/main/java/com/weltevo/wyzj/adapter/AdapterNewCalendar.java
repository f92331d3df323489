/*
 * Shows news calendar entries, each as a date header above a nested goods list built from the
 * entry's product list. The nested list uses AdapterMedicineList with the shared loading dialog. A
 * click on a nested item opens ActivityGoodsDetail.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.entity.NewsCalendar;
import com.weltevo.wyzj.ui.goods.ActivityGoodsDetail;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.util.List;

public class AdapterNewCalendar extends BaseMyQuickAdapter<NewsCalendar, BaseViewHolder> {
    /**
     * The dialog is handed down to every nested goods adapter.
     */
    private LoadingDialog smallDialog;


    public AdapterNewCalendar(Activity activity, List<NewsCalendar> data, LoadingDialog smallDialog) {
        super(activity, R.layout.item_new_calendar, data);
        this.smallDialog = smallDialog;
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsCalendar item) {
        TextView date = holder.getView(R.id.tv_date);
        RecyclerView rv_calendar_goods = holder.getView(R.id.rv_calendar_goods);
        date.setText(item.getCreateTimeFromat());
        // A new layout manager and adapter are set on each bind, so the nested list always
        // reflects the item at this position.
        rv_calendar_goods.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        // The value 92 is passed to AdapterMedicineList as it stands, along with this entry's
        // product list.
        AdapterMedicineList mAdapter = new AdapterMedicineList(activity, 92, item.getProductVOList(), smallDialog);
        rv_calendar_goods.setAdapter(mAdapter);
        // The click looks up the product in the nested adapter by position and passes its id and
        // recent-expiration flag.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ActivityGoodsDetail.class);
                intent.putExtra("goods_id", mAdapter.getItem(position).getId());
                intent.putExtra("isRecentExpiration", mAdapter.getItem(position).getIsRecentExpiration());
                mContext.startActivity(intent);
            }
        });
    }
}
