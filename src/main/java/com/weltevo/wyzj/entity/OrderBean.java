/*
 * Holds one order as a serializable data bean: identifiers, int status and flag codes, money
 * amounts kept as strings, time strings, the delivery address split into code and name pairs, the
 * consignee, the member store, the line items as OrderGoods, and several coupon lists. Nearly
 * every member is a plain field with a getter and setter, so there is no shared logic and no
 * required call order. A few getters change what they return without changing the field: the
 * promotion id reads as null when its parsed value is not positive, the purchase count is clamped
 * at zero, and several discount amounts read as "0" when not positive.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;
import java.util.List;

import me.nereo.multi_image_selector.util.ToolUtil;

/**
 * Serializing an instance also writes the StoreBean, OrderGoods and Coupon objects it references.
 * OrderGoods is Serializable, and StoreBean and Coupon must be as well, or Java serialization of
 * an order fails.
 */
public class OrderBean implements Serializable {

    /**
     * Stored exactly as set and may be negative; only getPurchaseNum clamps it.
     */
    private long purchaseNum;
    private int cancelGift;
    private int allowCoupon;
    private int freightStatus;
    private String noBuyCouponId;
    private int isEvaluate;
    /**
     * Weight and freight stay as text and are never parsed here, so any numeric check is left to
     * the caller.
     */
    private String goodsWeight;
    private String serialNumber;
    /**
     * Only a getter exists, so code using this class can read this value but cannot assign it
     * through a method.
     */
    private String presellDeliveryDate;
    private String refundAmount;
    private int isSendErp;
    private int orderType;
    private String expire;
    private String orderTime;
    /**
     * Status and the other int codes have no named constants in this class; their values pass
     * through unchanged in both directions.
     */
    private int status;
    private String companyName;
    private String startMoney;
    private String promotionAmount;
    private int isGift;
    private long goodsCount;
    private String promotionId;
    private int paymentMethod;
    private String specCouponId;
    private String transactionId;
    private String paymentTime;
    private int buyChannel;
    /**
     * id, sn and serialNumber are separate fields with separate accessors, and nothing here keeps
     * them consistent with each other.
     */
    private String id;
    private int isFirst;
    private String couponAmount;
    private String originalAmount;
    /**
     * Original, payable, paid and refund amounts are returned as raw strings, unlike the coupon
     * and promotion amounts below, which their getters normalise.
     */
    private String payableAmount;
    private int isCreditFinish;
    private int isGiftCoupon;
    private String sn;
    private long overTime;
    private String freight;
    private String paidAmount;
    private String attachId;// 订单关联处方ID

