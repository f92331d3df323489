// Stand-in for the chinaums UnifyPay SDK (UnionPay payment, vendor-distributed, outside service).
package com.chinaums.pppay.unify;

public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
