/*
 * Groups one MediaDir with a list of its MediaInfo entries.
 */
package com.weltevo.wyzj.video;

import java.util.List;

public class MediaCache {
    public MediaDir dir;
    public List<MediaInfo> list;
}
