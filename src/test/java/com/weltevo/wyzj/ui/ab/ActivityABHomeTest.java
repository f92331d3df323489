/*
 * Tests the A-plus-B combination promotion. One test goes from the home block through the goods
 * detail and its B-goods dialog to a submitted order. The other hands settlement a B-only order
 * that falls short of the minimum. The promotion id 7601 and all prices come from the seeded
 * server data.
 */
package com.weltevo.wyzj.ui.ab;

import android.app.Dialog;
import android.widget.ListView;

import com.weltevo.wyzj.PromoTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.GoodsToOrder;
import com.weltevo.wyzj.ui.goods.ActivityGoodsDetail;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ActivityABHomeTest extends PromoTestBase {

    @Test
    public void buysAWithEnoughBFromTheHomeBlock() throws Exception {
        ActivityABHome home = block(home(), "优选组合购");
        tapRow(home.findViewById(R.id.rv_goods_list), 1, 0);
        ActivityGoodsDetail detail = next(ActivityGoodsDetail.class);
        awaitText(detail, "阿莫西林胶囊");
        detail.findViewById(R.id.ll_right_btn).performClick();
        Dialog d = dialog();
        ListView bs = d.findViewById(R.id.lv_combi_goods);
        await(() -> bs.getChildCount() > 0);
        // Confirm starts disabled. Ten taps on the first B item's plus raise its quantity until
        // the promotion's minimum is met.
        assertFalse(d.findViewById(R.id.tv_confirm).isEnabled());
        for (int i = 0; i < 10; i++) {
            bs.getChildAt(0).findViewById(R.id.rl_plus).performClick();
            await(() -> true);
        }
        // The dialog's whole text is the failure message, so a still-disabled button reports the
        // quantities it showed.
        assertTrue(allText(d.getWindow().getDecorView()), d.findViewById(R.id.tv_confirm).isEnabled());
        d.findViewById(R.id.tv_confirm).performClick();
        JSONObject order = submitSettlement();
        JSONArray lines = order.getJSONArray("orderDetails");
        // The submitted order carries promotion 7601, with payable prices 120.00 and 50.00 on its
        // first two lines.
        assertEquals("7601", order.getString("promotionId"));
        assertEquals("120.00", lines.getJSONObject(0).getString("payablePrice"));
        assertEquals("50.00", lines.getJSONObject(1).getString("payablePrice"));
    }

    @Test
    public void bBelowTheMinimumIsRefused() {
        // Two units of item 1007 alone under promotion 7601 make settlement close, and its toast
        // names a shortfall of 40.00.
        GoodsToOrder.Details b = new GoodsToOrder.Details("1007", 2);
        assertTrue(refusedSettlement(new GoodsToOrder(Collections.singletonList(b), "7601", 4)).contains("还差40.00元"));
    }
}
