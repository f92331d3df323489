/*
 * Serializable, read-only pair of type and remark texts; StoreBean holds a list of these.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;

public class Reason implements Serializable {
    private String type;
    private String remark;

    public String getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }
}
