/*
 * Binds the product-detail layout's views to the matching fields of ActivityScoreGoodsDetail by
 * resource id and type, and nulls them all again in unbind. The activity's onCreate uses these
 * fields directly, so they must be bound before it runs past its base setup. Each lookup is
 * required: a missing id or a view of another class makes the constructor throw rather than leave
 * a field null.
 */
package com.weltevo.wyzj.ui.score;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.EmptyLayout;

public class ActivityScoreGoodsDetail_ViewBinding implements Unbinder {
    private ActivityScoreGoodsDetail target;

    public ActivityScoreGoodsDetail_ViewBinding(ActivityScoreGoodsDetail target) {
        // Uses the decor view as the search root, covering the full window layout.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityScoreGoodsDetail_ViewBinding(ActivityScoreGoodsDetail target, View source) {
        this.target = target;

        target.empty_goods_detail = Utils.findRequiredViewAsType(source, R.id.empty_goods_detail, "field 'empty_goods_detail'", EmptyLayout.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        // iv_goods_img must be a SimpleDraweeView, because the activity loads the product image
        // into it through the Fresco helper.
        target.iv_goods_img = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'iv_goods_img'", SimpleDraweeView.class);
        target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
        target.tv_exchanged_num = Utils.findRequiredViewAsType(source, R.id.tv_exchanged_num, "field 'tv_exchanged_num'", TextView.class);
        target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
        target.tv_need_score = Utils.findRequiredViewAsType(source, R.id.tv_need_score, "field 'tv_need_score'", TextView.class);
        target.tv_category_name = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tv_category_name'", TextView.class);
        target.tv_bottom_tip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tv_bottom_tip'", TextView.class);
        target.tv_shortage_tip = Utils.findRequiredViewAsType(source, R.id.tv_shortage_tip, "field 'tv_shortage_tip'", TextView.class);
        target.tv_exchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tv_exchange'", TextView.class);
        // wv_imgs must be a WebView, because the activity loads the product description HTML into
        // it.
        target.wv_imgs = Utils.findRequiredViewAsType(source, R.id.wv_imgs, "field 'wv_imgs'", WebView.class);
    }

    @Override
    public void unbind() {
        ActivityScoreGoodsDetail target = this.target;
        // Nulling target before the fields means any later unbind call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.empty_goods_detail = null;
        target.iv_back = null;
        target.iv_goods_img = null;
        target.tv_goods_name = null;
        target.tv_exchanged_num = null;
        target.tv_stock = null;
        target.tv_need_score = null;
        target.tv_category_name = null;
        target.tv_bottom_tip = null;
        target.tv_shortage_tip = null;
        target.tv_exchange = null;
        target.wv_imgs = null;
    }
}
