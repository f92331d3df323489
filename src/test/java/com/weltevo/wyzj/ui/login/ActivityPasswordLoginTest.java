/*
 * Checks password login against the test server. The seeded account reaches the main screen with
 * both tokens stored. A wrong password shows the server's message and leaves the token empty, and
 * an empty password is refused on the screen itself. typeIn fills both fields, ticks the policy
 * box, taps login and returns the screen for further checks.
 */
package com.weltevo.wyzj.ui.login;

import android.widget.CheckBox;
import android.widget.EditText;

import com.weltevo.wyzj.AppTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.ui.basic.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityPasswordLoginTest extends AppTestBase {

    private ActivityPasswordLogin typeIn(String account, String password) {
        ActivityPasswordLogin login = start(ActivityPasswordLogin.class);
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_policy)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    @Test
    public void theSeededAccountLogsInAndOpensTheMainScreen() {
        typeIn("13800000000", "123456");
        // The main screen is checked through the intent the app started, compared by class name.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(MyApplication.getInstance().getToken().isEmpty());
        assertFalse(MyApplication.getInstance().getRefreshToken().isEmpty());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        typeIn("13800000000", "654321");
        // The toast comes only after the server replies, so it is awaited before it is read.
        await(() -> toastText() != null);
        assertTrue(toastText(), toastText().contains("密码不正确"));
        assertEquals("", MyApplication.getInstance().getToken());
    }

    @Test
    public void anEmptyFieldShowsThePromptAndSendsNothing() {
        ActivityPasswordLogin login = typeIn("13800000000", "");
        assertTrue(toastText().contains("请输入登录密码"));
        // The smallDialog is not showing and no activity was started; together these show that the
        // empty password stopped the login before anything was sent.
        assertFalse(login.smallDialog.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
