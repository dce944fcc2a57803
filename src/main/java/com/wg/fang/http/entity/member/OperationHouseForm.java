package com.wg.fang.http.entity.member;

import java.util.ArrayList;

/**
 * 房源批量操作: the body of delete/off/on/refresh; objects are the listing ids.
 */
public class OperationHouseForm {
    private ArrayList<Integer> objects;

    public void setObjects(ArrayList<Integer> objects) {
        this.objects = objects;
    }
}
