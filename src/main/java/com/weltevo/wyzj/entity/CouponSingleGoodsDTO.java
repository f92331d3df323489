/*
 * Links one Coupon to a goodsId. Both are null until set, and the Coupon is held by reference, so
 * edits to it show wherever it is shared.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;

public class CouponSingleGoodsDTO  implements Serializable {

    private Coupon couponInfo;

    private String goodsId;

    public Coupon getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(Coupon couponInfo) {
        this.couponInfo = couponInfo;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
