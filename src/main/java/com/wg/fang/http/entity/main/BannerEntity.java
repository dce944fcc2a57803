/*
 * Read-only banner item; image and url have no setters, so only deserialization fills them.
 */
package com.wg.fang.http.entity.main;

/**
 * 首页轮播广告: adverts[] of api/index.
 */
public class BannerEntity {
    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
