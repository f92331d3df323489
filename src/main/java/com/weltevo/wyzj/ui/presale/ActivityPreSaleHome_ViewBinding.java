/*
 * Binds the four views of the presale home screen to the fields of ActivityPreSaleHome by resource
 * id and nulls them again in unbind. The one-argument constructor searches the window decor view;
 * missing or wrongly typed views make ButterKnife throw.
 */
package com.weltevo.wyzj.ui.presale;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityPreSaleHome_ViewBinding implements Unbinder {
    private ActivityPreSaleHome target;

    public ActivityPreSaleHome_ViewBinding(ActivityPreSaleHome target) {
        // Uses the decor view as the search root, which only works once the activity's content
        // view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityPreSaleHome_ViewBinding(ActivityPreSaleHome target, View source) {
        this.target = target;

        target.rv_category = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rv_category'", RecyclerView.class);
        target.vp_pre_sale_list = Utils.findRequiredViewAsType(source, R.id.vp_pre_sale_list, "field 'vp_pre_sale_list'", ViewPager.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_pre_tip = Utils.findRequiredViewAsType(source, R.id.tv_pre_tip, "field 'tv_pre_tip'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivityPreSaleHome target = this.target;
        // unbind may run once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_category = null;
        target.vp_pre_sale_list = null;
        target.iv_back = null;
        target.tv_pre_tip = null;
    }
}
