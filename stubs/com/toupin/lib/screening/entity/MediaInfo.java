/* Stand-in for the casting library's com.toupin.lib.screening.entity.MediaInfo: what is sent to the renderer. */
package com.toupin.lib.screening.entity;

public class MediaInfo {

    private String mediaId;
    private String url;
    private String title;
    private int mediaType;

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getUrl() {
        return url;
    }
}
