/*
 * Cart line with getters for ten fields. Only quantity and goodsChecked have setters, so short of
 * reflection they are the only values that change after the object is built.
 */
package com.weltevo.wyzj.entity;

public class CartBean {
    private GoodsBean product;
    /**
     * A long, so large counts do not overflow an int.
     */
    private long quantity;
    private int cartType;
    /**
     * False until set.
     */
    private boolean goodsChecked;
    private String id;
    private int purchaseLimitationNum;
    private String deliveryTime;
    /**
     * An int flag, not a boolean.
     */
    private int isNoBuy;
    private String productId;
    private String purchaseLimitationEndTime;

    public GoodsBean getProduct() {
        return product;
    }

    public long getQuantity() {
        return quantity;
    }

    public int getCartType() {
        return cartType;
    }

    public boolean isGoodsChecked() {
        return goodsChecked;
    }

    public String getId() {
        return id;
    }

    public int getPurchaseLimitationNum() {
        return purchaseLimitationNum;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public int getIsNoBuy() {
        return isNoBuy;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseLimitationEndTime() {
        return purchaseLimitationEndTime;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public void setGoodsChecked(boolean goodsChecked) {
        this.goodsChecked = goodsChecked;
    }
}
