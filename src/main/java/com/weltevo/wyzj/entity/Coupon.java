/*
 * Describes one coupon: its ids, name, issue and validity times as text, use conditions, discount
 * method and value, and flags for receipt, stacking and type. It also holds a checked flag and a
 * tmpCount. Equality and hashing rest on the id field when it is non-empty. Two Coupon objects
 * with the same id, built from different sources, therefore count as one coupon in list lookups
 * and hash sets. Without an id they fall back to identity.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;

import me.nereo.multi_image_selector.util.NullUtil;

public class Coupon implements Serializable {
    //优惠券基本信息
    private String couponId;   //优惠券ID
    /**
     * id and couponId are separate values. The equals and hashCode methods below use only id,
     * never couponId.
     */
    private String id;//优惠券主键ID
    private String couponName; //优惠券名称
    /**
     * All times here are Strings; nothing in this class parses or compares them, so validity
     * checks happen elsewhere.
     */
    private String startProvideTime; //开始发放日期
    private String endProvideTime; //结束发放日期
    private String validStartTime; //有效开始日期
    private String validEndTime; //有效结束日期
    private String failureTime; //失效时间
    private int validEndTimeFlag; //失效标识
    private int useCondition;          //使用条件
    private String useAmountCondition; //达到多少元使用
    private int useNumCondition; //购买多少件可使用
    private int promotionMethod; //优惠方式
    private String promotionValue; //可享折扣(折) /减免金额(元)
    private int viewStatus; //是否领取
    private int superimposeStatus; //是否可叠加
    private int couponType; //优惠券类型
    private int couponLogicType; //优惠券逻辑类型
    private String couponDescription; //优惠券描述内容
    private String singleGoodsId; //单品id

    private String exemptionAmount;//减额
    private String maxDiscount; //最大折扣数
    /**
     * isChecked and tmpCount are read and written through isChecked/setChecked and
     * getTmpCount/setTmpCount. They default to false and 0.
     */
    private boolean isChecked;
    private long tmpCount;


    /**
     * receiveNum and canReceiveNum default to 0, and nothing here compares one with the other.
     */
    private long receiveNum;
    private long canReceiveNum;

    public int getViewStatus() {
        return viewStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getStartProvideTime() {
        return startProvideTime;
    }

    public void setStartProvideTime(String startProvideTime) {
        this.startProvideTime = startProvideTime;
    }

    public String getEndProvideTime() {
        return endProvideTime;
    }

    public void setEndProvideTime(String endProvideTime) {
        this.endProvideTime = endProvideTime;
    }

    public String getValidStartTime() {
        return validStartTime;
    }

    public void setValidStartTime(String validStartTime) {
        this.validStartTime = validStartTime;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }

    public String getFailureTime() {
        return failureTime;
    }

    public void setFailureTime(String failureTime) {
        this.failureTime = failureTime;
    }

    public int getValidEndTimeFlag() {
        return validEndTimeFlag;
    }

    public void setValidEndTimeFlag(int validEndTimeFlag) {
        this.validEndTimeFlag = validEndTimeFlag;
    }

    public int getUseCondition() {
        return useCondition;
    }

    public void setUseCondition(int useCondition) {
        this.useCondition = useCondition;
    }

    public String getUseAmountCondition() {
        return useAmountCondition;
    }

    public void setUseAmountCondition(String useAmountCondition) {
        this.useAmountCondition = useAmountCondition;
    }

    public int getUseNumCondition() {
        return useNumCondition;
    }

    public void setUseNumCondition(int useNumCondition) {
        this.useNumCondition = useNumCondition;
    }

    public int getPromotionMethod() {
        return promotionMethod;
    }

    public void setPromotionMethod(int promotionMethod) {
        this.promotionMethod = promotionMethod;
    }

    public String getPromotionValue() {
        return promotionValue;
    }

    public void setPromotionValue(String promotionValue) {
        this.promotionValue = promotionValue;
    }

    public int getSuperimposeStatus() {
        return superimposeStatus;
    }

    public void setSuperimposeStatus(int superimposeStatus) {
        this.superimposeStatus = superimposeStatus;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public int getCouponLogicType() {
        return couponLogicType;
    }

    public void setCouponLogicType(int couponLogicType) {
        this.couponLogicType = couponLogicType;
    }

    public String getCouponDescription() {
        return couponDescription;
    }

    public void setCouponDescription(String couponDescription) {
        this.couponDescription = couponDescription;
    }

    public String getSingleGoodsId() {
        return singleGoodsId;
    }

    public void setSingleGoodsId(String singleGoodsId) {
        this.singleGoodsId = singleGoodsId;
    }

    public String getExemptionAmount() {
        return exemptionAmount;
    }

    public void setExemptionAmount(String exemptionAmount) {
        this.exemptionAmount = exemptionAmount;
    }

    public String getMaxDiscount() {
        return maxDiscount;
    }

    public void setMaxDiscount(String maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public long getReceiveNum() {
        return receiveNum;
    }

    public void setReceiveNum(long receiveNum) {
        this.receiveNum = receiveNum;
    }

    public long getCanReceiveNum() {
        return canReceiveNum;
    }

    public void setCanReceiveNum(long canReceiveNum) {
        this.canReceiveNum = canReceiveNum;
    }

    public long getTmpCount() {
        return tmpCount;
    }

    public void setTmpCount(long tmpCount) {
        this.tmpCount = tmpCount;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Two Coupons are equal when the argument is exactly a Coupon and has a non-empty id equal to
     * this.id. For example, two objects with id "5" are equal even if their names or amounts
     * differ. In every other case this falls back to Object identity.
     */
    @Override
    public boolean equals(Object obj) {
        // The getClass comparison, rather than instanceof, means an instance of a subclass never
        // matches a plain Coupon by id. For a null argument, super.equals returns false.
        if (obj == null || getClass() != obj.getClass()) {
            return super.equals(obj);
        }
        Coupon info = (Coupon) obj;
        // Only the argument's id is tested for emptiness. If this.id is null while the other id is
        // set, equals(null) on the String returns false rather than throwing.
        if (!NullUtil.isStringEmpty(info.getId())) {
            return info.getId().equals(this.id);
        } else {
            return super.equals(obj);
        }

    }

    /**
     * Returns the hash of id when it is non-empty, otherwise Object's identity hash.
     */
    @Override
    public int hashCode() {
        // This uses the same emptiness test as equals, so coupons that are equal by id share
        // id.hashCode(). A coupon without an id hashes by identity, matching its identity-based
        // equality. Changing id after the coupon is put in a hash set changes its hash.
        if (!NullUtil.isStringEmpty(id)) {
            return id.hashCode();
        }
        return super.hashCode();
    }
}
