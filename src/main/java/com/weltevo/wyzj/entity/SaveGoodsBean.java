/*
 * Goods row for a multi-type list: implementing MultiItemEntity lets the adapter library choose a
 * layout from getItemType. Only itemType, price and originalPrice have setters; all other fields
 * are read-only, and all are text except the isRecentExpiration int.
 */
package com.weltevo.wyzj.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SaveGoodsBean implements MultiItemEntity {
    private String promotionType;
    /**
     * Starts at 0; call setItemType before the adapter reads the item if a layout other than type
     * 0 is wanted.
     */
    private int itemType;
    private String promotionId;
    private String countRestrict;
    private String percentage;
    private String endDate;
    private String unit;
    private String validDateFromat;
    private String specification;
    private String manufacturerName;
    private String minOrderNum;
    private String purchaseNum;
    private String name;
    /**
     * Price texts are stored unchanged by their setters, so a caller that recomputes a price must
     * format it first.
     */
    private String price;
    private String originalPrice;
    private String images;
    private String productId;
    private int isRecentExpiration;

    public String getPromotionType() {
        return promotionType;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getCountRestrict() {
        return countRestrict;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getUnit() {
        return unit;
    }

    public String getValidDateFromat() {
        return validDateFromat;
    }

    public String getSpecification() {
        return specification;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getMinOrderNum() {
        return minOrderNum;
    }

    public String getPurchaseNum() {
        return purchaseNum;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getImages() {
        return images;
    }

    public String getProductId() {
        return productId;
    }

    public int getIsRecentExpiration() {
        return isRecentExpiration;
    }

    /**
     * Returns whatever setItemType stored, or 0 if it was never called.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }
}
