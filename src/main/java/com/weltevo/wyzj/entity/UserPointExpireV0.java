/*
 * Read-only pair of a point count and its expireData string.
 */
package com.weltevo.wyzj.entity;

public class UserPointExpireV0 {
    private int points;
    private String expireData;

    public int getPoints() {
        return points;
    }

    public String getExpireData() {
        return expireData;
    }
}
