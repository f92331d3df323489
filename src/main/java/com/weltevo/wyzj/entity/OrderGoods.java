/*
 * Describes one line item of an order as a serializable bean: goods identity and text, counts,
 * prices and discount amounts as strings, coupon data, a selection flag, and drug classification
 * codes. Almost every accessor is a plain get or set. Several price getters report "0" when the
 * parsed value is not positive, and two int getters map -1 to 0. No call order or shared state is
 * involved beyond the fields themselves.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;
import java.util.List;

import me.nereo.multi_image_selector.util.ToolUtil;

public class OrderGoods implements Serializable {

    private int isRefund;

    /**
     * Stored as given; getRefundAmount applies the zero rule only when reading.
     */
    private String refundAmount;// 申请退款金额【订单详情】

    private String promotionId;

    /**
     * goodNum is text and is separate from the int goodsCount; neither is derived from the other.
     */
    private String goodNum;

    private boolean publishStatus;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * A free boolean with no link to any other field; setChecked only flips this value.
     */
    private boolean isChecked;

    private String goodsWeight;
    private String id;


    private int isCan;
    private String goodsId;
    private String postAlias;
    private String goodsName;
    private String promotionAmount;

    /**
     * A price of zero or less, as parsed, reads as "0"; otherwise the stored text is returned. For
     * example "-1" gives "0", and "9.90" gives "9.90".
     */
    public String getOriginalPrice() {
        return ToolUtil.stringParseDouble(originalPrice) <= 0 ? "0" : originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    private String originalPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Unlike the order-level getter, this returns the raw value, so "0" stays "0" rather than
     * becoming null.
     */
    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    private String goodsPic;
    private String couponId;
    private String manufacturerName;

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }


    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    private String postId;

    public String getPostAlias() {
        return postAlias;
    }

    public void setPostAlias(String postAlias) {
        this.postAlias = postAlias;
    }

    private int goodsType;
    /**
     * An int here, while the order-level goodsCount is a long.
     */
    private int goodsCount;
    private int refundCount;

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }


    public boolean isPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(boolean publishStatus) {
        this.publishStatus = publishStatus;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }


    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    private String validDate;
    private String specification;

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getPartSpecification() {
        return partSpecification;
    }

    public void setPartSpecification(String partSpecification) {
        this.partSpecification = partSpecification;
    }

    private String partSpecification;
    private String payablePrice;

    /**
     * Returned raw, with no zero normalisation, unlike the coupon and promotion amounts.
     */
    public String getPayablePrice() {
        return payablePrice;
    }

    public void setPayablePrice(String payablePrice) {
        this.payablePrice = payablePrice;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponAmount() {
        return ToolUtil.stringParseDouble(couponAmount) <= 0 ? "0" : couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    private String priceDifference;

    /**
     * Non-positive differences read as "0", so a negative difference never reaches the caller.
     */
    public String getPriceDifference() {
        return ToolUtil.stringParseDouble(priceDifference) <= 0 ? "0" : priceDifference;
    }

    public void setPriceDifference(String priceDifference) {
        this.priceDifference = priceDifference;
    }

    public String getPromotionAmount() {
        return ToolUtil.stringParseDouble(promotionAmount) <= 0 ? "0" : promotionAmount;
    }

    public void setPromotionAmount(String promotionAmount) {
        this.promotionAmount = promotionAmount;
    }

    private String couponAmount;

    /**
     * For example, "0.00" reads as "0", while "15" stays "15".
     */
    public String getRefundAmount() {
        return ToolUtil.stringParseDouble(refundAmount) <= 0 ? "0" : refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    /**
     * Only -1 is mapped to 0; any other negative value, such as -2, is returned unchanged.
     */
    public int getRefundCount() {
        return refundCount == -1 ? 0 : refundCount;
    }

    public void setRefundCount(int refundCount) {
        this.refundCount = refundCount;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    // 可用优惠券
    private List<Coupon> couponList;

    /**
     * Returns the stored list itself, so changes to it affect this item.
     */
    public List<Coupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }

    private int isRecentExpiration;

    public int getIsRecentExpiration() {
        return isRecentExpiration;
    }

    public void setIsRecentExpiration(int isRecentExpiration) {
        this.isRecentExpiration = isRecentExpiration;
    }

    // 医保类型
    private int medicalInsuranceType;
    // 药品分类
    private int drugCategory;
    // OTC分类
    private int otcType;
    // 是否为独占商品
    private int proprietary;

    public boolean isNewStatus() {
        return newStatus;
    }

    public void setNewStatus(boolean newStatus) {
        this.newStatus = newStatus;
    }

    private boolean newStatus;

    public long getMinOrderNum() {
        return minOrderNum;
    }

    public void setMinOrderNum(long minOrderNum) {
        this.minOrderNum = minOrderNum;
    }

    /**
     * Stored as given; nothing here compares it with goodsCount.
     */
    private long minOrderNum;

    public String getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(String goodNum) {
        this.goodNum = goodNum;
    }

    /**
     * The same -1 to 0 mapping as getRefundCount; other values pass through unchanged.
     */
    public int getIsCan() {
        return isCan == -1 ? 0 : isCan;
    }

    public void setIsCan(int isCan) {
        this.isCan = isCan;
    }

    public int getIsRefund() {
        return isRefund;
    }

    public void setIsRefund(int isRefund) {
        this.isRefund = isRefund;
    }

    /**
     * The classification codes have no named constants here and are returned exactly as set.
     */
    public int getMedicalInsuranceType() {
        return medicalInsuranceType;
    }

    public void setMedicalInsuranceType(int medicalInsuranceType) {
        this.medicalInsuranceType = medicalInsuranceType;
    }

    public int getDrugCategory() {
        return drugCategory;
    }

    public void setDrugCategory(int drugCategory) {
        this.drugCategory = drugCategory;
    }

    public int getOtcType() {
        return otcType;
    }

    public void setOtcType(int otcType) {
        this.otcType = otcType;
    }

    public int getProprietary() {
        return proprietary;
    }

    public void setProprietary(int proprietary) {
        this.proprietary = proprietary;
    }
}
