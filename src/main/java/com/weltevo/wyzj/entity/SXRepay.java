/*
 * Read-only repayment record: repay type and status ints, plus creation time, amount and id texts;
 * unset ints read 0, unset texts null.
 */
package com.weltevo.wyzj.entity;

public class SXRepay {
    private int repayType;
    private int status;
    private String createTime;
    private String repayAmount;
    private String id;

    public int getRepayType() {
        return repayType;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRepayAmount() {
        return repayAmount;
    }

    public String getId() {
        return id;
    }
}
