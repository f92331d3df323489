/*
 * Read-only freight tier of freight, start and end money as Strings; nothing checks that start is
 * below end.
 */
package com.weltevo.wyzj.entity;

public class PayFreightBean {
    private String freight;
    private String startMoney;
    private String endMoney;

    public String getFreight() {
        return freight;
    }

    public String getStartMoney() {
        return startMoney;
    }

    public String getEndMoney() {
        return endMoney;
    }
}
