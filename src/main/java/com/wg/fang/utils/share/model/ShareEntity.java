/*
 * Holds the link, title, thumbnail address and description that ShareUtil puts into a UMWeb share,
 * plus a type value set through setType.
 */
package com.wg.fang.utils.share.model;

/**
 * 分享内容：type 0 为网页链接
 */
public class ShareEntity {
    private String url;
    private String title;
    /**
     * ShareUtil skips the thumbnail when this is null or empty.
     */
    private String thumb_Url;
    private int type;
    private String description;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb_Url() {
        return thumb_Url;
    }

    public void setThumb_Url(String thumb_Url) {
        this.thumb_Url = thumb_Url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
