/*
 * Serializable read-only ad entry: target, link, images, title, description, date, an isTop int
 * and a list of Coupons.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;
import java.util.List;

public class ModelAds implements Serializable {
    /**
     * Serializing an ad also serializes this list and each Coupon in it, so that class must be
     * serializable whenever the list is non-null.
     */
    private List<Coupon> memberStoreReceiveCouponVO;
    private String advTarget;
    private String url; // the page an advTarget "0" ad opens
    private String img;
    /**
     * Int, reading 0 when unassigned.
     */
    private int isTop;
    private String title;
    private String description;
    private String date;
    private String advImg;

    public List<Coupon> getMemberStoreReceiveCouponVO() {
        return memberStoreReceiveCouponVO;
    }

    public String getAdvTarget() {
        return advTarget;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public String getAdvImg() {
        return advImg;
    }
}
