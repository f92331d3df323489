/*
 * Bundles a list of per-item Details lines with order-level values (order type, promotion id, cart
 * ids string, group promotion id and purchase count) into one Serializable object. Each of the
 * five constructors sets details and orderType, fills a different subset of the remaining order
 * fields and leaves the rest null. The details list is stored as the same reference the caller
 * passes in. Details carries per-item id, count, gift-or-normal type and optional price, promotion
 * id, goodNum and expiry flag.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsToOrder implements Serializable {
    private String promotionId;
    private int orderType;
    /**
     * This is a single string rather than a list. Only the four-argument constructor and the
     * setter fill it.
     */
    private String orderCarIds;
    private String groupPromotionId;
    /**
     * This is a string, while each line's count is the long Details.goodsCount.
     */
    private String purchaseNum;
    private List<Details> details;


    /**
     * Leaves orderCarIds, groupPromotionId and purchaseNum null.
     */
    public GoodsToOrder(List<Details> details, String promotionId, int orderType) {
        this.details = details;
        this.promotionId = promotionId;
        this.orderType = orderType;
    }

    /**
     * Here the second argument is orderCarIds and the third is promotionId, so the promotion id
     * shifts position compared with the three-argument form. Swapping the two strings still
     * compiles but stores each value in the other field.
     */
    public GoodsToOrder(List<Details> details, String orderCarIds, String promotionId, int orderType) {
        this.details = details;
        this.promotionId = promotionId;
        this.orderCarIds = orderCarIds;
        this.orderType = orderType;
    }

    /**
     * Sets purchaseNum as the trailing string, leaving orderCarIds and groupPromotionId null.
     */
    public GoodsToOrder(List<Details> details, String promotionId, int orderType,String purchaseNum) {
        this.details = details;
        this.promotionId = promotionId;
        this.orderType = orderType;
        this.purchaseNum = purchaseNum;
    }

    /**
     * Both trailing parameters are strings, groupPromotionId first and purchaseNum second. Passing
     * them in the other order compiles and silently swaps the values.
     */
    public GoodsToOrder(List<Details> details, String promotionId, int orderType, String groupPromotionId, String purchaseNum) {
        this.details = details;
        this.promotionId = promotionId;
        this.orderType = orderType;
        this.groupPromotionId = groupPromotionId;
        this.purchaseNum = purchaseNum;
    }

    /**
     * This builds an order with no promotion: promotionId, orderCarIds, groupPromotionId and
     * purchaseNum all stay null.
     */
    public GoodsToOrder(List<Details> details, int orderType) {
        this.details = details;
        this.orderType = orderType;
    }

    public List<Details> getDetails() {
        return details;
    }

    public void setDetails(List<Details> details) {
        this.details = details;
    }

    public String getOrderCarIds() {
        return orderCarIds;
    }

    public void setOrderCarIds(String orderCarIds) {
        this.orderCarIds = orderCarIds;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getGroupPromotionId() {
        return groupPromotionId;
    }

    public void setGroupPromotionId(String groupPromotionId) {
        this.groupPromotionId = groupPromotionId;
    }

    public String getPurchaseNum() {
        return purchaseNum;
    }

    public void setPurchaseNum(String purchaseNum) {
        this.purchaseNum = purchaseNum;
    }

    /**
     * One order line. Its field names match those in GoodsBean1, but nothing here copies values
     * from a GoodsBean1 automatically.
     */
    public static class Details implements Serializable {
        private String goodsId;
        private long goodsCount;
        private int goodsType;//  1=赠品 , 0=正常商品
        private String originalPrice;
        private String goodNum;
        private String promotionId;
        /**
         * This is stored and returned as given. Unlike GoodsBean1's getter, a -1 here is not
         * reported as 0.
         */
        private int isRecentExpiration;

        /**
         * The minimal line leaves goodsType at 0, the normal-item code, with isRecentExpiration 0
         * and all strings null.
         */
        public Details(String goodsId, long goodsCount) {
            this.goodsId = goodsId;
            this.goodsCount = goodsCount;
        }

        public Details(String goodsId, String originalPrice, long goodsCount,int goodsType,int isRecentExpiration) {
            this.goodsId = goodsId;
            this.goodsCount = goodsCount;
            this.goodsType = goodsType;
            this.originalPrice = originalPrice;
            this.isRecentExpiration = isRecentExpiration;
        }

        /**
         * This overload and the next take the same parameter types but differ in where the long
         * sits. Here the long is fourth, after originalPrice and goodNum. In the next, the long is
         * third, after promotionId. For example, Details("g1", "p1", 3, "n1", 0, 0) resolves to
         * the next constructor and stores "p1" as promotionId.
         */
        public Details(String goodsId, String originalPrice,String goodNum, long goodsCount,int goodsType,int isRecentExpiration) {
            this.goodsId = goodsId;
            this.goodsCount = goodsCount;
            this.goodsType = goodsType;
            this.originalPrice = originalPrice;
            this.goodNum = goodNum;
            this.isRecentExpiration = isRecentExpiration;
        }

        public Details(String goodsId, String promotionId, long goodsCount, String goodNum, int goodsType,int isRecentExpiration) {
            this.goodsId = goodsId;
            this.promotionId = promotionId;
            this.goodsCount = goodsCount;
            this.goodsType = goodsType;
            this.goodNum = goodNum;
            this.isRecentExpiration = isRecentExpiration;
        }

        /**
         * This is the only constructor that fills every field of the line.
         */
        public Details(String goodsId, String promotionId, String originalPrice, String goodNum, long goodsCount, int goodsType,int isRecentExpiration) {
            this.goodsId = goodsId;
            this.promotionId = promotionId;
            this.goodsCount = goodsCount;
            this.goodsType = goodsType;
            this.originalPrice = originalPrice;
            this.goodNum = goodNum;
            this.isRecentExpiration = isRecentExpiration;
        }

        public long getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(long goodsCount) {
            this.goodsCount = goodsCount;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }


        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getGoodNum() {
            return goodNum;
        }

        public void setGoodNum(String goodNum) {
            this.goodNum = goodNum;
        }

        public int getIsRecentExpiration() {
            return isRecentExpiration;
        }

        public void setIsRecentExpiration(int isRecentExpiration) {
            this.isRecentExpiration = isRecentExpiration;
        }
    }
}
