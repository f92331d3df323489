/*
 * Bundles a total coupon amount as text with per-item CouponSingle entries and two CouponTip
 * parts, notBuyData and universalData. It only stores these values. The total is not computed from
 * the parts, so the two can disagree unless the caller keeps them in step. Each value is null
 * until its setter is called.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;
import java.util.List;

public class CouponTipTotal implements Serializable {
    private  String couponAmount;//优惠金额
    private List<CouponSingle> singleGoodsData;

    private CouponTip notBuyData ;
    private CouponTip universalData ;

    public List<CouponSingle> getSingleGoodsData() {
        return singleGoodsData;
    }

    public void setSingleGoodsData(List<CouponSingle> singleGoodsData) {
        this.singleGoodsData = singleGoodsData;
    }

    public CouponTip getUniversalData() {
        return universalData;
    }

    public void setUniversalData(CouponTip universalData) {
        this.universalData = universalData;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public CouponTip getNotBuyData() {
        return notBuyData;
    }

    public void setNotBuyData(CouponTip notBuyData) {
        this.notBuyData = notBuyData;
    }
}
