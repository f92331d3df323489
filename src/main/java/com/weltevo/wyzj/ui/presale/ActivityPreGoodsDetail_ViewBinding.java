/*
 * Looks up each view of the presale goods detail screen by resource id and assigns it to the field
 * of the same name on ActivityPreGoodsDetail, then clears those fields again in unbind. The
 * one-argument constructor searches the window's decor view, so it can only find the views once
 * the activity's content view has been set. Each lookup uses ButterKnife's findRequiredViewAsType,
 * which throws when the view is missing or has a different type, and names the field in the
 * message. unbind may run once per binding; a second call throws.
 */
package com.weltevo.wyzj.ui.presale;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.EmptyLayout;

public class ActivityPreGoodsDetail_ViewBinding implements Unbinder {
    /**
     * The activity whose fields this binding fills; it is set to null in unbind, and that null is
     * how a repeated unbind is detected.
     */
    private ActivityPreGoodsDetail target;

    public ActivityPreGoodsDetail_ViewBinding(ActivityPreGoodsDetail target) {
        // Delegates with the decor view as the search root, so ids anywhere in the activity's
        // window hierarchy can be found.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityPreGoodsDetail_ViewBinding(ActivityPreGoodsDetail target, View source) {
        this.target = target;

        // Lookups run in this order and stop at the first failure, so a missing id leaves every
        // later field unassigned; the quoted string is only used in the error message.
        target.empty_goods_detail = Utils.findRequiredViewAsType(source, R.id.empty_goods_detail, "field 'empty_goods_detail'", EmptyLayout.class);
        target.iv_goods_img = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'iv_goods_img'", SimpleDraweeView.class);
        target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
        target.tv_goods_desc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tv_goods_desc'", TextView.class);
        target.tv_renminbi = Utils.findRequiredViewAsType(source, R.id.tv_renminbi, "field 'tv_renminbi'", TextView.class);
        target.tv_activity_price = Utils.findRequiredViewAsType(source, R.id.tv_activity_price, "field 'tv_activity_price'", TextView.class);
        target.tv_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tv_origin_price'", TextView.class);
        target.tv_time_tip = Utils.findRequiredViewAsType(source, R.id.tv_time_tip, "field 'tv_time_tip'", TextView.class);
        target.tv_left_day = Utils.findRequiredViewAsType(source, R.id.tv_left_day, "field 'tv_left_day'", TextView.class);
        target.ll_count_timer = Utils.findRequiredViewAsType(source, R.id.ll_count_timer, "field 'll_count_timer'", LinearLayout.class);
        target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
        target.tv_minute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tv_minute'", TextView.class);
        target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
        target.tv_min_order_num = Utils.findRequiredViewAsType(source, R.id.tv_min_order_num, "field 'tv_min_order_num'", TextView.class);
        target.tv_stock_count = Utils.findRequiredViewAsType(source, R.id.tv_stock_count, "field 'tv_stock_count'", TextView.class);
        target.tv_send_date = Utils.findRequiredViewAsType(source, R.id.tv_send_date, "field 'tv_send_date'", TextView.class);
        target.tv_add_cart = Utils.findRequiredViewAsType(source, R.id.tv_add_cart, "field 'tv_add_cart'", TextView.class);
        target.iv_store_img = Utils.findRequiredViewAsType(source, R.id.iv_store_img, "field 'iv_store_img'", SimpleDraweeView.class);
        target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
        target.tv_store_rule = Utils.findRequiredViewAsType(source, R.id.tv_store_rule, "field 'tv_store_rule'", TextView.class);
        // The product images are bound as a WebView rather than as image views, so any change to
        // the layout type of wv_imgs must be matched here.
        target.wv_imgs = Utils.findRequiredViewAsType(source, R.id.wv_imgs, "field 'wv_imgs'", WebView.class);
        target.ll_to_home = Utils.findRequiredViewAsType(source, R.id.ll_to_home, "field 'll_to_home'", LinearLayout.class);
        target.ll_contact_cs = Utils.findRequiredViewAsType(source, R.id.ll_contact_cs, "field 'll_contact_cs'", LinearLayout.class);
        target.ll_bottom_shoppingcart = Utils.findRequiredViewAsType(source, R.id.ll_bottom_shoppingcart, "field 'll_bottom_shoppingcart'", LinearLayout.class);
        target.ll_spec_title = Utils.findRequiredViewAsType(source, R.id.ll_spec_title, "field 'll_spec_title'", LinearLayout.class);
        target.lv_goods_content = Utils.findRequiredViewAsType(source, R.id.lv_goods_content, "field 'lv_goods_content'", ListView.class);
    }

    @Override
    public void unbind() {
        ActivityPreGoodsDetail target = this.target;
        // Guards against a second unbind, which would otherwise null fields of a target this
        // binding no longer owns.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding no longer holds
        // the activity even though the clearing below uses the local copy.
        this.target = null;

        // Nulling every bound field lets the views of the old layout be released while the
        // activity object is still referenced; code that reads these fields after unbind gets
        // null.
        target.empty_goods_detail = null;
        target.iv_goods_img = null;
        target.tv_goods_name = null;
        target.tv_goods_desc = null;
        target.tv_renminbi = null;
        target.tv_activity_price = null;
        target.tv_origin_price = null;
        target.tv_time_tip = null;
        target.tv_left_day = null;
        target.ll_count_timer = null;
        target.tv_hour = null;
        target.tv_minute = null;
        target.tv_second = null;
        target.tv_min_order_num = null;
        target.tv_stock_count = null;
        target.tv_send_date = null;
        target.tv_add_cart = null;
        target.iv_store_img = null;
        target.tv_store_name = null;
        target.tv_store_rule = null;
        target.wv_imgs = null;
        target.ll_to_home = null;
        target.ll_contact_cs = null;
        target.ll_bottom_shoppingcart = null;
        target.ll_spec_title = null;
        target.lv_goods_content = null;
    }
}
