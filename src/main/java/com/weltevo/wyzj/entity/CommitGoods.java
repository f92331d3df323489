/*
 * Goods line for a commit request, holding product, promotion, quantity, delivery, store,
 * item-number and type values. The four argument constructors each fill a different subset, and
 * every field a constructor skips keeps its default: null for Strings and 0 for the two ints.
 * Setters exist for every field.
 */
package com.weltevo.wyzj.entity;

public class CommitGoods {
    private String productId,promotionId;
    /**
     * The quantity is carried as a String, so no numeric range is enforced here.
     */
    private String quantity,deliveryTime;
    private String memberStoreId;
//    商品货号
    private String goodNum;

    /**
     * Defaults to 0 when a constructor does not take it, as with the five-argument String-ending
     * constructor below.
     */
    private int cartType;

    private int isRecentExpiration;

    public CommitGoods() {
    }

    /**
     * Sets no cartType, promotionId or deliveryTime, so these stay 0, null and null.
     */
    public CommitGoods(int isRecentExpiration, String productId, String quantity, String goodNum, String memberStoreId) {
        this.isRecentExpiration = isRecentExpiration;
        this.productId = productId;
        this.quantity = quantity;
        this.goodNum = goodNum;
        this.memberStoreId = memberStoreId;
    }

    /**
     * Sets every field except deliveryTime, which stays null.
     */
    public CommitGoods(int cartType, int isRecentExpiration, String promotionId, String productId, String quantity, String goodNum, String memberStoreId) {
        this.isRecentExpiration = isRecentExpiration;
        this.cartType = cartType;
        this.promotionId = promotionId;
        this.productId = productId;
        this.quantity = quantity;
        this.goodNum = goodNum;
        this.memberStoreId = memberStoreId;
    }

    /**
     * Sets no promotionId, goodNum or deliveryTime, so all three stay null.
     */
    public CommitGoods(int cartType, int isRecentExpiration, String productId, String quantity, String memberStoreId) {
        this.isRecentExpiration = isRecentExpiration;
        this.cartType = cartType;
        this.productId = productId;
        this.quantity = quantity;
        this.memberStoreId = memberStoreId;
    }

    /**
     * The only constructor that sets all eight fields, including deliveryTime.
     */
    public CommitGoods(int cartType, int isRecentExpiration, String promotionId, String productId, String quantity, String goodNum, String deliveryTime, String memberStoreId) {
        this.isRecentExpiration = isRecentExpiration;
        this.cartType = cartType;
        this.promotionId = promotionId;
        this.productId = productId;
        this.quantity = quantity;
        this.goodNum = goodNum;
        this.deliveryTime = deliveryTime;
        this.memberStoreId = memberStoreId;
    }

    public int getIsRecentExpiration() {
        return isRecentExpiration;
    }

    public void setIsRecentExpiration(int isRecentExpiration) {
        this.isRecentExpiration = isRecentExpiration;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(String goodNum) {
        this.goodNum = goodNum;
    }

    public int getCartType() {
        return cartType;
    }

    public void setCartType(int cartType) {
        this.cartType = cartType;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getMemberStoreId() {
        return memberStoreId;
    }

    public void setMemberStoreId(String memberStoreId) {
        this.memberStoreId = memberStoreId;
    }
}
