/*
 * Serializable record of one store's credit line. It keeps the credit, available and minimum
 * amounts, account numbers, change type, credit status, failure data, freeze reason and refund
 * data, plus a used flag. Every money value is a String, so it keeps the text it was given, and
 * any sum or comparison needs parsing by the caller. The accessors only read and write fields.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;

public class IousBean implements Serializable {


    /**
     * id : string
     * memberStoreId : 96
     * xydUserNo : string
     * creditAmount : 725.40
     * availableCreditAmount : 933.86
     * minMoney : 54.70
     * jzbAccount : string
     * payJzbAccount : string
     * creditChangeType : string
     * creditStatus : string
     * failReason : string
     * failureTime : string
     * status : 58
     */

    private String id;
    /**
     * memberStoreId is a String here, while NewProductCollect keeps a field of the same name as a
     * long. Convert the value when moving ids between the two classes.
     */
    private String memberStoreId;
    private String xydUserNo;
    private String addressArea;// 所在 区域
    /**
     * creditAmount, availableCreditAmount and minMoney are text. Nothing here checks that the
     * available amount stays within the credit amount, or that it is above minMoney.
     */
    private String creditAmount;
    private String availableCreditAmount;
    private String minMoney;
    private String jzbAccount;
    private String payJzbAccount;
    private String creditChangeType;
    private String creditStatus;
    private String failReason;
    private String failureTime;
    /**
     * status is an int code kept beside the text fields creditStatus and statusMsg. The three are
     * set separately and nothing links them. An unset status reads 0.
     */
    private int status;
    private String statusMsg;
    private String lockReason;// 冻结原因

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

    /**
     * Although it is declared among the methods, this is a normal instance field that starts
     * false. Its accessors isUsed() and setUsed() give a JavaBean property named used.
     */
    private boolean isUsed;
    /**
     * The refund amount and date are Strings assigned in this class only through their setters
     * below, and both stay null until then.
     */
    private String reFundMoney;//退款金额
    private String reFundDate;//退款时间

    public boolean isUsed() {
        return isUsed;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }

    public String getMemberStoreId() {
        return memberStoreId;
    }

    public void setMemberStoreId(String memberStoreId) {
        this.memberStoreId = memberStoreId;
    }

    public String getXydUserNo() {
        return xydUserNo;
    }

    public void setXydUserNo(String xydUserNo) {
        this.xydUserNo = xydUserNo;
    }

    public String getAddressArea() {
        return addressArea;
    }

    public void setAddressArea(String addressArea) {
        this.addressArea = addressArea;
    }

    public String getAvailableCreditAmount() {
        return availableCreditAmount;
    }

    public void setAvailableCreditAmount(String availableCreditAmount) {
        this.availableCreditAmount = availableCreditAmount;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public String getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(String minMoney) {
        this.minMoney = minMoney;
    }

    public String getCreditChangeType() {
        return creditChangeType;
    }

    public void setCreditChangeType(String creditChangeType) {
        this.creditChangeType = creditChangeType;
    }

    public String getCreditStatus() {
        return creditStatus;
    }

    public void setCreditStatus(String creditStatus) {
        this.creditStatus = creditStatus;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public String getFailureTime() {
        return failureTime;
    }

    public void setFailureTime(String failureTime) {
        this.failureTime = failureTime;
    }

    public String getJzbAccount() {
        return jzbAccount;
    }

    public void setJzbAccount(String jzbAccount) {
        this.jzbAccount = jzbAccount;
    }

    public String getPayJzbAccount() {
        return payJzbAccount;
    }

    public void setPayJzbAccount(String payJzbAccount) {
        this.payJzbAccount = payJzbAccount;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public String getLockReason() {
        return lockReason;
    }

    public void setLockReason(String lockReason) {
        this.lockReason = lockReason;
    }

    public String getReFundDate() {
        return reFundDate;
    }

    public void setReFundDate(String reFundDate) {
        this.reFundDate = reFundDate;
    }

    public String getReFundMoney() {
        return reFundMoney;
    }

    public void setReFundMoney(String reFundMoney) {
        this.reFundMoney = reFundMoney;
    }
}
