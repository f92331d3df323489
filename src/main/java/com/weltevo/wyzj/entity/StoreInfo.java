/*
 * Read-only holder of five string values such as count and postage; no constructor or setter
 * assigns them, so they stay null unless filled by reflection.
 */
package com.weltevo.wyzj.entity;

public class StoreInfo {
    private String postAlias;
    private String count;
    private String postage;
    private String postPicture;
    private String postId;

    public String getPostAlias() {
        return postAlias;
    }

    public String getCount() {
        return count;
    }

    public String getPostage() {
        return postage;
    }

    public String getPostPicture() {
        return postPicture;
    }

    public String getPostId() {
        return postId;
    }
}
