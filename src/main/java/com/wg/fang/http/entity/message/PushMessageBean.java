/*
 * Wraps the push message list answer. getItems hands out the stored list itself, so it may be null
 * and callers should check.
 */
package com.wg.fang.http.entity.message;

import com.wg.fang.http.entity.BaseEntity;
import java.util.List;

/**
 * 推送消息列表 (api/push).
 */
public class PushMessageBean extends BaseEntity {
    private List<ItemMessage> items;

    public List<ItemMessage> getItems() {
        return items;
    }
}
