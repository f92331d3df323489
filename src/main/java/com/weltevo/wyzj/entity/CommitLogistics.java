/*
 * Holds three String values tied to a refund. The single constructor takes all three, and there is
 * no no-argument constructor, so every instance starts with the values it was given.
 */
package com.weltevo.wyzj.entity;

public class CommitLogistics {
    /**
     * Package-private fields, so code in the same package can change them without going through
     * the setters.
     */
    String logi,logiNo,refundId;

    public CommitLogistics(String logi, String logiNo, String refundId) {
        this.logi = logi;
        this.logiNo = logiNo;
        this.refundId = refundId;
    }

    public String getLogi() {
        return logi;
    }

    public void setLogi(String logi) {
        this.logi = logi;
    }

    public String getLogiNo() {
        return logiNo;
    }

    public void setLogiNo(String logiNo) {
        this.logiNo = logiNo;
    }

    public String getRefundId() {
        return refundId;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }
}
