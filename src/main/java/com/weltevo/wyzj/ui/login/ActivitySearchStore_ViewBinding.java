/*
 * ButterKnife binder for four fields of ActivitySearchStore: a constructor finds each view by id
 * under a root, by default the window's decor view, and unbind nulls them all once.
 */
package com.weltevo.wyzj.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.EmptyLayout;

/**
 * Binds the back, search, list and empty-layout fields of ActivitySearchStore by id, and clears them on unbind.
 */
public class ActivitySearchStore_ViewBinding implements Unbinder {
    private ActivitySearchStore target;

    @UiThread
    public ActivitySearchStore_ViewBinding(ActivitySearchStore target) {
        // The decor view holds the views only after the content layout is set, so bind after that.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivitySearchStore_ViewBinding(ActivitySearchStore target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is missing or the view has another
        // class; a failure stops later fields from being bound.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.et_search_words = Utils.findRequiredViewAsType(source, R.id.et_search_words, "field 'et_search_words'", EditText.class);
        target.rv_store_list = Utils.findRequiredViewAsType(source, R.id.rv_store_list, "field 'rv_store_list'", RecyclerView.class);
        target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivitySearchStore target = this.target;
        // Calling unbind twice throws, so each binding is cleared once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.et_search_words = null;
        target.rv_store_list = null;
        target.empty_layout = null;
    }
}
