package com.wg.fang.http.entity.main;

/**
 * Page info a web page returns from GetMetaInfo(): share data and toolbar settings.
 */
public class WebviewInfo {
    private String title;
    private String url;
    private String cover;
    private String description;
    private NaviBarEntity naviBar;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public NaviBarEntity getNaviBar() {
        return naviBar;
    }
}
