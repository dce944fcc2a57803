/*
 * Wraps a list of listing rows as items, which is null until set; the getter returns the stored
 * list itself, not a copy.
 */
package com.wg.fang.http.entity.member;

import com.wg.fang.http.entity.BaseEntity;

import java.util.ArrayList;

//房源列表数据集合
public class HouseListBean extends BaseEntity {
    private ArrayList<ItemHouseListInfo> items;

    public ArrayList<ItemHouseListInfo> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemHouseListInfo> items) {
        this.items = items;
    }


}
