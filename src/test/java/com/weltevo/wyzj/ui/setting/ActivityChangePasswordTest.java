/*
 * Changes the login password from settings and checks it both by logging in again and on the
 * server. type() fills the old, new and confirm fields and presses OK. The first test logs in with
 * the new password. The second test checks that a mismatched confirmation and a wrong old password
 * are refused and that the stored password is unchanged.
 */
package com.weltevo.wyzj.ui.setting;

import android.widget.EditText;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.util.MD5;

import org.junit.Test;

import wyzj.server.ServerState;

import static com.weltevo.wyzj.AccountSteps.opened;
import static com.weltevo.wyzj.AccountSteps.shown;
import static com.weltevo.wyzj.AccountSteps.passwordLogin;
import static com.weltevo.wyzj.AccountSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityChangePasswordTest extends SettingTestBase {

    private static void type(ActivityChangePassword a, String old, String pwd, String confirm) {
        ((EditText) a.findViewById(R.id.et_oldPwd)).setText(old);
        ((EditText) a.findViewById(R.id.et_newPwd)).setText(pwd);
        ((EditText) a.findViewById(R.id.et_confirmNewPwd)).setText(confirm);
        a.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void theChangedPasswordIsTheOneThatLogsIn() {
        settings().findViewById(R.id.rl_change_password).performClick();
        type(opened(ActivityChangePassword.class), "123456", "654321", "654321");
        exitAppReachesLogin();
        passwordLogin("13800000000", "654321");
        started(MainActivity.class);
    }

    @Test
    public void mismatchedNewPasswordsAndAWrongOldOneAreRefused() throws Exception {
        settings().findViewById(R.id.rl_change_password).performClick();
        ActivityChangePassword a = opened(ActivityChangePassword.class);
        type(a, "123456", "654321", "654320");
        // The mismatch is caught on the device, so the message is checked at once. The wrong old
        // password below needs the server's answer and is awaited.
        assertTrue(shown("两次输入的新密码不一致"));
        Thread.sleep(1000); // the button ignores a second tap within a second
        type(a, "000000", "654321", "654321");
        await(() -> shown("原密码不正确"));
        // The server still holds MD5.encryptMD5 of the original 123456, so neither refused attempt
        // changed it.
        assertEquals(MD5.encryptMD5("123456"), ServerState.user(server, "13800000000", "password"));
    }
}
