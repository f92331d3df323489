/*
 * Drives the transfer screen through Robolectric as store 2001. The test picks a target store
 * through the account picker, enters an amount, confirms, and types the pay password in the popup.
 * It then reads both stores' balances back from the backend. The helpers fetch a store's detail as
 * a StoreBean, feed it back as the picker's result, and find the password field in the popup's
 * view tree. Each step relies on the screen state left by the step before, so the calls must stay
 * in this order.
 */
package com.weltevo.wyzj.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.weltevo.wyzj.LoggedInTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.view.PasswordEditText;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dormant: single-target balance transfer, started by its own intent. */
public class ActivityTransferChargeTest extends LoggedInTestBase {

    private static StoreBean store(String id) throws Exception {
        // Turns the detail JSON into a string and maps it onto StoreBean with Gson, so the bean
        // holds whatever fields the backend answered.
        return new Gson().fromJson(call("/blade-user/memberstore/detail?id=" + id, null).toString(), StoreBean.class);
    }

    /** Taps 选择店铺 and answers the account picker with the store, as it answers. */
    private static void pick(ActivityTransferCharge t, String id) throws Exception {
        t.findViewById(R.id.ll_select_store).performClick();
        // Takes the intent the click launched for a result, so that the reply below is matched to
        // that request.
        ShadowActivity.IntentForResult r = shadowOf(t).getNextStartedActivityForResult();
        shadowOf(t).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putExtra("store", store(id)));
    }

    /**
     * Searches depth-first and returns the first PasswordEditText found, or null if there is none.
     * The loop condition fails at once for a view that is not a group.
     */
    private static PasswordEditText password(View v) {
        if (v instanceof PasswordEditText) return (PasswordEditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            PasswordEditText p = password(((ViewGroup) v).getChildAt(i));
            if (p != null) return p;
        }
        return null;
    }

    @Test
    public void theAmountMovesToTheOtherStoreWithThePayPassword() throws Exception {
        MyApplication.getInstance().setCurStore(store("2001"));
        ActivityTransferCharge t = start(ActivityTransferCharge.class);
        ((EditText) t.findViewById(R.id.et_transfer_amount)).setText("300");
        t.findViewById(R.id.btn_confirm_transfer).performClick();
        // Confirming before any store is chosen is refused with a toast.
        assertEquals("请选择门店", toastText());
        pick(t, "2001");
        // Choosing the current store itself is refused, so the next pick replaces it.
        assertTrue(toastText().startsWith("不能向自己的门店转账"));
        pick(t, "2002");
        Thread.sleep(1000); // the button ignores a second tap within a second
        t.findViewById(R.id.btn_confirm_transfer).performClick();
        // Setting the six-digit code is the only input after the confirm tap. The screen finishing
        // is then taken as the sign that the transfer went through.
        password(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getSecurityEdit().setText("123456");
        await(t::isFinishing);
        // The expected balances mean 2001 held 5000.00 and 2002 held 200.00 before the 300 moved
        // (5000 - 300 = 4700, 200 + 300 = 500).
        assertEquals("4700.00", ((JSONObject) call("/blade-user/memberstore/detail?id=2001", null)).getString("balance"));
        assertEquals("500.00", ((JSONObject) call("/blade-user/memberstore/detail?id=2002", null)).getString("balance"));
    }
}
