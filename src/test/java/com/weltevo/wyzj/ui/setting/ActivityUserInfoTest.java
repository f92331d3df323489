/*
 * Checks that the profile page shows the store's details and that the email editor saves a valid
 * address and refuses a malformed one. The first test goes from settings to the profile and then
 * to the email page, and hands the email page's result back by hand with receiveResult. The second
 * test builds the email page on its own and checks that the server keeps the seeded address.
 */
package com.weltevo.wyzj.ui.setting;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevo.wyzj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import wyzj.server.ServerState;

import static com.weltevo.wyzj.AccountSteps.opened;
import static com.weltevo.wyzj.AccountSteps.shown;
import static com.weltevo.wyzj.AccountSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityUserInfoTest extends SettingTestBase {

    @Test
    public void theProfileShowsTheStoreAndANewEmailIsSaved() {
        settings().findViewById(R.id.rl_user_info).performClick();
        ActivityUserInfo info = opened(ActivityUserInfo.class);
        // Text of the whole window. It also serves as the failure message, so a missing value
        // shows what was displayed instead.
        String text = allText(info.getWindow().getDecorView());
        assertTrue(text, text.contains("康宁大药房") && text.contains("kangning@example.com"));
        info.findViewById(R.id.rl_email).performClick();
        Intent request = started(ActivitySettingEmail.class);
        // The email page is built from the intent the profile started, so it runs as if the
        // profile had opened it.
        ActivitySettingEmail mail = Robolectric.buildActivity(ActivitySettingEmail.class, request).setup().get();
        ((EditText) mail.findViewById(R.id.et_email)).setText("buy@kangning.example");
        mail.findViewById(R.id.btn_save).performClick();
        await(mail::isFinishing);
        // Here the result intent is passed along with the code, and afterwards tv_email must show
        // the new address.
        shadowOf(info).receiveResult(request, shadowOf(mail).getResultCode(), shadowOf(mail).getResultIntent());
        assertEquals("buy@kangning.example", ((TextView) info.findViewById(R.id.tv_email)).getText().toString());
        assertEquals("buy@kangning.example", ServerState.store(server, "康宁大药房", "email"));
    }

    @Test
    public void aMalformedEmailIsRefused() {
        // Built without an intent, since no caller is needed to test the format check.
        ActivitySettingEmail mail = Robolectric.buildActivity(ActivitySettingEmail.class).setup().get();
        ((EditText) mail.findViewById(R.id.et_email)).setText("buy.kangning.example");
        mail.findViewById(R.id.btn_save).performClick();
        // The format check runs on the device: the message shows at once, the page stays open, and
        // the server keeps the seeded address.
        assertTrue(shown("邮箱格式不正确"));
        assertFalse(mail.isFinishing());
        assertEquals("kangning@example.com", ServerState.store(server, "康宁大药房", "email"));
    }
}
