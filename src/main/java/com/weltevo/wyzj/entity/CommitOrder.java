/*
 * Holds one order as sent or shown: the delivery address and contact, money amounts kept as text,
 * int flags, the goods lines in details, and several coupon lists. An instance is built in one of
 * two ways: empty through the no-argument constructor and then filled by setters, or mostly in one
 * step through the long constructor. No method computes or checks anything. Amounts, counts and
 * flags are stored exactly as given, so callers own their meaning and must keep them consistent
 * with each other. The details list and the coupon lists are held by reference, so the order
 * shares them with whoever passed them in.
 */
package com.weltevo.wyzj.entity;

import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

public class CommitOrder {
    private String sn;
    private String promotionId;
    private String postId;
    /**
     * purchaseNum is a long kept apart from goodsCount. Neither is derived from the details lines,
     * so either can disagree with the lines unless the caller keeps them in step.
     */
    private long purchaseNum;


    /**
     * The int flags below are never range-checked here. When the no-argument constructor is used
     * and no setter is called, each one stays at 0.
     */
    private int orderType;//订单类型
    private int isGift;//1是赠品，0非赠品也就是正常商品
    private int freightStatus;//运费
    private int isSendErp;
    private int isFirst;//是否首单
    /**
     * isEvaluate is not a constructor parameter, so it only gets a value through setIsEvaluate.
     */
    private int isEvaluate;//是否可以评论
    private int isGiftCoupon;
    private int isCreditFinish;
    private int cancelGift;

    /**
     * goodsCount is stored as given and is not counted from details.
     */
    private long goodsCount;//数量
    /**
     * Every amount and the weight are Strings rather than numbers. The class never parses, rounds
     * or adds them, so any arithmetic or format rule belongs to the caller.
     */
    private String originalAmount;//订单原始金额
    private String payableAmount;//订单应付金额

    /**
     * Each of the three coupon ids pairs with an amount field and a coupon list. Nothing here
     * checks that a chosen id appears in its list, or that its amount matches.
     */
    private String couponId;
    private String specCouponId;
    private String noBuyCouponId;

    private String couponAmount;//全场红包优惠金额
    private String specCouponAmount;//专用红包优惠金额
    private String couponDetailAmount;//单品红包优惠金额
    private String noBuyCouponAmount;
    private String promotionAmount;
    private String goodsWeight;

    private String freight;
    /**
     * Each address level is kept as an independent code and name pair. Nothing keeps a code
     * matching its name.
     */
    private String provienceCode;
    private String provienceName;
    private String cityCode;
    private String cityName;
    private String boroughCode;
    private String boroughName;
    private String consigneeName;
    private String consigneeTel;
    private String address;
    private String memberLevel;
    private String note;//订单备注
    /**
     * orderCarIds is a single String, not a list, so any joining or splitting of several ids
     * happens outside this class.
     */
    private String orderCarIds;
    /**
     * details holds the order's goods lines by reference; see the constructor for how they are
     * handled on the way in.
     */
    private List<OrderGoods> details; //产品List详情
    private List<Coupon> couponList;
    private List<Coupon> specCouponList;
    private List<Coupon> noBuyCouponList;
    /**
     * couponListManageVOS is the only coupon list the long constructor fills. couponList,
     * specCouponList and noBuyCouponList are set only through their setters.
     */
    private List<Coupon> couponListManageVOS;
    /**
     * The field is a boxed Long, so it can be null when the no-argument constructor is used and no
     * setter is called.
     */
    private Long purchaseLimitationId;

    /**
     * Unlike the constructor parameter, this setter accepts null.
     */
    public void setPurchaseLimitationId(Long purchaseLimitationId) {
        this.purchaseLimitationId = purchaseLimitationId;
    }

    /**
     * Leaves every String, list and Long field null and every number 0 until setters fill them.
     */
    public CommitOrder() {
    }

