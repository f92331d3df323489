/*
 * Describes one media folder by name, type, file count and thumbnail. Two folders are equal when
 * their dirName values are equal, so sets and maps treat same-named folders as one entry.
 */
package com.weltevo.wyzj.video;

/**
 * 文件夹
 */

public class MediaDir {

    public int id;
    public String dirName;
    public int type;
    public int resId;
    public int fileCount;
    public String thumbnailUrl;
    public String VideoDirPath;

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        if (obj.getClass() == this.getClass()) {
            MediaDir t = (MediaDir) obj;
            return this.dirName.equals(t.dirName);
        } else
            return false;
    }

    @Override
    public int hashCode() {
        // Hashes only dirName, in line with equals; a null name hashes to 0.
        return dirName == null ? 0 : dirName.hashCode();
    }
}
