/*
 * Read-only statement row: order time, payable, original and refund amounts, a discount result,
 * SKU and goods counts and an id.
 */
package com.weltevo.wyzj.entity;

public class DuiZhangDan {
    private String orderTime;
    /**
     * Amounts and counts are all Strings, so summing rows or comparing values needs parsing first;
     * unset fields read null.
     */
    private String payableAmount;
    private String discountsResult;
    private String originalAmount;
    private String refundAmount;
    private String skuCount;
    private String goodsCount;
    private String id;

    public String getOrderTime() {
        return orderTime;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public String getDiscountsResult() {
        return discountsResult;
    }

    public String getOriginalAmount() {
        return originalAmount;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getSkuCount() {
        return skuCount;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public String getId() {
        return id;
    }
}
