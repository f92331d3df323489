/*
 * Looks up the score-detail screen's views by resource id and assigns them to the matching fields
 * of ActivityScoreDetail, then clears those fields again in unbind. Each lookup is required, so
 * construction must happen after the activity's content view is set, or the first missing id
 * throws.
 */
package com.weltevo.wyzj.ui.score;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityScoreDetail_ViewBinding implements Unbinder {
    private ActivityScoreDetail target;

    /**
     * Binds against the window's decor view, so every id is searched across the whole activity
     * layout.
     */
    public ActivityScoreDetail_ViewBinding(ActivityScoreDetail target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityScoreDetail_ViewBinding(ActivityScoreDetail target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
        target.tv_score_rule = Utils.findRequiredViewAsType(source, R.id.tv_score_rule, "field 'tv_score_rule'", TextView.class);
        target.tv_score_balance = Utils.findRequiredViewAsType(source, R.id.tv_score_balance, "field 'tv_score_balance'", TextView.class);
        target.tv_score_tip = Utils.findRequiredViewAsType(source, R.id.tv_score_tip, "field 'tv_score_tip'", TextView.class);
        target.ll_score_mall = Utils.findRequiredViewAsType(source, R.id.ll_score_mall, "field 'll_score_mall'", LinearLayout.class);
        target.rl_score = Utils.findRequiredViewAsType(source, R.id.rl_score, "field 'rl_score'", RelativeLayout.class);
        // ll_checkin is cast to ImageView here, so the layout must declare that id as an ImageView
        // or the required lookup throws.
        target.ll_checkin = Utils.findRequiredViewAsType(source, R.id.ll_checkin, "field 'll_checkin'", ImageView.class);
        target.rv_goods_list = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rv_goods_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ActivityScoreDetail target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_account = null;
        target.tv_score_rule = null;
        target.tv_score_balance = null;
        target.tv_score_tip = null;
        target.ll_score_mall = null;
        target.rl_score = null;
        target.ll_checkin = null;
        target.rv_goods_list = null;
    }
}
