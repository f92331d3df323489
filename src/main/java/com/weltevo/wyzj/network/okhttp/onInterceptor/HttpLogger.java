/*
 * Sends each message from OkHttp's HttpLoggingInterceptor to Android's debug log under the tag
 * HttpLogInfo.
 */
package com.weltevo.wyzj.network.okhttp.onInterceptor;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * description：日志信息拦截器
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        Log.d("HttpLogInfo",message);
    }
}
