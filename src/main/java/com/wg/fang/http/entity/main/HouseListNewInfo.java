/*
 * Holds one new-house listing: cover, sale state, room and area lists with formatted text, total
 * and unit price, master and lower prices, area and coordinates. Some getters normalize on read.
 * Total and price go through TextUtils.subZeroAndDot, and masterPrice and lessPrice turn null into
 * zero. The other getters return the stored value as is. NewHouseBean and HomeEntity's newHouses
 * list carry these items.
 */
package com.wg.fang.http.entity.main;

import com.wg.fang.utils.TextUtils;

import java.io.Serializable;
import java.util.List;

public class HouseListNewInfo extends BaseHouseInfo implements Serializable {

    private String cover;
    private String state;
    /**
     * Room values as integers; roomFormat holds their display text separately, and nothing here
     * keeps the two in step.
     */
    private List<Integer> rooms;
    private String roomFormat;
    /**
     * Typed as Number so that both integer and decimal values fit; areaFormat is the matching
     * display text.
     */
    private List<Number> areas;
    private String areaFormat;
    private String total;
    private String price;
    private String priceFormat;
    private Number masterPrice;
    private String masterPriceFormat;
    private String houseTyped;
    private Number lessPrice;
    private String lessPriceFormat;
    private Number area;
    /**
     * Primitive, so an unset latitude or longitude reads as 0.0 rather than null.
     */
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getHouseTyped() {
        return houseTyped;
    }

    public void setHouseTyped(String houseTyped) {
        this.houseTyped = houseTyped;
    }

    /**
     * The getter widens to Double while the setter takes any Number, so set and get values can
     * differ in type.
     */
    public Double getMasterPrice() {
        // Null becomes 0.0, so callers never get null; the stored Number is read as a Double.
        return masterPrice == null ? 0 : masterPrice.doubleValue();
    }

    public void setMasterPrice(Number masterPrice) {
        this.masterPrice = masterPrice;
    }

    public String getMasterPriceFormat() {
        return masterPriceFormat;
    }

    public void setMasterPriceFormat(String masterPriceFormat) {
        this.masterPriceFormat = masterPriceFormat;
    }

    /**
     * The int 0 is boxed to Integer when the field is null; otherwise the stored Number is
     * returned unchanged, so the runtime type varies.
     */
    public Number getLessPrice() {
        return lessPrice == null ? 0 : lessPrice;
    }

    public void setLessPrice(Number lessPrice) {
        this.lessPrice = lessPrice;
    }

    public String getLessPriceFormat() {
        return lessPriceFormat;
    }

    public void setLessPriceFormat(String lessPriceFormat) {
        this.lessPriceFormat = lessPriceFormat;
    }


    /**
     * Unlike HouseListOldInfo.getArea, this returns the raw Number and can be null.
     */
    public Number getArea() {
        return area;
    }

    public void setArea(Number area) {
        this.area = area;
    }


    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }


    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<Integer> getRooms() {
        return rooms;
    }

    public void setRooms(List<Integer> rooms) {
        this.rooms = rooms;
    }

    public String getRoomFormat() {
        return roomFormat;
    }

    public void setRoomFormat(String roomFormat) {
        this.roomFormat = roomFormat;
    }


    public List<Number> getAreas() {
        return areas;
    }

    public void setAreas(List<Number> areas) {
        this.areas = areas;
    }

    public String getAreaFormat() {
        return areaFormat;
    }

    public void setAreaFormat(String areaFormat) {
        this.areaFormat = areaFormat;
    }


    /**
     * The setter stores the raw string; only this getter applies TextUtils.subZeroAndDot.
     */
    public String getTotal() {
        return TextUtils.subZeroAndDot(total);
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPrice() {
        return TextUtils.subZeroAndDot(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceFormat() {
        return priceFormat;
    }

    public void setPriceFormat(String priceFormat) {
        this.priceFormat = priceFormat;
    }
}
