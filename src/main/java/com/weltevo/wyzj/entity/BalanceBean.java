/*
 * Read-only holder of one balance record; the amounts and the time are all kept as strings, so any
 * arithmetic needs parsing first.
 */
package com.weltevo.wyzj.entity;

public class BalanceBean {
    private String money;
    private String typeStr;
    private String createTime;
    private String presentBalance;

    public String getMoney() {
        return money;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPresentBalance() {
        return presentBalance;
    }
}
