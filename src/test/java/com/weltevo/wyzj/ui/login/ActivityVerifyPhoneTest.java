/*
 * Starts phone verification with a masked phone and store id 2003, then requests a code. A wrong
 * code leaves 仁和药店 with user u2. The right code links it to u1, shows the success toast and
 * finishes the screen with RESULT_OK. The server keeps the code under the full number and a
 * purpose that carries the store id.
 */
package com.weltevo.wyzj.ui.login;

import android.content.Intent;
import android.widget.EditText;

import com.weltevo.wyzj.LoggedInTestBase;
import com.weltevo.wyzj.R;

import org.junit.Test;

import wyzj.server.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dormant: linking an existing store, started as its caller ActivityAddRelatedStore starts it. */
public class ActivityVerifyPhoneTest extends LoggedInTestBase {

    @Test
    public void theCodeSentToTheStoresPhoneLinksTheStoreToTheAccount() {
        ActivityVerifyPhone v = start(new Intent().putExtra("phone", "139****0000").putExtra("memberStoreId", "2003"), ActivityVerifyPhone.class);
        v.findViewById(R.id.btn_get_code).performClick();
        await(() -> ServerState.smsCode(server, "13900000000", "relevance-2003") != null);
        String code = ServerState.smsCode(server, "13900000000", "relevance-2003");
        EditText et = v.findViewById(R.id.et_code);
        // The first try is a code that cannot match: 111111 if the server sent 000000, otherwise
        // 000000.
        et.setText(code.equals("000000") ? "111111" : "000000");
        v.findViewById(R.id.tv_submit).performClick();
        await(() -> String.valueOf(toastText()).startsWith("验证码错误"));
        assertEquals("u2", ServerState.store(server, "仁和药店", "userId"));
        et.setText(code);
        v.findViewById(R.id.tv_submit).performClick();
        await(v::isFinishing);
        assertTrue(toastText().startsWith("关联成功"));
        // -1 is Activity.RESULT_OK.
        assertEquals(-1, shadowOf(v).getResultCode());
        assertEquals("u1", ServerState.store(server, "仁和药店", "userId"));
    }
}
