// Stand-in for lzyzsd JsBridge (not on the registries here): the handler for calls that name no
// registered handler; it answers with an empty response.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) function.onCallBack("");
    }
}
