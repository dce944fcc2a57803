/*
 * Holds one push message's detail, read-only. content is markup to be rendered as HTML rather than
 * shown as plain text, and createTime stays the server's string.
 */
package com.wg.fang.http.entity.message;

/**
 * 消息详情: info of api/push/{id}; content is HTML.
 */
public class PushMessageDetailInfo {
    private String title;
    private String createTime;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }
}
