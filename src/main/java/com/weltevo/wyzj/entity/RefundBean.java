/*
 * Read-only refund record: status, draw method, refund method and refund type ints, ids, amount,
 * creation time, question, pictures text, date strings and the refunded OrderGoods lines.
 */
package com.weltevo.wyzj.entity;

import java.util.List;

public class RefundBean {
    /**
     * Int codes read 0 when unassigned, which a caller cannot tell apart from a real 0.
     */
    private int status;
    /**
     * A list of date texts, null when absent.
     */
    private List<String> dateString;
    private String id;
    private int drawMethod;
    private List<OrderGoods> orderDetailList;
    private int refundMethod;
    private String orderId;
    /**
     * Text amount; parse it before arithmetic.
     */
    private String refundAmount;
    private int refundType;
    private String createTime;
    private String question;
    private String productPics;

    public int getStatus() {
        return status;
    }

    public List<String> getDateString() {
        return dateString;
    }

    public String getId() {
        return id;
    }

    public int getDrawMethod() {
        return drawMethod;
    }

    public List<OrderGoods> getOrderDetailList() {
        return orderDetailList;
    }

    public int getRefundMethod() {
        return refundMethod;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public int getRefundType() {
        return refundType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getQuestion() {
        return question;
    }

    public String getProductPics() {
        return productPics;
    }
}
