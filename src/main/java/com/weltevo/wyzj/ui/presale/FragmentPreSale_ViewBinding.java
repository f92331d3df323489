/*
 * Binds the root layout, refresh layout and list of FragmentPreSale from the fragment's inflated
 * view, and nulls them again in unbind. Only the two-argument constructor exists, because a
 * fragment has no window to search.
 */
package com.weltevo.wyzj.ui.presale;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;

public class FragmentPreSale_ViewBinding implements Unbinder {
    private FragmentPreSale target;

    public FragmentPreSale_ViewBinding(FragmentPreSale target, View source) {
        this.target = target;

        target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
        // The field name and the resource id differ here: rv_goods_list is bound from
        // R.id.recycler_view in the shared layout.
        target.rv_goods_list = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rv_goods_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FragmentPreSale target = this.target;
        // A second unbind throws, since target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_root = null;
        target.refresh_layout = null;
        target.rv_goods_list = null;
    }
}
