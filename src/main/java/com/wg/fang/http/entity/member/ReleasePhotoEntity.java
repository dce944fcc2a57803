package com.wg.fang.http.entity.member;

import android.net.Uri;

/**
 * A photo of the release form: path of the local file (being uploaded), url once uploaded, and
 * whether it is the cover or its upload failed. An entry with neither is the add slot.
 */
public class ReleasePhotoEntity {
    private String path;
    private Uri uri;
    private String url;
    private boolean cover;
    private boolean fail;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isCover() {
        return cover;
    }

    public void setCover(boolean cover) {
        this.cover = cover;
    }

    public boolean isFail() {
        return fail;
    }

    public void setFail(boolean fail) {
        this.fail = fail;
    }
}
