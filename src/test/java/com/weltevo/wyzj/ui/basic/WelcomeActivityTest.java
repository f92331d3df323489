/*
 * Covers three ways the launch screen can go. On a first launch the privacy dialog is refused. On
 * a first launch it is accepted and the user walks through the guide pager. On a later launch both
 * are skipped, the stored login is refreshed, a countdown skip button is shown, and the app falls
 * back to login when the refresh token is rejected. The first two tests rely on the privacy flag
 * being unset at start; the third writes both flags itself before it builds a fresh activity.
 */
package com.weltevo.wyzj.ui.basic;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevo.wyzj.AppTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.ui.login.ActivityPasswordLogin;
import com.weltevo.wyzj.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class WelcomeActivityTest extends AppTestBase {

    @Test
    public void disagreeingWithThePrivacyPolicyClosesTheAppAndStoresNothing() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_disagree).performClick();
        // Refusing must finish the activity and leave the stored flag at its unset default.
        assertTrue(welcome.isFinishing());
        assertFalse(PreferenceUtils.getBoolean("has_read_privacy_policy", false));
    }

    @Test
    public void agreeingShowsTheGuideWhoseLastPageOpensPasswordLogin() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        assertTrue(PreferenceUtils.getBoolean("has_read_privacy_policy", false));
        ViewPager pager = welcome.findViewById(R.id.pag);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 2 is the last of the three guide pages; the looper must go idle so that the pager
        // creates that page's view before its children are searched.
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        // A ViewPager's child order need not match page order, so every child is scanned and any
        // child with a click listener is tapped.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
        assertEquals(ActivityPasswordLogin.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aLaterLaunchRefreshesTheStoredTokenShowsTheSplashAdAndAnUnknownTokenLeadsToLogin() {
        // A real password login runs first, so the application holds a token pair that the
        // relaunch is expected to replace.
        ActivityPasswordLogin login = start(ActivityPasswordLogin.class);
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        ((CheckBox) login.findViewById(R.id.cb_policy)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        // Consumes the screen that the login started, so the next nextStarted call returns what
        // the welcome activity starts.
        nextStarted();
        String refresh = MyApplication.getInstance().getRefreshToken();
        String token = MyApplication.getInstance().getToken();

        // Setting both flags by hand makes the relaunch skip the privacy dialog and the guide and
        // take the splash path.
        PreferenceUtils.putBoolean("has_read_privacy_policy", true);
        PreferenceUtils.putBoolean("is_first_into_app", false);
        WelcomeActivity relaunched = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView skip = relaunched.findViewById(R.id.tv_skip);
        // The skip label counts down, so any value from 1 to 4 seconds is accepted rather than one
        // fixed value.
        await(() -> skip.getText().toString().matches("跳过 [1-4]s"));
        skip.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Values that differ after the splash show that the launch traded the refresh token for a
        // new pair.
        assertNotEquals(token, MyApplication.getInstance().getToken());
        assertNotEquals(refresh, MyApplication.getInstance().getRefreshToken());

        // When the server does not know the refresh token, the launch must route to login and
        // clear the stored token to an empty string.
        MyApplication.getInstance().setRefreshToken("unknown");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(ActivityPasswordLogin.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", MyApplication.getInstance().getRefreshToken());
    }
}
