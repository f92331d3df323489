/*
 * Starts the authorisation form directly and checks that an empty submit asks for the authorised
 * person's name. It then fills both names and the phone, submits again and waits until the server
 * sets authOrderStatus of 康宁大药房 to 1.
 */
package com.weltevo.wyzj.ui.my;

import android.widget.EditText;

import com.weltevo.wyzj.LoggedInTestBase;
import com.weltevo.wyzj.R;

import org.junit.Test;

import wyzj.server.ServerState;

import static org.junit.Assert.assertEquals;

/** Dormant: authorised ordering, started by its own intent. */
public class ActivityCommitEmpowerTest extends LoggedInTestBase {

    @Test
    public void anAuthorisationIsSwitchedOnAtTheServerOnceItsNamesAreGiven() throws Exception {
        ActivityCommitEmpower e = start(ActivityCommitEmpower.class);
        e.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入被授权人姓名", toastText());
        ((EditText) e.findViewById(R.id.et_name)).setText("李采购");
        ((EditText) e.findViewById(R.id.et_apply_name)).setText("张药师");
        ((EditText) e.findViewById(R.id.et_phone)).setText("13800000000");
        Thread.sleep(1000); // the button ignores a second tap within a second
        e.findViewById(R.id.btn_commit).performClick();
        // Success is checked at the server rather than on the screen.
        await(() -> "1".equals(ServerState.store(server, "康宁大药房", "authOrderStatus")));
    }
}
