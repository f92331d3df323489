/*
 * Groups credit-limit changes by period. Each row shows the period text and hosts a nested list of
 * that period's changes, which AdapterLimitChangeDetailList renders.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.Latest3Limit;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.util.List;

/**
 * 额度变更
 */
public class AdapterLimitChange extends BaseMyQuickAdapter<Latest3Limit, BaseViewHolder> {

    public AdapterLimitChange(Activity activity, List<Latest3Limit> list) {
        super(activity, R.layout.item_limit_change_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Latest3Limit item) {
        TextView tvMonth = helper.getView(R.id.tv_month);
        RecyclerView rvLimitChange = helper.getView(R.id.rv_limit_change);

        tvMonth.setText(item.getPeriodTime());

        // A new layout manager and adapter are created on every bind, so a recycled row's nested
        // list is always replaced with the current period's entries.
        rvLimitChange.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        // The base adapter's activity is passed on, so the nested adapter works against the same
        // host screen.
        rvLimitChange.setAdapter(new AdapterLimitChangeDetailList(activity, item.getMemberStoreQuotaAdjustmentAllVOS()));
    }


}
