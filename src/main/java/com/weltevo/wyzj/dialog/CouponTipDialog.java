/*
 * Coupon prompt placed near the bottom of the screen that can show up to two cards, one for
 * universalData and one for notBuyData of the CouponTipTotal passed in. onCreate sizes the window,
 * hides both cards with their tip rows, and reveals each card only when its data and its checked
 * coupon are both present. For each shown card it fills a tip line from a formatted string
 * resource and the coupon fields through showCouponInfo. Both "go buy" buttons post a SwitchNoBuy
 * event and open MainActivity, while the close icon and the root layout dismiss the dialog.
 */
package com.weltevo.wyzj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.Coupon;
import com.weltevo.wyzj.entity.CouponTipTotal;
import com.weltevo.wyzj.entity.SwitchNoBuy;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.util.FullScreenUtils;
import com.weltevo.wyzj.util.TimeHelper;
import com.weltevo.wyzj.util.UnitSociax;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;

public class CouponTipDialog extends Dialog {
    private RelativeLayout rl_common_coupon;
    private RelativeLayout rl_no_buy_coupon;
    private RelativeLayout rl_common_coupon_tip;
    private RelativeLayout rl_no_buy_coupon_tip;
    private TextView tv_coupon_name1;
    private TextView tv_coupon_type1;
    private TextView tv_coupon_date1;
    private TextView tv_renminbi1;
    private TextView tv_coupon_amount1;
    private TextView tv_full_amount1;
    private TextView tv_coupon_tip1;
    private TextView tv_gobuy_goods1;
    private TextView tv_coupon_name2;
    private TextView tv_coupon_type2;
    private TextView tv_coupon_date2;
    private TextView tv_renminbi2;
    private TextView tv_coupon_amount2;
    private TextView tv_full_amount2;
    private TextView tv_coupon_tip2;
    private TextView tv_gobuy_goods2;
    /**
     * May be null; then both cards stay hidden and only the empty frame is shown.
     */
    private CouponTipTotal couponTotal;
    /**
     * Used for screen metrics, the notch check, resources and starting MainActivity, so it must be
     * an Activity rather than any Context.
     */
    private Activity activity;

    public CouponTipDialog(@NonNull Activity activity, CouponTipTotal couponTotal) {
        super(activity, R.style.my_dialogNoDim);
        this.couponTotal = couponTotal;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_coupon_tip, null, false);
        setContentView(view);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        // The status bar height is subtracted only on screens without a notch; on notched screens
        // it stays 0.
        int realHeight = 0;//状态栏高度
        if (!FullScreenUtils.hasNotchScreen(activity)) {
            realHeight = ToolUtil.getStatusBarHeight(activity);
        }
        // Height fills the window minus the 100dp gap at the bottom and minus the status bar.
        // Example: with a 1920px window, density 3 (100dp = 300px) and a 72px status bar, the
        // height is 1920 - 300 - 72 = 1548px.
        lp.height = ToolUtil.getWindowHeight(activity) - DensityUtil.dip2px(activity, 100) - realHeight;
        // With BOTTOM gravity, y lifts the dialog 100dp up from the bottom edge, matching the gap
        // subtracted above.
        lp.y = DensityUtil.dip2px(activity, 100);
        ImageView ivClose = findViewById(R.id.iv_close);
        RelativeLayout rlRoot = findViewById(R.id.dialog_coupon_root);
        rl_common_coupon = findViewById(R.id.rl_common_coupon);
        rl_no_buy_coupon = findViewById(R.id.rl_no_buy_coupon);
        rl_common_coupon_tip = findViewById(R.id.rl_common_coupon_tip);
        rl_no_buy_coupon_tip = findViewById(R.id.rl_no_buy_coupon_tip);
        tv_coupon_name1 = findViewById(R.id.tv_coupon_name1);
        tv_coupon_type1 = findViewById(R.id.tv_coupon_type1);
        tv_coupon_date1 = findViewById(R.id.tv_coupon_date1);
        tv_renminbi1 = findViewById(R.id.tv_renminbi1);
        tv_coupon_amount1 = findViewById(R.id.tv_coupon_amount1);
        tv_full_amount1 = findViewById(R.id.tv_full_amount1);
        tv_coupon_tip1 = findViewById(R.id.tv_coupon_tip1);
        tv_gobuy_goods1 = findViewById(R.id.tv_gobuy_goods1);
        tv_coupon_name2 = findViewById(R.id.tv_coupon_name2);
        tv_coupon_type2 = findViewById(R.id.tv_coupon_type2);
        tv_coupon_date2 = findViewById(R.id.tv_coupon_date2);
        tv_renminbi2 = findViewById(R.id.tv_renminbi2);
        tv_coupon_amount2 = findViewById(R.id.tv_coupon_amount2);
        tv_full_amount2 = findViewById(R.id.tv_full_amount2);
        tv_coupon_tip2 = findViewById(R.id.tv_coupon_tip2);
        tv_gobuy_goods2 = findViewById(R.id.tv_gobuy_goods2);
        ivClose.setOnClickListener(v -> dismiss());

