package com.weltevo.wyzj;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.ui.login.ActivityPasswordLogin;
import com.weltevo.wyzj.ui.order.ActivityOrderSettlement;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

/** Cart, checkout and payment tests: sign in through the login screen (the app then holds the current store), open the cart tab. */
public abstract class CheckoutTestBase extends LoggedInTestBase {

    /** Runs the main looper for a while (animations, several answers in a row). */
    protected static void run(long ms) throws InterruptedException {
        long until = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static MainActivity signIn() {
        ActivityPasswordLogin login = start(ActivityPasswordLogin.class);
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        ((CheckBox) login.findViewById(R.id.cb_policy)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        return next(MainActivity.class);
    }

    /** Puts the lines (a JSON array of {productId, quantity}) in the store's cart, signs in and opens the cart tab; returns the tab's view. */
    protected static View openCart(String lines) throws Exception {
        call("/blade-order/ordercart/save", lines);
        MainActivity main = signIn();
        main.findViewById(R.id.rl_bottom_shopping_cart).performClick();
        View cart = (View) main.findViewById(R.id.rl_cart_top).getParent();
        await(() -> row(cart.findViewById(R.id.rv_cart_list), "") != null);
        return cart;
    }

    /** Checks every cart line and goes to settlement; returns it once the preview and the address are shown. */
    protected static ActivityOrderSettlement settle(View cart) {
        ((CheckBox) cart.findViewById(R.id.cb_all_check)).setChecked(true);
        cart.findViewById(R.id.tv_goto_pay).performClick();
        ActivityOrderSettlement s = next(ActivityOrderSettlement.class);
        await(() -> !text(s, R.id.tv_receiver_name).isEmpty() && !text(s, R.id.tv_order_total).isEmpty());
        return s;
    }

    /** The innermost list row (ListView or RecyclerView child: cart goods, coupons, addresses) whose text contains the given text. */
    protected static View row(View v, String contains) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = row(((ViewGroup) v).getChildAt(i), contains);
                if (r != null) {
                    return r;
                }
            }
        }
        boolean inList = v.getParent() instanceof ListView || v.getParent() instanceof RecyclerView;
        return inList && allText(v).contains(contains) ? v : null;
    }

    protected static JSONObject order(String id) throws Exception {
        return (JSONObject) call("/blade-order/order/detail?id=" + id, null);
    }
}
