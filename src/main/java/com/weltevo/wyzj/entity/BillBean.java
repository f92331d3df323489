/*
 * Serializable record of one bill entry, holding payment and order identifiers, amounts and dates
 * as text, and three status codes as ints. Every field has a plain getter and setter with no
 * validation, so unset Strings stay null and unset ints read as 0. BillHome keeps a list of these.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;

public class BillBean implements Serializable{
    /**
     * The identifiers and each field below are declared next to their own accessors; their
     * declaration order has no effect.
     */
    private String partnerPaymentNo;

    public String getPartnerPaymentNo() {
        return partnerPaymentNo;
    }

    public void setPartnerPaymentNo(String partnerPaymentNo) {
        this.partnerPaymentNo = partnerPaymentNo;
    }

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * The day, amounts, interest and creation time are Strings, so this class does no date
     * handling or arithmetic on them.
     */
    private String lastRepayDay;
    private String remainingAmount;
    /**
     * The status codes are plain ints that this class never interprets; a record that has not been
     * filled in reads 0 for all three.
     */
    private int overdueStatus;
    private String tradeMoney;
    private int repayStatus;
    private int status;
    private String interest;
    private String totalRepayAmount;
    private String createTime;

    public String getLastRepayDay() {
        return lastRepayDay;
    }

    public void setLastRepayDay(String lastRepayDay) {
        this.lastRepayDay = lastRepayDay;
    }

    public String getRemainingAmount() {
        return remainingAmount;
    }

    public void setRemainingAmount(String remainingAmount) {
        this.remainingAmount = remainingAmount;
    }

    public int getOverdueStatus() {
        return overdueStatus;
    }

    public void setOverdueStatus(int overdueStatus) {
        this.overdueStatus = overdueStatus;
    }

    public String getTradeMoney() {
        return tradeMoney;
    }

    public void setTradeMoney(String tradeMoney) {
        this.tradeMoney = tradeMoney;
    }

    public int getRepayStatus() {
        return repayStatus;
    }

    public void setRepayStatus(int repayStatus) {
        this.repayStatus = repayStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTotalRepayAmount() {
        return totalRepayAmount;
    }

    public void setTotalRepayAmount(String totalRepayAmount) {
        this.totalRepayAmount = totalRepayAmount;
    }


}
