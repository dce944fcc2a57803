/*
 * Three house categories, each carrying the lowercase string that type() returns.
 */
package com.wg.fang.enums;

public enum HouseTypeEnum {
    NEWHOUSE("newhouse"),
    OLDHOUSE("oldhouse"),
    RENTHOUSE("renthouse");
    private final String type;

    private HouseTypeEnum(String s) {
        type = s;
    }

    public String type() {
        return type;
    }
}
