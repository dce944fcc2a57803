/*
 * Response carrying the list of enabled cities with the inherited state and message; getCities
 * returns null if the list was never set.
 */
package com.wg.fang.http.entity.main;

import com.wg.fang.http.entity.BaseEntity;

import java.util.List;

/**
 * 可用城市
 */

public class EnableCityBean extends BaseEntity {
    private List<EnableCityInfo> cities;

    public List<EnableCityInfo> getCities() {
        return cities;
    }

    public void setCities(List<EnableCityInfo> cities) {
        this.cities = cities;
    }
}
