package com.weltevo.wyzj.ui.order;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltevo.wyzj.LoggedInTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterTabsPage;
import com.weltevo.wyzj.util.PreferenceUtils;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/** Order screens as the user reaches them from the my tab, on a tall screen so whole lists show. */
@Config(qualifiers = "w360dp-h2400dp")
public abstract class OrderTestBase extends LoggedInTestBase {

    /** The order list opened by an entry of the my tab (the evaluation guide already seen). */
    protected static ActivityOrderList orders(int entry) {
        PreferenceUtils.putBoolean("first_evaluate", false);
        myTab().findViewById(entry).performClick();
        return open(nextStarted());
    }

    /** The list of a status tab of an open order or refund list (ActivityOrderList / ActivityRefundList). */
    protected static RecyclerView page(Activity list, int tab) {
        ViewPager vp = list.findViewById(R.id.vp_list);
        vp.setCurrentItem(tab);
        RecyclerView rv = ((AdapterTabsPage) vp.getAdapter()).getItem(tab).getView().findViewById(R.id.recycler_view);
        await(() -> rv.getChildCount() > 0);
        return rv;
    }

    /** The shown row holding the given text; waits for it. */
    protected static View row(RecyclerView list, String text) {
        await(() -> allText(list).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) if (allText(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError(text);
    }

    /** Taps the order action button with that label in a row or screen. */
    protected static void action(View in, String label) {
        RecyclerView buttons = in.findViewById(R.id.rv_order_fuction);
        for (int i = 0; i < buttons.getChildCount(); i++)
            if (label.equals(((TextView) buttons.getChildAt(i).findViewById(R.id.btn_order)).getText().toString())) {
                buttons.getChildAt(i).performClick();
                return;
            }
        throw new AssertionError(label + " not in " + allText(buttons));
    }

    /** Taps the button of the latest dialog that says the given text. */
    protected static void dialogButton(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.getWindow().getDecorView(), text);
    }

    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    protected static void toasted(String text) {
        await(() -> String.valueOf(toastText()).contains(text));
    }

    protected static JSONObject order(String id) throws Exception {
        return (JSONObject) call("/blade-order/order/detail?id=" + id, null);
    }

    /** The id of the store's newest order in a status. */
    protected static String orderIn(int status) throws Exception {
        return ((JSONObject) call("/blade-order/order/page?current=1&size=50&status=" + status, null)).getJSONArray("records").getJSONObject(0).getString("id");
    }

    /** Picks a picture through the picker: taps the add tile of the grid and hands a photo back as the picker does. */
    protected static void pickPhoto(Activity screen, RecyclerView grid) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        Intent pick = nextStarted();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
    }
}
