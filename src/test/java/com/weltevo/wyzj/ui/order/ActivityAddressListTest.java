/*
 * Runs a store's address book through add, default, edit and delete. It drives the list and edit
 * screens and checks each result against the address list the backend returns. The list is kept in
 * an ActivityController so it can be paused and resumed, which makes it reload between edits. Each
 * edit screen is opened from a row's edit icon, and the test waits for it to finish after every
 * save or delete.
 */
package com.weltevo.wyzj.ui.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.weltevo.wyzj.CheckoutTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.StoreBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityAddressListTest extends CheckoutTestBase {

    private static JSONObject address(String name) throws Exception {
        // Reads only the first page of up to 20 records, so a name beyond it reads as absent.
        // Returns the first record with that exact name, or null.
        JSONArray all = ((JSONObject) call("/blade-user/memberstoreaddress/list?current=1&size=20", null)).getJSONArray("records");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("name").equals(name)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * Searches depth-first for a TextView whose text equals the given string exactly, and returns
     * null if none matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = withText(((ViewGroup) v).getChildAt(i), text);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /** Comes back to the list (it reloads on resume) and opens the edit screen of the named address. */
    private static ActivityEditAddress edit(ActivityController<ActivityAddressList> list, String name) {
        // Pausing and resuming the same list instance makes it reload, so its rows reflect the
        // last save.
        list.pause().resume();
        await(() -> row(list.get().findViewById(R.id.recycler_view), name) != null);
        row(list.get().findViewById(R.id.recycler_view), name).findViewById(R.id.iv_edit_address).performClick();
        ActivityEditAddress edit = next(ActivityEditAddress.class);
        // Waits until the edit screen shows the chosen address's name, so the fields are loaded
        // before the caller changes them.
        await(() -> text(edit, R.id.et_receiver_name).equals(name));
        return edit;
    }

    @Test
    public void anAddressIsAddedMadeDefaultEditedAndDeleted() throws Exception {
        // Loads store 2001's detail into a StoreBean and makes it the current store before the
        // list is built.
        MyApplication.getInstance().setCurStore(new Gson().fromJson(call("/blade-user/memberstore/detail?id=2001", null).toString(), StoreBean.class));
        // setup takes the list through create, start and resume. The controller is kept for the
        // later pause and resume.
        ActivityController<ActivityAddressList> list = Robolectric.buildActivity(ActivityAddressList.class).setup();
        await(() -> row(list.get().findViewById(R.id.recycler_view), "李店员") != null);
        list.get().findViewById(R.id.btn_red_bottom).performClick();
        ActivityEditAddress add = next(ActivityEditAddress.class);
        ((EditText) add.findViewById(R.id.et_receiver_name)).setText("王药师");
        ((EditText) add.findViewById(R.id.et_receiver_mobile)).setText("1380000001");
        ((EditText) add.findViewById(R.id.et_receive_address)).setText("北京市海淀区中关村1号");
        add.findViewById(R.id.btn_save_address).performClick();
        // A ten-digit mobile number is refused with a toast and the screen stays open, so the same
        // screen is corrected below.
        assertTrue(toastText().contains("请填写正确的收货人手机号码"));
        ((EditText) add.findViewById(R.id.et_receiver_mobile)).setText("13800000011");
        ((CheckBox) add.findViewById(R.id.cb_set_default)).setChecked(true);
        add.findViewById(R.id.btn_save_address).performClick();
        await(add::isFinishing);
        // Saving the new address as default clears the flag on the previous default, 张药师.
        assertEquals(1, address("王药师").getInt("isDefault"));
        assertEquals(0, address("张药师").getInt("isDefault"));

        ActivityEditAddress edit = edit(list, "王药师");
        ((EditText) edit.findViewById(R.id.et_receiver_name)).setText("王店长");
        edit.findViewById(R.id.btn_save_address).performClick();
        await(edit::isFinishing);
        // Only the name changed, so the address saved earlier stays under the new name.
        assertEquals("北京市海淀区中关村1号", address("王店长").getString("address"));

        ActivityEditAddress delete = edit(list, "王店长");
        // The delete control is found by its visible text, not by an id.
        withText(delete.getWindow().getDecorView(), "删除").performClick();
        await(delete::isFinishing);
        // After deletion the name no longer appears on the list's first page.
        assertEquals(null, address("王店长"));
    }
}
