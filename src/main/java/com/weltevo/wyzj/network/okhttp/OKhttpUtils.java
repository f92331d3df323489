/*
 * Keeps one lazily built OkHttpClient whose first interceptor rewrites the target host and whose
 * second logs full bodies. Each public request method builds its Request through builder, which
 * tags it with the calling activity and sets the headers, then hands it to send, which enqueues it
 * with MyCallback. download skips MyCallback and posts its progress, result and errors through the
 * shared main-thread handler itself. cancel finds calls by that activity tag, so one call with an
 * activity stops every request it started.
 */
package com.weltevo.wyzj.network.okhttp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.network.okhttp.onInterceptor.HttpLogger;
import com.weltevo.wyzj.network.okhttp.response.DownloadResponseHandler;
import com.weltevo.wyzj.network.okhttp.response.IResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * All requests of the app. Answers reach the handlers through MyCallback on the main thread.
 * Calls carry the access token and the tenant id; with the setting wyzj.api (a system property
 * such as http://127.0.0.1:18080) every request goes to that scheme, host and port.
 */
public class OKhttpUtils {
    /**
     * Media type of the bodies sent by doPostByJson and doPostNoHeadByJson.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OKhttpUtils instance;
    private final OkHttpClient client;
    /**
     * Bound to the main looper; it is given to every MyCallback and used by download, so handler
     * methods run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OKhttpUtils() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger());
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Interceptors run in the order added, so the logger sees the request after its host has
        // been rewritten.
        client = new OkHttpClient.Builder().addInterceptor(chain -> {
            // Read on every request, so setting the property later takes effect at once; when it
            // is unset or not an http or https URL, parse gives null and the request is left
            // unchanged.
            HttpUrl api = HttpUrl.parse(System.getProperty("wyzj.api", ""));
            Request request = chain.request();
            if (api != null) {
                request = request.newBuilder().url(request.url().newBuilder()
                        .scheme(api.scheme()).host(api.host()).port(api.port()).build()).build();
            }
            return chain.proceed(request);
        }).addInterceptor(logging).build();
    }

    /**
     * Synchronized so that two threads asking first still get one instance and one client.
     */
    public static synchronized OKhttpUtils getInstance() {
        if (instance == null) {
            instance = new OKhttpUtils();
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * The activity tag is what cancel matches on; auth false leaves out the token, as for login
     * and doPostNoHeadByJson.
     */
    private Request.Builder builder(Activity activity, String url, boolean auth) {
        Request.Builder builder = new Request.Builder().url(url).tag(activity)
                .header("Tenant-Id", MyApplication.getInstance().getTenantId());
        String token = MyApplication.getInstance().getToken();
        // With no stored token an authenticated request still goes out, only without Blade-Auth.
        if (auth && token != null && !token.isEmpty()) {
            builder.header("Blade-Auth", "bearer " + token);
        }
        return builder;
    }

    private void send(Activity activity, Request request, IResponseHandler responseHandler) {
        client.newCall(request).enqueue(new MyCallback(activity, handler, responseHandler));
    }

    private static FormBody form(Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Null values go out as empty fields; a null map gives an empty form.
                body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        return body.build();
    }

    public void doGet(Activity activity, String url, Map<String, String> params, IResponseHandler responseHandler) {
        // url must be an absolute http or https address; params are appended after any query it
        // already has.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        send(activity, builder(activity, urlBuilder.build().toString(), true).get().build(), responseHandler);
    }

    public void doPost(Activity activity, String url, Map<String, String> params, IResponseHandler responseHandler) {
        send(activity, builder(activity, url, true).post(form(params)).build(), responseHandler);
    }

    public void doPostByJson(Activity activity, String url, String json, IResponseHandler responseHandler) {
        send(activity, builder(activity, url, true).post(RequestBody.create(JSON, json)).build(), responseHandler);
    }

    public void doPostNoHeadByJson(Activity activity, String url, String json, IResponseHandler responseHandler) {
        send(activity, builder(activity, url, false).post(RequestBody.create(JSON, json)).build(), responseHandler);
    }

    /**
     * Token request: a form post without the access token; the third argument goes in the
     * Tenant-Id header.
     */
    public void login(Activity activity, String url, String tenantId, Map<String, String> params, IResponseHandler responseHandler) {
        // header replaces the Tenant-Id that builder set from MyApplication, so the given tenant
        // wins.
        send(activity, builder(activity, url, false).header("Tenant-Id", tenantId).post(form(params)).build(), responseHandler);
    }

    public void upload(Activity activity, String url, Map<String, String> params, Map<String, File> files, IResponseHandler responseHandler) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                body.addFormDataPart(e.getKey(), e.getValue());
            }
        }
        // files must not be null; each goes as application/octet-stream under its own file name.
        for (Map.Entry<String, File> e : files.entrySet()) {
            body.addFormDataPart(e.getKey(), e.getValue().getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
        }
        send(activity, builder(activity, url, true).post(body.build()).build(), responseHandler);
    }

    public void download(Activity activity, String url, String dir, String fileName, final DownloadResponseHandler responseHandler) {
        final File file = new File(dir, fileName);
        client.newCall(builder(activity, url, true).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> responseHandler.onFailure(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx answer is reported as, for example, status 404, and the unread body is
                // closed.
                if (!response.isSuccessful()) {
                    handler.post(() -> responseHandler.onFailure("status " + response.code()));
                    response.close();
                    return;
                }
                // OkHttp gives -1 when the length is unknown, and that -1 reaches onProgress as
                // total.
                long total = response.body().contentLength();
                long done = 0;
                // Missing folders are created; an existing file of that name is overwritten.
                file.getParentFile().mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        // A final copy is needed for the lambda; each read of up to 8192 bytes
                        // posts one update, so 20000 bytes take at least three.
                        final long current = done;
                        handler.post(() -> responseHandler.onProgress(current, total));
                    }
                } catch (IOException e) {
                    handler.post(() -> responseHandler.onFailure(e.toString()));
                    return;
                }
                // Reached only after try-with-resources has closed both streams, so the file is
                // complete when onFinish gets it.
                handler.post(() -> responseHandler.onFinish(file));
            }
        });
    }

    /**
     * tag must not be null; OkHttp reports cancelled calls to their callbacks' onFailure.
     */
    public void cancel(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
