/*
 * Response wrapping a list of rental listings with the inherited state flag and message.
 */
package com.wg.fang.http.entity.main;

import com.wg.fang.http.entity.BaseEntity;

import java.util.ArrayList;

/**
 * 租房列表
 */
public class RentHouseBean extends BaseEntity {
    private ArrayList<HouseListRentInfo> items;

    public ArrayList<HouseListRentInfo> getItems() {
        // Unlike NewHouseBean.getItems, this returns null when items was never set.
        return items;
    }

    public void setItems(ArrayList<HouseListRentInfo> items) {
        this.items = items;
    }
}
