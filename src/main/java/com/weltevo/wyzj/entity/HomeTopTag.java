/*
 * Mutable tag record whose tag id, tag name and post id each have a getter and a setter, so it can
 * be built in code as well as read.
 */
package com.weltevo.wyzj.entity;

public class HomeTopTag {
    private String tagId;
    private String tagName;
    private String postId;

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public String getPostId() {
        return postId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }
}
