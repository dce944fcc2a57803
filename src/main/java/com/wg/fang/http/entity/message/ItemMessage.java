/*
 * One read-only row of the push message list: an id, a title, and the creation time kept as the
 * server's text rather than parsed into a date.
 */
package com.wg.fang.http.entity.message;

/**
 * 推送消息: an item of api/push.
 */
public class ItemMessage {
    private int id;
    private String title;
    private String createTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }
}
