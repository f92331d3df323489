package com.weltevo.wyzj.entity;

import java.util.List;

/**
 * Summary of bills: an outstanding amount and interest total as text, a count of completed orders,
 * and a list of BillBean entries. Unlike BillBean, it does not implement Serializable.
 */
public class BillHome {

    private String outstandingAmount;
    private int completeOrderCount;
    private String interestSum;
    /**
     * Stored and returned by reference, so a caller that changes the returned list changes this
     * object; the list is null until it is set.
     */
    private List<BillBean> memberStorePeriodDetailVOS;

    public String getOutstandingAmount() {
        return outstandingAmount;
    }

    public void setOutstandingAmount(String outstandingAmount) {
        this.outstandingAmount = outstandingAmount;
    }

    public int getCompleteOrderCount() {
        return completeOrderCount;
    }

    public void setCompleteOrderCount(int completeOrderCount) {
        this.completeOrderCount = completeOrderCount;
    }

    public String getInterestSum() {
        return interestSum;
    }

    public void setInterestSum(String interestSum) {
        this.interestSum = interestSum;
    }

    public List<BillBean> getMemberStorePeriodDetailVOS() {
        return memberStorePeriodDetailVOS;
    }

    public void setMemberStorePeriodDetailVOS(List<BillBean> memberStorePeriodDetailVOS) {
        this.memberStorePeriodDetailVOS = memberStorePeriodDetailVOS;
    }


}
