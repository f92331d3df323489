/*
 * Drives the points mall, starting from the signed-in "my" tab, and checks the app's screens
 * together with the in-process server's replies. mall() reaches the mall through the score detail
 * page. The first test follows the shipped order JF100001 from the order list to its logistics
 * page and confirms receipt. The second test redeems a video item directly through the server API
 * and then plays it from the redeemed-goods list.
 */
package com.weltevo.wyzj.ui.score;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltevo.wyzj.AccountTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.order.ActivityLogisticsInfo;
import com.weltevo.wyzj.video.ActivityVideoBiLi;
import com.weltevo.wyzj.view.jzvideo.JzvdCommon;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ActivityScoreOrderTest extends AccountTestBase {

    private ActivityScoreMall mall() {
        // Each tap is used here for the activity its click opens: first the score detail from the
        // my tab's score row, then the mall from the detail's mall row. The cast fixes the middle
        // activity's type so that findViewById can be called on it.
        return tap(((ActivityScoreDetail) tap(myTab().findViewById(R.id.ll_my_score))).findViewById(R.id.ll_score_mall));
    }

    @Test
    public void aShippedRedemptionShowsItsLogisticsAndItsReceiptCanBeConfirmed() throws Exception {
        ActivityScoreOrder orders = tap(mall().findViewById(R.id.tv_exchange_order));
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        // The list fills only after the server answers, so the test waits for the 待收货 status text
        // before looking up a row.
        await(() -> allText(list).contains("待收货"));
        // This is the row of order JF100001, whose server id po1 is read back in the last
        // assertion.
        View row = row(list, "JF100001");
        assertEquals(ActivityLogisticsInfo.class.getName(), tap(row.findViewById(R.id.btn_logistics_info)).getClass().getName());
        // Confirming receipt goes through the server, so the row shows 已完成 only after the reply
        // has arrived.
        row.findViewById(R.id.btn_confirm_receive).performClick();
        await(() -> allText(list).contains("已完成"));
        // Status 4 must be stored for po1 on the server, so the change is proven there and not
        // only in the list.
        assertEquals(4, call("/blade-order/pointsorder/detail?id=po1", null).getJSONObject("data").getInt("status"));
    }

    @Test
    public void aRedeemedVideoPlaysInTheVideoPlayer() throws Exception {
        ActivityScoreMall mall = mall();
        // The order is submitted and paid through the server API rather than the mall's screens,
        // so product pg4 is already redeemed when the list is opened.
        String id = call("/blade-order/pointsorder/submit", "{\"goodsCount\":\"1\",\"pointsRedeemProductId\":\"pg4\"}").getJSONObject("data").getString("id");
        assertTrue(call("/blade-order/pointsorder/pay", "id=" + id).getBoolean("success"));
        ActivityExchangedGoods goods = tap(mall.findViewById(R.id.tv_exchange_goods));
        RecyclerView list = goods.findViewById(R.id.recycler_view);
        // Waiting for both names makes sure the whole list has loaded, not just its first row.
        await(() -> allText(list).contains("慢病用药指导视频课") && allText(list).contains("定制保温杯"));
        ActivityVideoBiLi video = tap(row(list, "慢病用药指导视频课"));
        // Runs 200 ms of queued main-thread work before the player is inspected.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        JzvdCommon player = video.findViewById(R.id.player_list_video);
        // String.valueOf turns a missing URL into "null", so a missing source fails this check
        // instead of throwing.
        assertTrue(String.valueOf(player.jzDataSource.getCurrentUrl()).endsWith("/files/course_pg4.mp4"));
        assertFalse(video.isFinishing());
    }
}
