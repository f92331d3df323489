/*
 * Sets and resets a store's pay password from settings, checking both the settings row text and
 * the password the server holds for store STORE. typePassword() builds the pay-password page from
 * the intent the previous screen started, types six digits into its secure field and submits.
 * Because each started page is built by hand here, results are passed back to the caller with
 * receiveResult.
 */
package com.weltevo.wyzj.ui.setting;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.util.MD5;
import com.weltevo.wyzj.view.PasswordEditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import wyzj.server.ServerState;

import static com.weltevo.wyzj.AccountSteps.opened;
import static com.weltevo.wyzj.AccountSteps.requestCode;
import static com.weltevo.wyzj.AccountSteps.shown;
import static com.weltevo.wyzj.AccountSteps.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ActivitySettingPayPwdTest extends SettingTestBase {

    private static final String STORE = "康宁大药房";

    private static ActivitySettingPayPwd typePassword(Intent request, String digits) {
        // The page is built with the started intent, so it receives whatever extras its caller put
        // in that intent.
        ActivitySettingPayPwd p = Robolectric.buildActivity(ActivitySettingPayPwd.class, request).setup().get();
        ((PasswordEditText) p.findViewById(R.id.et_pay_pwd_input)).getSecurityEdit().setText(digits);
        p.findViewById(R.id.btn_setting_pay_pwd).performClick();
        return p;
    }

    @Test
    public void aStoreWithoutPayPasswordSetsOne() {
        // The store is marked as having no pay password before settings opens, so the row offers
        // to set one and the click goes straight to the password page. The second test shows that
        // the seeded store, which has a pay password, goes to the SMS page instead.
        ServerState.setStore(server, STORE, "isSetPayPassword", "0");
        ActivitySetting s = settings();
        TextView row = s.findViewById(R.id.tv_pay_password);
        assertEquals("设置支付密码", row.getText().toString());
        s.findViewById(R.id.rl_set_pay_password).performClick();
        Intent request = started(ActivitySettingPayPwd.class);
        ActivitySettingPayPwd p = typePassword(request, "246810");
        await(p::isFinishing);
        // The finished page's result code is handed back to settings, after which the row must
        // read 修改支付密码. No result data is passed.
        shadowOf(s).receiveResult(request, shadowOf(p).getResultCode(), null);
        assertEquals("修改支付密码", row.getText().toString());
        assertEquals(MD5.encryptMD5("246810"), ServerState.store(server, STORE, "payPassword"));
    }

    @Test
    public void aSetPayPasswordIsResetWithTheSmsCodeOnly() {
        settings().findViewById(R.id.rl_set_pay_password).performClick();
        ActivityResetPayPwdSendSms sms = opened(ActivityResetPayPwdSendSms.class);
        String code = requestCode(server, sms.findViewById(R.id.btn_get_code), "13800000000", "pay-password");
        ((EditText) sms.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        // A wrong code is not refused at this step: the next page still opens, and the refusal
        // comes only when the new password is submitted.
        sms.findViewById(R.id.tv_next).performClick();
        typePassword(started(ActivitySettingPayPwd.class), "135790");
        await(() -> shown("验证码错误"));
        // The seeded pay password, MD5.encryptMD5 of 123456, is unchanged after the refusal.
        assertEquals(MD5.encryptMD5("123456"), ServerState.store(server, STORE, "payPassword"));
        ((EditText) sms.findViewById(R.id.et_code)).setText(code);
        // The same SMS page is reused with the right code, and it starts a fresh pay-password
        // page.
        sms.findViewById(R.id.tv_next).performClick();
        // The page finishing is taken as the sign that the server accepted the reset.
        await(typePassword(started(ActivitySettingPayPwd.class), "135790")::isFinishing);
        assertEquals(MD5.encryptMD5("135790"), ServerState.store(server, STORE, "payPassword"));
    }
}
