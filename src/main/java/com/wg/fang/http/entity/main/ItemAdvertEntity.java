/*
 * Read-only advert item with getters only; its image and url come from deserialization.
 */
package com.wg.fang.http.entity.main;

/**
 * 列表页顶部广告: adverts[] of api/universal/advert/{code}/{cityId}.
 */
public class ItemAdvertEntity {
    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
