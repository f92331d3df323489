/*
 * Follows a group purchase from the group home list through payment. A group product is opened and
 * confirmed, and the settlement is submitted as a group order. The order detail opens by id, the
 * order is paid, and the group order list reports one member still missing. The server's group
 * details are then read to build a request to join that same team, which the server refuses
 * because the store is already in it.
 */
package com.weltevo.wyzj.ui.group;

import android.app.Dialog;
import android.content.Intent;

import com.weltevo.wyzj.PromoTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.GoodsToOrder;
import com.weltevo.wyzj.ui.order.ActivityOrderDetail;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityGroupHomeTest extends PromoTestBase {

    @Test
    public void opensAGroupThatShowsInMyGroupOrders() throws Exception {
        ActivityGroupHome home = start(ActivityGroupHome.class);
        tapRow(home.findViewById(R.id.rv_goods_list), 2, 1);
        ActivityGroupGoodsDetail detail = next(ActivityGroupGoodsDetail.class);
        awaitText(detail, "两人团·感冒备货套装");
        detail.findViewById(R.id.ll_right_btn).performClick();
        Dialog d = dialog();
        d.findViewById(R.id.tv_confirm).performClick();
        JSONObject order = submitSettlement();
        // orderType 6 marks a group order, and the same 6 is passed when the join request is built
        // below.
        assertEquals(6, order.getInt("orderType"));
        // The order list opens a group order by its id alone.
        ActivityOrderDetail byId = start(new Intent().putExtra("order_id", order.getString("id")), ActivityOrderDetail.class);
        awaitText(byId, "待付款");
        // After payment the group order list shows the two-person team waiting for one more
        // member.
        pay(order.getString("id"));
        ActivityGroupOrderList list = start(ActivityGroupOrderList.class);
        awaitText(list, "还差1人即可成团发货");
        // Reads the team list of promotion 7202 and takes the first team, whose leader name is
        // asserted next.
        JSONObject team = ((JSONObject) call("/blade-promotion/promotion/group/productdetail?promotionId=7202", null)).getJSONArray("groupTeamArray").getJSONObject(0);
        assertEquals("康宁大药房", team.getString("leaderStoreName"));
        // A single-line order for goods 1003, built by hand. It carries the team's
        // groupPromotionId so the settlement tries to join that team rather than open a new one.
        GoodsToOrder.Details line = new GoodsToOrder.Details("1003", "14.00", "G1003", 10, 7, 0);
        GoodsToOrder join = new GoodsToOrder(Collections.singletonList(line), "7202", 6, team.getString("groupPromotionId"), "1");
        assertTrue(refusedSettlement(join).contains("您已在该团中"));
    }
}
