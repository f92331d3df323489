/*
 * Serializable goods item: pay type, points, type, stock, sale, minimum order quantity and
 * enough-points ints, money, name, picture, id, description, video url and business type texts,
 * and a business flag.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;

public class ScoreGoods implements Serializable {
    private int payType;
    private int points;
    /**
     * The only mutable field: setBuyNum stores any text with no check against stock or
     * minimumOrderQuantity, so buyNum "5" with stock 3 is kept as given.
     */
    private String buyNum;
    private String money;
    private int type;
    private int stock;
    private int minimumOrderQuantity;
    private String name;
    private int sale;
    private String pic;
    private String id;
    private String description;
    /**
     * An int, not a boolean, reading 0 when unassigned.
     */
    private int isEnoughPoints;
    private boolean businessFlag;
    private String videoUrl;
    private String businessTypeName;

    public int getPayType() {
        return payType;
    }

    public int getPoints() {
        return points;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public String getMoney() {
        return money;
    }

    public int getType() {
        return type;
    }

    public int getStock() {
        return stock;
    }

    public int getMinimumOrderQuantity() {
        return minimumOrderQuantity;
    }

    public String getName() {
        return name;
    }

    public int getSale() {
        return sale;
    }

    public String getPic() {
        return pic;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public int getIsEnoughPoints() {
        return isEnoughPoints;
    }

    public boolean isBusinessFlag() {
        return businessFlag;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getBusinessTypeName() {
        return businessTypeName;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }
}
