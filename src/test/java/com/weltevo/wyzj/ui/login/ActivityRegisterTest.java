/*
 * Checks registration from the password login screen, which needs a phone, an SMS code, a password
 * and a linked store made on the add-store screen. addStore fills that screen, walks the
 * three-level region dialog by region code and saves. indexOf finds the row for a code in the
 * dialog's list. The first test checks that the new store is saved with the picked area code and
 * the new user's id. The second checks that a taken store name is refused and that registering
 * with no store creates no user.
 */
package com.weltevo.wyzj.ui.login;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.weltevo.wyzj.AppTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.RegionBean;
import com.weltevo.wyzj.ui.basic.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import wyzj.server.ServerState;

import static com.weltevo.wyzj.AccountSteps.opened;
import static com.weltevo.wyzj.AccountSteps.shown;
import static com.weltevo.wyzj.AccountSteps.requestCode;
import static com.weltevo.wyzj.AccountSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ActivityRegisterTest extends AppTestBase {

    private ActivityRegister register() {
        start(ActivityPasswordLogin.class).findViewById(R.id.tv_register).performClick();
        return opened(ActivityRegister.class);
    }

    /** Fills the add-store form, picking 北京市 / 北京市 / 海淀区 in the region dialog, and saves. */
    private ActivityAddStore addStore(ActivityRegister reg, String name) {
        reg.findViewById(R.id.rl_select_store).performClick();
        ActivityAddStore add = opened(ActivityAddStore.class);
        ((EditText) add.findViewById(R.id.et_store_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_store_address)).setText("建国路1号");
        add.findViewById(R.id.tv_area).performClick();
        Dialog region = ShadowDialog.getLatestDialog();
        ListView list = region.findViewById(R.id.lv_region);
        // The codes are taken level by level: province, city, district. Each code is awaited in
        // the list before it is clicked, because a level's rows appear only after the pick above
        // it.
        for (String pick : new String[]{"110000", "110100", "110108"}) {
            await(() -> indexOf(list, pick) >= 0);
            int i = indexOf(list, pick);
            // The row view is built from the adapter for performItemClick, with the index used as
            // both position and id.
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        }
        // The three picked names are joined with no separator in the area field.
        assertEquals("北京市北京市海淀区", ((TextView) add.findViewById(R.id.tv_area)).getText().toString());
        add.findViewById(R.id.btn_save).performClick();
        return add;
    }

    /**
     * Returns the index of the first row whose RegionBean code equals code, or -1 when none does,
     * as while a level is still loading. A row that is not a RegionBean would fail the cast.
     */
    private static int indexOf(ListView list, String code) {
        for (int i = 0; i < list.getCount(); i++)
            if (code.equals(((RegionBean) list.getItemAtPosition(i)).getCode())) return i;
        return -1;
    }

    @Test
    public void aNewAccountWithANewStoreRegistersAndIsLoggedIn() {
        ActivityRegister reg = register();
        ((EditText) reg.findViewById(R.id.et_phone)).setText("13711112222");
        addStore(reg, "新开药房");
        // The register screen shows the store name only once the save has gone through, so it is
        // awaited.
        await(() -> "新开药房".equals(((TextView) reg.findViewById(R.id.tv_store_name)).getText().toString()));
        ((EditText) reg.findViewById(R.id.et_code)).setText(requestCode(server, reg.findViewById(R.id.tv_get_code), "13711112222", "register"));
        ((EditText) reg.findViewById(R.id.et_password)).setText("abc123");
        ((CheckBox) reg.findViewById(R.id.cb_policy)).setChecked(true);
        reg.findViewById(R.id.tv_register).performClick();
        started(MainActivity.class);
        assertFalse(MyApplication.getInstance().getToken().isEmpty());
        // The store's addressArea is the last code picked, the district 110108.
        assertEquals("110108", ServerState.store(server, "新开药房", "addressArea"));
        // The store is owned by the user created for 13711112222.
        assertEquals(ServerState.user(server, "13711112222", "id"), ServerState.store(server, "新开药房", "userId"));
    }

    @Test
    public void aTakenStoreNameAndAMissingStoreAreRefused() {
        ActivityRegister reg = register();
        ActivityAddStore add = addStore(reg, "康宁大药房");
        // 康宁大药房 is already stored at the server, so the save is refused and the add-store screen
        // stays open.
        await(() -> shown("该企业名称已存在"));
        assertFalse(add.isFinishing());
        ((EditText) reg.findViewById(R.id.et_phone)).setText("13711112222");
        ((EditText) reg.findViewById(R.id.et_code)).setText("123456");
        ((EditText) reg.findViewById(R.id.et_password)).setText("abc123");
        reg.findViewById(R.id.tv_register).performClick();
        // With no store linked the screen refuses at once; no user is created for the phone even
        // though the other fields are filled.
        assertTrue(shown("请选择关联店铺"));
        assertNull(ServerState.user(server, "13711112222", "id"));
    }
}
