/*
 * Adapts OkHttp's asynchronous Callback to the app's IResponseHandler types, posting every handler
 * call through a supplied Handler. Transport failures become onFailure with code 404 when the
 * network is unavailable, or 0 otherwise. A successful response has its body read once on the
 * calling thread, then parsed by the handler's concrete type: org.json object or array, Gson into
 * the handler's Type, or raw text. An unsuccessful response logs the user out to password login on
 * 401, or else becomes an onFailure code and message. The owning Activity gates delivery and is
 * finished on logout.
 */
package com.weltevo.wyzj.network.okhttp;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.network.okhttp.response.GsonResponseHandler;
import com.weltevo.wyzj.network.okhttp.response.IResponseHandler;
import com.weltevo.wyzj.network.okhttp.response.JsonArrayResponseHandler;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.network.okhttp.response.RawResponseHandler;
import com.weltevo.wyzj.ui.login.ActivityPasswordLogin;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.NetworkUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * description： 描述：请求返回状态回调
 */

public class MyCallback implements Callback {


    /**
     * Every handler call is posted here, so response handlers run on this Handler's thread rather
     * than on OkHttp's callback thread.
     */
    private Handler mHandler;
    /**
     * Checked before failure and success delivery, and used as the context for the 401 login
     * redirect, which finishes it.
     */
    private Activity mActivity;
    /**
     * Its concrete type selects how a successful body is parsed and which onSuccess overload is
     * called.
     */
    private IResponseHandler mResponseHandler;

    /**
     * None of the three arguments is null-checked; each is used directly in the callbacks below.
     */
    public MyCallback(Activity activity, Handler mHandler, IResponseHandler mResponseHandler) {
        this.mHandler = mHandler;
        this.mActivity = activity;
        this.mResponseHandler = mResponseHandler;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        // A request whose activity is closing is dropped without any handler call, so no UI work
        // runs on a dead screen.
        if (mActivity.isFinishing() || mActivity.isDestroyed())
            return;
        LogUtil.print("onFailure：" + e);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Network state is checked when the runnable runs, not when the error arrived;
                // offline gives code 404 with a fixed message, any other error gives code 0 with
                // the exception text.
                if (!NetworkUtil.isNetworkAvailable(MyApplication.getInstance())) {
                    mResponseHandler.onFailure(404, "网络连接不可用，请检查网络设置");
                } else {
                    mResponseHandler.onFailure(0, e.toString());
                }
            }
        });

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final int statusCode = response.code();
        // isSuccessful means a 2xx status; every other code goes to the error branch.
        if (response.isSuccessful()) {
            if (mActivity.isFinishing() || mActivity.isDestroyed()) {
                // The body is never read on this early return, so closing here releases the
                // connection.
                response.close();
                return;
            }
            // string() reads the whole body and closes it, so only the resulting String crosses to
            // the handler thread.
            final String response_body = response.body().string();
            // A handler of none of the four checked types gets no callback at all for a successful
            // response.
            if (mResponseHandler instanceof JsonResponseHandler || mResponseHandler instanceof JsonArrayResponseHandler) {
                try {
                    // nextValue parses the first top-level JSON value; for example, a 200 response
                    // with body [1,2] yields a JSONArray and ends in onSuccess(200, array).
                    Object json = new JSONTokener(response_body).nextValue();
                    if (json instanceof JSONObject) {
                        final JSONObject jsonObject = (JSONObject) json;

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ((JsonResponseHandler) mResponseHandler).onSuccess(statusCode, jsonObject);
                            }
                        });
                    } else if (json instanceof JSONArray) {
                        final JSONArray jsonArray = (JSONArray) json;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ((JsonArrayResponseHandler) mResponseHandler).onSuccess(statusCode, jsonArray);
                            }
                        });
                    }
                } catch (JSONException e) {
                    LogUtil.print("onResponse fail parse jsonobject, body=" + response_body);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mResponseHandler.onFailure(statusCode, "fail parse jsonobject, body=" + response_body);
                        }
                    });
                }
            } else if (mResponseHandler instanceof GsonResponseHandler) {
                // Gson parsing runs inside the posted runnable on the handler's thread, using the
                // Type the handler supplies; any exception there becomes onFailure with the HTTP
                // status.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Gson gson = new Gson();
                            ((GsonResponseHandler) mResponseHandler).onSuccess(statusCode, gson.fromJson(response_body, ((GsonResponseHandler) mResponseHandler).getType()));
                        } catch (Exception e) {
                            LogUtil.print("onResponse fail parse gson, body=" + response_body + e);
                            mResponseHandler.onFailure(statusCode, "fail parse gson, body=" + response_body);
                        }
                    }
                });
            } else if (mResponseHandler instanceof RawResponseHandler) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((RawResponseHandler) mResponseHandler).onSuccess(statusCode, response_body);
                    }
                });
            }
        } else {
            LogUtil.print("onResponse fail status=" + statusCode);
            // A 401 skips body parsing entirely: the user is sent to password login, this activity
            // is finished, and token, refresh token and current store are cleared.
            if (statusCode == 401) {   //已过期
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort("令牌已失效");
                        Intent intent = new Intent(mActivity, ActivityPasswordLogin.class);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                        //清除与用户相关的数据
                        MyApplication.getInstance().setToken("");
                        MyApplication.getInstance().setRefreshToken("");
                        MyApplication.getInstance().setCurStore(null);
                    }
                });
                // The error body is not read on this path, so the response is closed explicitly
                // before returning.
                response.close();
                return;
            }
            // A JSON object with a non-null "msg" reaches onFailure with the body's "code" (the HTTP
            // status when it has none) and that msg. Any other body reaches onFailure with the HTTP
            // status and the body.
            final String response_error_body = response.body().string();
            // Unlike the success branch, no activity liveness check is made before these error
            // callbacks are posted.
            try {
                Object json = new JSONTokener(response_error_body).nextValue();
                if (json instanceof JSONObject) {
                    final JSONObject jsonObject = (JSONObject) json;
                    if (jsonObject.has("msg") && !jsonObject.isNull("msg")) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // optInt falls back to the HTTP status when "code" is missing
                                    // or not numeric; for example, HTTP 500 with no code and msg
                                    // "x" gives onFailure(500, "x").
                                    mResponseHandler.onFailure(jsonObject.optInt("code", statusCode), jsonObject.getString("msg"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // Returning here keeps the generic fallback below from posting a second
                        // onFailure.
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached when the body is not a JSON object, has no usable msg, or fails to tokenize.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mResponseHandler.onFailure(statusCode, "fail status=" + statusCode + ", body=" + response_error_body);
                }
            });
        }
    }
}
