/*
 * Shows a dropdown of six fixed points ranges in a three-column grid, lets the user pick one, and
 * reports the chosen bounds through a SelectOnclick callback when the confirm text is tapped.
 * initPopupContent builds the list, the item listener keeps at most one entry flagged as selected,
 * and the confirm listener reads that flag to fill maxPoints and minPoints.
 */
package com.weltevo.wyzj.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterPointsMall;
import com.weltevo.wyzj.entity.PointsBean;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

public class CustomPartShadowPopupView extends PartShadowPopupView {
    private Activity context;
    /**
     * Each bean takes a lower bound first and an upper bound second; the upper bound is null for
     * the open-ended top range and for the 全部 entry.
     */
    private List<PointsBean> PointsArr = new ArrayList<>();
    /**
     * These values carry over between confirm taps, so if nothing is selected the previous values
     * are sent again.
     */
    String maxPoints = null;
    String minPoints = null;

    public CustomPartShadowPopupView(Activity activity) {
        super(activity);
        this.context = activity;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // Cleared first because the list is rebuilt each time this method runs.
        PointsArr.clear();
        PointsArr.add(new PointsBean("0", "500"));
        PointsArr.add(new PointsBean("500", "2000"));
        PointsArr.add(new PointsBean("2000", "5000"));
        PointsArr.add(new PointsBean("5000", "10000"));
        PointsArr.add(new PointsBean("10000", null));
        PointsArr.add(new PointsBean("全部", null));
        RecyclerView recyclerView = findViewById(R.id.type_recyclerview);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);

        AdapterPointsMall mall=new AdapterPointsMall(context,PointsArr);

        recyclerView.setAdapter(mall);
        ((TextView) findViewById(R.id.tv_sure)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Copies the selected entry's bounds: picking "500" to "2000" sends max "2000" and
                // min "500", while the 全部 entry sets both to null.
                for (int i = 0; i < PointsArr.size(); i++) {
                    if (PointsArr.get(i).isSelect()) {
                        if (!PointsArr.get(i).getFullPointsNum().equals("全部")) {
                            maxPoints = PointsArr.get(i).getWinPriceNum();
                            minPoints = PointsArr.get(i).getFullPointsNum();
                        }else {
                            maxPoints=null;
                            minPoints=null;
                        }
                    }
                }
                if (selectOnclick != null) {
                    selectOnclick.seletPoints(maxPoints, minPoints);
                }
            }
        });

        mall.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Deselects every bean and then marks the tapped one, so at most one stays
                // selected; replaceData redraws the grid with the new flags.
                for (PointsBean bean : PointsArr) {
                    bean.setSelect(false);
                }
                PointsArr.get(position).setSelect(true);
                adapter.replaceData(PointsArr);
            }
        });
    }

    /**
     * May be null, in which case a confirm tap only dismisses the popup.
     */
    public SelectOnclick selectOnclick;

    public void setSelect( SelectOnclick selectOnclick) {
        this.selectOnclick=selectOnclick;
    }

    public interface SelectOnclick {
        void seletPoints(String maxPoints,String minPoints);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_list;
    }

}
