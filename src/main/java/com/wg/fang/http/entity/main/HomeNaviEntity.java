/*
 * Holds one home module navigation entry: an int image value, a display name and a Class to open.
 * It is not a response type, so it has no state flag.
 */
package com.wg.fang.http.entity.main;

import java.io.Serializable;

/**
 * 模块导航
 */

public class HomeNaviEntity implements Serializable {
    private int image;
    private String namedString;
    /**
     * Raw Class with no type bound, so any class can be stored here and callers must check or cast
     * it.
     */
    private Class intentClss;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getNamedString() {
        return namedString;
    }

    public void setNamedString(String namedString) {
        this.namedString = namedString;
    }

    public Class getIntentClss() {
        return intentClss;
    }

    public void setIntentClss(Class intentClss) {
        this.intentClss = intentClss;
    }
}
