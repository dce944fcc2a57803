/*
 * Groups navigation bar settings: a NaviBean, a text string, and flags for transparency and a
 * share button. It is a plain data holder with no base type and is not Serializable. Both flags
 * are false unless set.
 */
package com.wg.fang.http.entity.main;

/**
 * 导航条相关配置组
 */
public class NaviBarEntity {
    private NaviBean navi;
    private String text;
    private boolean transparent;
    private boolean share;//可以在上面添加分享按钮

    public NaviBean getNavi() {
        return navi;
    }

    public void setNavi(NaviBean navi) {
        this.navi = navi;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isTransparent() {
        return transparent;
    }

    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }
}
