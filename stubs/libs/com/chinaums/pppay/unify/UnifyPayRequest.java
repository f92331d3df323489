// Stand-in for the chinaums UnifyPay SDK (UnionPay payment, vendor-distributed, outside service).
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
