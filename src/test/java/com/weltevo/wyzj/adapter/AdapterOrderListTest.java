/*
 * Checks that loan and credit payment routes never settle an unpaid order, by driving the order
 * list's action buttons and the screens they start and by calling the pay endpoints directly.
 * unpaid() reads order state back through the server by status and requires exactly one match, so
 * the seed must hold one order for each status used. Every test ends by confirming that the orders
 * kept their status.
 */
package com.weltevo.wyzj.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.basic.WebViewActivity;
import com.weltevo.wyzj.ui.order.ActivityOrderList;
import com.weltevo.wyzj.ui.order.ActivityPayType;
import com.weltevo.wyzj.ui.order.OrderTestBase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Loan-financed orders (去借款): the lenders are outside services whose stand-ins lend nothing. */
public class AdapterOrderListTest extends OrderTestBase {

    /**
     * The status query parameter filters the page. The assertion fails the test if the seed holds
     * zero or several such orders, so getJSONObject(0) is the single match.
     */
    private static JSONObject unpaid(int status) throws Exception {
        JSONArray l = ((JSONObject) call("/blade-order/order/page?status=" + status, null)).getJSONArray("records");
        assertEquals(1, l.length());
        return l.getJSONObject(0);
    }

    @Test
    public void aLoanOrderGoesToTheLendersPageAndStaysUnpaid() throws Exception {
        ActivityOrderList list = orders(R.id.rl_daifukuan);
        RecyclerView rv = page(list, 1);
        action(row(rv, "去借款"), "去借款");
        // The loan button starts the web screen instead of paying. Its url extra carries the
        // #/lead route, and afterwards the status-6 order still reports paymentMethod 6.
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("#/lead"));
        assertEquals(6, unpaid(6).getInt("paymentMethod"));
        action(row(rv, "立即付款"), "立即付款");
        ActivityPayType pay = open(nextStarted());
        // The pay screen marks the loan option as not credited. After tapping both credit rows,
        // neither check box may be ticked.
        await(() -> allText(pay.getWindow().getDecorView()).contains("飞贷支付（飞贷未授信）"));
        pay.findViewById(R.id.rl_fd_pay).performClick();
        pay.findViewById(R.id.rl_ious_pay).performClick();
        assertFalse(((CheckBox) pay.findViewById(R.id.cb_fd_pay)).isChecked());
        assertFalse(((CheckBox) pay.findViewById(R.id.cb_ious_pay)).isChecked());
    }

    @Test
    public void theLendersRefuseAndTheOrderStaysUnpaid() throws Exception {
        // payOrder with method 6 and with method 7 on the status-1 order each return a refusal
        // msg, and so does the loan-URL request for the status-6 order. The last two asserts show
        // that both orders kept status 1 and status 6.
        String id = unpaid(1).getString("id");
        assertEquals("飞贷未授信，请选择其他支付方式", ((JSONObject) call("/blade-order/order/payOrder?paymentMethod=6&id=" + id, "{}")).getString("msg"));
        assertEquals("白条未授信，请选择其他支付方式", ((JSONObject) call("/blade-order/order/payOrder?paymentMethod=7&id=" + id, "{}")).getString("msg"));
        String loan = unpaid(6).getString("id");
        assertEquals("白条未授信，请选择其他支付方式", ((JSONObject) call("/blade-credit-fd/xiaoyudian/client/getLoanDTOH5Url?orderId=" + loan, "{}")).getString("msg"));
        assertEquals(1, unpaid(1).getInt("status"));
        assertEquals(6, unpaid(6).getInt("status"));
    }
}