    /**
     * Sets every field except these nine: promotionId, postId, purchaseNum, isEvaluate,
     * noBuyCouponId, noBuyCouponAmount, couponList, specCouponList and noBuyCouponList. Many
     * String parameters sit side by side in an order that differs from the field order, so two
     * swapped String arguments compile without error and end up in the wrong fields.
     */
    public CommitOrder(String sn, int orderType, int isGift, int freightStatus,
                       int isSendErp, int isFirst, int isGiftCoupon, int isCreditFinish,
                       int cancelGift, long goodsCount, String originalAmount, String payableAmount,
                       String couponId, String specCouponId, String couponAmount, String specCouponAmount,
                       String couponDetailAmount, String promotionAmount, String goodsWeight, String freight,
                       String provienceCode, String provienceName, String cityCode, String cityName,
                       String boroughCode, String boroughName, String consigneeName, String consigneeTel,
                       String address, String memberLevel, String note, String orderCarIds,
                       List<OrderGoods> details, List<Coupon> couponListManageVOS, long purchaseLimitationId) {
        this.sn = sn;
        this.orderType = orderType;
        this.isGift = isGift;
        this.freightStatus = freightStatus;
        this.isSendErp = isSendErp;
        this.isFirst = isFirst;
        this.isGiftCoupon = isGiftCoupon;
        this.isCreditFinish = isCreditFinish;
        this.cancelGift = cancelGift;
        this.goodsCount = goodsCount;
        this.originalAmount = originalAmount;
        this.payableAmount = payableAmount;
        this.couponId = couponId;
        this.specCouponId = specCouponId;
        this.couponAmount = couponAmount;
        this.specCouponAmount = specCouponAmount;
        this.couponDetailAmount = couponDetailAmount;
        this.promotionAmount = promotionAmount;
        this.goodsWeight = goodsWeight;
        this.freight = freight;
        this.provienceCode = provienceCode;
        this.provienceName = provienceName;
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.boroughCode = boroughCode;
        this.boroughName = boroughName;
        this.consigneeName = consigneeName;
        this.consigneeTel = consigneeTel;
        this.address = address;
        this.memberLevel = memberLevel;
        this.note = note;
        this.orderCarIds = orderCarIds;
        // The primitive long argument is boxed into the Long field here, so after this constructor
        // purchaseLimitationId is never null.
        this.purchaseLimitationId = purchaseLimitationId;
        // The loop runs only when NullUtil.isListEmpty reports that the list has entries. For each
        // item, it passes the values read back from the item's own getters through the matching
        // setters: refund count, isCan, refund amount and promotion amount. This happens before
        // the list is stored.
        if (!NullUtil.isListEmpty(details)) {
            for (OrderGoods orderGoods : details) {
                orderGoods.setRefundCount(orderGoods.getRefundCount());
                orderGoods.setIsCan(orderGoods.getIsCan());
                orderGoods.setRefundAmount(orderGoods.getRefundAmount());
                orderGoods.setPromotionAmount(orderGoods.getPromotionAmount());
            }
        }
        // The list is stored as the same reference, not a copy. The items touched in the loop are
        // therefore the ones this order holds, and later changes the caller makes to the list show
        // up here.
        this.details = details;
        this.couponListManageVOS = couponListManageVOS;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public long getPurchaseNum() {
        return purchaseNum;
    }

    public void setPurchaseNum(long purchaseNum) {
        this.purchaseNum = purchaseNum;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getIsGift() {
        return isGift;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    public int getFreightStatus() {
        return freightStatus;
    }

    public void setFreightStatus(int freightStatus) {
        this.freightStatus = freightStatus;
    }

    public int getIsSendErp() {
        return isSendErp;
    }

    public void setIsSendErp(int isSendErp) {
        this.isSendErp = isSendErp;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public void setIsEvaluate(int isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public int getIsGiftCoupon() {
        return isGiftCoupon;
    }

    public void setIsGiftCoupon(int isGiftCoupon) {
        this.isGiftCoupon = isGiftCoupon;
    }

    public int getIsCreditFinish() {
        return isCreditFinish;
    }

    public void setIsCreditFinish(int isCreditFinish) {
        this.isCreditFinish = isCreditFinish;
    }

    public int getCancelGift() {
        return cancelGift;
    }

    public void setCancelGift(int cancelGift) {
        this.cancelGift = cancelGift;
    }

    public long getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(long goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getOriginalAmount() {
        return originalAmount;
    }

    public void setOriginalAmount(String originalAmount) {
        this.originalAmount = originalAmount;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getSpecCouponId() {
        return specCouponId;
    }

    public void setSpecCouponId(String specCouponId) {
        this.specCouponId = specCouponId;
    }

    public String getNoBuyCouponId() {
        return noBuyCouponId;
    }

    public void setNoBuyCouponId(String noBuyCouponId) {
        this.noBuyCouponId = noBuyCouponId;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getSpecCouponAmount() {
        return specCouponAmount;
    }

    public void setSpecCouponAmount(String specCouponAmount) {
        this.specCouponAmount = specCouponAmount;
    }

    public String getCouponDetailAmount() {
        return couponDetailAmount;
    }

    public void setCouponDetailAmount(String couponDetailAmount) {
        this.couponDetailAmount = couponDetailAmount;
    }

    public String getNoBuyCouponAmount() {
        return noBuyCouponAmount;
    }

    public void setNoBuyCouponAmount(String noBuyCouponAmount) {
        this.noBuyCouponAmount = noBuyCouponAmount;
    }

    public String getPromotionAmount() {
        return promotionAmount;
    }

    public void setPromotionAmount(String promotionAmount) {
        this.promotionAmount = promotionAmount;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getProvienceCode() {
        return provienceCode;
    }

    public void setProvienceCode(String provienceCode) {
        this.provienceCode = provienceCode;
    }

    public String getProvienceName() {
        return provienceName;
    }

    public void setProvienceName(String provienceName) {
        this.provienceName = provienceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getBoroughCode() {
        return boroughCode;
    }

    public void setBoroughCode(String boroughCode) {
        this.boroughCode = boroughCode;
    }

    public String getBoroughName() {
        return boroughName;
    }

    public void setBoroughName(String boroughName) {
        this.boroughName = boroughName;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getConsigneeTel() {
        return consigneeTel;
    }

    public void setConsigneeTel(String consigneeTel) {
        this.consigneeTel = consigneeTel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getOrderCarIds() {
        return orderCarIds;
    }

    public void setOrderCarIds(String orderCarIds) {
        this.orderCarIds = orderCarIds;
    }

    /**
     * Returns the stored list itself, so adding, removing or editing through it changes this
     * order's lines.
     */
    public List<OrderGoods> getDetails() {
        return details;
    }

    public void setDetails(List<OrderGoods> details) {
        this.details = details;
    }

    public List<Coupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }

    public List<Coupon> getSpecCouponList() {
        return specCouponList;
    }

    public void setSpecCouponList(List<Coupon> specCouponList) {
        this.specCouponList = specCouponList;
    }

    public List<Coupon> getNoBuyCouponList() {
        return noBuyCouponList;
    }

    public void setNoBuyCouponList(List<Coupon> noBuyCouponList) {
        this.noBuyCouponList = noBuyCouponList;
    }

    public List<Coupon> getCouponListManageVOS() {
        return couponListManageVOS;
    }

    /**
     * Every coupon-list setter stores the given reference unchanged, including null.
     */
    public void setCouponListManageVOS(List<Coupon> couponListManageVOS) {
        this.couponListManageVOS = couponListManageVOS;
    }
}
