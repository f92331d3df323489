/*
 * Checks the authorization review screen. A pending account sees its status and the service phone,
 * and switching account returns to password login with the refresh token cleared. A second test
 * changes an account's status on the server after login and relaunches from the welcome screen.
 * The relaunch routes to the review screen in its re-review state.
 */
package com.weltevo.wyzj.ui.login;

import android.widget.TextView;

import com.weltevo.wyzj.AppTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.ui.basic.WelcomeActivity;
import com.weltevo.wyzj.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import wyzj.server.ServerState;

import static com.weltevo.wyzj.AccountSteps.opened;
import static com.weltevo.wyzj.AccountSteps.passwordLogin;
import static org.junit.Assert.assertEquals;

public class ActivityEmpowerVerifyingTest extends AppTestBase {

    private static String text(ActivityEmpowerVerifying a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aPendingAuthorizationShowsItsStateAndTheServicePhoneUntilTheUserSwitchesAccount() {
        passwordLogin("13700000000", "123456");
        ActivityEmpowerVerifying a = opened(ActivityEmpowerVerifying.class);
        await(() -> text(a, R.id.tv_status).equals("资质授权待审核") && text(a, R.id.tv_phone).equals("电话：400-800-0001"));
        a.findViewById(R.id.tv_switch_account).performClick();
        opened(ActivityPasswordLogin.class);
        assertEquals("", MyApplication.getInstance().getRefreshToken());
    }

    @Test
    public void aLaunchRoutesByTheRefreshedEmpowerStatus() {
        passwordLogin("13800000000", "123456");
        // Waits for the login to store a refresh token before the relaunch below.
        await(() -> !MyApplication.getInstance().getRefreshToken().isEmpty());
        // Status 3 is set only on the server, so the re-review text can appear only if the launch
        // fetched the new status.
        ServerState.setUser(server, "13800000000", "empowerStatus", 3);
        // The privacy policy is marked as read and first run as done, so the welcome screen goes
        // on to route the signed-in user.
        PreferenceUtils.putBoolean("has_read_privacy_policy", true);
        PreferenceUtils.putBoolean("is_first_into_app", false);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        ActivityEmpowerVerifying a = opened(ActivityEmpowerVerifying.class);
        await(() -> text(a, R.id.tv_status).equals("资质授权待复审"));
    }
}
