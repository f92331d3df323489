/*
 * Carries a refund or return request: the order and order line it concerns, picture and problem
 * text, two int choices, and a list of RefundGoods lines. It is Serializable and only stores
 * values through its accessors. Nothing ties the lines to orderId or orderDetailId, or checks that
 * either id is present.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;
import java.util.List;

public class CommitRefund implements Serializable {

    /**
     * 订单详情id
     */
    private String orderDetailId;
    /**
     * 订单Id
     */
    private String orderId;
    /**
     * 图片
     */
    private String productPics;
    /***
     * 问题描述
     */
    private String question;
    /**
     * 退货方式
     */
    private int refundMethod;
    /**
     * 退款方式
     */
    private int drawMethod;

    /**
     * Stays null until setRefund4DedtailDTOS is called, and is then held by reference.
     */
    private List<RefundGoods> refund4DedtailDTOS;

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductPics() {
        return productPics;
    }

    public void setProductPics(String productPics) {
        this.productPics = productPics;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getRefundMethod() {
        return refundMethod;
    }

    public void setRefundMethod(int refundMethod) {
        this.refundMethod = refundMethod;
    }

    public int getDrawMethod() {
        return drawMethod;
    }

    public void setDrawMethod(int drawMethod) {
        this.drawMethod = drawMethod;
    }

    public List<RefundGoods> getRefund4DedtailDTOS() {
        return refund4DedtailDTOS;
    }

    public void setRefund4DedtailDTOS(List<RefundGoods> refund4DedtailDTOS) {
        this.refund4DedtailDTOS = refund4DedtailDTOS;
    }

}
