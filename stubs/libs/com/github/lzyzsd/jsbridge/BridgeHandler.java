// Stand-in for lzyzsd JsBridge (not on the registries here).
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
