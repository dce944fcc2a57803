/*
 * Response wrapping a list of new-house listings with the inherited state flag and message.
 */
package com.wg.fang.http.entity.main;

import com.wg.fang.http.entity.BaseEntity;

import java.util.ArrayList;

/**
 * 新房列表
 */

public class NewHouseBean extends BaseEntity {

   private ArrayList<HouseListNewInfo> items;

    public ArrayList<HouseListNewInfo> getItems() {
        // Null becomes a new empty list on each call, so callers can loop without a check; adding
        // to that list does not change the field.
        return items == null?new ArrayList<>():items;
    }

    public void setItems(ArrayList<HouseListNewInfo> items) {
        this.items = items;
    }
}
