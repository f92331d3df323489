/*
 * Shows a list of stores, one row per StoreBean, labelled with the store's enterprise name.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;

import java.util.List;

public class AdapterStoreList extends BaseMyQuickAdapter<StoreBean, BaseViewHolder> {

    public AdapterStoreList(Activity mActivity, List<StoreBean> mData) {
        super(mActivity, R.layout.item_store_list, mData, false);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreBean item) {
        TextView tvStoreName = helper.getView(R.id.tv_store_name);
        // Only the enterprise name is bound; no other store field reaches the row.
        tvStoreName.setText(item.getEnterpriseName());
    }
}
