/*
 * Read-only message: a MsgContent body, an int type that reads 0 when unassigned, and creation
 * time text.
 */
package com.weltevo.wyzj.entity;

public class Msg {
    private MsgContent contentJson;
    private int type;
    private String createTime;

    public MsgContent getContentJson() {
        return contentJson;
    }

    public int getType() {
        return type;
    }

    public String getCreateTime() {
        return createTime;
    }
}
