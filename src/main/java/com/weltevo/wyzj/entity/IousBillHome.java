/*
 * Serializable summary of a bill: total months and total amount as text, a refund date, an int
 * status, and an OrderDetailsBean. That OrderDetailsBean splits IousBill items into fail, success
 * and refund lists. Every accessor just reads or writes its field.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;
import java.util.List;

public class IousBillHome  implements Serializable{

    /**
     * totalMonths : 4个月
     * totalAmount : string
     * refundDate : string
     * status : 57
     */

    private String totalMonths;
    /**
     * totalAmount is text, and nothing here checks it against the items in orderDetails.
     */
    private String totalAmount;
    private String refundDate;
    private int status;
    /**
     * This field is null until set, so a caller reading getOrderDetails().getFail() needs a null
     * check first.
     */
    private OrderDetailsBean orderDetails;

    public String getTotalMonths() {
        return totalMonths;
    }

    public void setTotalMonths(String totalMonths) {
        this.totalMonths = totalMonths;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getRefundDate() {
        return refundDate;
    }

    public void setRefundDate(String refundDate) {
        this.refundDate = refundDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public OrderDetailsBean getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(OrderDetailsBean orderDetails) {
        this.orderDetails = orderDetails;
    }

    /**
     * A static nested class, so it can be created and deserialized without an IousBillHome
     * instance. Each list is stored as given and stays null if never set. Java serialization of
     * this object also serializes the IousBill elements.
     */
    public static class OrderDetailsBean  implements Serializable{
        private List<IousBill> fail;
        private List<IousBill> success;
        private List<IousBill> refund;


        public List<IousBill> getFail() {
            return fail;
        }

        public void setFail(List<IousBill> fail) {
            this.fail = fail;
        }

        public List<IousBill> getSuccess() {
            return success;
        }

        public void setSuccess(List<IousBill> success) {
            this.success = success;
        }

        public List<IousBill> getRefund() {
            return refund;
        }

        public void setRefund(List<IousBill> refund) {
            this.refund = refund;
        }
    }
}
