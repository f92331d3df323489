/*
 * Opens the platform qualifications from the my tab's service grid and checks the download button
 * in two cases. The seeded store gets a success toast. Store 2002, made current first, gets a
 * dialog whose positive button starts the email settings screen. platform() waits until the list
 * contains 营业执照 so that taps come after loading.
 */
package com.weltevo.wyzj.ui.approve;

import android.app.Dialog;

import com.weltevo.wyzj.LoggedInTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.setting.ActivitySettingEmail;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityPlatformApproveTest extends LoggedInTestBase {

    private static ActivityPlatformApprove platform() {
        service(myTab(), "平台资质");
        ActivityPlatformApprove p = open(nextStarted());
        await(() -> allText(p.findViewById(R.id.recycler_view)).contains("营业执照"));
        return p;
    }

    @Test
    public void thePlatformQualificationsAreMailedToTheStore() {
        ActivityPlatformApprove p = platform();
        assertTrue(allText(p.findViewById(R.id.recycler_view)).contains("药品经营许可证"));
        p.findViewById(R.id.btn_download).performClick();
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // throwing.
        await(() -> String.valueOf(toastText()).startsWith("操作成功"));
    }

    @Test
    public void aStoreWithoutAnEmailIsSentToSetOne() throws Exception {
        // Switching the store on the server before opening the my tab makes the screen load store
        // 2002, and the dialog text shows that this store has no email set.
        call("/blade-user/changeMemberStore?memberStoreId=2002", null);
        platform().findViewById(R.id.btn_download).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(allText(d.getWindow().getDecorView()).contains("您还没有设置您的电子邮箱地址"));
        d.findViewById(R.id.tv_alert_positive).performClick();
        assertEquals(ActivitySettingEmail.class.getName(), nextStarted().getComponent().getClassName());
    }
}
