/*
 * Logs in as 13700000002, which leads to the notice screen, and checks the notice text. It then
 * checks that the contact-service button returns to the password login screen with the token
 * cleared to an empty string.
 */
package com.weltevo.wyzj.ui.login;

import com.weltevo.wyzj.AppTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;

import org.junit.Test;

import static com.weltevo.wyzj.AccountSteps.opened;
import static com.weltevo.wyzj.AccountSteps.passwordLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityNoticeVerifyingTest extends AppTestBase {

    @Test
    public void theMigrationNoticeShowsAndContactingServiceSignsOut() {
        passwordLogin("13700000002", "123456");
        ActivityNoticeVerifying a = opened(ActivityNoticeVerifying.class);
        String text = allText(a.getWindow().getDecorView());
        // The whole screen text is the failure message, so a miss shows what was displayed.
        assertTrue(text, text.contains("https://www.shop.example") && text.contains("届时余额、优惠券将会转移到3A账户"));
        a.findViewById(R.id.btn_contact_cs).performClick();
        opened(ActivityPasswordLogin.class);
        assertEquals("", MyApplication.getInstance().getToken());
    }
}
