/*
 * Read-only points record: int points, which read 0 when unassigned, creation time and a type
 * text.
 */
package com.weltevo.wyzj.entity;

public class ScoreBean {
    private int points;
    private String createTime;
    private String typeStr;

    public int getPoints() {
        return points;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTypeStr() {
        return typeStr;
    }
}
