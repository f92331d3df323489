/*
 * Serializable tree node: name, id, certification text, a checked flag and child nodes of the same
 * type.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;
import java.util.List;

public class RangeBean implements Serializable {
    private String name;
    private boolean checked;
    /**
     * Null when absent; setChecked on a node leaves its children unchanged, so cascading a
     * selection is up to the caller.
     */
    private List<RangeBean> childList;
    private String id;
    private String certification;

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public List<RangeBean> getChildList() {
        return childList;
    }

    public String getId() {
        return id;
    }

    public String getCertification() {
        return certification;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
