/*
 * Holds one second-hand house listing: id, name, type, title, master and lower prices with display
 * text, area and cover. Unlike HouseListNewInfo, prices are strings that pass through
 * TextUtils.subZeroAndDot when read. Area is read as a primitive double, with null mapped to 0.
 * The class has no base type and is not Serializable.
 */
package com.wg.fang.http.entity.main;

import com.wg.fang.utils.TextUtils;

public class HouseListOldInfo {

    private int id;
    private String name;
    private String houseTyped;
    private String title;
    /**
     * Kept as a String here, whereas HouseListNewInfo stores the same price as a Number.
     */
    private String masterPrice;
    private String masterPriceFormat;
    private String lessPrice;
    private String lessPriceFormat;
    /**
     * Stored as a Number so that integer and decimal values both fit; getArea flattens it to a
     * double.
     */
    private Number area;
    private String areaFormat;
    private String cover;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHouseTyped() {
        return houseTyped;
    }

    public void setHouseTyped(String houseTyped) {
        this.houseTyped = houseTyped;
    }

    /**
     * Only the getter applies TextUtils.subZeroAndDot; the stored string stays as the setter
     * received it.
     */
    public String getMasterPrice() {
        return TextUtils.subZeroAndDot(masterPrice);
    }

    public void setMasterPrice(String masterPrice) {
        this.masterPrice = masterPrice;
    }

    public String getMasterPriceFormat() {
        return masterPriceFormat;
    }

    public void setMasterPriceFormat(String masterPriceFormat) {
        this.masterPriceFormat = masterPriceFormat;
    }

    public String getLessPrice() {
        return TextUtils.subZeroAndDot(lessPrice);
    }

    public void setLessPrice(String lessPrice) {
        this.lessPrice = lessPrice;
    }

    public String getLessPriceFormat() {
        return lessPriceFormat;
    }

    public void setLessPriceFormat(String lessPriceFormat) {
        this.lessPriceFormat = lessPriceFormat;
    }

    public double getArea() {
        // 0 when the response omits it.
        return area == null ? 0 : area.doubleValue();
    }

    public void setArea(Number area) {
        this.area = area;
    }

    public String getAreaFormat() {
        return areaFormat;
    }

    public void setAreaFormat(String areaFormat) {
        this.areaFormat = areaFormat;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

}
