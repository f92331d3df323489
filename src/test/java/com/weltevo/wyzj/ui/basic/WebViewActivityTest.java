/*
 * Drives the activity web page from JVM tests. The page is reached through the main screen's
 * activity grid, and the page's calls into native code are simulated by invoking the JavaScript
 * bridge registered on the WebView through reflection. The tests then check what the native side
 * does in reply: it starts goods or topic screens, answers the page's callback, or shows the share
 * sheet with its copy and app-share buttons. Both tests go through openActivityPage first, because
 * pageCalls looks the bridge up on the live WebView of a set-up activity.
 */
package com.weltevo.wyzj.ui.basic;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.weltevo.wyzj.AppTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.dialog.ShareDialog;
import com.weltevo.wyzj.ui.goods.ActivityGoodsDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebViewActivityTest extends AppTestBase {

    /** The page calls a Java handler through the bridge's JavaScript interface. */
    private static void pageCalls(WebView web, String handler, String data) throws Exception {
        // The name must match the one the activity registers; for any other name the lookup finds
        // nothing and the getClass call below throws.
        Object bridge = shadowOf(web).getJavascriptInterface("_jsbridge");
        Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        // setAccessible lets the reflective call succeed even if the bridge's class is not public,
        // which getMethod alone does not allow.
        send.setAccessible(true);
        // The third argument is the callback id; the first test later looks for this same id in
        // the _response URL that the activity loads back into the page.
        send.invoke(bridge, handler, data, "js_1");
        await(() -> true);
    }

    private WebViewActivity openActivityPage() {
        MainActivity main = MainActivityTest.openMain();
        GridView grid = main.findViewById(R.id.gv_web_activity);
        await(() -> grid.getAdapter() != null);
        // Clicks the first grid cell, which is why the adapter has to exist first.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent intent = nextStarted();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the intent from the click, so the activity is built from the
        // captured intent.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void thePageGetsTheTokenAndItsHandlersOpenGoodsAndTopicPages() throws Exception {
        WebViewActivity page = openActivityPage();
        WebView web = page.findViewById(R.id.bridge_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("#/buyOneYuan"));
        // Robolectric's WebView loads no page, so the client's page-finished callback is fired by
        // hand before any bridge call.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());

        pageCalls(web, "jumpGoodsDetail", "{\"goods_id\":\"1003\"}");
        Intent detail = nextStarted();
        assertEquals(ActivityGoodsDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("1003", detail.getStringExtra("goods_id"));
        // The handler's reply goes back to the page by loading a JavaScript URL that calls
        // _response with the request's callback id.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("_response(\"js_1\""));

        // jumpList takes a plain URL rather than JSON; its title is set asynchronously, so the
        // topic screen's title is polled.
        pageCalls(web, "jumpList", "https://html5.shop.example/#/topic?topicId=1");
        WebViewActivity topic = Robolectric.buildActivity(WebViewActivity.class, nextStarted()).setup().get();
        TextView title = topic.findViewById(R.id.tv_center);
        await(() -> "春季备货节".contentEquals(title.getText()));
    }

    @Test
    public void thePagesShareSheetCopiesTheLinkAndWeChatNeedsItsApp() throws Exception {
        WebViewActivity page = openActivityPage();
        WebView web = page.findViewById(R.id.bridge_webview);
        // The share image URL points at the local test server on its actual port, so the dialog
        // can load the bitmap.
        pageCalls(web, "jumpShare", "{\"title\":\"天天一元购\",\"bitmap\":\"http://127.0.0.1:" + server.port() + "/img/share.png\"}");
        ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.tv_copy_url).performClick();
        assertTrue(toastText().contains("复制成功"));
        ClipboardManager cm = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the page's own URL, ending in the same route that the first test
        // checks.
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().contains("#/buyOneYuan"));

        // getLatestDialog returns the newest dialog, so the second button is tapped on the sheet
        // opened by this call.
        pageCalls(web, "jumpShare", "{\"title\":\"天天一元购\",\"bitmap\":\"http://127.0.0.1:" + server.port() + "/img/share.png\"}");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat).performClick();
        // The message is polled because it may appear only after the share attempt has run.
        await(() -> toastText() != null && toastText().contains("您还没有安装微信"));
    }
}
