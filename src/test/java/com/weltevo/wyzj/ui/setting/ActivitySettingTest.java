/*
 * Covers the settings screen's logout, its two legal pages and the about page. The logout test
 * keeps the token from before logging out, then checks that the app cleared it and the server no
 * longer knows it. The other test opens each web page and compares the route in the loaded URL,
 * then asks the about page for an update check and accepts either outcome.
 */
package com.weltevo.wyzj.ui.setting;

import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.VersionDialog;
import com.weltevo.wyzj.ui.basic.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import wyzj.server.ServerState;

import static com.weltevo.wyzj.AccountSteps.opened;
import static com.weltevo.wyzj.AccountSteps.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivitySettingTest extends SettingTestBase {

    @Test
    public void loggingOutEndsTheSessionAndReturnsToLogin() {
        // Read before logout, because the app clears the token and the server check below needs
        // it.
        String token = MyApplication.getInstance().getToken();
        settings().findViewById(R.id.btn_exit_app).performClick();
        exitAppReachesLogin();
        // After logout the token is the empty string, not null.
        assertEquals("", MyApplication.getInstance().getToken());
        assertFalse(ServerState.signedIn(server, token));
    }

    @Test
    public void theLegalPagesAndAboutUsOpen() {
        ActivitySetting s = settings();
        s.findViewById(R.id.rl_user_pact).performClick();
        // Both legal rows open WebViewActivity, and only the route after # in the loaded URL tells
        // them apart.
        assertTrue(shadowOf((android.webkit.WebView) opened(WebViewActivity.class).findViewById(R.id.bridge_webview)).getLastLoadedUrl().endsWith("#/wyMyExplain"));
        s.findViewById(R.id.rl_policy).performClick();
        assertTrue(shadowOf((android.webkit.WebView) opened(WebViewActivity.class).findViewById(R.id.bridge_webview)).getLastLoadedUrl().endsWith("#/wyexplain"));
        s.findViewById(R.id.rl_version).performClick();
        ActivityAboutUs about = opened(ActivityAboutUs.class);
        // The label ends with a space and the version name, here 1.0.0.
        assertTrue(((TextView) about.findViewById(R.id.tv_version_name)).getText().toString().endsWith(" 1.0.0"));
        about.findViewById(R.id.rl_version_update).performClick();
        // the server's release is newer (update dialog) or the same (toast)
        await(() -> ShadowDialog.getLatestDialog() instanceof VersionDialog || shown("当前已是最新版本"));
    }
}
