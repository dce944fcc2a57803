package com.wg.fang.http.entity.main;

import java.io.Serializable;

/**
 * Fields shared by the house list items: id, name (楼盘/小区名) and title.
 */
public class BaseHouseInfo implements Serializable {
    private int id;
    private String name;
    private String title;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }
}
