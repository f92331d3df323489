/*
 * Drives the forgot-password screen, reached from the password login screen, against the test
 * server. A reset with the SMS code the server sent lets the new password log in. A mismatched
 * confirmation, an empty code or a wrong code leave the stored password hash as it was. Each call
 * to fill starts the login screen again and opens a new reset screen, while the server state
 * carries over from one call to the next within a test.
 */
package com.weltevo.wyzj.ui.login;

import android.widget.CheckBox;
import android.widget.EditText;

import com.weltevo.wyzj.AppTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.util.MD5;

import org.junit.Test;

import wyzj.server.ServerState;

import static com.weltevo.wyzj.AccountSteps.opened;
import static com.weltevo.wyzj.AccountSteps.shown;
import static com.weltevo.wyzj.AccountSteps.requestCode;
import static com.weltevo.wyzj.AccountSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityFindPasswordTest extends AppTestBase {

    /** Fills the form and submits; a null code asks for an SMS and types it, "wrong" asks for one and types another. */
    private ActivityFindPassword fill(String code, String password, String confirm) {
        start(ActivityPasswordLogin.class).findViewById(R.id.tv_forget_password).performClick();
        ActivityFindPassword a = opened(ActivityFindPassword.class);
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000000");
        if (code == null || code.equals("wrong")) {
            String sent = requestCode(server, a.findViewById(R.id.tv_get_code), "13800000000", "reset-password");
            // For "wrong", the typed code is chosen so it can never match: if the server sent
            // 000000 the test types 111111, otherwise it types 000000.
            code = code == null ? sent : sent.equals("000000") ? "111111" : "000000";
        }
        ((EditText) a.findViewById(R.id.et_code)).setText(code);
        ((EditText) a.findViewById(R.id.et_password)).setText(password);
        ((EditText) a.findViewById(R.id.et_confirm_password)).setText(confirm);
        a.findViewById(R.id.tv_update_password).performClick();
        return a;
    }

    @Test
    public void aPasswordResetWithTheSmsCodeIsTheOneThatLogsIn() {
        // After the reset, the password login screen is expected to open, and the new password is
        // typed there.
        fill(null, "newpass1", "newpass1");
        ActivityPasswordLogin login = opened(ActivityPasswordLogin.class);
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("newpass1");
        ((CheckBox) login.findViewById(R.id.cb_policy)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        started(MainActivity.class);
    }

    @Test
    public void mismatchedPasswordsAndAWrongCodeChangeNothing() {
        fill("123456", "newpass1", "newpass2");
        // This is asserted at once rather than awaited, so the screen must reject the mismatch
        // before any request.
        assertTrue(shown("两次密码输入不一致"));
        fill("", "newpass1", "newpass1");
        assertTrue(shown("请输入验证码"));
        fill("wrong", "newpass1", "newpass1");
        // The wrong code is refused only after the server replies, so the message is awaited.
        await(() -> shown("验证码错误"));
        // After all three refused attempts, the server still holds the hash of the seeded
        // password.
        assertEquals(MD5.encryptMD5("123456"), ServerState.user(server, "13800000000", "password"));
    }
}
