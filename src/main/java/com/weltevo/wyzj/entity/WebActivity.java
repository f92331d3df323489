/*
 * Read-only pair of a picture string and a url.
 */
package com.weltevo.wyzj.entity;

public class WebActivity {
    private String pic;
    private String url;

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }
}
