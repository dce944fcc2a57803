package com.wg.fang.http.entity.member;

/**
 * Posted by DialogHintActivity "刷新": the screen named from requests its data again.
 */
public class FreshRequestEntity {
    private String from;

    public FreshRequestEntity(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }
}
