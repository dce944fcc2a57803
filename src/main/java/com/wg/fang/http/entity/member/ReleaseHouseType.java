package com.wg.fang.http.entity.member;

/**
 * Sticky event opening a release screen from the manage list: position of the row (-1: none) and
 * id of the listing to edit (0: a new one).
 */
public class ReleaseHouseType {
    private int type;
    private int position;
    private int id;

    public ReleaseHouseType(int type, int position, int id) {
        this.type = type;
        this.position = position;
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public int getId() {
        return id;
    }
}
