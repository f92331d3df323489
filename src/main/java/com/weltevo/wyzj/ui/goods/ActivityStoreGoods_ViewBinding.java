/*
 * Binds the views of ActivityStoreGoods into its package-private fields by id, and clears them
 * again in unbind. The one-argument constructor searches from the window's decor view, so it needs
 * the activity's content view to be set already. The two-argument form searches any given view.
 */
package com.weltevo.wyzj.ui.goods;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityStoreGoods_ViewBinding implements Unbinder {
    private ActivityStoreGoods target;

    public ActivityStoreGoods_ViewBinding(ActivityStoreGoods target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityStoreGoods_ViewBinding(ActivityStoreGoods target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field when the id is absent or the
        // view has another type, so the layout must contain every id listed here.
        target.tv_search_goods = Utils.findRequiredViewAsType(source, R.id.tv_search_goods, "field 'tv_search_goods'", TextView.class);
        // v_status_height, line_recommend and line_all are bound as plain View, so any view class
        // in the layout is accepted for them.
        target.v_status_height = Utils.findRequiredView(source, R.id.v_status_height, "field 'v_status_height'");
        target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
        target.tv_store_tip = Utils.findRequiredViewAsType(source, R.id.tv_store_tip, "field 'tv_store_tip'", TextView.class);
        target.tv_recommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tv_recommend'", TextView.class);
        target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
        target.ll_recommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'll_recommend'", LinearLayout.class);
        target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
        target.line_recommend = Utils.findRequiredView(source, R.id.line_recommend, "field 'line_recommend'");
        target.line_all = Utils.findRequiredView(source, R.id.line_all, "field 'line_all'");
        target.vp_store_goods = Utils.findRequiredViewAsType(source, R.id.vp_store_goods, "field 'vp_store_goods'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ActivityStoreGoods target = this.target;
        // A second call to unbind throws, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views, so the activity must
        // not use these fields after unbind.
        target.tv_search_goods = null;
        target.v_status_height = null;
        target.tv_store_name = null;
        target.tv_store_tip = null;
        target.tv_recommend = null;
        target.tv_all = null;
        target.ll_recommend = null;
        target.ll_all = null;
        target.line_recommend = null;
        target.line_all = null;
        target.vp_store_goods = null;
    }
}
