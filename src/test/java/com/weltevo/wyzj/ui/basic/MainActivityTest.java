/*
 * Tests the main screen reached through a real password login: tab switching and selection marks,
 * the cart badge and the double back press, and the version-update dialog with and without storage
 * permission. openMain treats the filled unread-message count as the sign that the screen is
 * ready. showing() finds the live dialog of a class.
 */
package com.weltevo.wyzj.ui.basic;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weltevo.wyzj.AppTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.dialog.VersionDialog;
import com.weltevo.wyzj.entity.CommitGoods;
import com.weltevo.wyzj.ui.fragment.FindFragment;
import com.weltevo.wyzj.ui.fragment.FragmentSociax;
import com.weltevo.wyzj.ui.fragment.HomeFragment;
import com.weltevo.wyzj.ui.fragment.MyFragment;
import com.weltevo.wyzj.ui.login.ActivityPasswordLogin;
import com.weltevo.wyzj.util.UnitSociax;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    /** Logs the seeded account in and opens the main screen the login starts, its tabs loaded. */
    public static MainActivity openMain() {
        ActivityPasswordLogin login = start(ActivityPasswordLogin.class);
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        ((CheckBox) login.findViewById(R.id.cb_policy)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        // Robolectric records started activities without creating them, so the intent that the
        // login started is built into a live MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        // The unread-message count text is the signal that the tabs' data has loaded.
        await(() -> ((TextView) main.findViewById(R.id.tv_unread_msg_num)).getText().length() > 0);
        return main;
    }

    /** The server's data for the logged-in store, through its HTTP API. */
    public static Object serverData(int port, String path, boolean post) throws Exception {
        // Calls the local test server on the given port with the token held in MyApplication. post
        // sends an empty body, and the JSON's data field is returned, which throws if it is
        // absent.
        Request.Builder b = new Request.Builder().url("http://127.0.0.1:" + port + path)
                .header("Blade-Auth", "bearer " + MyApplication.getInstance().getToken());
        if (post) b.post(RequestBody.create(null, new byte[0]));
        return new JSONObject(new OkHttpClient().newCall(b.build()).execute().body().string()).get("data");
    }

    /** The dialog of that class now showing, or null. */
    public static <T extends Dialog> T showing(Class<T> cls) {
        // getShownDialogs also keeps dialogs shown earlier, so isShowing filters for the live one,
        // and the first match wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (cls.isInstance(d) && d.isShowing()) return cls.cast(d);
        return null;
    }

    private static Fragment shown(MainActivity main) {
        // The tab fragments stay added and all but one are hidden. The first non-hidden one is the
        // current tab, and null means none is visible.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (!f.isHidden()) return f;
        return null;
    }

    @Test
    public void theBottomBarSwitchesTabsAndMarksTheChosenOne() {
        MainActivity main = openMain();
        // All five tab fragments exist from the start, so switching tabs only changes which one is
        // hidden.
        assertEquals(5L, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FragmentSociax).count());
        assertTrue(shown(main) instanceof HomeFragment);
        assertTrue(main.findViewById(R.id.tv_bottom_home).isSelected());
        main.findViewById(R.id.ll_bottom_find).performClick();
        // The fragment switch lands asynchronously, so each tap is followed by a wait. Then only
        // the chosen tab's icon and text are selected.
        await(() -> shown(main) instanceof FindFragment);
        main.findViewById(R.id.ll_bottom_my).performClick();
        await(() -> shown(main) instanceof MyFragment);
        assertTrue(main.findViewById(R.id.iv_bottom_my).isSelected());
        assertTrue(main.findViewById(R.id.tv_bottom_my).isSelected());
        assertFalse(main.findViewById(R.id.tv_bottom_home).isSelected());
        assertFalse(main.findViewById(R.id.iv_bottom_find).isSelected());
    }

    @Test
    public void theCartBadgeFollowsTheCartAndBackTwiceLeaves() {
        MainActivity main = openMain();
        TextView badge = main.findViewById(R.id.tv_cart_num);
        assertEquals(View.GONE, badge.getVisibility());
        String store = MyApplication.getInstance().getCurStore().getId();
        UnitSociax.addCart(Collections.singletonList(new CommitGoods(0, "1001", "2", "", store)), main, new LoadingDialog(main));
        UnitSociax.addCart(Collections.singletonList(new CommitGoods(0, "1003", "1", "", store)), main, new LoadingDialog(main));
        // The badge counts cart lines, not units: two goods with quantities 2 and 1 show "2", not
        // "3".
        await(() -> badge.getVisibility() == View.VISIBLE && "2".contentEquals(badge.getText()));

        // The first back press only shows 再按一次退出 and keeps the activity. The second finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出", toastText());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNewerVersionIsDownloadedWithProgressAndHandedToTheInstaller() {
        // Granting write storage before login lets the update download. The dialog names V1.1.0
        // from the server's version data.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = openMain();
        await(() -> showing(VersionDialog.class) != null);
        Dialog dialog = showing(VersionDialog.class);
        assertTrue(allText(dialog.getWindow().getDecorView()).contains("V1.1.0"));
        dialog.findViewById(R.id.tv_positive).performClick();
        // The dialog closes when the download ends, leaving the progress bar at 100 and a
        // non-empty ybw.apk in the Downloads directory.
        await(() -> !dialog.isShowing());
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.pb_download_progress)).getProgress());
        File apk = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS, "ybw.apk");
        assertTrue(apk.length() > 0);

        // Answering request code 1002 with a grant (0 is PackageManager.PERMISSION_GRANTED) makes
        // the activity start a VIEW intent with the package-archive type pointing at ybw.apk.
        main.onRequestPermissionsResult(1002, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, new int[]{0});
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("ybw.apk"));
    }

    @Test
    public void withoutStoragePermissionTheUpdateDownloadsNothing() {
        // Without the grant, tapping update leaves the dialog open with its buttons visible, and
        // the negative button dismisses it.
        openMain();
        await(() -> showing(VersionDialog.class) != null);
        Dialog dialog = showing(VersionDialog.class);
        dialog.findViewById(R.id.tv_positive).performClick();
        await(() -> true);
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_update_btns).getVisibility());
        dialog.findViewById(R.id.tv_negative).performClick();
        assertFalse(dialog.isShowing());
    }
}