        // A tap on the root layout dismisses as well, not only the close icon.
        rlRoot.setOnClickListener(v -> dismiss());
        // Both cards start hidden so that each appears only when its own data passes the checks
        // below.
        rl_common_coupon.setVisibility(View.GONE);
        rl_common_coupon_tip.setVisibility(View.GONE);

        rl_no_buy_coupon.setVisibility(View.GONE);
        rl_no_buy_coupon_tip.setVisibility(View.GONE);
        // The first card needs both universalData and its checked coupon; otherwise it stays
        // hidden.
        if (couponTotal != null && couponTotal.getUniversalData() != null) {
            if (couponTotal.getUniversalData().getMemberStoreCouponCheckedVO() != null) {
                rl_common_coupon.setVisibility(View.VISIBLE);
                rl_common_coupon_tip.setVisibility(View.VISIBLE);
                tv_coupon_tip1.setVisibility(View.VISIBLE);
                if (couponTotal != null) {
                    // The format arguments are the purchase amount and the coupon's promotion
                    // value, and the result goes through Html.fromHtml, so markup in the resource
                    // is rendered.
                    String str1 = activity.getResources().getString(
                            R.string.text_cart_tip1, couponTotal.getUniversalData().getPurchaseAmount(), couponTotal.getUniversalData().getMemberStoreCouponCheckedVO().getPromotionValue());
                    tv_coupon_tip1.setText(Html.fromHtml(str1));
                    showCouponInfo(couponTotal.getUniversalData().getMemberStoreCouponCheckedVO(), tv_coupon_name1, tv_coupon_type1, tv_full_amount1, tv_coupon_amount1,
                            tv_renminbi1, tv_coupon_date1);
                }
                // Dismisses the dialog, posts SwitchNoBuy(0), and only then starts MainActivity
                // with the extra "to" set to 2.
                tv_gobuy_goods1.setOnClickListener(v -> {
                    dismiss();
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("to", 2);
                    EventBus.getDefault().post(new SwitchNoBuy(0));
                    activity.startActivity(intent);
                });
            }
        }
        // Checked independently of the first card, so both, one or neither card can appear.
        if (couponTotal != null && couponTotal.getNotBuyData() != null) {
            if (couponTotal.getNotBuyData().getMemberStoreCouponCheckedVO() != null) {
                rl_no_buy_coupon.setVisibility(View.VISIBLE);
                rl_no_buy_coupon_tip.setVisibility(View.VISIBLE);
                tv_coupon_tip2.setVisibility(View.VISIBLE);
                if (couponTotal != null) {
                    // Same as the first card, except that the format takes the purchase count
                    // instead of the amount.
                    String str1 = activity.getResources().getString(
                            R.string.text_cart_tip2, couponTotal.getNotBuyData().getPurchaseCount(), couponTotal.getNotBuyData().getMemberStoreCouponCheckedVO().getPromotionValue());
                    tv_coupon_tip2.setText(Html.fromHtml(str1));
                    showCouponInfo(couponTotal.getNotBuyData().getMemberStoreCouponCheckedVO(), tv_coupon_name2, tv_coupon_type2, tv_full_amount2, tv_coupon_amount2
                            , tv_renminbi2, tv_coupon_date2);
                }
                tv_gobuy_goods2.setOnClickListener(v -> {
                    dismiss();
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("to", 2);
                    EventBus.getDefault().post(new SwitchNoBuy(0));
                    activity.startActivity(intent);
                });
            }
        }
    }


    /**
     * Fills one card: the name directly, the type and amount fields through UnitSociax, and the
     * validity range as two formatted dates joined by "-". The coupon must be non-null; both
     * callers check this first.
     */
    private void showCouponInfo(Coupon coupon, TextView tvCouponName, TextView tvCouponType, TextView tvFullAmount, TextView tvCouponAmount, TextView tvRenminbi, TextView tvCouponDate) {
        tvCouponName.setText(coupon.getCouponName());
        UnitSociax.showCouponInfo(coupon, tvFullAmount, tvCouponAmount, tvCouponType, tvRenminbi);
        String startTime = TimeHelper.getYYYYMMddTime(coupon.getValidStartTime());
        String endTime = TimeHelper.getYYYYMMddTime(coupon.getValidEndTime());
        tvCouponDate.setText(startTime + "-" + endTime);
    }
}
