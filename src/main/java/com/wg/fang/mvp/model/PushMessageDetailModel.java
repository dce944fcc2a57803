package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.subscribers.SubscriberOnNextListener;

/**
 * 消息详情页面Model层
 */
public interface PushMessageDetailModel {
    /**
     * 请求消息详情
     * @param listener 回调
     * @param context  上下文
     * @param id       消息ID
     */
    void requestMessageDetail(SubscriberOnNextListener listener, Context context, int id);
}
