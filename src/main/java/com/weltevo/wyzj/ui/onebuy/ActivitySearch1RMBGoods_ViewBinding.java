/*
 * Connects the five views of the search screen to its fields by looking each one up by id under a
 * root view. Each lookup is required, so a view that is missing or has the wrong type fails at
 * bind time. unbind clears the fields and may only be called once.
 */
package com.weltevo.wyzj.ui.onebuy;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.EmptyLayout;

public class ActivitySearch1RMBGoods_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards.
     */
    private ActivitySearch1RMBGoods target;

    @UiThread
    public ActivitySearch1RMBGoods_ViewBinding(ActivitySearch1RMBGoods target) {
        // Uses the window's decor view as the root, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivitySearch1RMBGoods_ViewBinding(ActivitySearch1RMBGoods target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the view is missing or
        // has another type.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.et_search_words = Utils.findRequiredViewAsType(source, R.id.et_search_words, "field 'et_search_words'", EditText.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        target.rv_goods_list = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rv_goods_list'", RecyclerView.class);
        target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
        ActivitySearch1RMBGoods target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field so the activity no longer holds the views after unbinding.
        target.iv_back = null;
        target.et_search_words = null;
        target.tv_search = null;
        target.rv_goods_list = null;
        target.empty_layout = null;
    }
}
