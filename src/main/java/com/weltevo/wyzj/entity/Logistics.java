/*
 * Read-only shipment record: code, information text, tracking number, a logiVO string and a list
 * of Delivery steps.
 */
package com.weltevo.wyzj.entity;

import java.util.List;

public class Logistics {
    private String logiCode;
    private String logiInformation;
    /**
     * Null when unassigned, so callers check it before iterating.
     */
    private List<Delivery> trace_list;
    private String logiVO;
    private String logiNo;

    public String getLogiCode() {
        return logiCode;
    }

    public String getLogiInformation() {
        return logiInformation;
    }

    public List<Delivery> getTrace_list() {
        return trace_list;
    }

    public String getLogiVO() {
        return logiVO;
    }

    public String getLogiNo() {
        return logiNo;
    }
}
