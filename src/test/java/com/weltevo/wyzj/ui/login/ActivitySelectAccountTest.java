/*
 * Checks switching the logged-in account to its other store from the My tab. The account list
 * shows both stores, and picking 望京店 returns a result to the main screen. That result changes the
 * token and the server's checked store, and the My tab shows the new name after the main screen
 * resumes. The two activities are built separately, so the result is handed back with
 * receiveResult.
 */
package com.weltevo.wyzj.ui.login;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.weltevo.wyzj.LoggedInTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.ui.basic.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.weltevo.wyzj.AccountSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivitySelectAccountTest extends LoggedInTestBase {

    @Test
    public void switchingStoreMovesTheSessionAndTheMyTabToIt() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.ll_bottom_my).performClick();
        // The My tab must have loaded the current store before the more-accounts button is tapped.
        await(() -> MyApplication.getInstance().getCurStore() != null);
        main.get().findViewById(R.id.tv_more_account).performClick();
        Intent request = started(ActivitySelectAccount.class);
        ActivitySelectAccount select = Robolectric.buildActivity(ActivitySelectAccount.class, request).setup().get();
        RecyclerView list = select.findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() == 2);
        String text = allText(list);
        // The row of the current store reads 康宁大药房 followed directly by the row separator, which
        // keeps it apart from the 望京店 row.
        assertTrue(text, text.contains("康宁大药房|") && text.contains("康宁大药房（望京店）"));
        String token = MyApplication.getInstance().getToken();
        // Row order is not fixed, so the index comes from the joined text: if 望京店 appears before
        // the 康宁大药房| row, it is row 0, otherwise row 1.
        list.getChildAt(text.indexOf("望京店") < text.indexOf("康宁大药房|") ? 0 : 1).performClick();
        assertTrue(select.isFinishing());
        shadowOf(main.get()).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // The old token is captured first so the change can be awaited.
        await(() -> !token.equals(MyApplication.getInstance().getToken()));
        assertEquals("康宁大药房（望京店）", ((JSONObject) call("/blade-user/memberstore/checkedDetail", null)).getString("enterpriseName"));
        // The main screen is paused and resumed before the new store name is awaited in the My
        // tab.
        main.pause().resume();
        await(() -> allText(main.get().findViewById(R.id.tv_user_name)).contains("望京店"));
    }
}