    public String getPresellDeliveryDate() {
        return presellDeliveryDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    /**
     * The stored text is parsed only for this test, and the original string is what comes back.
     * For example "12" returns "12", while "0" or "-1" returns null, so callers can treat null as
     * "no promotion".
     */
    public String getPromotionId() {
        return ToolUtil.stringParseDouble(promotionId) <= 0 ? null : promotionId;
    }

    /**
     * A boxed Long that stays null until filled, and it has no setter. Unboxing an unset value to
     * a primitive long throws NullPointerException.
     */
    private Long purchaseLimitationId;

    public Long getPurchaseLimitationId() {
        return purchaseLimitationId;
    }

    /**
     * Stores the text unchanged, so the field can hold "0" even though getPromotionId then reports
     * null.
     */
    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    /**
     * Negative counts are reported as zero without changing the field: -3 reads as 0, and 5 reads
     * as 5.
     */
    public long getPurchaseNum() {
        return purchaseNum < 0 ? 0 : purchaseNum;
    }

    public void setPurchaseNum(long purchaseNum) {
        this.purchaseNum = purchaseNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsGift() {
        return isGift;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * The field is declared after its accessors; Java field order has no effect on behaviour here.
     */
    private String createTime;

    public long getOverTime() {
        return overTime;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getStartMoney() {
        return startMoney;
    }

    public void setStartMoney(String startMoney) {
        this.startMoney = startMoney;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    private String deliveryId;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public long getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(long goodsCount) {
        this.goodsCount = goodsCount;
    }

    /**
     * No normalisation applies here, so a null or negative value reaches the caller as stored.
     */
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

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    // 优惠券编号
    private String couponId;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    /**
     * Any parsed value of zero or less is reported as the literal "0"; a positive value keeps its
     * original text. For example "-2.5" reads as "0", while "3.50" stays "3.50" and is not
     * reformatted.
     */
    public String getPromotionAmount() {
        return ToolUtil.stringParseDouble(promotionAmount) <= 0 ? "0" : promotionAmount;
    }

    public void setPromotionAmount(String promotionAmount) {
        this.promotionAmount = promotionAmount;
    }

    // 特殊规则订单使用的优惠券金额
    private String specCouponAmount;

    /**
     * Same rule as getPromotionAmount: non-positive becomes "0", and positive text is returned
     * untouched.
     */
    public String getSpecCouponAmount() {
        return ToolUtil.stringParseDouble(specCouponAmount) <= 0 ? "0" : specCouponAmount;
    }

    public void setSpecCouponAmount(String specCouponAmount) {
        this.specCouponAmount = specCouponAmount;
    }

    // 优惠券立减
    private String couponDetailAmount;

    /**
     * Normalised like the other coupon amounts, so display code always receives text rather than
     * null for a non-positive value.
     */
    public String getCouponDetailAmount() {
        return ToolUtil.stringParseDouble(couponDetailAmount) <= 0 ? "0" : couponDetailAmount;
    }

    public void setCouponDetailAmount(String couponDetailAmount) {
        this.couponDetailAmount = couponDetailAmount;
    }

    // 不可用优惠券使用的金额
    private String noBuyCouponAmount;

    /**
     * Non-positive values read as "0"; the setter still keeps whatever was passed.
     */
    public String getNoBuyCouponAmount() {
        return ToolUtil.stringParseDouble(noBuyCouponAmount) <= 0 ? "0" : noBuyCouponAmount;
    }

    public void setNoBuyCouponAmount(String noBuyCouponAmount) {
        this.noBuyCouponAmount = noBuyCouponAmount;
    }

    /**
     * Order-level coupon total, normalised in the same way: "0.00" or "-1" read as "0".
     */
    public String getCouponAmount() {
        return ToolUtil.stringParseDouble(couponAmount) <= 0 ? "0" : couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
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

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public void setIsEvaluate(int isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public int getAllowCoupon() {
        return allowCoupon;
    }

    public void setAllowCoupon(int allowCoupon) {
        this.allowCoupon = allowCoupon;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getBuyChannel() {
        return buyChannel;
    }

    public void setBuyChannel(int buyChannel) {
        this.buyChannel = buyChannel;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

//    付款人	paymentUser
//    付款账户	paymentAccount
//    省份代码	provienceCode
//    省名称	provienceName
//    城市代码	cityCode
//    城市名称	cityName
//    区县代码	boroughCode
//    区县名称	boroughName
//    乡镇代码	streetCode
//    乡镇名称	streetName

    private String paymentUser;

    public String getPaymentUser() {
        return paymentUser;
    }

    public void setPaymentUser(String paymentUser) {
        this.paymentUser = paymentUser;
    }

    public String getPaymentAccount() {
        return paymentAccount;
    }

    public void setPaymentAccount(String paymentAccount) {
        this.paymentAccount = paymentAccount;
    }

    private String paymentAccount;

    /**
     * The location is kept as independent code and name pairs for each level. Setting a code does
     * not update its name, and nothing checks that the levels agree.
     */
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

    public String getStreetCode() {
        return streetCode;
    }

    public void setStreetCode(String streetCode) {
        this.streetCode = streetCode;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    private String provienceCode;
    private String provienceName;
    private String cityCode;
    private String cityName;
    private String boroughCode;
    private String boroughName;
    private String streetCode;
    private String streetName;
    private String address;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    private String consigneeName;
    private String consigneeTel;
    /**
     * memberStoreId and memberStore are set separately, and changing one never updates the other.
     */
    private String memberStoreId;
    private String note;
    private String orderCarIds;

    public String getOrderCarIds() {
        return orderCarIds;
    }

    public void setOrderCarIds(String orderCarIds) {
        this.orderCarIds = orderCarIds;
    }

    public int getFreightStatus() {
        return freightStatus;
    }

    public void setFreightStatus(int freightStatus) {
        this.freightStatus = freightStatus;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    private String memberLevel;

    public String getMemberStoreId() {
        return memberStoreId;
    }

    public void setMemberStoreId(String memberStoreId) {
        this.memberStoreId = memberStoreId;
    }

    /**
     * Returns the stored StoreBean reference itself, so edits to it change this order's store
     * object.
     */
    public StoreBean getMemberStore() {
        return memberStore;
    }

    public void setMemberStore(StoreBean memberStore) {
        this.memberStore = memberStore;
    }

    private StoreBean memberStore;
    // 订单商品列表
    private List<OrderGoods> orderDetails;

    /**
     * Returns the same list object that was set, so adding to or removing from the returned list
     * changes this order's items directly.
     */
    public List<OrderGoods> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(List<OrderGoods> orderDetails) {
        this.orderDetails = orderDetails;
    }

    // 可用优惠券
    private List<Coupon> couponList;
    // 不可用优惠券
    private List<Coupon> noBuyCouponList;
    // 特殊规则对应的优惠券
    private List<Coupon> specCouponList;
    // 商家定向红包优惠券列表
    private List<Coupon> couponListManageVOS;
    // 商家配送范围
    private String deliveryCodeVO;

    /**
     * The four coupon lists are independent of couponId, specCouponId and noBuyCouponId; nothing
     * here checks that a chosen id appears in its list.
     */
    public List<Coupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }

    public List<Coupon> getNoBuyCouponList() {
        return noBuyCouponList;
    }

    public void setNoBuyCouponList(List<Coupon> noBuyCouponList) {
        this.noBuyCouponList = noBuyCouponList;
    }

    public List<Coupon> getSpecCouponList() {
        return specCouponList;
    }

    public void setSpecCouponList(List<Coupon> specCouponList) {
        this.specCouponList = specCouponList;
    }

    public List<Coupon> getCouponListManageVOS() {
        return couponListManageVOS;
    }

    public void setCouponListManageVOS(List<Coupon> couponListManageVOS) {
        this.couponListManageVOS = couponListManageVOS;
    }

    /**
     * Despite its suffix, this is a plain String stored and returned as given.
     */
    public String getDeliveryCodeVO() {
        return deliveryCodeVO;
    }

    public void setDeliveryCodeVO(String deliveryCodeVO) {
        this.deliveryCodeVO = deliveryCodeVO;
    }

    /**
     * No format check is made when the id is stored or read.
     */
    public String getAttachId() {
        return attachId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }
}
