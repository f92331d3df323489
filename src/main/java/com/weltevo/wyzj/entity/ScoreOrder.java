/*
 * Read-only order record: order type and status ints, goods picture and name, serial number, order
 * time, payable points, express number, name and tag, and an id.
 */
package com.weltevo.wyzj.entity;

public class ScoreOrder {
    private int orderType;
    /**
     * The only mutable field: setStatus replaces it in this instance alone and accepts any int.
     */
    private int status;
    private String goodsPic;
    private String sn;
    private String goodName;
    private String orderTime;
    private String payablePoints;
    private String expressSn;
    private String expressName;
    private String expressNameTag;
    private String id;

    public int getOrderType() {
        return orderType;
    }

    public int getStatus() {
        return status;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public String getSn() {
        return sn;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPayablePoints() {
        return payablePoints;
    }

    public String getExpressSn() {
        return expressSn;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getExpressNameTag() {
        return expressNameTag;
    }

    public String getId() {
        return id;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
