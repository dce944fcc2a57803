/*
 * Read-only list item filled by deserialization; getPrice is the one getter that reformats its
 * value.
 */
package com.wg.fang.http.entity.main;

import com.wg.fang.utils.TextUtils;
import java.io.Serializable;

/**
 * 租房列表项 (home, rent list and map). price is numeric text, shown without trailing zeros;
 * lat/lng are BD-09.
 */
public class HouseListRentInfo extends BaseHouseInfo implements Serializable {
    private String cover;
    private String houseTyped;
    private String style;
    private String areaFormat;
    private String lastUpdateTime;
    /**
     * Kept as text so that getPrice can trim it; priceFormat is returned as it is.
     */
    private String price;
    private String priceFormat;
    /**
     * These are primitive, so an item without coordinates reads as 0.0.
     */
    private double lat;
    private double lng;

    public String getCover() {
        return cover;
    }

    public String getHouseTyped() {
        return houseTyped;
    }

    public String getStyle() {
        return style;
    }

    public String getAreaFormat() {
        return areaFormat;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getPriceFormat() {
        return priceFormat;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * Trimming happens on every call and leaves the stored text unchanged.
     */
    public String getPrice() {
        // Same treatment as HouseListNewInfo.getPrice: "1500.00" gives "1500".
        return TextUtils.subZeroAndDot(price);
    }
}
