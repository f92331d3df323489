/*
 * Follows refunds through the refund list opened from the my tab, against the server. refund() and
 * newest() read a refund by id, or the newest one in the given statuses. The tests cancel a refund
 * waiting for review from its detail screen and enter the return shipment of an accepted one in a
 * dialog. They also check that the server refuses each of these actions in the wrong status.
 */
package com.weltevo.wyzj.ui.refund;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.order.OrderTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityRefundListTest extends OrderTestBase {

    private static JSONObject refund(String id) throws Exception {
        return (JSONObject) call("/blade-order/refund/detail?id=" + id, null);
    }

    private static JSONObject newest(String statuses) throws Exception {
        return ((JSONObject) call("/blade-order/refund/list?current=1&size=10&status4DTO=" + statuses, null)).getJSONArray("records").getJSONObject(0);
    }

    private ActivityRefundList refunds() {
        myTab().findViewById(R.id.rl_refund).performClick();
        return open(nextStarted());
    }

    @Test
    public void aRefundAwaitingReviewIsFollowedAndCancelled() throws Exception {
        String order = orderIn(2);
        // A whole-order refund is made at the server, then found as the newest refund in status 1.
        call("/blade-order/refund/referOrder", "{\"orderId\":\"" + order + "\",\"question\":\"不想要了\",\"refundMethod\":1}");
        String id = newest("1").getString("id");
        RecyclerView waiting = page(refunds(), 0);
        row(waiting, "订单id：" + order).performClick();
        ActivityRefundDetail detail = open(nextStarted());
        await(() -> allText(detail.getWindow().getDecorView()).contains("不想要了"));
        assertTrue(allText(detail.getWindow().getDecorView()).contains("待审核"));
        detail.findViewById(R.id.btn_refund_one).performClick();
        await(detail::isFinishing);
        // Cancelling sets status 7, drops the row from the waiting tab and refunds no goods.
        assertEquals(7, refund(id).getInt("status"));
        await(() -> !allText(waiting).contains("订单id：" + order));
        assertEquals(0, order(order).getJSONArray("orderDetails").getJSONObject(0).getInt("refundedCount"));
    }

    @Test
    public void theReturnShipmentOfAnAcceptedRefundIsEntered() throws Exception {
        // The accepted refund comes from the existing data, as the newest in status 4, shown on
        // tab 1.
        JSONObject accepted = newest("4");
        View row = row(page(refunds(), 1), "订单id：" + accepted.getString("orderId"));
        assertTrue(allText(row).contains("添加物流信息"));
        row.findViewById(R.id.btn_refund_one).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // Waits for the return address to load into the dialog before tapping.
        await(() -> allText(input.getWindow().getDecorView()).contains("万药直达仓储中心"));
        input.findViewById(R.id.btn_submit_logistics).performClick();
        // Submitting with no tracking number is refused first.
        toasted("请填写物流单号");
        ((EditText) input.findViewById(R.id.et_logistics_num)).setText("SF2000000009");
        ((EditText) input.findViewById(R.id.et_logistics_name)).setText("顺丰速运");
        input.findViewById(R.id.btn_submit_logistics).performClick();
        await(() -> !input.isShowing());
        JSONObject sent = refund(accepted.getString("id"));
        // Entering the shipment moves the refund to status 5, with the number and carrier stored.
        assertEquals(5, sent.getInt("status"));
        assertEquals("SF2000000009", sent.getString("logiNo"));
        assertEquals("顺丰速运", sent.getString("logi"));
    }

    @Test
    public void onlyAWaitingRefundIsCancelledAndOnlyAnAcceptedOneShipped() throws Exception {
        String accepted = newest("4").getString("id");
        // Cancelling works only in the waiting status and entering a return shipment only in the
        // accepted one; the server names the status in each refusal.
        assertTrue(String.valueOf(call("/blade-order/refund/cancel?id=" + accepted, "{}")).contains("当前状态不能撤销"));
        call("/blade-order/refund/referOrder", "{\"orderId\":\"" + orderIn(2) + "\",\"question\":\"错发\",\"refundMethod\":2,\"drawMethod\":2}");
        String waiting = newest("1").getString("id");
        String refused = String.valueOf(call("/blade-order/reship/submit", "{\"refundId\":\"" + waiting + "\",\"logi\":\"顺丰\",\"logiNo\":\"SF1\"}"));
        assertTrue(refused, refused.contains("当前状态不能填写退货物流"));
    }
}
