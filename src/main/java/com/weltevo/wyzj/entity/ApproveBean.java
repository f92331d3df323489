/*
 * Read-only holder of a name and a picture URL, with only the default constructor.
 */
package com.weltevo.wyzj.entity;

public class ApproveBean {
    private String name;
    private String pictureUrl;

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }
}
