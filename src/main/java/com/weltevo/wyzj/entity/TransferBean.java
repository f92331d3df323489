package com.weltevo.wyzj.entity;

/**
 * Request body of a balance transfer, in constructor order. memberstorebalancetransfer/save
 * (ActivityTransferCharge) sends the target store, amount, remark and MD5 pay password;
 * memberstorebalancetransfer (ActivityTransferCharge2) sends the source store, the current store,
 * the amount and the MD5 pay password in the same four places.
 */
public class TransferBean {
    private String storeId;
    private String amount;
    private String remark;
    private String payPassword;

    public TransferBean(String storeId, String amount, String remark, String payPassword) {
        this.storeId = storeId;
        this.amount = amount;
        this.remark = remark;
        this.payPassword = payPassword;
    }
}
