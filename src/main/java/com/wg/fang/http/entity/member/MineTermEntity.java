package com.wg.fang.http.entity.member;

/**
 * A menu row of the 我的 tab: its text, icon and the screen it opens (null: not available yet).
 */
public class MineTermEntity {
    private String name;
    private int sourceId;
    private Class<?> aClass;

    public MineTermEntity(String name, int sourceId, Class<?> aClass) {
        this.name = name;
        this.sourceId = sourceId;
        this.aClass = aClass;
    }

    public String getName() {
        return name;
    }

    public int getSourceId() {
        return sourceId;
    }

    public Class<?> getaClass() {
        return aClass;
    }
}
