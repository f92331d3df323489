/*
 * Pairs one CouponSingleGoodsDTO with a purchase amount kept as text. Both are null until set, and
 * nothing relates the amount to the coupon's conditions.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;

public class CouponSingle implements Serializable {
    private CouponSingleGoodsDTO couponSingleGoodsDTO;
    /**
     * 购买金额
     */
    private String purchaseAmount;

    public CouponSingleGoodsDTO getCouponSingleGoodsDTO() {
        return couponSingleGoodsDTO;
    }

    public void setCouponSingleGoodsDTO(CouponSingleGoodsDTO couponSingleGoodsDTO) {
        this.couponSingleGoodsDTO = couponSingleGoodsDTO;
    }

    public String getPurchaseAmount() {
        return purchaseAmount;
    }

    public void setPurchaseAmount(String purchaseAmount) {
        this.purchaseAmount = purchaseAmount;
    }
}
