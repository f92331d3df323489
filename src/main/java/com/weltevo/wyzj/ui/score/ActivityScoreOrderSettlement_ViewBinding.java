/*
 * Binds each view field of ActivityScoreOrderSettlement to its layout view by id, and clears the
 * fields again on unbind. Because the fields are assigned from outside, they must stay
 * package-visible and keep names that match these assignments.
 */
package com.weltevo.wyzj.ui.score;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.view.EmptyLayout;

/**
 * @Description: 积分商城订单结算页面
 */
public class ActivityScoreOrderSettlement_ViewBinding implements Unbinder {
    private ActivityScoreOrderSettlement target;

    public ActivityScoreOrderSettlement_ViewBinding(ActivityScoreOrderSettlement target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must be set
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityScoreOrderSettlement_ViewBinding(ActivityScoreOrderSettlement target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing or has another type. The quoted
        // field name is used only in that error message.
        target.btn_summit_order = Utils.findRequiredViewAsType(source, R.id.btn_summit_order, "field 'btn_summit_order'", Button.class);
        target.iv_goods_img = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'iv_goods_img'", SimpleDraweeView.class);
        target.tv_pay_score = Utils.findRequiredViewAsType(source, R.id.tv_pay_score, "field 'tv_pay_score'", TextView.class);
        target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
        target.tv_single_need_score = Utils.findRequiredViewAsType(source, R.id.tv_single_need_score, "field 'tv_single_need_score'", TextView.class);
        target.tv_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tv_goods_num'", TextView.class);
        target.tv_receiver_name = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tv_receiver_name'", TextView.class);
        target.tv_receiver_phone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tv_receiver_phone'", TextView.class);
        target.tv_receiver_address = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tv_receiver_address'", TextView.class);
        target.rl_select_address = Utils.findRequiredViewAsType(source, R.id.rl_select_address, "field 'rl_select_address'", RelativeLayout.class);
        target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
        ActivityScoreOrderSettlement target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views, so they can be
        // released after unbind.
        target.btn_summit_order = null;
        target.iv_goods_img = null;
        target.tv_pay_score = null;
        target.tv_goods_name = null;
        target.tv_single_need_score = null;
        target.tv_goods_num = null;
        target.tv_receiver_name = null;
        target.tv_receiver_phone = null;
        target.tv_receiver_address = null;
        target.rl_select_address = null;
        target.empty_layout = null;
    }
}
