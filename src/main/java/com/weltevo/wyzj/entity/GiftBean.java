/*
 * Read-only gift entry: product image and name, actual number with unit, validity begin and end
 * dates, and a next amount, all Strings.
 */
package com.weltevo.wyzj.entity;

public class GiftBean {
    private String productImg;
    private String productName;
    private String actualNum;
    private String unit;
    /**
     * Dates stay plain text; nothing here checks that the begin date precedes the end date.
     */
    private String validBeginDate;
    private String validEndDate;
    private String nextAmount;

    public String getProductImg() {
        return productImg;
    }

    public String getProductName() {
        return productName;
    }

    public String getActualNum() {
        return actualNum;
    }

    public String getUnit() {
        return unit;
    }

    public String getValidBeginDate() {
        return validBeginDate;
    }

    public String getValidEndDate() {
        return validEndDate;
    }

    public String getNextAmount() {
        return nextAmount;
    }
}
