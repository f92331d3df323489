/*
 * Checks the main screen's home page against the test server. The category, tag and brand blocks,
 * the banners and the unread badge are filled from its replies. The pop-up ad claims a coupon and
 * is shown only once, even after a pull-to-refresh. The news arrow opens the news list, and the
 * bottom lottery ad opens a web page and can be closed. serverData queries the same endpoints the
 * app uses, so expected values come from the server instead of being copied into the test.
 */
package com.weltevo.wyzj.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.weltevo.wyzj.AppTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.dialog.AdsDialog;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.ui.basic.MainActivityTest;
import com.weltevo.wyzj.ui.basic.WebViewActivity;
import com.weltevo.wyzj.ui.my.ActivityInformation;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;



import static com.weltevo.wyzj.ui.basic.MainActivityTest.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeFragmentTest extends AppTestBase {

    /**
     * Binds MainActivityTest.serverData to this test's server port; the flag is passed through
     * unchanged, and readMessage is the only call that sets it.
     */
    private Object serverData(String path, boolean post) throws Exception {
        return MainActivityTest.serverData(server.port(), path, post);
    }

    /**
     * Fakes a finger dragging from y = 10 to y = 900 over 100 ms, an 890-pixel pull down that the
     * callers expect to start a refresh.
     */
    private static void pull(View v) {
        long t = SystemClock.uptimeMillis();
        // onTouchEvent is called directly, so the events go straight to the layout without view
        // dispatch.
        v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        v.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 900, 0));
        v.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 900, 0));
    }

    /**
     * getShownDialogs lists every dialog shown so far, not only the visible ones, so the count is
     * how often the ad was ever shown.
     */
    private static int shownAds() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AdsDialog) n++;
        return n;
    }

    @Test
    public void theHomePageBlocksAreFilledFromTheServer() throws Exception {
        MainActivity main = openMain();
        View home = main.findViewById(R.id.refreshLayout).getRootView();
        // Counts are checked only after the brand grid has an adapter and the flash sale block is
        // visible, which shows the replies have arrived.
        await(() -> ((GridView) home.findViewById(R.id.gv_brand_store)).getAdapter() != null
                && home.findViewById(R.id.rl_flash_sale).getVisibility() == View.VISIBLE);
        assertEquals(5, ((GridView) home.findViewById(R.id.gv_home_category)).getAdapter().getCount());
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.rv_tags)).getAdapter().getItemCount());
        assertEquals(3, ((GridView) home.findViewById(R.id.gv_brand_store)).getAdapter().getCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.cv_banner).getVisibility());
        String text = allText(home);
        assertTrue(text, text.contains("积分商城") && text.contains("万药直达春季备货节开幕") && text.contains("秒杀价"));
        assertTrue(text, text.contains("您的资质即将过期"));
        // The badge must show exactly the server's unread count, compared as text.
        assertEquals(String.valueOf(serverData("/blade-content/meaasgeUserRecord/countUnreadNum", false)),
                ((TextView) home.findViewById(R.id.tv_unread_msg_num)).getText().toString());
    }

    @Test
    public void thePopUpAdClaimsItsCouponsAndPullToRefreshDoesNotShowItAgain() throws Exception {
        MainActivity main = openMain();
        // Waiting for exactly one ad also shows that start-up did not open it twice.
        await(() -> shownAds() == 1);
        // The coupon count is read before and after the claim, so the test checks for an increase
        // of one rather than a fixed number.
        int before = Integer.parseInt(serverData("/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCouponCount", false).toString());
        MainActivityTest.showing(AdsDialog.class).findViewById(R.id.tv_get_coupon).performClick();
        await(() -> toastText() != null && toastText().contains("操作成功"));
        assertEquals(before + 1, Integer.parseInt(serverData("/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCouponCount", false).toString()));

        // Messages are marked read on the server first, so the refresh must reload the badge,
        // which then hides.
        serverData("/blade-content/meaasgeUserRecord/readMessage", true);
        MySwipeRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        pull(refresh);
        TextView badge = main.findViewById(R.id.tv_unread_msg_num);
        await(() -> badge.getVisibility() == View.GONE);
        // The count is still one after the refresh, so reloading the page must not show the ad
        // again.
        assertEquals(1, shownAds());
    }

    @Test
    public void theNewsArrowOpensTodaysNews() {
        MainActivity main = openMain();
        // The arrow is tapped only once the news strip is visible, which means its data has
        // arrived.
        await(() -> main.findViewById(R.id.rl_vertical_banner).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.iv_banner_more).performClick();
        Intent news = nextStarted();
        assertEquals(ActivityInformation.class.getName(), news.getComponent().getClassName());
        // The news screen is built from the recorded intent so that its list can be checked.
        ActivityInformation info = Robolectric.buildActivity(ActivityInformation.class, news).setup().get();
        String text = allText(info.getWindow().getDecorView());
        assertTrue(text, text.contains("万药直达春季备货节开幕") && text.contains("关于五一假期发货安排的通知"));
    }

    @Test
    public void theLotteryAdOpensTheGoldEggPageAndCanBeClosed() {
        MainActivity main = openMain();
        View ads = main.findViewById(R.id.rl_bottom_ads);
        await(() -> ads.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.iv_bottom_ads).performClick();
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Only the route at the end of the url extra is checked; the rest of the address is not.
        assertTrue(web.getStringExtra("url").endsWith("#/hitGoldEgg"));
        main.findViewById(R.id.close_bottom_ads).performClick();
        // Closing hides the whole ad block, not just the image.
        assertEquals(View.GONE, ads.getVisibility());
    }
}
