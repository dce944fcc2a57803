package com.wg.fang.http.entity.main;

import com.wg.fang.http.entity.BaseEntity;

/**
 * 图片上传 (POST api/storage) answer: url is the address of the stored image.
 */
public class UploadEntity extends BaseEntity {
    private String url;

    public String getUrl() {
        return url;
    }
}
