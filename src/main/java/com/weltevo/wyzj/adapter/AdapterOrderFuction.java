/*
 * Shows the order's action labels as buttons, one per string. The last label is styled as the
 * primary action with a red outline and red text. Every other label uses a gray outline and dark
 * text.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;

import java.util.List;

public class AdapterOrderFuction extends BaseMyQuickAdapter<String,BaseViewHolder>{

    public AdapterOrderFuction(Activity context,List<String> data) {
        super(context, R.layout.listitem_order_fuction, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String data) {
        TextView tvBtnFun = holder.getView(R.id.btn_order);
        tvBtnFun.setText(data);
        // Only the final position gets the red style. With three labels, position 2 is red, and
        // positions 0 and 1 are gray.
        if(holder.getAdapterPosition()==mData.size()-1){
            tvBtnFun.setBackgroundResource(R.drawable.stroke_round35dp_red);
            tvBtnFun.setTextColor(mContext.getResources().getColor(R.color.red_f43));
        }else{
            tvBtnFun.setBackgroundResource(R.drawable.stroke_round35dp_gray666);
            tvBtnFun.setTextColor(mContext.getResources().getColor(R.color.text_333));
        }
    }
}
