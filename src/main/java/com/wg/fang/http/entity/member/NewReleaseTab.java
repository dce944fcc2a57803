package com.wg.fang.http.entity.member;

/**
 * Sticky event for MenageHouseActivity: the tab to open (1 second-hand, 2 rental).
 */
public class NewReleaseTab {
    private int type;

    public NewReleaseTab(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
