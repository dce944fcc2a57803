/*
 * Holds one row of a house list: id, title and name, cover image, area and house type, create and
 * update times, state counters, visits, a check flag and three prices. Each price is stored twice,
 * as a raw Number and as a preformatted String. The two are set independently, so nothing here
 * keeps them in step. Numeric prices go in as any Number subtype and come out as double.
 */
package com.wg.fang.http.entity.member;

import java.io.Serializable;

//房源列表的数据
public class ItemHouseListInfo implements Serializable {
    /**
     * Exposed through the pair isCheck and setCheck; starts false.
     */
    private boolean isCheck;
    private String area;
    private String areaFormat;
    private String cover;
    private String houseTyped;
    private int id;
    private String lessPriceFormat;
    /**
     * Using Number lets callers pass Integer, Long or Double. java.lang.Number is Serializable, so
     * the class stays serializable by type.
     */
    private Number lessPrice;
    private Number masterPrice;
    private String masterPriceFormat;
    private String name;
    private String title;
    private String createTime;
    private String lastUpdateTime;
    /**
     * A plain int, so an unset state reads as 0, as indexState and visits also do.
     */
    private int infoState;
    private int indexState;
    private int visits;

    private Number price;
    private String priceFormat;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public String getPriceFormat() {
        return priceFormat;
    }

    public void setPriceFormat(String priceFormat) {
        this.priceFormat = priceFormat;
    }

    /**
     * Unboxes through doubleValue, so it throws NullPointerException if setPrice was never called
     * or was given null. An Integer 350 comes back as 350.0.
     */
    public double getPrice() {
        return price.doubleValue();
    }

    public void setPrice(Number price) {
        this.price = price;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getInfoState() {
        return infoState;
    }

    public void setInfoState(int infoState) {
        this.infoState = infoState;
    }

    public int getIndexState() {
        return indexState;
    }

    public void setIndexState(int indexState) {
        this.indexState = indexState;
    }

    public int getVisits() {
        return visits;
    }

    public void setVisits(int visits) {
        this.visits = visits;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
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

    public String getHouseTyped() {
        return houseTyped;
    }

    public void setHouseTyped(String houseTyped) {
        this.houseTyped = houseTyped;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLessPriceFormat() {
        return lessPriceFormat;
    }

    public void setLessPriceFormat(String lessPriceFormat) {
        this.lessPriceFormat = lessPriceFormat;
    }

    /**
     * Follows the same rule as getPrice: lessPrice must be non-null before this is called.
     */
    public double getLessPrice() {
        return lessPrice.doubleValue();
    }

    public void setLessPrice(Number lessPrice) {
        this.lessPrice = lessPrice;
    }

    /**
     * masterPrice must be non-null. A Long above 2^53 can lose precision when it is turned into
     * double.
     */
    public double getMasterPrice() {
        return masterPrice.doubleValue();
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
