/*
 * Read-only category node whose children are nodes of the same type, so categories form a tree of
 * any depth.
 */
package com.weltevo.wyzj.entity;

import java.util.List;

public class CatBean {
    private String name;
    private List<CatBean> children;
    private String image;
    private String id;

    public String getName() {
        return name;
    }

    public List<CatBean> getChildren() {
        return children;
    }

    public String getImage() {
        return image;
    }

    public String getId() {
        return id;
    }
}
