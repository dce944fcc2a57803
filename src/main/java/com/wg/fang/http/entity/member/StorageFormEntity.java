package com.wg.fang.http.entity.member;

/**
 * 图片上传: the body of POST api/storage (mime png or jpg, base64 data).
 */
public class StorageFormEntity {
    private String mime;
    private String base64;

    public void setMime(String mime) {
        this.mime = mime;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }
}
