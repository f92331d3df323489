/*
 * Buys and carts a combo package (promotion 7501) from the package home list. Each test opens the
 * first row's package detail and raises the quantity in the dialog once, to 2. It then either
 * settles the order or adds the packages to the cart, and checks what the server recorded.
 */
package com.weltevo.wyzj.ui.pack;

import android.app.Dialog;

import com.weltevo.wyzj.PromoTestBase;
import com.weltevo.wyzj.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ActivityPackHomeTest extends PromoTestBase {

    @Test
    public void buysTwoPackagesAsTheirGoods() throws Exception {
        ActivityPackHome home = start(ActivityPackHome.class);
        tapRow(home.findViewById(R.id.rv_goods_list), 1, 0);
        ActivityPackGoodsDetail detail = next(ActivityPackGoodsDetail.class);
        awaitText(detail, "感冒灵颗粒2盒+维生素C咀嚼片1瓶");
        detail.findViewById(R.id.tv_right_btn).performClick();
        Dialog d = dialog();
        d.findViewById(R.id.rl_plus).performClick();
        d.findViewById(R.id.tv_confirm).performClick();
        JSONObject order = submitSettlement();
        JSONArray lines = order.getJSONArray("orderDetails");
        // Two packages at 36.00 each make 72.00. Each package holds 2 of the first goods and 1 of
        // the second, so 2 packages give 4 and 2.
        assertEquals("72.00", order.getString("originalAmount"));
        assertEquals(4, lines.getJSONObject(0).getInt("goodsCount"));
        assertEquals(2, lines.getJSONObject(1).getInt("goodsCount"));
        // The promotion counts 2 packages used by this user.
        assertEquals(2, ((JSONObject) call("/blade-promotion/promotion/combo/detail?promotionId=7501", null)).getInt("userUsage"));
    }

    @Test
    public void addsPackagesToTheCartWithinTheLimit() throws Exception {
        ActivityPackHome home = start(ActivityPackHome.class);
        tapRow(home.findViewById(R.id.rv_goods_list), 1, 0);
        ActivityPackGoodsDetail detail = next(ActivityPackGoodsDetail.class);
        awaitText(detail, "感冒组合装");
        detail.findViewById(R.id.tv_left_btn).performClick();
        Dialog d = dialog();
        d.findViewById(R.id.rl_plus).performClick();
        d.findViewById(R.id.tv_confirm).performClick();
        // The toast text is compared exactly, trailing separator included.
        await(() -> "加入购物车成功|".equals(toastText()));
        JSONObject line = ((JSONObject) call("/blade-order/ordercart/list", null)).getJSONArray("records").getJSONObject(0);
        assertEquals(1, line.getInt("cartType"));
        assertEquals(2, line.getInt("quantity"));
        assertEquals("36.00", line.getJSONObject("product").getString("price"));
        // Saving 4 more straight to the server cart is refused with the maximum-purchase message.
        JSONObject refused = (JSONObject) call("/blade-order/ordercart/save", "[{\"cartType\":1,\"productId\":\"7501\",\"quantity\":4}]");
        assertEquals("已达到用户最大购买数量", refused.getString("msg"));
    }
}
