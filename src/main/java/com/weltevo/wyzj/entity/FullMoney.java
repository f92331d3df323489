/*
 * Built in code through setters: the line list, the order total text and a long count; only the
 * line list has a getter.
 */
package com.weltevo.wyzj.entity;

import java.util.List;

/**
 * Request body of the cart coupon hint: the checked lines and their total.
 */
public class FullMoney {
    private List<OrderDataBean> orderData;
    private String orderAmount;
    /**
     * Long, so it reads 0 rather than null when setNotBuyCount is never called.
     */
    private long notBuyCount;

    public List<OrderDataBean> getOrderData() {
        return orderData;
    }

    public void setOrderData(List<OrderDataBean> orderData) {
        this.orderData = orderData;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setNotBuyCount(long notBuyCount) {
        this.notBuyCount = notBuyCount;
    }

    /**
     * One line: amount, category id and goods id as text, set through setters and never read back
     * inside this class.
     */
    public static class OrderDataBean {
        private String amount;
        private String categoryId;
        private String goodsId;

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }
    }
}
