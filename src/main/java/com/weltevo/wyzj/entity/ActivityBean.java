/*
 * Data holder for an activity block with seven fields and a getter for each, but setters only for
 * activityType, productVOS and img. sort, target, url and type can only be filled from inside the
 * class or by reflection, as JSON mappers do.
 */
package com.weltevo.wyzj.entity;

import java.util.List;

public class ActivityBean {
    private int activityType;
    /**
     * Returned as held, and null until it is set.
     */
    private List<GoodsBean> productVOS;
    private String img;
    private int sort;
    private String target;
    private String url;
    private int type;

    public int getActivityType() {
        return activityType;
    }

    public List<GoodsBean> getProductVOS() {
        return productVOS;
    }

    public String getImg() {
        return img;
    }

    public int getSort() {
        return sort;
    }

    public String getTarget() {
        return target;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setProductVOS(List<GoodsBean> productVOS) {
        this.productVOS = productVOS;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
