/*
 * Checks the one-yuan promotion, reached from the home page's event page through its JavaScript
 * bridge. Two goods are set to ten each until the 200 minimum is met. Submitting must then add the
 * one-yuan goods at 1.00 as a third order line. A second settlement the same day is refused. A
 * separate test sends a settlement below the minimum straight to the backend and checks the
 * shortfall in the refusal.
 */
package com.weltevo.wyzj.ui.onebuy;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.webkit.WebView;

import com.weltevo.wyzj.PromoTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.GoodsToOrder;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.ui.basic.WebViewActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityOneRMBBuyTest extends PromoTestBase {

    /** The event page (the web activity of the home page) asks for the one-yuan screen through its JS handler. */
    private static ActivityOneRMBBuy fromThePage() throws Exception {
        MainActivity main = home();
        GridView grid = main.findViewById(R.id.gv_web_activity);
        await(() -> grid.getAdapter() != null);
        // Clicks the first event tile. Its view is built from the adapter because the grid has not
        // laid out any children.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        WebView web = next(WebViewActivity.class).findViewById(R.id.bridge_webview);
        // Fires the page-finished callback by hand, with the URL the view last loaded, as a real
        // page load would.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("_jsbridge");
        // Looks up send by reflection on the runtime class of the object registered as _jsbridge.
        // It is made accessible in case that class is not public.
        Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        // Passes the handler name, a JSON payload with the promotion and product ids, and a
        // callback id, as a page script would.
        send.invoke(bridge, "jumpPurchase", "{\"promotionId\":\"7701\",\"productId\":\"1007\"}", "js_1");
        return next(ActivityOneRMBBuy.class);
    }

    private static void setCount(RecyclerView rv, int row, String n) {
        // Goods row n is read at adapter position n + 1, so adapter position 0 is never treated as
        // a goods row.
        await(() -> rv.getAdapter().getItemCount() > row + 1);
        // Scrolls first because findViewHolderForAdapterPosition returns null for positions that
        // are not laid out.
        rv.scrollToPosition(row + 1);
        await(() -> rv.findViewHolderForAdapterPosition(row + 1) != null);
        rv.findViewHolderForAdapterPosition(row + 1).itemView.findViewById(R.id.tv_medicine_num).performClick();
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.et_goods_num)).setText(n);
        d.findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void buysTheOneYuanGoodsOnceTheOthersReachTheMinimum() throws Exception {
        ActivityOneRMBBuy buy = fromThePage();
        RecyclerView rv = buy.findViewById(R.id.rv_goods_list);
        awaitText(buy, "需满200元可享受活动价");
        setCount(rv, 0, "10");
        // The notice still shows after one row, so ten of the first goods alone stay below 200.
        awaitText(buy, "需满200元可享受活动价");
        setCount(rv, 1, "10");
        // The buy button is enabled only after the second row is set, and the test waits for that.
        await(() -> buy.findViewById(R.id.tv_go_buy).isEnabled());
        // Clears earlier toasts so that any toast read after the tap comes from this submission.
        ShadowToast.reset();
        buy.findViewById(R.id.tv_go_buy).performClick();
        JSONObject order = submitSettlement();
        assertEquals("7701", order.getString("promotionId"));
        JSONArray lines = order.getJSONArray("orderDetails");
        // The one-yuan goods is expected as the last line, after the two goods set above, which
        // makes three lines.
        JSONObject a = lines.getJSONObject(lines.length() - 1);
        assertEquals("1007", a.getString("goodsId"));
        assertEquals("1.00", a.getString("payablePrice"));
        assertEquals(3, lines.length());
        // A second settlement for the same promotion is refused with the once-per-store-per-day
        // message.
        GoodsToOrder again = new GoodsToOrder(Collections.singletonList(new GoodsToOrder.Details("1003", 20)), "", "7701", 10);
        assertTrue(refusedSettlement(again).contains("每店每天限参加一次"));
    }

    @Test
    public void belowTheMinimumIsRefused() {
        GoodsToOrder few = new GoodsToOrder(Collections.singletonList(new GoodsToOrder.Details("1008", 2)), "", "7701", 10);
        // 200 minus 136.00 leaves 64.00 as the value this settlement counts toward the minimum.
        assertTrue(refusedSettlement(few).contains("还差136.00元"));
    }
}
