/*
 * Checks coupons from the My tab. It covers the store's coupon count and list, the coupon centre
 * reached from them, and claiming a coupon so it shows in My coupons and on an order line at
 * checkout. It checks the amount colour on rows next to a sold-out coupon, and the per-store claim
 * limit. claim waits for a named coupon in the centre's list, then taps the button in that
 * coupon's row.
 */
package com.weltevo.wyzj.ui.my;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weltevo.wyzj.AccountTestBase;
import com.weltevo.wyzj.R;

import org.json.JSONObject;
import org.junit.Test;

import wyzj.server.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityMyCouponTest extends AccountTestBase {

    private static void claim(Activity centre, String name) {
        RecyclerView list = centre.findViewById(R.id.recycler_view);
        await(() -> allText(list).contains(name));
        row(list, name).findViewById(R.id.btn_use_coupon).performClick();
    }

    @Test
    public void myCouponsListTheStoresCouponsAndLeadToTheCouponCentre() {
        Activity main = myTab();
        // The store starts with one coupon.
        assertEquals("1", ((android.widget.TextView) main.findViewById(R.id.tv_my_coupon)).getText().toString());
        ActivityMyCoupon mine = tap(main.findViewById(R.id.ll_my_coupon));
        await(() -> allText(mine.findViewById(R.id.recycler_view)).contains("全场满300减20"));
        assertTrue(allText(mine.getWindow().getDecorView()).contains("满300元可用"));
        assertEquals(ActivityAllCoupon.class.getName(), tap(mine.findViewById(R.id.btn_bottom)).getClass().getName());
    }

    @Test
    public void aClaimedCouponShowsInMyCouponsAndAtCheckout() throws Exception {
        Activity main = myTab();
        ActivityMyCoupon mine = tap(main.findViewById(R.id.ll_my_coupon));
        claim(tap(mine.findViewById(R.id.btn_bottom)), "阿莫西林满10盒减5元");
        toasted("领取成功");
        // Claiming raises the server's count for the store from 1 to 2.
        assertEquals("2", call("/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCouponCount", null).getString("data"));
        ActivityMyCoupon again = tap(main.findViewById(R.id.ll_my_coupon));
        await(() -> allText(again.findViewById(R.id.recycler_view)).contains("阿莫西林满10盒减5元"));

        // Ten of product 1001 are put in the cart, and the cart line is turned into an order, so
        // the order line's coupon list can be read.
        call("/blade-order/ordercart/save", "[{\"productId\":\"1001\",\"quantity\":10}]");
        String cart = call("/blade-order/ordercart/list?current=1&size=20", null).getJSONObject("data").getJSONArray("records").getJSONObject(0).getString("id");
        JSONObject line = call("/blade-order/order/carToOrder", "ids=" + cart).getJSONObject("data").getJSONArray("orderDetails").getJSONObject(0);
        // The claimed coupon is expected as cp2, first in the line's coupons.
        assertEquals("cp2", line.getJSONArray("couponList").getJSONObject(0).getString("couponId"));
    }

    @Test
    public void aRowThatShowedASoldOutCouponShowsTheNextClaimableOneInFullColour() {
        // cp2 is set to a limit of 1 and cp3 to a total of 0, so the centre shows a sold-out row
        // before and after the claim.
        ServerState.setCoupon(server, "cp2", "limit", 1);
        ServerState.setCoupon(server, "cp3", "total", 0);
        ActivityAllCoupon centre = tap(tap(myTab().findViewById(R.id.ll_my_coupon)).findViewById(R.id.btn_bottom));
        RecyclerView list = centre.findViewById(R.id.recycler_view);
        await(() -> allText(list).contains("已抢完"));
        claim(centre, "阿莫西林满10盒减5元");
        // Splitting with -1 keeps trailing empty parts, so a length of 3 means 去使用 appears exactly
        // twice.
        await(() -> allText(list).split("去使用", -1).length == 3);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView amount = row.findViewById(R.id.tv_coupon_amount);
            // Rows without an amount view are skipped, and so is the sold-out row, whose colour is
            // not checked.
            if (amount != null && !allText(row).contains("已抢完"))
                assertEquals(allText(row), centre.getResources().getColor(R.color.text_333), amount.getCurrentTextColor());
        }
    }

    @Test
    public void aCouponClaimedToItsLimitIsRefused() throws Exception {
        ActivityMyCoupon mine = tap(myTab().findViewById(R.id.ll_my_coupon));
        ActivityAllCoupon first = tap(mine.findViewById(R.id.btn_bottom));
        // A second copy of the centre is opened before the claim, so it still offers the coupon
        // and the server must enforce the limit.
        ActivityAllCoupon stale = open(first.getIntent());
        claim(first, "新品尝鲜满200减15");
        toasted("领取成功");
        claim(stale, "新品尝鲜满200减15");
        toasted("已达到领取上限");
        // The count is 2 after both tries: only the first claim was taken.
        assertEquals("2", call("/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCouponCount", null).getString("data"));
    }
}
