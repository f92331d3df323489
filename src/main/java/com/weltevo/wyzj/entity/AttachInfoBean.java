/*
 * Serializable holder of three picture addresses; only attach_url can be set, through the
 * constructor or the setter. Being Serializable lets a list of these travel in Intent extras, as
 * RollPagerAdapterImg does.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;

public class AttachInfoBean implements Serializable {
    private String attach_url;
    private String attach_middle;
    private String attach_watermark;

    public AttachInfoBean() {
    }

    /**
     * attach_middle and attach_watermark stay null.
     */
    public AttachInfoBean(String attach_url) {
        this.attach_url = attach_url;
    }

    public String getAttach_url() {
        return attach_url;
    }

    public void setAttach_url(String attach_url) {
        this.attach_url = attach_url;
    }

    public String getAttach_middle() {
        return attach_middle;
    }

    public String getAttach_watermark() {
        return attach_watermark;
    }
}
