/*
 * Signs in as an account that must apply for authorization and checks both choices on the apply
 * screen. Applying records status 0 on the server and opens the review screen. Declining signs the
 * user out both locally and on the server and records status 4.
 */
package com.weltevo.wyzj.ui.login;

import android.widget.TextView;

import com.weltevo.wyzj.AppTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;

import org.junit.Test;

import wyzj.server.ServerState;

import static com.weltevo.wyzj.AccountSteps.opened;
import static com.weltevo.wyzj.AccountSteps.passwordLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ActivityApplyEmpowerTest extends AppTestBase {

    private ActivityApplyEmpower applyScreen() {
        passwordLogin("13700000004", "123456");
        ActivityApplyEmpower a = opened(ActivityApplyEmpower.class);
        // The screen counts as ready once its tips text has loaded.
        await(() -> ((TextView) a.findViewById(R.id.tv_tips)).getText().toString().contains("万药直达"));
        return a;
    }

    @Test
    public void applyingForAuthorizationLeadsToTheReviewScreen() {
        applyScreen().findViewById(R.id.btn_apply_empower).performClick();
        opened(ActivityEmpowerVerifying.class);
        assertEquals("0", ServerState.user(server, "13700000004", "empowerStatus"));
    }

    @Test
    public void notApplyingLogsOut() {
        ActivityApplyEmpower a = applyScreen();
        String token = MyApplication.getInstance().getToken();
        a.findViewById(R.id.tv_not_apply).performClick();
        // Declining starts the next screen with exitApp set to true.
        assertTrue(nextStarted().getBooleanExtra("exitApp", false));
        assertEquals("", MyApplication.getInstance().getToken());
        // The token was captured before the click because the local copy is cleared, and it is
        // used to ask the server whether that session has ended.
        assertFalse(ServerState.signedIn(server, token));
        assertEquals("4", ServerState.user(server, "13700000004", "empowerStatus"));
    }
}
