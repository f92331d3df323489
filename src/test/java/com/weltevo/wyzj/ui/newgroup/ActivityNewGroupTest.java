/*
 * Checks the group-buy flow from the home page. Both promotion strips must load. The group list
 * leads to a goods detail whose member and rule screens open. Buying through the dialog submits a
 * settlement for the group promotion, which is then paid. A second test sends a settlement below
 * the group's starting quantity straight to the backend and expects it to be refused.
 */
package com.weltevo.wyzj.ui.newgroup;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.weltevo.wyzj.PromoTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.GoodsToOrder;
import com.weltevo.wyzj.ui.basic.MainActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityNewGroupTest extends PromoTestBase {

    @Test
    public void joinsFromTheHomeStripAtTheGroupPrice() throws Exception {
        MainActivity main = home();
        RecyclerView flash = main.findViewById(R.id.rv_flash_sale_list), group = main.findViewById(R.id.rv_group_list);
        // Both strips load on their own, so the test waits until each shows its promotion price
        // before leaving the home page.
        await(() -> allText(group).contains("拼团价¥16.00") && allText(flash).contains("秒杀价¥9.90"));
        main.findViewById(R.id.tv_to_group).performClick();
        ActivityNewGroup list = next(ActivityNewGroup.class);
        tapRow(list.findViewById(R.id.rv_goods_list), 1, 0);
        ActivityNewGroupGoodsDetail detail = next(ActivityNewGroupGoodsDetail.class);
        // The detail shows a 50-box start and 200 boxes already paid.
        awaitText(detail, "50盒起拼/200盒已付款");
        detail.findViewById(R.id.tv_see_all_group).performClick();
        assertTrue(allText(next(ActivityAllNewGroup.class).getWindow().getDecorView()).contains("已订 200 件"));
        detail.findViewById(R.id.tv_rule).performClick();
        assertEquals(ActivityNewGroupRule.class, next(ActivityNewGroupRule.class).getClass());
        detail.findViewById(R.id.tv_go_buy).performClick();
        Dialog d = dialog();
        // 50 boxes at the 16.00 group price gives ¥800.00. The separators that allText puts
        // between text pieces are removed before comparing.
        assertEquals("¥800.00", allText(d.findViewById(R.id.tv_total_price)).replace("|", ""));
        d.findViewById(R.id.tv_confirm).performClick();
        JSONObject order = submitSettlement();
        assertEquals("7301", order.getString("promotionId"));
        // The dialog's count is the group's 50-box start.
        assertEquals(50, order.getInt("goodsCount"));
        pay(order.getString("id"));
        JSONObject pack = (JSONObject) call("/blade-promotion/flashGroup/detail?promotionId=7301", null);
        // The 200 already paid plus this order's 50 gives a realQuantity of 250.
        assertEquals(250, pack.getJSONObject("promotionProductRelationVO").getInt("realQuantity"));
    }

    @Test
    public void lessThanTheGroupQuantityIsRefused() {
        GoodsToOrder.Details line = new GoodsToOrder.Details("1006", "7301", "16.00", "G1006", 20, 10, 0);
        // The settlement asks for less than the group start, and the refusal must quote the 50-box
        // minimum.
        assertTrue(refusedSettlement(new GoodsToOrder(Collections.singletonList(line), "7301", 9, "20")).contains("50盒起拼"));
    }
}
