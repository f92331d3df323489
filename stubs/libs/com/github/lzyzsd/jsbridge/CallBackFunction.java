// Stand-in for lzyzsd JsBridge (not on the registries here).
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
