package com.weltevo.wyzj;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.ui.login.ActivityPasswordLogin;

import org.json.JSONObject;
import org.robolectric.annotation.Config;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Signs in through the login screen and opens the My tab (on a tall screen, so whole lists show); reads the server's state over HTTP. */
@Config(qualifiers = "w360dp-h2400dp")
public abstract class AccountTestBase extends AppTestBase {

    /** Waits for a toast that says the given text. */
    protected static void toasted(String text) {
        try {
            await(() -> String.valueOf(toastText()).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("toast " + toastText() + " instead of " + text);
        }
    }

    /** The main screen on its My tab, once the current store has loaded. */
    protected Activity myTab() {
        ActivityPasswordLogin login = start(ActivityPasswordLogin.class);
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        ((CheckBox) login.findViewById(R.id.cb_policy)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        Activity main = open(nextStarted());
        main.findViewById(R.id.ll_bottom_my).performClick();
        await(() -> ((TextView) main.findViewById(R.id.tv_my_coupon)).getText().length() > 0);
        return main;
    }

    /** Taps a view and opens the screen it starts. */
    protected static <T extends Activity> T tap(View view) {
        view.performClick();
        return open(nextStarted());
    }

    /** The server's answer to a call made with the signed-in token (body: JSON to post, or null for GET). */
    protected JSONObject call(String path, String body) throws Exception {
        Request.Builder rb = new Request.Builder().url("http://127.0.0.1:" + server.port() + path)
                .header("Blade-Auth", "bearer " + MyApplication.getInstance().getToken());
        if (body != null) {
            rb.post(RequestBody.create(MediaType.parse(body.startsWith("{") || body.startsWith("[") ? "application/json" : "application/x-www-form-urlencoded"), body));
        }
        return new JSONObject(new OkHttpClient().newCall(rb.build()).execute().body().string());
    }

    /** The shown row of a list that holds the given text. */
    protected static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (allText(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + allText(list));
    }
}
