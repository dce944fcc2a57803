package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.subscribers.SubscriberOnNextListener;

/**
 * 消息列表Model层
 */
public interface PushMessageModel {
    /**
     * 请求消息列表
     * @param listener 回调
     * @param context  上下文
     */
    void requestMessageList(SubscriberOnNextListener listener, Context context);
}
