/*
 * Binds one row per StoreBean in a transfer list, each with an editable amount kept in the bean
 * itself. convert sets margins by position, fills name and balance, restores the bean's amount
 * into the field, and attaches a fresh TextWatcher that writes every edit back. The watcher is
 * stored in the field's tag so the next bind on the recycled view can detach it. Focusing an
 * enabled row's amount field checks that row and reports the store and field through
 * OnSelectStoreListener. Disable and audit status decide whether the row is editable and which
 * colours and icons it shows.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;
import com.weltevo.wyzj.util.PriceUtils;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;

public class AdapterTransferStoreList extends BaseMyQuickAdapter<StoreBean, BaseViewHolder> {

    /**
     * Optional and null until setOnSelectStoreListener is called; without it, a focus change only
     * updates the check icon.
     */
    private OnSelectStoreListener onSelectStoreListener;

    public AdapterTransferStoreList(Activity activity, List<StoreBean> dataList) {
        super(activity, R.layout.item_transfer_store_list, dataList, R.drawable.img_coming_soon, "暂无数据");
    }

    /**
     * Called when an enabled row's amount field gains focus, passing both the bean and the field
     * so the caller can read or change the amount.
     */
    public interface OnSelectStoreListener {
        void selectStore(StoreBean storeBean, EditText etTranserAmount);
    }

    public void setOnSelectStoreListener(OnSelectStoreListener onSelectStoreListener) {
        this.onSelectStoreListener = onSelectStoreListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final StoreBean store) {
        RelativeLayout rlItem = helper.getView(R.id.rl_item);
        ImageView ivCheck = helper.getView(R.id.iv_check);
        TextView tvStoreName = helper.getView(R.id.tv_store_name);
        TextView tvBalance = helper.getView(R.id.tv_balance);
        TextView tv111 = helper.getView(R.id.tv111);
        TextView tvMoneySign = helper.getView(R.id.tv_money_sign);
        EditText etTranserAmount = helper.getView(R.id.et_transfer_amount);
        TextView tvNoPayPwd = helper.getView(R.id.tv_no_pay_pwd);
        ImageView ivVerifyStatus = helper.getView(R.id.iv_verify_status);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rlItem.getLayoutParams();
        // Margins are reset on every bind because recycled views keep whatever was set before.
        // With a single item, position 0 takes the first branch, so it gets the 12dp top margin
        // and no 30dp bottom margin.
        if (helper.getLayoutPosition() == 0) {
            layoutParams.setMargins(0, DensityUtil.dip2px(mContext, 12), 0, 0);
        } else if (helper.getLayoutPosition() == (mData.size() - 1)) {
            layoutParams.setMargins(0, 0, 0, DensityUtil.dip2px(mContext, 30));
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }

        tvStoreName.setText(store.getEnterpriseName());
        tvBalance.setText("预存金额：" + store.getBalance());
        PriceUtils.setPricePoint(etTranserAmount);

        // The tag holds the watcher from this view's previous bind; without removing it, edits in
        // a recycled field would also be written into the store that previously used it.
        if (etTranserAmount.getTag() instanceof TextWatcher){
            etTranserAmount.removeTextChangedListener((TextWatcher) etTranserAmount.getTag());
        }

        // A store with no amount yet starts at the full balance; the cursor is placed at the end.
        if (store.getTransferAmount() == null) {
            store.setTransferAmount(store.getBalance());
        }
        // The saved text is restored before the new watcher is attached, so this programmatic
        // setText does not write back into the bean.
        etTranserAmount.setText(store.getTransferAmount());
        etTranserAmount.setSelection(etTranserAmount.getText().length());
        TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    store.setTransferAmount(s.toString());
                    // An empty field is drawn at size 13 and any typed text at 14.
                    etTranserAmount.setTextSize(s.toString().length() == 0 ? 13 : 14);
                }
            };
        etTranserAmount.addTextChangedListener(textWatcher);
        etTranserAmount.setTag(textWatcher);
        // A view holds one focus listener, so this replaces the previous bind's listener and
        // always refers to the current store.
        etTranserAmount.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus){
                if (store.getDisableStatus() == 1)
                    ivCheck.setImageResource(R.drawable.ic_check_disable);
                else{
                    ivCheck.setImageResource(R.drawable.ic_check);
                    if (onSelectStoreListener != null) onSelectStoreListener.selectStore(store, etTranserAmount);
                }
            } else {
                if (store.getDisableStatus() == 1)
                    ivCheck.setImageResource(R.drawable.ic_check_disable);
                else
                    ivCheck.setImageResource(R.drawable.circle_border_gray);
            }
        });

        // A row is locked when disableStatus is 1 or auditStatus is "0", "1", "2", "3" or "5". Any
        // other audit value, including null, falls into the editable branch.
        if (store.getDisableStatus() == 1 || "0".equals(store.getAuditStatus()) || "1".equals(store.getAuditStatus()) || "2".equals(store.getAuditStatus()) || "3".equals(store.getAuditStatus()) || "5".equals(store.getAuditStatus())) {
            etTranserAmount.setEnabled(false);
            ivCheck.setImageResource(R.drawable.ic_check_disable);
            tvStoreName.setTextColor(mContext.getResources().getColor(R.color.color_ccc));
            tvBalance.setTextColor(mContext.getResources().getColor(R.color.color_ccc));
            tv111.setTextColor(mContext.getResources().getColor(R.color.color_ccc));
            tvMoneySign.setTextColor(mContext.getResources().getColor(R.color.color_ccc));
            etTranserAmount.setTextColor(mContext.getResources().getColor(R.color.color_ccc));
            // disableStatus 1 shows the locked icon; otherwise the row is here because of its
            // audit value and shows the not-verified icon.
            ivVerifyStatus.setImageResource(store.getDisableStatus() == 1 ? R.drawable.icon_locked : R.drawable.icon_not_verify);
            tvNoPayPwd.setVisibility(View.GONE);
        } else {
            etTranserAmount.setEnabled(true);
            ivCheck.setImageResource(R.drawable.circle_border_gray);
            tvStoreName.setTextColor(mContext.getResources().getColor(R.color.text_333));
            tvBalance.setTextColor(mContext.getResources().getColor(R.color.text_666));
            tv111.setTextColor(mContext.getResources().getColor(R.color.text_666));
            tvMoneySign.setTextColor(mContext.getResources().getColor(R.color.text_666));
            etTranserAmount.setTextColor(mContext.getResources().getColor(R.color.text_red));
            // Only audit value "4" clears the icon. For example, a null auditStatus reaches this
            // branch but still shows the overdue icon.
            ivVerifyStatus.setImageResource("4".equals(store.getAuditStatus())? R.drawable.transparent:R.drawable.icon_overdue);
            // The missing pay-password notice is hidden only when isSetPayPassword is exactly "1";
            // null or any other value shows it.
            tvNoPayPwd.setVisibility("1".equals(store.getIsSetPayPassword()) ? View.GONE : View.VISIBLE);
        }
    }
}
