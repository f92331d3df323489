/*
 * Holds one media file's metadata: id, title, time added, duration, paths, mime type and thumbnail
 * shape. Identity rests on id alone.
 */
package com.weltevo.wyzj.video;

public class MediaInfo {
    /**
     * 媒体文件存放在手机被记录的id
     */
    public int id;
    /**
     * 媒体显示的标题
     */
    public String title;
    /**
     * 媒体文件添加到手机的时间
     */
    public long addTime;

    public int duration;

    /**
     * 缩略图全路径
     */
    public String thumbnailPath;

    /**
     * 文件全路径
     */
    public String filePath;

    /**
     * 文件的mime类型
     */
    public String mimeType;

    /**
     * 缩略图是否是方形
     */
    public boolean isSquare;

    public int type;

    @Override
    public boolean equals(Object obj) {

        if (obj == null)
            return false;

        // Requires the exact same class, so a subclass instance never equals a MediaInfo.
        if (obj.getClass() == this.getClass()) {
            MediaInfo t = (MediaInfo) obj;
            return this.id == t.id;
        } else
            return false;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, matching equals, which compares only id.
        return id;
    }
}
