package com.wg.fang.http.entity.member;

/**
 * Posted after a 二手房 listing was edited: view replaces the row at position (-1: reload the list).
 */
public class ReleaseOldHouseSuccess {
    private int position;
    private int id;
    private ItemHouseListInfo view;

    public ReleaseOldHouseSuccess(int position, int id, ItemHouseListInfo view) {
        this.position = position;
        this.id = id;
        this.view = view;
    }

    public int getPosition() {
        return position;
    }

    public ItemHouseListInfo getView() {
        return view;
    }
}
