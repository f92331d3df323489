/*
 * Buys a flash-sale item through the real screens: the home page entry, the sale list, the item
 * detail, the quantity dialog and settlement. It checks that the step price applies from ten boxes
 * and reaches the submitted order. A second test sends an over-limit order straight to settlement
 * and checks that the refusal leaves the promotion's usage count unchanged.
 */
package com.weltevo.wyzj.ui.flashsale;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.weltevo.wyzj.PromoTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.GoodsToOrder;
import com.weltevo.wyzj.ui.basic.MainActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityFlashSaleHomeTest extends PromoTestBase {

    @Test
    public void buysTenAtTheStepPriceFromTheHomePage() throws Exception {
        MainActivity main = start(MainActivity.class);
        await(() -> MyApplication.getInstance().getCurStore() != null);
        main.findViewById(R.id.tv_to_flash_sale).performClick();
        ActivityFlashSaleHome home = next(ActivityFlashSaleHome.class);
        tapRow(home.findViewById(R.id.recycler_view), 2, 1);
        ActivityFlashSaleGoodsDetail detail = next(ActivityFlashSaleGoodsDetail.class);
        // The step rule is awaited because the detail is filled from the server after the screen
        // opens.
        awaitText(detail, "满10盒享9.50元/盒");
        assertTrue(allText(detail.getWindow().getDecorView()).contains("库存剩余60盒"));
        detail.findViewById(R.id.tv_go_buy).performClick();
        Dialog d = dialog();
        // Nine taps bring the count to ten boxes; the minus and plus taps below step to nine and
        // back, and 10 × 9.50 = 95.00 confirms the count.
        for (int i = 0; i < 9; i++) d.findViewById(R.id.rl_plus).performClick();
        // Below the first step the unit price is the base price again.
        d.findViewById(R.id.rl_minus).performClick();
        // allText puts a bar between the texts of separate views, so the bars are removed where
        // one price is split over several views.
        assertEquals("¥9.90", allText(d.findViewById(R.id.tv_goods_price)).replace("|", ""));
        d.findViewById(R.id.rl_plus).performClick();
        assertEquals("¥95.00", allText(d.findViewById(R.id.tv_total_price)).replace("|", ""));
        d.findViewById(R.id.tv_confirm).performClick();
        JSONObject order = submitSettlement();
        assertEquals("7102", order.getString("promotionId"));
        // The order must carry the sale's promotion id and the stepped total of 95.00, not 10 ×
        // 9.90 = 99.00.
        assertEquals("95.00", order.getJSONArray("orderDetails").getJSONObject(0).getString("payablePrice"));
    }

    @Test
    public void theLimitPerStoreIsRefused() throws Exception {
        GoodsToOrder.Details line = new GoodsToOrder.Details("1003", "12.80", "G1003", 11, 9, 0);
        // The order for promotion 7101 is refused with the per-store limit message.
        assertTrue(refusedSettlement(new GoodsToOrder(Collections.singletonList(line), "7101", 7, "11")).contains("限购10套"));
        JSONObject pack = (JSONObject) call("/blade-promotion/flashSale/detail?promotionId=7101", null);
        // A refused settlement must not count toward the limit, so usage is still zero.
        assertEquals(0, pack.getInt("userUsage"));
    }
}
