package com.wg.fang.http.entity.member;

import java.io.Serializable;

/**
 * 条件选项: an option of a filter or of a release form (defineTyped, defineDirection, ...). The
 * server sends id (a bit value for defineSubsidiary) and name; check, min/max, room and sortDesc are
 * set by the client for its filter lists.
 */
public class ClassInfo implements Serializable {
    private int id;
    private String name;
    private boolean check;
    private Double min;
    private Double max;
    private int room;
    private boolean sortDesc;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public Double getMin() {
        return min;
    }

    public Double getMax() {
        return max;
    }

    public int getRoom() {
        return room;
    }

    public void setRoom(int room) {
        this.room = room;
    }

    public boolean isSortDesc() {
        return sortDesc;
    }

    public void setSortDesc(boolean sortDesc) {
        this.sortDesc = sortDesc;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public void setMax(double max) {
        this.max = max;
    }
}
