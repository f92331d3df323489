package com.weltevo.wyzj.entity;

import java.io.Serializable;

/**
 * One order line of a refund request and the count to refund.
 */
public class RefundGoods implements Serializable {
    private String orderDetailId;
    private int refundCount;

    public RefundGoods(String orderDetailId, int refundCount) {
        this.orderDetailId = orderDetailId;
        this.refundCount = refundCount;
    }
}
