/*
 * Buys pre-sale goods reached from the home page's 预售专享 block and checks the per-order cap. The
 * first test reads the pre-sale tip dialog, opens the first goods, raises the quantity four times
 * and settles. The second hands settlement a 51-box line directly.
 */
package com.weltevo.wyzj.ui.presale;

import android.app.Dialog;
import android.widget.TextView;

import com.weltevo.wyzj.PromoTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.dialog.PreTipDialog;
import com.weltevo.wyzj.entity.GoodsToOrder;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityPreSaleHomeTest extends PromoTestBase {

    @Test
    public void buysPreSaleGoodsFromTheHomeBlock() throws Exception {
        ActivityPreSaleHome home = block(home(), "预售专享");
        home.findViewById(R.id.tv_pre_tip).performClick();
        assertTrue(dialog() instanceof PreTipDialog && allText(dialog().getWindow().getDecorView()).contains("“同意”"));
        dialog().findViewById(R.id.tv_ok).performClick();
        tapRow(home.findViewById(R.id.recycler_view), 1, 0);
        ActivityPreGoodsDetail detail = next(ActivityPreGoodsDetail.class);
        awaitText(detail, "复方丹参滴丸");
        detail.findViewById(R.id.tv_add_cart).performClick();
        Dialog d = dialog();
        for (int i = 0; i < 4; i++) d.findViewById(R.id.rl_plus).performClick();
        // The count is read back from the dialog rather than assumed, so the checks hold whatever
        // the starting quantity is.
        long n = Long.parseLong(((TextView) d.findViewById(R.id.tv_goods_num)).getText().toString());
        d.findViewById(R.id.tv_confirm).performClick();
        JSONObject order = submitSettlement();
        assertEquals("7401", order.getString("promotionId"));
        assertEquals(n, order.getLong("goodsCount"));
        // Each unit costs 29.00, so for example n = 5 gives 145.00.
        assertEquals(String.format("%.2f", 29.0 * n), order.getString("originalAmount"));
    }

    @Test
    public void moreThanTheCapPerOrderIsRefused() {
        GoodsToOrder.Details line = new GoodsToOrder.Details("1008", "7401", 51, "G1008", 8, 0);
        // 51 boxes exceed the 50-box limit named in 单次限购50盒.
        assertTrue(refusedSettlement(new GoodsToOrder(Collections.singletonList(line), 3)).contains("单次限购50盒"));
    }
}
