package com.weltevo.wyzj;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.util.MD5;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Signs the seeded account in (password grant) before each test; call() queries the server as that session. */
public abstract class LoggedInTestBase extends AppTestBase {
    private static final OkHttpClient HTTP = new OkHttpClient();

    @Before
    public void logIn() throws Exception {
        JSONObject t = new JSONObject(HTTP.newCall(new Request.Builder().url(System.getProperty("wyzj.api") + "/blade-auth/oauth/token")
                .post(new FormBody.Builder().add("grant_type", "password").add("username", "13800000000")
                        .add("password", MD5.encryptMD5("123456")).add("scope", "all").build()).build()).execute().body().string());
        MyApplication.getInstance().setToken(t.getString("access_token"));
        MyApplication.getInstance().setRefreshToken(t.getString("refresh_token"));
    }

    /** The data of a server call (GET, or POST of a JSON body) made with the signed-in token. */
    protected static Object call(String path, String json) throws Exception {
        Request.Builder b = new Request.Builder().url(System.getProperty("wyzj.api") + path)
                .header("Blade-Auth", "bearer " + MyApplication.getInstance().getToken());
        if (json != null) b.post(RequestBody.create(MediaType.parse("application/json"), json));
        JSONObject o = new JSONObject(HTTP.newCall(b.build()).execute().body().string());
        return o.has("data") ? o.get("data") : o;
    }

    protected static JSONArray array(String path) throws Exception { return (JSONArray) call(path, null); }

    /** The app as a user reaches it: the main screen with the "my" tab shown and its data loaded. */
    protected static MainActivity myTab() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_bottom_my).performClick();
        await(() -> ((GridView) main.findViewById(R.id.gv_service)).getChildCount() > 0);
        return main;
    }

    /** Taps the entry of the my-tab service grid that shows the given name. */
    protected static void service(Activity main, String name) {
        GridView grid = main.findViewById(R.id.gv_service);
        for (int i = 0; i < grid.getChildCount(); i++)
            if (allText(grid.getChildAt(i)).contains(name)) grid.performItemClick(grid.getChildAt(i), i, i);
    }

    protected static <T extends Activity> T start(Intent intent, Class<T> cls) {
        return Robolectric.buildActivity(cls, intent.setClassName("com.weltevo.wyzj", cls.getName())).setup().get();
    }
}
