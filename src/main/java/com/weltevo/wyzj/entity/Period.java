/*
 * Start and end date texts; nothing here checks their order.
 */
package com.weltevo.wyzj.entity;

public class Period {
    private String startDate;
    private String endDate;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
