/*
 * Serializable content of one message: an int type, a date and a money amount as text, a store id,
 * an expiring-points count, and order, after-sale and serial numbers. Every accessor just reads or
 * writes its field.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;

public class MsgContent implements Serializable {

    /**
     * variableDate : 变化日期
     * type : 16
     * variableMoney : 变化金额
     */

    private String variableDate;
    /**
     * type is a bare int code. An unset type reads 0, so 0 cannot be told apart from a missing
     * type.
     */
    private int type;
    private String memberStoreId;
    /**
     * A points count kept as an int; an unset value reads 0.
     */
    private int earliestExpireUserPoints;
    private String variableMoney;
    private String orderId;// 订单号
    private String rejectOrderId;// 售后单号
    /**
     * orderSn sits beside orderId as a separate String, and neither is derived from the other. A
     * message that needs both must have both set.
     */
    private String orderSn;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getRejectOrderId() {
        return rejectOrderId;
    }

    public void setRejectOrderId(String rejectOrderId) {
        this.rejectOrderId = rejectOrderId;
    }

    public String getVariableDate() {
        return variableDate;
    }

    public void setVariableDate(String variableDate) {
        this.variableDate = variableDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVariableMoney() {
        return variableMoney;
    }

    public void setVariableMoney(String variableMoney) {
        this.variableMoney = variableMoney;
    }

    public String getMemberStoreId() {
        return memberStoreId;
    }

    public void setMemberStoreId(String memberStoreId) {
        this.memberStoreId = memberStoreId;
    }

    public int getEarliestExpireUserPoints() {
        return earliestExpireUserPoints;
    }

    public void setEarliestExpireUserPoints(int earliestExpireUserPoints) {
        this.earliestExpireUserPoints = earliestExpireUserPoints;
    }
}
