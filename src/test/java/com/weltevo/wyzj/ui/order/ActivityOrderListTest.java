/*
 * Covers the order list reached from the "my" tab. The first visit passes through a guide before
 * the list opens. Each order row shows its status, sums and actions, and leads to the detail and
 * its goods screen. Cancel, delete, confirm and reorder are checked against the backend's order
 * and cart data. The last test changes orders at the backend under already shown rows to check the
 * screen's refusals.
 */
package com.weltevo.wyzj.ui.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.util.PreferenceUtils;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ActivityOrderListTest extends OrderTestBase {

    @Test
    public void myOrdersOpenByStatusAfterTheGuideAndLeadToTheDetail() throws Exception {
        String shipped = orderIn(3);
        myTab().findViewById(R.id.rl_daishouhuo).performClick();
        ActivityEvaluateGuide guide = open(nextStarted());
        // Four taps step through the guide images, after which the order list opens.
        for (int i = 0; i < 4; i++) guide.findViewById(R.id.image_guide).performClick();
        ActivityOrderList list = open(nextStarted());
        // Finishing the guide stores first_evaluate as false.
        assertFalse(PreferenceUtils.getBoolean("first_evaluate", true));
        View row = row(page(list, 3), "订单id：" + shipped);
        // The joined row text must show the status, total label, item count and amount in that
        // order, followed by the two actions a shipped order offers.
        assertTrue(allText(row), allText(row).contains("待收货|合计|共2件|¥233.80") && allText(row).contains("物流信息|确认收货"));

        row.performClick();
        ActivityOrderDetail detail = open(nextStarted());
        await(() -> allText(detail.findViewById(R.id.tv_order_status).getRootView()).contains("待收货"));
        assertEquals(order(shipped).getString("sn"), ((android.widget.TextView) detail.findViewById(R.id.tv_order_sn)).getText().toString());
        // Tapping the item count opens the goods of the order.
        detail.findViewById(R.id.tv_total_count).performClick();
        ActivityOrderGoods goods = open(nextStarted());
        String text = allText(goods.findViewById(R.id.recycler_view));
        assertTrue(text, text.contains("电子血压计") && text.contains("x2"));
    }

    @Test
    public void cancelDeleteAndConfirmChangeTheOrderAtTheServer() throws Exception {
        String unpaid = orderIn(1), shipped = orderIn(3);
        ActivityOrderList list = orders(R.id.tv_all_order);
        RecyclerView all = page(list, 0);
        action(row(all, "订单id：" + unpaid), "取消订单");
        await(() -> allText(row(all, "订单id：" + unpaid)).contains("已取消"));
        // Status 5 is what the backend stores for a cancelled order.
        assertEquals(5, order(unpaid).getInt("status"));

        action(row(all, "订单id：" + unpaid), "删除订单");
        // Deleting asks for confirmation in a dialog first.
        dialogButton("确定");
        await(() -> !allText(all).contains("订单id：" + unpaid));
        // The deleted order is gone from the backend, which answers that the order does not exist.
        assertTrue(((JSONObject) call("/blade-order/order/detail?id=" + unpaid, null)).getString("msg").contains("订单不存在"));

        action(row(all, "订单id：" + shipped), "确认收货");
        await(() -> allText(row(all, "订单id：" + shipped)).contains("已完成"));
        // Confirming receipt sets status 4, completed.
        assertEquals(4, order(shipped).getInt("status"));
        // The confirmed order moves to page 4, where it offers evaluation for 5 points.
        assertTrue(allText(row(page(list, 4), "订单id：" + shipped)).contains("评价得5药豆"));
    }

    @Test
    public void reorderPutsTheGoodsBackIntoTheCart() throws Exception {
        String toShip = orderIn(2);
        action(row(page(orders(R.id.rl_daifahuo), 2), "订单id：" + toShip), "再来一单");
        Intent cart = nextStarted();
        assertEquals(MainActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals(3, cart.getIntExtra("to", 0));
        JSONObject line = ((JSONObject) call("/blade-order/ordercart/list?current=1&size=50", null)).getJSONArray("records").getJSONObject(0);
        assertEquals("1003", line.getString("productId"));
        // Reordering the order in status 2 puts product 1003 at quantity 20 back as the first cart
        // record.
        assertEquals(20, line.getInt("quantity"));
    }

    @Test
    public void onlyAnUnpaidOrderIsCancelledAndOnlyAShippedOneConfirmed() throws Exception {
        String unpaid = orderIn(1), shipped = orderIn(3);
        ActivityOrderList list = orders(R.id.tv_all_order);
        RecyclerView all = page(list, 0);
        // The row is read before the backend cancel, so the tap below acts on a row whose order
        // has already changed state.
        View stale = row(all, "订单id：" + unpaid);
        call("/blade-order/order/cancel?ids=" + unpaid, "{}");
        action(stale, "取消订单");
        // The stale cancel is refused, because the order is no longer unpaid.
        toasted("只能取消待付款订单");
        call("/blade-order/order/confirm?ids=" + shipped, "{}");
        action(row(all, "订单id：" + shipped), "确认收货");
        // Confirming again after the backend confirm is refused with the 订单未发货 message.
        toasted("订单未发货");
        // Removing an order in status 2 is refused, because only completed or cancelled orders can
        // be deleted.
        String refused = String.valueOf(call("/blade-order/order/remove?ids=" + orderIn(2), "{}"));
        assertTrue(refused, refused.contains("只能删除已完成或已取消的订单"));
    }
}
