/*
 * Serializable wrapper around a nested result whose data holds a list of Delivery trace entries,
 * reached through getResult().getData().getTraceDetails().
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;
import java.util.List;

public class LogisticsJD implements Serializable {


    private JdBean result;

    public JdBean getResult() {
        return result;
    }

    /**
     * These are inner, non-static classes with no setters, and code in this file never assigns
     * their fields. Any link in the chain may be null.
     */
    public class JdBean {

        ItemBean data;

        public ItemBean getData() {
            return data;
        }
    }

    public class ItemBean {

        List<Delivery> traceDetails;

        public List<Delivery> getTraceDetails() {
            return traceDetails;
        }
    }
}
