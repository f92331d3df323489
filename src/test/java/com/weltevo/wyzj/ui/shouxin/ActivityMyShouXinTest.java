/*
 * Follows the store's credit line from the my tab through its screens: the quota figures, the
 * billing periods, a bill's detail with its repay and pay lists, the repayment page and the
 * payback records. creditPage() brings every UI test to the credit page with the second billing
 * period picked, and billDetail() opens that period's single 150.00 bill. The repayment test and
 * the refusal test also read the server through call and array, to check what the UI left behind
 * and what the server refuses on its own.
 */
package com.weltevo.wyzj.ui.shouxin;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.weltevo.wyzj.LoggedInTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.basic.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityMyShouXinTest extends LoggedInTestBase {

    /** The text shown, after the frames that lay out newly filled lists have run. */
    private static String text(View v) {
        // Newly filled lists create their rows only after a layout pass, so 100 ms of main-looper
        // work runs before the text is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Reads from the root view, so any view of the page yields the text of the whole page.
        return allText(v.getRootView());
    }

    /** My tab → 授信 row → the credit page, with the older of the two periods picked in the month filter. */
    private ActivityMyShouXin creditPage() {
        MainActivity main = myTab();
        View row = main.findViewById(R.id.ll_my_shouxin);
        // The row appears only after the credit info has loaded. The last test sees it GONE for a
        // store without credit.
        await(() -> row.getVisibility() == View.VISIBLE);
        // This matches the credit page's figures: 20000.00 less 548.00 leaves 19452.00.
        assertEquals("19452.00", ((TextView) main.findViewById(R.id.tv_my_shouxin)).getText().toString());
        row.performClick();
        ActivityMyShouXin sx = open(nextStarted());
        // The bill list gets its adapter only once the server's data is in, so filtering waits for
        // it.
        await(() -> ((ListView) sx.findViewById(R.id.lv_shouxin_bill)).getAdapter() != null);
        sx.findViewById(R.id.tv_filter_date).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // findList returns the first ListView in the popup's views, searching depth first.
        ListView months = findList(popup.getWindow().getDecorView());
        // Two periods are offered. Row 1, the second, is the period whose 150.00 bill is waited
        // for below.
        await(() -> months.getChildCount() == 2);
        months.performItemClick(months.getChildAt(1), 1, 1);
        await(() -> text(sx.findViewById(R.id.lv_shouxin_bill)).contains("150.00"));
        return sx;
    }

    /** The rows a list's adapter gives, as the list would show them. */
    private static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        // Asks the adapter for every row view, so rows that are off screen or not yet laid out are
        // included. A list with no adapter yields an empty string.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) sb.append(allText(list.getAdapter().getView(i, null, list)));
        return sb.toString();
    }

    private static ListView findList(View v) {
        // The view itself if it is a list, otherwise the first list found among its children in
        // order, or null if there is none.
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        return null;
    }

    private ActivitySXBillDetail billDetail(ActivityMyShouXin sx) {
        ListView bills = sx.findViewById(R.id.lv_shouxin_bill);
        // The chosen period holds exactly one bill, so row 0 is that bill.
        await(() -> bills.getChildCount() == 1);
        bills.performItemClick(bills.getChildAt(0), 0, 0);
        ActivitySXBillDetail detail = open(nextStarted());
        // The detail is ready once its amount reads 150.00, the amount the repayment page later
        // offers by default.
        await(() -> "150.00".equals(((TextView) detail.findViewById(R.id.tv_bill_amount)).getText().toString()));
        return detail;
    }

    @Test
    public void theCreditLineShowsItsQuotaAndTheBillsOfEachPeriod() {
        ActivityMyShouXin sx = creditPage();
        String page = text(sx.findViewById(R.id.tv_left_limit));
        // The page's figures in layout order, joined by "|": 20000.00 less 548.00 gives the
        // 19452.00 shown first.
        assertTrue(page, page.contains("19452.00|548.00|20000.00|1个月|500.00"));
        ActivitySXBillDetail detail = billDetail(sx);
        // tv_jiesuan_amount 450.00 less tv_repaid_amount 300.00 leaves the 150.00 shown as the
        // bill amount.
        assertEquals("450.00", ((TextView) detail.findViewById(R.id.tv_jiesuan_amount)).getText().toString());
        assertEquals("300.00", ((TextView) detail.findViewById(R.id.tv_repaid_amount)).getText().toString());
        detail.findViewById(R.id.ll_repay).performClick();
        // The repay and pay lists fill from the server and are read through rows(), so items off
        // screen count too.
        await(() -> rows(detail.findViewById(R.id.lv_repay)).contains("线下还款|"));
        detail.findViewById(R.id.ll_pay).performClick();
        await(() -> rows(detail.findViewById(R.id.lv_pay)).contains("订单金额：450.00"));
    }

    @Test
    public void aRepaymentGoesToThePaymentServiceAndLeavesTheBillOpenUntilItIsPaid() throws Exception {
        ActivitySXBillDetail detail = billDetail(creditPage());
        detail.findViewById(R.id.btn_go_repay).performClick();
        ActivitySXGoRepay repay = open(nextStarted());
        EditText amount = repay.findViewById(R.id.et_amount);
        // The page prefills the bill's whole 150.00 remainder.
        assertEquals("150.00", amount.getText().toString());
        amount.setText("151");
        repay.findViewById(R.id.btn_wx_pay).performClick();
        // 151 is above the 150.00 remainder. The toast is checked without waiting, so the refusal
        // happens on the device before any payment starts.
        assertTrue(toastText().contains("超出最大还款金额"));
        amount.setText("0");
        // Zero is refused the same way from the other pay button.
        repay.findViewById(R.id.btn_ali_pay).performClick();
        assertTrue(toastText().contains("还款金额必须大于0"));
        amount.setText("100");
        repay.findViewById(R.id.btn_wx_pay).performClick();
        // A valid 100 goes to the server, and the small dialog closes once the reply has arrived.
        await(() -> !repay.smallDialog.isShowing());
        JSONArray bills = (JSONArray) call("/blade-credit-fd/credit/memberStore/getCurrentMemberStoreSettlementOrderInfo", "{}");
        // Index 1 is the bill the UI just paid against, the same one the last test reads.
        JSONObject old = bills.getJSONObject(1);
        // The remainder is still 150.00, because the payment was only started and never completed,
        // yet exactly one repayment record now exists for the bill.
        assertEquals("150.00", old.getString("remainingAmount"));
        assertEquals(1, array("/blade-credit-fd/credit/memberStore/getSettlementOrderRepay?id=" + old.getString("id")).length());
    }

    @Test
    public void paybackRecordsShowTheBalanceAndEachReviewState() {
        ActivityMyShouXin sx = creditPage();
        sx.findViewById(R.id.tv_payback_detail).performClick();
        ActivitySXPaybackList list = open(nextStarted());
        await(() -> text(list.findViewById(R.id.recycler_view)).contains("已过审"));
        String shown = text(list.findViewById(R.id.recycler_view));
        // The records start with the heading and the 500.00 balance, and one 200.00 entry is still
        // 审核中.
        assertTrue(shown, shown.startsWith("回款记录|500.00|") && shown.contains("|200.00|审核中|"));
        // Four records in all, counted from the adapter so that off-screen rows count too.
        assertEquals(4, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void theServerRefusesRepaymentsBeyondTheBillAndStoresWithoutCredit() throws Exception {
        JSONArray bills = (JSONArray) call("/blade-credit-fd/credit/memberStore/getCurrentMemberStoreSettlementOrderInfo", "{}");
        String id = bills.getJSONObject(1).getString("id");
        // 150.01 is one cent above the 150.00 remainder, and the server refuses it on its own with
        // the same message the app shows.
        JSONObject tooMuch = (JSONObject) call("/blade-credit-fd/credit/pay/initiatePayment", "{\"id\":\"" + id + "\",\"repayAmount\":\"150.01\",\"repayType\":0,\"type\":1}");
        assertEquals("超出最大还款金额", tooMuch.getString("msg"));
        // Switching to store 2002 makes later calls act for that store, which has no credit line.
        call("/blade-user/changeMemberStore?memberStoreId=2002", null);
        JSONObject none = (JSONObject) call("/blade-credit-fd/credit/memberStore/getCurrentMemberStoreCreditBaseInfo", null);
        assertEquals("门店未开通授信", none.getString("msg"));
        MainActivity main = myTab();
        // The my tab re-reads the credit info for the switched store and hides the credit row.
        await(() -> main.findViewById(R.id.ll_my_shouxin).getVisibility() == View.GONE);
    }
}
