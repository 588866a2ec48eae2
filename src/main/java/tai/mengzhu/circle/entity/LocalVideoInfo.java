/*
 * Carries one video's name, path, size, duration, date value and id, plus a checked flag.
 * Extending LitePalSupport gives instances LitePal's save and query support. Apart from that, the
 * class holds only plain getters and setters, with no checks.
 */
package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

public class LocalVideoInfo extends LitePalSupport {

    private String name;
    private String url;
    private long size;
    private long duration;
    private long dateLong;
    /**
     * id is an ordinary field set from the constructor or setId; nothing here generates, checks or
     * keeps it unique.
     */
    private long id;
    /**
     * The checked flag is plain state changed only through setChecked; the no-arg constructor
     * starts it false.
     */
    private boolean isChecked;

    /**
     * Chains to the full constructor with empty strings, zeros and false, so after default
     * construction name and url are empty rather than null.
     */
    public LocalVideoInfo() {
        this("", "", 0L, 0L, 0L, 0L, false);
    }

    public LocalVideoInfo(String name, String url, long size, long duration, long dateLong, long id, boolean isChecked) {
        super();
        this.name = name;
        this.url = url;
        this.size = size;
        this.duration = duration;
        this.dateLong = dateLong;
        this.id = id;
        this.isChecked = isChecked;
    }

    public final long getDateLong() {
        return this.dateLong;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final long getSize() {
        return this.size;
    }

    public final String getUrl() {
        return this.url;
    }

    public final boolean isChecked() {
        return this.isChecked;
    }

    public final void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public final void setDateLong(long dateLong) {
        this.dateLong = dateLong;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
