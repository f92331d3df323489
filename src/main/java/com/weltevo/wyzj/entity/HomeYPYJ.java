/*
 * Read-only entry of a background image, tag name and id, all held as Strings.
 */
package com.weltevo.wyzj.entity;

public class HomeYPYJ {
    private String backImage;
    private String tagName;
    private String id;

    public String getBackImage() {
        return backImage;
    }

    public String getTagName() {
        return tagName;
    }

    public String getId() {
        return id;
    }
}
