package com.wg.fang.http.entity.main;

/**
 * 导航目的地 of a web page (naviBar.navi of GetMetaInfo()): coordinates and address text.
 */
public class NaviBean {
    private String lng;
    private String lat;
    private String add;

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public String getAdd() {
        return add;
    }
}
