/*
 * Mutable holder for one evaluation tied to an order: free text, four int scores or codes, and
 * string ids and attachments, each read and written through a plain getter and setter with no
 * validation. Because it is Serializable and every field is a String or int, default Java
 * serialization writes all of them.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;

public class Evaluate implements Serializable {

    private String content;
    /**
     * The int fields start at 0 until set, so a caller cannot tell an unset value from an explicit
     * 0.
     */
    private int customerService;
    private int identity;
    /**
     * labels and pics are each kept as one string; this class never splits or parses them.
     */
    private String labels;
    private int logisticsService;
    private String memberStoreId;
    private String orderId;
    private int orderService;
    private String pics;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCustomerService() {
        return customerService;
    }

    public void setCustomerService(int customerService) {
        this.customerService = customerService;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public int getLogisticsService() {
        return logisticsService;
    }

    public void setLogisticsService(int logisticsService) {
        this.logisticsService = logisticsService;
    }

    public String getMemberStoreId() {
        return memberStoreId;
    }

    public void setMemberStoreId(String memberStoreId) {
        this.memberStoreId = memberStoreId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderService() {
        return orderService;
    }

    public void setOrderService(int orderService) {
        this.orderService = orderService;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }
}
