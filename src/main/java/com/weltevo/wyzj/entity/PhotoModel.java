/*
 * Mutable state of one photo or video item: video flag, progress, local path, progress text, url,
 * video image, raw bytes and an orientation flag.
 */
package com.weltevo.wyzj.entity;

public class PhotoModel {
    private boolean video;
    /**
     * setProgress applies no bound, so any int is stored as given.
     */
    private int progress;
    private String path;
    private String proText;
    private String url;
    private String videoImage;
    /**
     * No setter fills it here, and getmByte returns the array itself, so callers share it and can
     * change its contents.
     */
    private byte[] mByte;
    private boolean oritation_flag;

    public boolean isVideo() {
        return video;
    }

    public int getProgress() {
        return progress;
    }

    public String getPath() {
        return path;
    }

    public String getProText() {
        return proText;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public byte[] getmByte() {
        return mByte;
    }

    public void setProText(String proText) {
        this.proText = proText;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public void setOritation_flag(boolean oritation_flag) {
        this.oritation_flag = oritation_flag;
    }
}
