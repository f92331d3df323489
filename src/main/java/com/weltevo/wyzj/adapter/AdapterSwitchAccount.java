/*
 * Lists the user's store accounts for switching, checking or deleting. The mode passed as type
 * changes the row: 22 shows a delete button, and 33 takes each checkbox state from its own item
 * instead of a single checked position. Disabled accounts are drawn greyed with lock icons. The
 * position setters redraw the whole list so checked and pressed-for-delete rows update together.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;

import java.util.List;

/**
 * 切换账户
 */

public class AdapterSwitchAccount extends BaseMyQuickAdapter<StoreBean, BaseViewHolder> {

    /**
     * 22 shows the delete button; 33 switches the checkbox to per-item state. Any other value
     * hides delete and uses checkPosition.
     */
    private int type;
    /**
     * -1 matches no adapter position, so no row is checked until setCheckPosition is called.
     */
    private int checkPosition = -1;
    /**
     * The row at this position gets the bg_f0 background; -1 leaves every row white.
     */
    private int delPosition = -1;

    public AdapterSwitchAccount(Activity act, List<StoreBean> mData, int type) {
        super(act, R.layout.item_account_list, mData);
        this.type = type;
    }

    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
        notifyDataSetChanged();
    }

    public void setDelPosition(int delPosition) {
        this.delPosition = delPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_address = helper.getView(R.id.tv_address);
        CheckBox cb_check = helper.getView(R.id.cb_check);
        ImageView iv_verify_status = helper.getView(R.id.iv_verify_status);
        RelativeLayout rl_content = helper.getView(R.id.rl_content);
        TextView tv_delete = helper.getView(R.id.tv_delete);
        // The tag is refreshed on every bind so that a recycled button reports its current
        // position. The click listener is attached only once and reads the tag at click time.
        tv_delete.setTag(helper.getAdapterPosition());
        tv_delete.setVisibility(type == 22 ? View.VISIBLE : View.GONE);
        if(!tv_delete.hasOnClickListeners()){
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mDeleteClickListener!=null){
                        mDeleteClickListener.onDeleteClick(view, (Integer) view.getTag());
                    }
                }
            });
        }

        //0:未禁用 1:禁用
        if (item.getDisableStatus() == 1) {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.color_ccc));
            tv_address.setTextColor(mContext.getResources().getColor(R.color.color_ccc));
            cb_check.setBackgroundResource(R.drawable.icon_lock);
            iv_verify_status.setImageResource(R.drawable.icon_locked);
        } else {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.text_333));
            tv_address.setTextColor(mContext.getResources().getColor(R.color.text_666));
            cb_check.setBackgroundResource(R.drawable.selector_circle_cb);
            // Mode 33 allows several checked rows from item state. Other modes check only the row
            // equal to checkPosition.
            if(type == 33){
                cb_check.setChecked(item.isChecked());
            }else {
                cb_check.setChecked(checkPosition == helper.getAdapterPosition());
            }
            // Audit status "4" shows a transparent image; any other value, null included, shows
            // the not-verified icon.
            if ("4".equals(item.getAuditStatus())) {
                iv_verify_status.setImageResource(R.drawable.transparent);
            } else {
                iv_verify_status.setImageResource(R.drawable.icon_not_verify);
            }
        }

        tv_name.setText(item.getEnterpriseName());
        // Province, city, area and street are joined with no separator, and a null part appears as
        // "null" through Java string concatenation.
        String address = item.getAddressProvinceString() + item.getAddressCityString()+ item.getAddressAreaString()+item.getAddress();
        tv_address.setText(address);
        Resources resources = mContext.getResources();
        rl_content.setBackgroundColor(delPosition == helper.getAdapterPosition() ? resources.getColor(R.color.bg_f0) : resources.getColor(R.color.white));

    }

    /**
     * Optional; a delete tap with no listener set does nothing.
     */
    private OnDeleteClickLister mDeleteClickListener;

    public void setOnDeleteClickListener(OnDeleteClickLister mDeleteClickListener) {
        this.mDeleteClickListener = mDeleteClickListener;
    }

    public interface OnDeleteClickLister {

        void onDeleteClick(View view, int position);

    }

}
