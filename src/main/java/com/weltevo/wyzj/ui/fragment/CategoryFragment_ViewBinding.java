/*
 * Binds the five CategoryFragment widgets by id from the inflated view and clears them again on
 * unbind. The constructor uses Butter Knife's required lookups, which throw when an id is missing
 * or the view has a different type. unbind may run only once.
 */
package com.weltevo.wyzj.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.EmptyLayout;

public class CategoryFragment_ViewBinding implements Unbinder {
    private CategoryFragment target;

    public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
        this.target = target;

        target.rl_fragment_category = Utils.findRequiredViewAsType(source, R.id.rl_fragment_category, "field 'rl_fragment_category'", RelativeLayout.class);
        target.empty_category = Utils.findRequiredViewAsType(source, R.id.empty_category, "field 'empty_category'", EmptyLayout.class);
        target.lv_left_category = Utils.findRequiredViewAsType(source, R.id.lv_left_category, "field 'lv_left_category'", ListView.class);
        target.gv_goods_list = Utils.findRequiredViewAsType(source, R.id.gv_goods_list, "field 'gv_goods_list'", GridView.class);
        target.tv_search_goods = Utils.findRequiredViewAsType(source, R.id.tv_search_goods, "field 'tv_search_goods'", TextView.class);
    }

    @Override
    public void unbind() {
        CategoryFragment target = this.target;
        // target doubles as the bound flag: null means unbind already ran, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_fragment_category = null;
        target.empty_category = null;
        target.lv_left_category = null;
        target.gv_goods_list = null;
        target.tv_search_goods = null;
    }
}
