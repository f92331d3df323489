/*
 * Changes the signed-in account's phone number from settings and checks the result on the server.
 * changeAccount() opens the change-account page and types the new number. The first test confirms
 * the change with the SMS code the server sent, then logs in with the new number. The second test
 * checks that an already registered number and a wrong code are both refused, and that the server
 * keeps the old account.
 */
package com.weltevo.wyzj.ui.setting;

import android.widget.EditText;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.ui.login.ActivityChangeAccount;

import org.junit.Test;

import wyzj.server.ServerState;

import static com.weltevo.wyzj.AccountSteps.opened;
import static com.weltevo.wyzj.AccountSteps.shown;
import static com.weltevo.wyzj.AccountSteps.passCaptcha;
import static com.weltevo.wyzj.AccountSteps.passwordLogin;
import static com.weltevo.wyzj.AccountSteps.requestCode;
import static com.weltevo.wyzj.AccountSteps.started;
import static org.junit.Assert.assertEquals;

public class ActivityChangeAccountTest extends SettingTestBase {

    private ActivityChangeAccount changeAccount(String phone) {
        settings().findViewById(R.id.rl_change_account).performClick();
        ActivityChangeAccount a = opened(ActivityChangeAccount.class);
        ((EditText) a.findViewById(R.id.et_new_phone)).setText(phone);
        return a;
    }

    @Test
    public void theNewPhoneConfirmedBySmsIsTheLoginAccount() {
        ActivityChangeAccount a = changeAccount("13711113333");
        ((EditText) a.findViewById(R.id.et_code)).setText(requestCode(server, a.findViewById(R.id.btn_get_code), "13711113333", "change-account"));
        a.findViewById(R.id.tv_submit).performClick();
        // Changing the account ends the session, so the app returns to password login, where the
        // new number must work with the unchanged password.
        exitAppReachesLogin();
        passwordLogin("13711113333", "123456");
        started(MainActivity.class);
    }

    @Test
    public void aTakenPhoneOrAWrongCodeIsRefused() {
        ActivityChangeAccount a = changeAccount("13900000000");
        // The code button is pressed for a number that already has an account, so the test waits
        // for the refusal rather than reading back a code.
        passCaptcha(a.findViewById(R.id.btn_get_code));
        await(() -> shown("该手机号已注册"));
        ((EditText) a.findViewById(R.id.et_new_phone)).setText("13711113333");
        String code = requestCode(server, a.findViewById(R.id.btn_get_code), "13711113333", "change-account");
        ((EditText) a.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        // The code typed just above always differs from the one sent (111111 if the server sent
        // 000000, otherwise 000000), so this submit must fail.
        a.findViewById(R.id.tv_submit).performClick();
        await(() -> shown("验证码错误"));
        // After both refusals, the server still holds the original number as the account.
        assertEquals("13800000000", ServerState.user(server, "13800000000", "account"));
    }
}
