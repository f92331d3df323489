/*
 * Starts the store list directly and taps its right-hand title button to reach the add-store
 * screen. It checks that saving first asks for a store name, then, once a name is typed, asks for
 * the store's location.
 */
package com.weltevo.wyzj.ui.login;

import android.widget.EditText;

import com.weltevo.wyzj.LoggedInTestBase;
import com.weltevo.wyzj.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Dormant: related stores at registration, started by its own intent. */
public class ActivitySelectStoreTest extends LoggedInTestBase {

    @Test
    public void aStoreIsAddedFromTheStoreList() {
        ActivitySelectStore select = start(ActivitySelectStore.class);
        select.getRightListener().onClick(null);
        ActivityAddStore add = open(nextStarted());
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入您的门店名称", toastText());
        ((EditText) add.findViewById(R.id.et_store_name)).setText("康宁大药房（亚运村店）");
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择店铺所在地", toastText());
    }
}
