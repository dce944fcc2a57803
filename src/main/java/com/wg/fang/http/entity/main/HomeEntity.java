/*
 * Home page response that bundles banner adverts with lists of new, second-hand and rental houses,
 * plus the inherited state flag and message. Each getter returns its field as is, so a list that
 * was never set comes back as null, unlike NewHouseBean.getItems.
 */
package com.wg.fang.http.entity.main;

import com.wg.fang.http.entity.BaseEntity;

import java.util.List;

public class HomeEntity extends BaseEntity {

    /**
     * Holds BannerEntity items, not the ItemAdvertEntity type that AdvertsEntity uses for its
     * adverts.
     */
    private List<BannerEntity> adverts;

    private List<HouseListNewInfo> newHouses;

    private List<HouseListOldInfo> oldHouses;

    private List<HouseListRentInfo> rentHouses;

    public List<BannerEntity> getAdverts() {
        return adverts;
    }

    public void setAdverts(List<BannerEntity> adverts) {
        this.adverts = adverts;
    }

    public List<HouseListNewInfo> getNewHouses() {
        return newHouses;
    }

    public void setNewHouses(List<HouseListNewInfo> newHouses) {
        this.newHouses = newHouses;
    }

    public List<HouseListOldInfo> getOldHouses() {
        return oldHouses;
    }

    public void setOldHouses(List<HouseListOldInfo> oldHouses) {
        this.oldHouses = oldHouses;
    }

    public List<HouseListRentInfo> getRentHouses() {
        return rentHouses;
    }

    public void setRentHouses(List<HouseListRentInfo> rentHouses) {
        this.rentHouses = rentHouses;
    }
}
