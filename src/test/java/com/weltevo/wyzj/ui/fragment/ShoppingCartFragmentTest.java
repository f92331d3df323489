/*
 * Tests the cart tab against cart data held by the server. openCart seeds the lines, and the UI
 * taps select, change, delete, claim and copy. cartLines and quantity read the server's cart back
 * to confirm that each change was stored, not just shown. Totals are checked step by step,
 * including the tier price at ten boxes, the best owned coupon for the checked goods, and copying
 * checked lines into another store.
 */
package com.weltevo.wyzj.ui.fragment;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.weltevo.wyzj.CheckoutTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.dialog.CouponTipDialog;
import com.weltevo.wyzj.ui.login.ActivitySelectAccount;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShoppingCartFragmentTest extends CheckoutTestBase {

    private static JSONArray cartLines() throws Exception {
        // Reads one page of up to 50 lines, enough for carts of one or two lines.
        return ((JSONObject) call("/blade-order/ordercart/list?current=1&size=50", null)).getJSONArray("records");
    }

    /**
     * Returns 0 when no line has the product, so a missing line and a zero quantity look the same.
     */
    private static long quantity(String productId) throws Exception {
        JSONArray lines = cartLines();
        for (int i = 0; i < lines.length(); i++) {
            if (lines.getJSONObject(i).getString("productId").equals(productId)) {
                return lines.getJSONObject(i).getLong("quantity");
            }
        }
        return 0;
    }

    private static void tap(View cart, String goods, int id) {
        // Finds the row by goods name and taps the view with the given id inside it.
        row(cart.findViewById(R.id.rv_cart_list), goods).findViewById(id).performClick();
    }

    @Test
    public void selectChangeQuantityAndDeleteRecountTheTotal() throws Exception {
        View cart = openCart("[{\"productId\":\"1001\",\"quantity\":9},{\"productId\":\"1002\",\"quantity\":4}]");
        assertTrue(allText(cart.findViewById(R.id.rv_cart_list)).contains("满300.00包邮"));
        cart.findViewById(R.id.tv_goto_pay).performClick();
        // With nothing checked, paying is refused with a toast and no screen is started.
        assertTrue(toastText().contains("您还没有选择商品哦"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        tap(cart, "阿莫西林", R.id.rl_goods_check);
        // 9 boxes at 12.50 give 112.50.
        assertEquals("总计：¥112.50", text(cart, R.id.tv_total_amount));
        tap(cart, "阿莫西林", R.id.rl_plus);
        // 10 boxes reach the 11.80 tier: the total follows once the server took the quantity
        await(() -> text(cart, R.id.tv_total_amount).equals("总计：¥118.00"));
        // The server's quantity proves the plus tap was sent and not only shown.
        assertEquals(10, quantity("1001"));
        tap(cart, "头孢", R.id.rl_goods_check);
        // The second line adds 230.00 − 118.00 = 112.00, which is 4 boxes at 28.00.
        assertEquals("总计：¥230.00", text(cart, R.id.tv_total_amount));
        assertEquals("去付款（2）", text(cart, R.id.tv_goto_pay));

        // Delete is reached through manage mode and removes both checked lines, matching the count
        // in the dialog.
        cart.findViewById(R.id.tv_cart_manage).performClick();
        cart.findViewById(R.id.tv_cart_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(allText(confirm.getWindow().getDecorView()).contains("确认将这2个商品删除？"));
        confirm.findViewById(R.id.tv_alert_positive).performClick();
        await(() -> text(cart, R.id.tv_empty_cart).equals("购物车暂无商品"));
        // An empty records array confirms that the deletion reached the server.
        assertEquals(0, cartLines().length());
    }

    @Test
    public void checkedGoodsShowTheBestCouponAndACouponIsClaimedFromTheCart() throws Exception {
        View cart = openCart("[{\"productId\":\"1001\",\"quantity\":30}]");
        // All lines are checked so the cart has goods to pick a coupon for.
        cart.findViewById(R.id.cb_all_check).performClick();
        // 30 x 11.80 = 354.00 meets the owned 满300减20 coupon
        await(() -> text(cart, R.id.tv_coupon_total_amount).equals("优惠金额：¥20.00"));
        cart.findViewById(R.id.tv_see_coupon).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CouponTipDialog);
        assertTrue(allText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("全场满300减20"));

        View refresh = cart.findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        // Drags from y = 10 to y = 900 over 200 ms so the layout refreshes, after which the
        // claimable coupon strip is awaited.
        refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 900, 0));
        refresh.onTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 900, 0));
        await(() -> cart.findViewById(R.id.ll_cart_coupon).getVisibility() == View.VISIBLE);
        assertEquals("阿莫西林满10盒减5元", text(cart, R.id.tv_coupon_name));
        cart.findViewById(R.id.btn_use_coupon).performClick();
        // The button's label changes once the claim succeeds, and the server then lists coupon cp2
        // among the store's coupons.
        await(() -> "立即使用".equals(text(cart, R.id.btn_use_coupon)));
        assertTrue(toastText().contains("领取成功"));
        assertTrue(call("/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCoupon", null).toString().contains("\"couponId\":\"cp2\""));
    }

    @Test
    public void checkedLinesAreCopiedToTheChosenStore() throws Exception {
        View cart = openCart("[{\"productId\":\"1007\",\"quantity\":6}]");
        cart.findViewById(R.id.tv_cart_manage).performClick();
        tap(cart, "维生素C", R.id.rl_goods_check);
        cart.findViewById(R.id.tv_copy_cart).performClick();
        ActivitySelectAccount pick = next(ActivitySelectAccount.class);
        // The copy action must start the store picker with type 33 in its intent.
        assertEquals(33, pick.getIntent().getIntExtra("type", 0));
        RecyclerView stores = pick.findViewById(R.id.recycler_view);
        await(() -> stores.getChildCount() > 1);
        pick.findViewById(R.id.tv_confirm).performClick();
        // Confirming before a store is chosen is refused with a toast.
        assertTrue(toastText().contains("请选择门店"));
        row(stores, "望京店").performClick();
        pick.findViewById(R.id.tv_confirm).performClick();
        // The copy completes asynchronously, so the picker finishing is awaited before the toast
        // is read.
        await(pick::isFinishing);
        assertTrue(toastText().contains("复制成功"));
        // After the copy the cart leaves manage mode, and its button shows the manage label again.
        assertEquals("管理", text(cart, R.id.tv_cart_manage));
        // Switching the server session to store 2002 makes cartLines read that store's cart, where
        // the copied line must keep its 6 boxes.
        call("/blade-user/changeMemberStore?memberStoreId=2002", null);
        assertEquals(6, quantity("1007"));
    }
}
