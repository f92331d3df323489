/*
 * Redeems goods with points through the points mall, against the server. settle() walks from the
 * my tab to the goods page, taps exchange, confirms and returns the settlement intent it started.
 * submit() waits for the receiver to load, then submits and confirms. One test redeems the cup;
 * the other submits two settlements opened from the same intent, so the second meets the reduced
 * balance.
 */
package com.weltevo.wyzj.ui.score;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weltevo.wyzj.AccountTestBase;
import com.weltevo.wyzj.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ActivityScoreMallTest extends AccountTestBase {

    /** My tab → points → mall → the goods → exchange → confirm: the settlement screen's intent. */
    private Intent settle(String goods) {
        ActivityScoreDetail detail = tap(myTab().findViewById(R.id.ll_my_score));
        ActivityScoreMall mall = tap(detail.findViewById(R.id.ll_score_mall));
        RecyclerView list = mall.findViewById(R.id.rv_goods_list);
        await(() -> allText(list).contains(goods));
        ActivityScoreGoodsDetail page = tap(row(list, goods));
        await(() -> ((TextView) page.findViewById(R.id.tv_goods_name)).getText().length() > 0);
        page.findViewById(R.id.tv_exchange).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        return nextStarted();
    }

    /**
     * Waiting for the receiver name keeps the submit from running before the address has loaded.
     */
    private static void submit(ActivityScoreOrderSettlement settlement) {
        await(() -> ((TextView) settlement.findViewById(R.id.tv_receiver_name)).getText().length() > 0);
        settlement.findViewById(R.id.btn_summit_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void redeemingGoodsTakesThePointsAndOpensTheRedemptionOrders() throws Exception {
        ActivityScoreOrderSettlement settlement = open(settle("定制保温杯"));
        // The cup costs 200 points.
        assertEquals("200药豆", ((TextView) settlement.findViewById(R.id.tv_pay_score)).getText().toString());
        submit(settlement);
        toasted("兑换成功");
        assertEquals(ActivityScoreOrder.class.getName(), nextStarted().getComponent().getClassName());
        // 320 points minus 200 leaves 120.
        assertEquals(120, call("/blade-user/userpoints/userPointsInfo", null).getJSONObject("data").getInt("points"));
        JSONObject order = call("/blade-order/pointsorder/list?current=1&size=20", null).getJSONObject("data").getJSONArray("records").getJSONObject(0);
        assertEquals(2, order.getInt("status"));
        // Only the part after the last 区 (district) is compared, since the greedy pattern strips
        // everything before it.
        assertEquals("建国路88号", order.getString("consigneeAddress").replaceAll(".*区", ""));
    }

    @Test
    public void tooFewPointsAreRefusedAndTheGoodsCanNoLongerBeExchanged() throws Exception {
        Intent intent = settle("定制保温杯");
        // Both screens are opened before either submits, so the second still offers the exchange.
        ActivityScoreOrderSettlement first = open(intent), second = open(intent);
        submit(first);
        toasted("兑换成功");
        submit(second);
        toasted("药豆不足");
        // Two records in all are expected after one successful exchange.
        assertEquals(1, call("/blade-order/pointsorder/list?current=1&size=20", null).getJSONObject("data").getJSONArray("records").length() - 1);
        Intent again = new Intent(first, ActivityScoreGoodsDetail.class).putExtra("goods_id", "pg1");
        ActivityScoreGoodsDetail page = open(again);
        // With 120 points left, reopening goods pg1 shows the shortage tip and disables exchange.
        await(() -> page.findViewById(R.id.tv_shortage_tip).getVisibility() == View.VISIBLE);
        assertFalse(page.findViewById(R.id.tv_exchange).isEnabled());
    }
}
