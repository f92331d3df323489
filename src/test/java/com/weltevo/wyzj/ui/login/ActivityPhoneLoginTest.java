/*
 * Checks SMS login, opened from the password login screen. A code requested through the captcha
 * and typed back logs in. An unknown phone gets no code, and a wrong code leaves the token empty.
 * phoneLogin opens the screen; logIn types a code, ticks the policy box and taps login. The second
 * test reuses one screen for both the unknown-phone and wrong-code halves.
 */
package com.weltevo.wyzj.ui.login;

import android.widget.CheckBox;
import android.widget.EditText;

import com.weltevo.wyzj.AppTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.ui.basic.MainActivity;

import org.junit.Test;

import wyzj.server.ServerState;

import static com.weltevo.wyzj.AccountSteps.opened;
import static com.weltevo.wyzj.AccountSteps.shown;
import static com.weltevo.wyzj.AccountSteps.passCaptcha;
import static com.weltevo.wyzj.AccountSteps.requestCode;
import static com.weltevo.wyzj.AccountSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class ActivityPhoneLoginTest extends AppTestBase {

    private ActivityPhoneLogin phoneLogin() {
        start(ActivityPasswordLogin.class).findViewById(R.id.tv_phone_login).performClick();
        return opened(ActivityPhoneLogin.class);
    }

    private void logIn(ActivityPhoneLogin a, String code) {
        ((EditText) a.findViewById(R.id.et_code)).setText(code);
        ((CheckBox) a.findViewById(R.id.cb_policy)).setChecked(true);
        a.findViewById(R.id.tv_login).performClick();
    }

    @Test
    public void theSmsCodeSentAfterTheCaptchaLogsIn() {
        ActivityPhoneLogin a = phoneLogin();
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000000");
        logIn(a, requestCode(server, a.findViewById(R.id.btn_get_code), "13800000000", "login"));
        started(MainActivity.class);
        assertFalse(MyApplication.getInstance().getToken().isEmpty());
    }

    @Test
    public void aWrongCodeOrAnUnknownPhoneIsRefused() {
        ActivityPhoneLogin a = phoneLogin();
        ((EditText) a.findViewById(R.id.et_phone)).setText("13600000000");
        // For the unknown phone only the captcha is passed, since no code is expected to read
        // back.
        passCaptcha(a.findViewById(R.id.btn_get_code));
        await(() -> shown("验证码发送失败"));
        // The server holds no login code for 13600000000 after the failed send.
        assertNull(ServerState.smsCode(server, "13600000000", "login"));

        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000000");
        String code = requestCode(server, a.findViewById(R.id.btn_get_code), "13800000000", "login");
        // The code typed is the one that cannot match: 111111 if the server sent 000000, otherwise
        // 000000.
        logIn(a, code.equals("000000") ? "111111" : "000000");
        await(() -> shown("验证码错误"));
        assertEquals("", MyApplication.getInstance().getToken());
    }
}
