/*
 * Exercises the small-order free-shipping zone end to end. The zone opens from the home screen and
 * its rule dialog is checked. A zone product is added to the cart from its detail page. The
 * server's cart and order-preview endpoints then confirm that the line carries the zone's
 * promotion and ships free. A second test builds a mixed cart through the API alone and shows that
 * freight is charged once a non-zone line joins the selection.
 */
package com.weltevo.wyzj.ui.freeshipping;

import com.weltevo.wyzj.PromoTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.goods.ActivityGoodsDetail;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivitySmallFreeShippingTest extends PromoTestBase {

    /**
     * Asks the server to preview an order for the comma-separated cart line ids and returns its
     * freight as the server formats it, so callers compare against two-decimal text such as 0.00.
     */
    private static String freight(String ids) throws Exception {
        return ((JSONObject) call("/blade-order/order/carToOrder?ids=" + ids, null)).getString("freight");
    }

    @Test
    public void addsZoneGoodsThatShipFreeOnTheirOwn() throws Exception {
        ActivitySmallFreeShipping zone = block(home(), "小额包邮");
        awaitText(zone, "维生素C咀嚼片");
        zone.findViewById(R.id.tv_rule).performClick();
        assertTrue(allText(dialog().getWindow().getDecorView()).contains("不满起送金额也包邮"));
        dialog().dismiss();
        tapRow(zone.findViewById(R.id.rv_goods_list), 2, 0);
        ActivityGoodsDetail detail = next(ActivityGoodsDetail.class);
        awaitText(detail, "医用外科口罩");
        detail.findViewById(R.id.ll_right_btn).performClick();
        dialog().findViewById(R.id.tv_confirm).performClick();
        await(() -> "加入购物车成功|".equals(toastText()));
        JSONObject line = ((JSONObject) call("/blade-order/ordercart/list", null)).getJSONArray("records").getJSONObject(0);
        // cartType 3 together with promotionId 7801 tags the line as a zone line, and the free
        // freight asserted next depends on that tag.
        assertEquals(3, line.getInt("cartType"));
        assertEquals("7801", line.getString("promotionId"));
        assertEquals("0.00", freight(line.getString("id")));
    }

    @Test
    public void zoneGoodsMixedWithOthersPayFreight() throws Exception {
        call("/blade-order/ordercart/save", "[{\"productId\":\"1007\",\"quantity\":1,\"cartType\":3,\"promotionId\":\"7801\"},{\"productId\":\"1001\",\"quantity\":1}]");
        JSONArray lines = ((JSONObject) call("/blade-order/ordercart/list", null)).getJSONArray("records");
        // The test relies on the list returning lines in the reverse of the save order, so index 1
        // is the zone line, which was saved first.
        String zone = lines.getJSONObject(1).getString("id"), other = lines.getJSONObject(0).getString("id");
        assertEquals("0.00", freight(zone));
        // The zone line alone ships free, but selecting it together with the ordinary line makes
        // the whole order pay 15.00.
        assertEquals("15.00", freight(zone + "," + other));
    }
}
