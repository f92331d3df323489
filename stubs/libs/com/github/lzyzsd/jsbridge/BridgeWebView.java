// Stand-in for lzyzsd JsBridge (not on the registries here): a WebView with a two-way bridge.
// The page calls window.WebViewJavascriptBridge.callHandler(name, data, callback) to reach the
// Java handlers registered here; callHandler() reaches the handlers the page registered with
// WebViewJavascriptBridge.registerHandler(name, fn). Calls made before the page is ready wait.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Page-to-Java calls arrive through a JavascriptInterface named _jsbridge and are run on the main
 * thread. Java-to-page calls become javascript: URLs, queued in startupQueue from page start until
 * onPageFinished injects the script and sends them. Replies are matched by generated callback ids.
 */
public class BridgeWebView extends WebView {
    /**
     * The injected script has no init function, which pages written for the JsBridge library call
     * to set their default handler, so such a call fails here.
     */
    private static final String PAGE_JS = "javascript:(function(){if(window.WebViewJavascriptBridge)return;"
            + "var h={},c={},n=0;window.WebViewJavascriptBridge={"
            + "registerHandler:function(a,f){h[a]=f;},"
            + "callHandler:function(a,d,f){var id='';if(f){id='js_'+(++n);c[id]=f;}"
            + "_jsbridge.send(a||'',typeof d==='string'?d:JSON.stringify(d),id);},"
            + "_fromNative:function(a,d,id){var f=h[a];if(f)f(d,function(r){_jsbridge.respond(id,r==null?'':String(r));});},"
            + "_response:function(id,d){var f=c[id];delete c[id];if(f)f(d);}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private List<String> startupQueue = new ArrayList<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private long nextId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageSide(), "_jsbridge");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) handlers.put(handlerName, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String id = "";
        if (callBack != null) {
            id = "java_" + (++nextId);
            callbacks.put(id, callBack);
        }
        String js = "javascript:window.WebViewJavascriptBridge._fromNative(" + JSONObject.quote(handlerName) + ","
                + JSONObject.quote(data == null ? "" : data) + "," + JSONObject.quote(id) + ");";
        if (startupQueue != null) startupQueue.add(js);
        else loadUrl(js);
    }

    void onPageStarted() {
        if (startupQueue == null) startupQueue = new ArrayList<>();
    }

    void onPageFinished() {
        loadUrl(PAGE_JS);
        List<String> queued = startupQueue;
        startupQueue = null;
        if (queued != null) for (String js : queued) loadUrl(js);
    }

    /** Runs the Java handler named by the page (the default handler when none matches) on the main thread. */
    void dispatch(final String handlerName, final String data, final String callbackId) {
        main.post(() -> {
            BridgeHandler handler = handlers.get(handlerName);
            if (handler == null) handler = defaultHandler;
            if (handler == null) return;
            handler.handler(data, result -> {
                if (!callbackId.isEmpty())
                    loadUrl("javascript:window.WebViewJavascriptBridge._response(" + JSONObject.quote(callbackId) + ","
                            + JSONObject.quote(result == null ? "" : result) + ");");
            });
        });
    }

    private class PageSide {
        @JavascriptInterface
        public void send(String handlerName, String data, String callbackId) {
            dispatch(handlerName, data, callbackId);
        }

        @JavascriptInterface
        public void respond(final String callbackId, final String data) {
            main.post(() -> {
                CallBackFunction f = callbacks.remove(callbackId);
                if (f != null) f.onCallBack(data);
            });
        }
    }
}
