/*
 * Read-only repayment entry of time, serial number and price, all Strings that read null unless
 * assigned.
 */
package com.weltevo.wyzj.entity;

public class RepayBean {
    private String repayTime;
    private String repaySerialNo;
    private String repayPrice;

    public String getRepayTime() {
        return repayTime;
    }

    public String getRepaySerialNo() {
        return repaySerialNo;
    }

    public String getRepayPrice() {
        return repayPrice;
    }
}
