/*
 * Holds one int limit that reads 0 when never assigned.
 */
package com.weltevo.wyzj.entity;

public class PurchaseLimitationBean {
    private int purchaseLimitationNum;

    public int getPurchaseLimitationNum() {
        return purchaseLimitationNum;
    }
}
