/*
 * Read-only record of one tracking step, holding status, title, state, category, remark,
 * description and several time texts under alternative field names; Logistics exposes a list of
 * these through getTrace_list.
 */
package com.weltevo.wyzj.entity;

public class Delivery {
    private String status;
    private String opeTitle;
    private String sendState;
    private String categoryName;
    private String time;
    private String opeRemark;
    /**
     * All thirteen fields are Strings with getters only, so unset ones read null; times stay
     * unparsed text, so ordering steps by time needs the caller to parse them.
     */
    private String opeTime;
    private String remark;
    private String acceptTime;
    private String operationRemark;
    private String operationTime;
    private String description;
    private String context;

    public String getStatus() {
        return status;
    }

    public String getOpeTitle() {
        return opeTitle;
    }

    public String getSendState() {
        return sendState;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getTime() {
        return time;
    }

    public String getOpeRemark() {
        return opeRemark;
    }

    public String getOpeTime() {
        return opeTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public String getOperationRemark() {
        return operationRemark;
    }

    public String getOperationTime() {
        return operationTime;
    }

    public String getDescription() {
        return description;
    }

    public String getContext() {
        return context;
    }
}
