/*
 * Groups a list of coupons under one int couponType, together with a recommendId. The class has no
 * no-argument constructor, so instances are only built through the three-argument one. Afterwards,
 * the setters can replace each part.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;
import java.util.List;

public class CouponLists implements Serializable {
    private int  couponType;
    private List<Coupon> couponList ;

    // 	跳转商品列表参数
    private String recommendId;


    /**
     * The argument order is list, type, then id. The list is stored by reference, not copied.
     */
    public CouponLists(List<Coupon> couponList, int couponType, String recommendId) {
        this.couponList = couponList;
        this.couponType = couponType;
        this.recommendId = recommendId;
    }

    public List<Coupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }
}
