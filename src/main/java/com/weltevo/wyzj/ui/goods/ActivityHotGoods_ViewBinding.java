/*
 * Connects the four view fields of ActivityHotGoods to the matching views in its layout, and
 * clears them again on unbind. The one-argument constructor searches the activity window's decor
 * view, and the two-argument one searches the given view. Each lookup requires the id to exist and
 * the view to have the declared type.
 */
package com.weltevo.wyzj.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;

public class ActivityHotGoods_ViewBinding implements Unbinder {
    private ActivityHotGoods target;

    @UiThread
    public ActivityHotGoods_ViewBinding(ActivityHotGoods target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityHotGoods_ViewBinding(ActivityHotGoods target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MySwipeRefreshLayout.class);
        target.rv_hot_goods_list = Utils.findRequiredViewAsType(source, R.id.rv_hot_goods_list, "field 'rv_hot_goods_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityHotGoods target = this.target;
        // A second unbind throws, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the bound views.
        target.iv_back = null;
        target.tv_title = null;
        target.refresh_layout = null;
        target.rv_hot_goods_list = null;
    }
}
