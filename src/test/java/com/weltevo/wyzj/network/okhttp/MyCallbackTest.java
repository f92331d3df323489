/*
 * Feeds MyCallback a 502 response directly, with no network, and records which JsonResponseHandler
 * method it reaches and with what code and message. The three cases show how those are chosen. A
 * JSON body's code and msg win. A JSON body with only msg keeps the HTTP status. A non-JSON body
 * yields a message built from the status and body.
 */
package com.weltevo.wyzj.network.okhttp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyCallbackTest {

    /** The code and message that the handler's onFailure got for an error answer with the given body. */
    private static String failureFor(String contentType, String body) throws Exception {
        // MyCallback takes an activity, so a real one is built. got is a one-element array so the
        // anonymous handler can write to it, and "none" remains if neither callback runs.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] got = {"none"};
        MyCallback callback = new MyCallback(activity, new Handler(Looper.getMainLooper()), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                got[0] = "success";
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                got[0] = statusCode + " " + errorMsg;
            }
        });
        callback.onResponse(null, new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(502).message("Bad Gateway")
                .body(ResponseBody.create(MediaType.parse(contentType), body)).build());
        // The handler given to MyCallback is bound to the main looper, so the looper is idled to
        // run anything posted to it before got is read.
        ShadowLooper.idleMainLooper();
        return got[0];
    }

    @Test
    public void everyErrorAnswerReachesOnFailure() throws Exception {
        // In the first case, body code 400 replaces HTTP 502 and msg supplies 库存不足. In the second,
        // the body has no code, so 502 is kept.
        assertEquals("400 库存不足", failureFor("application/json", "{\"code\":400,\"msg\":\"库存不足\"}"));
        assertEquals("502 网关错误", failureFor("application/json", "{\"msg\":\"网关错误\"}"));
        assertEquals("502 fail status=502, body=Bad Gateway", failureFor("text/plain", "Bad Gateway"));
    }
}
