package com.weltevo.wyzj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.GoodsToOrder;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.ui.order.ActivityOrderSettlement;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the promotion tests: follow a started screen, tap a list row, settle and submit a promotion order. */
public abstract class PromoTestBase extends LoggedInTestBase {
    /** The current store, as the home page sets it after sign-in. */
    @org.junit.Before
    public void chooseStore() throws Exception {
        Object store = call("/blade-user/memberstore/checkedDetail", null);
        MyApplication.getInstance().setCurStore(new Gson().fromJson(store.toString(), StoreBean.class));
    }

    /** Waits for the list to hold n items, then taps row i as the user does. */
    protected static void tapRow(RecyclerView rv, int n, int i) {
        await(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() >= n && rv.getChildCount() > 0);
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        rv.scrollToPosition(i + a.getHeaderLayoutCount());
        await(() -> rv.findViewHolderForAdapterPosition(i + a.getHeaderLayoutCount()) != null);
        rv.findViewHolderForAdapterPosition(i + a.getHeaderLayoutCount()).itemView.performClick();
    }

    protected static Dialog dialog() { return ShadowDialog.getLatestDialog(); }

    /** The home page once the current store is set. */
    protected static com.weltevo.wyzj.ui.basic.MainActivity home() {
        com.weltevo.wyzj.ui.basic.MainActivity main = start(com.weltevo.wyzj.ui.basic.MainActivity.class);
        await(() -> MyApplication.getInstance().getCurStore() != null);
        return main;
    }

    /** Taps 更多 on the home page's activity block with the given title and opens the screen it starts. */
    protected static <T extends Activity> T block(Activity main, String title) {
        RecyclerView rv = main.findViewById(com.weltevo.wyzj.R.id.rv_other_activity);
        await(() -> allText(rv).contains(title));
        for (int i = 0; i < rv.getChildCount(); i++)
            if (allText(rv.getChildAt(i)).startsWith(title)) rv.getChildAt(i).findViewById(com.weltevo.wyzj.R.id.tv_more).performClick();
        return open(nextStarted());
    }

    protected static void awaitText(Activity a, String text) {
        await(() -> allText(a.getWindow().getDecorView()).contains(text));
    }

    /** The settlement screen the app opened: waits for the server's preview, submits, and returns the new order. */
    protected static JSONObject submitSettlement() throws Exception {
        ActivityOrderSettlement st = next(ActivityOrderSettlement.class);
        await(() -> st.isFinishing() || allText(st.getWindow().getDecorView()).contains("¥"));
        org.junit.Assert.assertFalse(toastText(), st.isFinishing());
        await(() -> st.findViewById(com.weltevo.wyzj.R.id.btn_summit_order).isEnabled() && allText(st.getWindow().getDecorView()).contains("张药师"));
        st.findViewById(com.weltevo.wyzj.R.id.btn_summit_order).performClick();
        Dialog freight = dialog();
        if (freight != null && freight.isShowing() && freight.findViewById(com.weltevo.wyzj.R.id.tv_alert_positive) != null) {
            freight.findViewById(com.weltevo.wyzj.R.id.tv_alert_positive).performClick();
        }
        await(() -> toastText() != null || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        org.junit.Assert.assertNull(toastText());
        nextStarted();
        return ((JSONObject) call("/blade-order/order/page?current=1&size=1", null)).getJSONArray("records").getJSONObject(0);
    }

    /** Opens the settlement for a promotion order as a detail screen would, and returns the toast it shows. */
    protected static String refusedSettlement(GoodsToOrder order) {
        Intent i = new Intent().putExtra("toOrderFrom", 1005).putExtra("goodsToOrder", order);
        ActivityOrderSettlement st = start(i, ActivityOrderSettlement.class);
        await(st::isFinishing);
        return toastText();
    }

    protected static void pay(String orderId) throws Exception {
        call("/blade-order/order/payOrder?paymentMethod=4&payPassword=e10adc3949ba59abbe56e057f20f883e&id=" + orderId, "{}");
    }

    protected static View view(Activity a, int id) { return a.findViewById(id); }
}
