/*
 * Serializable read-only bill: status, creation time, tenant and order ids, loan, order and refund
 * amounts, and a plans string.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;

public class IousBill implements Serializable {
    /**
     * Int, so an unassigned value reads 0, indistinguishable from a real status 0; the amounts
     * below are text to parse before arithmetic.
     */
    private int status;
    private String createTime;
    private String tenantId;
    private String orderId;
    private String loanAmount;
    private String plans;
    private String orderAmount;
    private String refundAmount;

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public String getPlans() {
        return plans;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getRefundAmount() {
        return refundAmount;
    }
}
