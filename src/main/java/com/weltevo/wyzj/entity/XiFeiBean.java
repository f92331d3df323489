/*
 * Read-only record of an interest update: the interestUpdateValue, the value after it, the update
 * time as a string, and an int status.
 */
package com.weltevo.wyzj.entity;

public class XiFeiBean {
    private String interestUpdateValue;
    private String updateTime;
    private String interestUpdateValueAfter;
    private int status;

    public String getInterestUpdateValue() {
        return interestUpdateValue;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getInterestUpdateValueAfter() {
        return interestUpdateValueAfter;
    }

    public int getStatus() {
        return status;
    }
}
