/*
 * Shows each top-level RangeBean as a title above a flow of tappable chips, one chip per child,
 * and keeps a running list of the selected children. That list starts as a copy of the
 * constructor's data. On each bind, children found in the list are marked checked. Each chip tap
 * adds or removes a child and recolours that chip. After either kind of change, the whole
 * selection is passed to the OnSelectRangeListener, if one has been set.
 */
package com.weltevo.wyzj.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.RangeBean;
import com.weltevo.wyzj.interfaces.OnSelectRangeListener;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;

/**
 * 管理范围
 *
 */
public class AdapterManageRange extends CShawnAdapter<RangeBean> {

    private OnSelectRangeListener onSelectRangeListener;
    /**
     * Holds the current selection. The constructor copies its list only into this field and passes
     * just the context to the base class.
     */
    private List<RangeBean> resultList;

    public AdapterManageRange(Context mContext, List<RangeBean> data) {
        super(mContext);
        resultList = new ArrayList<>();
        resultList.addAll(data);
    }

    public void setOnSelectRangeListener(OnSelectRangeListener onSelectRangeListener) {
        this.onSelectRangeListener = onSelectRangeListener;
    }

    @Override
    protected void initView(CShawnViewHolder vh, int position, RangeBean t) {
        TextView tvFirstTitle = vh.getView(R.id.tv_first_title);
        FlowLayout flSecond = vh.getView(R.id.fl_second);

        tvFirstTitle.setText(t.getName());
        initChild(flSecond,t);
    }

    //子项
    private void initChild( FlowLayout layout, final RangeBean parent) {
        // contains and indexOf match by RangeBean.equals, so a selected item marks the child equal
        // to it as checked. Children are only ever set checked here, never cleared.
        List<RangeBean> childList = parent.getChildList();
        if (!NullUtil.isListEmpty(childList)) {
            for (RangeBean r : resultList) {
                if (childList.contains(r)) {
                    childList.get(childList.indexOf(r)).setChecked(true);
                }
            }
            // The listener receives the full selection on every bind of a row that has children,
            // not only when the user taps a chip.
            if (onSelectRangeListener!=null)
                onSelectRangeListener.selectList(resultList);
        }
        layout.removeAllViews();
        // removeAllViews has just emptied the layout, so this passes whenever there are children
        // and the chips are rebuilt on each bind.
        if (layout.getChildCount()==0 && !NullUtil.isListEmpty(childList)) {
            for (int i = 0; i < childList.size(); i++) {
                final RangeBean child = childList.get(i);
                TextView tv = new TextView(mContext);
                // Checked children get the red outline and red text, and unchecked ones get gray.
                // The click handler repeats the same styling after toggling.
                tv.setBackgroundResource(child.isChecked() ? R.drawable.stroke_round4dp_trans_red : R.drawable.stroke_round4dp_gray_ca);
                tv.setTextColor(mContext.getResources().getColor(child.isChecked() ? R.color.text_red : R.color.text_666));
                tv.setText(child.getName());
                tv.setTextSize(14);
                tv.setGravity(Gravity.CENTER);
                // Each chip is a fixed 34dp tall, with an 8dp right margin, a 10dp bottom margin
                // and 9dp side padding, all converted to pixels for the screen density.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(mContext, 34));
                layoutParams.setMargins(0, 0, DensityUtil.dip2px(mContext, 8), DensityUtil.dip2px(mContext, 10));
                tv.setLayoutParams(layoutParams);
                tv.setPadding(DensityUtil.dip2px(mContext, 9), 0, DensityUtil.dip2px(mContext, 9), 0);
                layout.addView(tv);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle is based on membership in resultList, not on isChecked. A
                        // child already in the list is unchecked and removed; otherwise it is
                        // checked and appended.
                        if (resultList.contains(child)) {
                            child.setChecked(false);
                            resultList.remove(child);
                        } else {
                            child.setChecked(true);
                            resultList.add(child);
                        }
                        tv.setBackgroundResource(child.isChecked() ? R.drawable.stroke_round4dp_trans_red : R.drawable.stroke_round4dp_gray_ca);
                        tv.setTextColor(mContext.getResources().getColor(child.isChecked() ? R.color.text_red : R.color.text_666));
                        if (onSelectRangeListener!=null)
                            onSelectRangeListener.selectList(resultList);
                    }
                });
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.listitem_manage_range;
    }
}
