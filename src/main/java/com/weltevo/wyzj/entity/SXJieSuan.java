/*
 * Read-only record of an id, overdue days and status ints, and remaining amount text; the ints
 * read 0 when unassigned.
 */
package com.weltevo.wyzj.entity;

public class SXJieSuan {
    private String id;
    private int overdueDays;
    private int status;
    private String remainingAmount;

    public String getId() {
        return id;
    }

    public int getOverdueDays() {
        return overdueDays;
    }

    public int getStatus() {
        return status;
    }

    public String getRemainingAmount() {
        return remainingAmount;
    }
}
