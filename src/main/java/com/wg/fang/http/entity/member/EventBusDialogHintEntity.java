package com.wg.fang.http.entity.member;

/**
 * Sticky event for DialogHintActivity: from names the screen that opened it.
 */
public class EventBusDialogHintEntity {
    private String from;

    public EventBusDialogHintEntity(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }
}
