/*
 * Read-only pairing of one Coupon with a purchase amount and count; unset fields read null or 0.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;

public class CouponTip implements Serializable {
    private Coupon memberStoreCouponCheckedVO;
    /**
     * Text, so callers parse it before arithmetic.
     */
    private String purchaseAmount;
    private int purchaseCount;

    public Coupon getMemberStoreCouponCheckedVO() {
        return memberStoreCouponCheckedVO;
    }

    public String getPurchaseAmount() {
        return purchaseAmount;
    }

    public int getPurchaseCount() {
        return purchaseCount;
    }
}
