/*
 * Read-only tag entry with name, subtitle and id, all Strings that read null unless assigned.
 */
package com.weltevo.wyzj.entity;

import java.util.List;

public class HomeTagGoods {
    private String tagName;
    private String subTitle;
    private String id;

    public String getTagName() {
        return tagName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getId() {
        return id;
    }
}
