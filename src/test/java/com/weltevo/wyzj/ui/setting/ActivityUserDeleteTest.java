/*
 * Requests account deletion from settings. It checks that the server marks the user with status
 * "2", and that the next login leads to the deletion page, which shows 审核中 and whose button can no
 * longer be clicked.
 */
package com.weltevo.wyzj.ui.setting;

import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.login.ActivityPasswordLogin;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import wyzj.server.ServerState;

import static com.weltevo.wyzj.AccountSteps.opened;
import static com.weltevo.wyzj.AccountSteps.passwordLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ActivityUserDeleteTest extends SettingTestBase {

    @Test
    public void aConfirmedDeletionIsAuditedAndTheNextLoginShowsTheAudit() {
        settings().findViewById(R.id.rl_user_delete).performClick();
        ActivityUserDelete d = opened(ActivityUserDelete.class);
        d.findViewById(R.id.tv_post).performClick();
        // The post button only opens a confirm dialog. Its positive button sends the request,
        // after which the app goes to password login.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_positive).performClick();
        opened(ActivityPasswordLogin.class);
        // "2" is the status the server stores for the account once deletion is requested.
        assertEquals("2", ServerState.user(server, "13800000000", "status"));

        passwordLogin("13800000000", "123456");
        ActivityUserDelete audit = opened(ActivityUserDelete.class);
        assertEquals("审核中", ((TextView) audit.findViewById(R.id.tv_post)).getText().toString());
        // While under review, the button has no click listener, so the request cannot be sent
        // again.
        assertFalse(audit.findViewById(R.id.tv_post).hasOnClickListeners());
    }
}
