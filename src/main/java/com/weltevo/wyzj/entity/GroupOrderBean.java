/*
 * Serializable data holder for one entry in a group list. It holds the entry's own id and the
 * tenant, store, promotion, group promotion and order ids, plus join and finish dates, a refund
 * code, a remark, a promotion name and an attached OrderBean. GroupBean holds a list of these, so
 * a change here alters what each group carries. The accessors have no logic: each int field reads
 * 0 and each reference reads null until set.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;

public class GroupOrderBean implements Serializable {

    /**
     * id : string
     * orderId : string
     * joinTime : string
     * finishDate : string
     * groupStatus : 36
     * isRefund : 26
     * memberStoreName : string
     * vacantNum : 615527
     * promotionName : 活动名称
     */

    private String id;
    /**
     * status carries the codes listed beside it, while groupStatus below is a separate int with no
     * codes given here. The class does not keep the two in step.
     */
    private int status;//组团状态：1-作为团长组团中，2-组团成功，3-组团失败，4-作为用户参与组团中
    private String tenantId;
    private String promotionId;
    private String groupPromotionId;
    private String storeId;
    /**
     * Because this is an int, a real 0 and a value that was never set both read as 0.
     */
    private int vacantNum;//差几人成团
    private String orderId;
    private String joinTime;
    private String finishDate;
    private int groupStatus;
    /**
     * isRefund is an int code, not a boolean, and its getter follows int naming as getIsRefund. An
     * unset value reads 0.
     */
    private int isRefund;
    private String memberStoreName;
    private String promotionName;
    private String remark;
    /**
     * The getter returns this same OrderBean object, so changes made through it show here too.
     * Serializing this bean also serializes orderVO when it is not null, so its type then needs to
     * be serializable.
     */
    private OrderBean orderVO;

    public OrderBean getOrderVO() {
        return orderVO;
    }

    public void setOrderVO(OrderBean orderVO) {
        this.orderVO = orderVO;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getGroupPromotionId() {
        return groupPromotionId;
    }

    public void setGroupPromotionId(String groupPromotionId) {
        this.groupPromotionId = groupPromotionId;
    }

    public String getMemberStoreName() {
        return memberStoreName;
    }

    public void setMemberStoreName(String memberStoreName) {
        this.memberStoreName = memberStoreName;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }


    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getIsRefund() {
        return isRefund;
    }

    public void setIsRefund(int isRefund) {
        this.isRefund = isRefund;
    }


    public int getVacantNum() {
        return vacantNum;
    }

    public void setVacantNum(int vacantNum) {
        this.vacantNum = vacantNum;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }
}
