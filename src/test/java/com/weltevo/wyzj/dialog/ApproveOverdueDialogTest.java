/*
 * Checks the home screen's qualification reminder in two store states. With the seeded store, the
 * reminder offers 查看详情 and a dialog of certificates near expiry. With a freshly saved store made
 * current, it offers 前往认证 and starts the certification screen. Both tests wait on the button label
 * because it is set only after the store's data arrives.
 */
package com.weltevo.wyzj.dialog;

import android.app.Dialog;
import android.widget.TextView;

import com.weltevo.wyzj.LoggedInTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.approve.ActivityMyApprove;
import com.weltevo.wyzj.ui.basic.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ApproveOverdueDialogTest extends LoggedInTestBase {

    @Test
    public void theHomeReminderListsTheCertificatesAboutToExpire() {
        MainActivity main = start(MainActivity.class);
        TextView btn = main.findViewById(R.id.tv_approve_btn);
        // Polling the label instead of reading it at once lets the asynchronous load finish before
        // the tip text is checked.
        await(() -> "查看详情".equals(btn.getText().toString()));
        assertEquals("您的资质即将过期", ((TextView) main.findViewById(R.id.tv_approve_tip)).getText().toString());
        btn.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ApproveOverdueDialog);
        // The dialog fills asynchronously. It must list the drug licence with 20 days left and
        // must not name the business licence.
        await(() -> allText(d.getWindow().getDecorView()).contains("药品经营许可证——20天"));
        assertFalse(allText(d.getWindow().getDecorView()).contains("营业执照"));
        d.findViewById(R.id.tv_ok).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void aStoreNotYetCertifiedIsSentToCertification() throws Exception {
        // Saving returns the new store's id, and changeMemberStore makes that store current on the
        // server, so the home screen then loads a store with no certification.
        JSONObject st = (JSONObject) call("/blade-user/memberstore/save", "{\"enterpriseName\":\"康宁大药房（亚运村店）\",\"addressArea\":\"110105\"}");
        call("/blade-user/changeMemberStore?memberStoreId=" + st.getString("id"), null);
        MainActivity main = start(MainActivity.class);
        TextView btn = main.findViewById(R.id.tv_approve_btn);
        await(() -> "前往认证".equals(btn.getText().toString()));
        btn.performClick();
        assertEquals(ActivityMyApprove.class.getName(), nextStarted().getComponent().getClassName());
    }
}
