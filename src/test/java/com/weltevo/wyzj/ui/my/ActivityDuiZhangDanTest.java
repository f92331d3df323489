/*
 * Creates an order and pays it at the server, then opens the statement from the My tab. It checks
 * the paid order's row, and checks that the total payable matches the server's bill figure.
 * Tapping that row must open order detail carrying the order id.
 */
package com.weltevo.wyzj.ui.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.order.ActivityOrderDetail;
import com.weltevo.wyzj.ui.order.OrderTestBase;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityDuiZhangDanTest extends OrderTestBase {

    @Test
    public void theStatementShowsTheMonthsPaidOrdersAndOpensThem() throws Exception {
        String id = orderIn(1);
        // The order is paid straight at the server, so the statement has a paid order to list.
        call("/blade-order/order/payOrder?id=" + id + "&paymentMethod=4&payPassword=e14fcd72fc01736928c70c08a0328de5", "{}");
        // The order is read back after payment, so its order time and payable amount match what
        // the statement shows.
        JSONObject paid = order(id);
        service(myTab(), "对账单");
        ActivityDuiZhangDan statement = open(nextStarted());
        RecyclerView rows = statement.findViewById(R.id.rv_bill_list);
        // Rows are found by their order time, since that is what ties a row to this order.
        String text = allText(row(rows, "下单时间：" + paid.getString("orderTime")));
        assertTrue(text, text.contains("¥" + paid.getString("payableAmount")) && text.contains("商品总数：10"));
        JSONObject bill = new JSONObject(String.valueOf(call("/blade-search/eSOrder/bill?current=1&size=10", null)));
        assertEquals("¥" + bill.getString("payableResult"), ((TextView) statement.findViewById(R.id.tv_buy_amount)).getText().toString());

        row(rows, "下单时间：" + paid.getString("orderTime")).performClick();
        Intent detail = nextStarted();
        assertEquals(ActivityOrderDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("order_id"));
    }
}
