/*
 * Binds each Delivery row of a logistics timeline list, taking the content, time and status text
 * from different Delivery fields depending on the type given at construction. The CShawnAdapter
 * base calls initView for each row and supplies mContext and the layout from getLayoutId. The row
 * at position 0 gets a red dot and darker text, and every other row gets a gray dot and lighter
 * text.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.Delivery;

import java.util.List;

public class AdapterLogistics extends CShawnAdapter<Delivery>{

	/**
	 * Chooses the field mapping in initView. Only 1, 2, 3, 4 and 6 are handled; any other value
	 * leaves all three text views untouched.
	 */
	private int type;

	public AdapterLogistics(Context context, List<Delivery> list, int type) {
		super(context, list);
		this.type = type;
	}

	@Override
	protected void initView(CShawnViewHolder vh, int position, Delivery t) {
		TextView dot = vh.getView(R.id.logistics_dot);
		TextView status = vh.getView(R.id.tv_delivery_status);
		TextView content = vh.getView(R.id.tv_delivery_content);
		TextView time = vh.getView(R.id.tv_logistics_time);
		if(type==1){
			content.setText(t.getOpeRemark());
			// The space between the date and time parts is replaced with a newline, so the stamp
			// shows as two lines: the date part above the time part.
			time.setText(t.getOpeTime().replace(' ', '\n'));
			status.setVisibility(View.VISIBLE);
			status.setText(t.getOpeTitle());
		}else if (type ==2){
			content.setText(t.getRemark());
			time.setText(t.getAcceptTime().replace(' ', '\n'));
			status.setVisibility(View.VISIBLE);
			status.setText(t.getSendState());
		}else if (type ==6){
			content.setText(t.getOperationRemark());
			// Type 6 is the only type that shows its time unchanged, on one line.
			time.setText(t.getOperationTime());
			status.setVisibility(View.VISIBLE);
			status.setText(t.getCategoryName());
		}else if (type ==3){
			// Type 3 maps a status code to a label. A code outside the listed ones sets no text,
			// so the status view keeps whatever it already held.
			content.setText(t.getDescription());
			time.setText(t.getTime().replace(' ', '\n'));
			status.setVisibility(View.VISIBLE);
			// GOT->已发货, DEPARTURE->已揽收, ARRIVAL->运输中, SENT_SCAN->派送中, SIGNED->已签收, ERROR:滞留,延时派送, FAILED:客户拒签/运单作废
			if("GOT".equals(t.getStatus()))
				status.setText("已发货");
			else if ("DEPARTURE".equals(t.getStatus()))
				status.setText("已揽收");
			else if ("ARRIVAL".equals(t.getStatus()))
				status.setText("运输中");
			else if ("SENT_SCAN".equals(t.getStatus()))
				status.setText("派送中");
			else if ("ERROR".equals(t.getStatus()))
				status.setText("滞留,延时派送");
			else if ("FAILED".equals(t.getStatus()))
				status.setText("客户拒签/运单作废");
			else if ("SIGNED".equals(t.getStatus()))
				status.setText("已签收");
		}else if (type ==4){
			content.setText(t.getContext());
			time.setText(t.getTime().replace(' ', '\n'));
			// Type 4 has no status label, so the view is hidden with GONE. The other branches set
			// VISIBLE again because a reused row may have been hidden here.
			status.setVisibility(View.GONE);
		}

		// Both branches set the dot and both text colours, so a reused row never keeps the other
		// row's style.
		if (position == 0) {
			dot.setBackgroundResource(R.drawable.circle_red);
			content.setTextColor(mContext.getResources().getColor(R.color.text_333));
			status.setTextColor(mContext.getResources().getColor(R.color.text_333));
		}
		else {
			dot.setBackgroundResource(R.drawable.circle_gray_dot);
			content.setTextColor(mContext.getResources().getColor(R.color.text_999));
			status.setTextColor(mContext.getResources().getColor(R.color.text_999));
		}
	}

	@Override
	protected int getLayoutId() {
		 return R.layout.item_order_logistics;
	}
}
