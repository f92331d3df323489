/*
 * Read-only entry of content, name and images texts and an int type, which reads 0 when never
 * assigned.
 */
package com.weltevo.wyzj.entity;

public class JinGangBean {
    private String content;
    private String name;
    private String images;
    private int type;

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getImages() {
        return images;
    }

    public int getType() {
        return type;
    }
}
