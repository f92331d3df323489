// Stand-in for the chinaums UnifyPay SDK (UnionPay payment, vendor-distributed, outside service):
// no payment app can be reached, so every request is answered "not paid" on the main thread.
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UnifyPayPlugin {
    private static UnifyPayPlugin instance;
    private UnifyPayListener listener;

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) instance = new UnifyPayPlugin();
        return instance;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onResult("-1", "not paid: no UnionPay app available");
        });
    }
}
