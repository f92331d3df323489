/*
 * Serializable read-only promotion record combining product lists, tiered prices, group teams, two
 * coupon lists, combo counters, prices and dates. Only getters exist, so every value comes from
 * outside the class, and a list that was never assigned reads null. Prices, dates and the group
 * number are Strings, while counters and status codes are ints or longs that read 0 when absent.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of a pack also writes every non-null list and the single GoodsBean, so
 * GoodsBean, GroupBean and Coupon must be serializable for it to succeed; PriceBean already is.
 */
public class PackBean implements Serializable {
    private int auditUserStatus;
    private String id;
    /**
     * One of three separate GoodsBean lists along with productVOList and productList; each getter
     * returns only its own field, so one being filled says nothing about the others.
     */
    private List<GoodsBean> productArray;
    private List<PriceBean> numPriceDetailVOList;
    private String images;
    private String name;
    private String type;
    /**
     * Combo counters are longs with no checks tying usage to totals; a remaining quota such as
     * comboTotal 10 minus comboUsage 3 = 7 is left to the caller, who must also guard against
     * negatives.
     */
    private long comboUserTotal;
    private List<GoodsBean> productVOList;
    private long comboUsage;
    private String beginDate;
    private long comboTotal;
    private long userUsage;
    private String comboPrice;
    private List<GoodsBean> productList;
    private String description;
    private String groupPrice;
    private int stockStatus;
    private List<GroupBean> groupTeamArray;
    /**
     * A single GoodsBean rather than a list, null when absent.
     */
    private GoodsBean promotionProductRelationVO;
    private String comboOriginalPrice;
    private String originalGroupPrice;
    private String endDate;
    private String numPrice;
    private int storeJoinedNum;
    private int teamOngoingNum;
    /**
     * Kept apart from memberStoreCouponVOList below; each getter returns its own list.
     */
    private List<Coupon> memberStoreReceiveCouponVOList;
    private boolean unauthFlag;
    private String groupNum;
    /**
     * Int flag stored beside the cumsum text; nothing here links the two.
     */
    private int cumsumLimitFlag;
    private String cumsum;
    private String memberPrice;
    private int paidOrderNum;
    private List<Coupon> memberStoreCouponVOList;
    private int becomeOrder;

    public int getAuditUserStatus() {
        return auditUserStatus;
    }

    public String getId() {
        return id;
    }

    public List<GoodsBean> getProductArray() {
        return productArray;
    }

    public List<PriceBean> getNumPriceDetailVOList() {
        return numPriceDetailVOList;
    }

    public String getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public long getComboUserTotal() {
        return comboUserTotal;
    }

    public List<GoodsBean> getProductVOList() {
        return productVOList;
    }

    public long getComboUsage() {
        return comboUsage;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public long getComboTotal() {
        return comboTotal;
    }

    public long getUserUsage() {
        return userUsage;
    }

    public String getComboPrice() {
        return comboPrice;
    }

    public List<GoodsBean> getProductList() {
        return productList;
    }

    public String getDescription() {
        return description;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public int getStockStatus() {
        return stockStatus;
    }

    public List<GroupBean> getGroupTeamArray() {
        return groupTeamArray;
    }

    public GoodsBean getPromotionProductRelationVO() {
        return promotionProductRelationVO;
    }

    public String getComboOriginalPrice() {
        return comboOriginalPrice;
    }

    public String getOriginalGroupPrice() {
        return originalGroupPrice;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getNumPrice() {
        return numPrice;
    }

    public int getStoreJoinedNum() {
        return storeJoinedNum;
    }

    public int getTeamOngoingNum() {
        return teamOngoingNum;
    }

    public List<Coupon> getMemberStoreReceiveCouponVOList() {
        return memberStoreReceiveCouponVOList;
    }

    public boolean isUnauthFlag() {
        return unauthFlag;
    }

    public String getGroupNum() {
        return groupNum;
    }

    public int getCumsumLimitFlag() {
        return cumsumLimitFlag;
    }

    public String getCumsum() {
        return cumsum;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public int getPaidOrderNum() {
        return paidOrderNum;
    }

    public List<Coupon> getMemberStoreCouponVOList() {
        return memberStoreCouponVOList;
    }

    public int getBecomeOrder() {
        return becomeOrder;
    }
}
