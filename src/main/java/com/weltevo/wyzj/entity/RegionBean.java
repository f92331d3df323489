/*
 * Read-only region name and code pair, both null unless assigned.
 */
package com.weltevo.wyzj.entity;

public class RegionBean {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
