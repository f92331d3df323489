package com.weltevo.wyzj.entity;

import java.io.Serializable;
import java.util.List;

public class ModelAds implements Serializable {
    private List<Coupon> memberStoreReceiveCouponVO;
    private String advTarget;
    private String advContent; // what advTarget points at: goods id, URL, category id or function code
    private String img;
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

    public String getAdvContent() {
        return advContent;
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
