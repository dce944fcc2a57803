/*
 * Write-only search criteria that setters fill. The object itself goes out as the body through
 * BaseForm's getParams, and isCache stays false, so results never enter the page cache.
 */
package com.wg.fang.http.entity.main;

import com.wg.fang.http.entity.BaseForm;
import com.wg.fang.http.entity.member.MinMaxValue;

/**
 * 租房列表/地图查询: the body of POST api/rent/view. The map sends lat/lng bounds and index 0.
 */
public class RentHouseSearchForm extends BaseForm {
    private int cityId;
    private int index;
    private String keyWord;
    private MinMaxValue<Integer> price;
    private MinMaxValue<Double> area;
    private String style;
    /**
     * room, cityId and index are primitive, so unset means 0, while keyWord, the ranges and the
     * strings stay null.
     */
    private int room;
    private String direction;
    private String renovation;
    private String sortField;
    /**
     * Defaults to false until setSortDesc is called.
     */
    private boolean sortDesc;
    /**
     * Typed as Number so either integer or decimal bounds fit; both stay null unless setLat and
     * setLng are called.
     */
    private MinMaxValue<Number> lat;
    private MinMaxValue<Number> lng;

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setPrice(MinMaxValue<Integer> price) {
        this.price = price;
    }

    public void setArea(MinMaxValue<Double> area) {
        this.area = area;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setRoom(int room) {
        this.room = room;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setRenovation(String renovation) {
        this.renovation = renovation;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public void setSortDesc(boolean sortDesc) {
        this.sortDesc = sortDesc;
    }

    public void setLat(MinMaxValue<Number> lat) {
        this.lat = lat;
    }

    public void setLng(MinMaxValue<Number> lng) {
        this.lng = lng;
    }
}
