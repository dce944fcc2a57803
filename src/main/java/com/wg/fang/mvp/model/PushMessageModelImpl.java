/*
 * Requests the push message list as "getPushMessage" with a new NoParamsNoCacheForm, since the
 * list takes no arguments, through a ProgressSubscriber wrapping the caller's listener and
 * context.
 */
package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.api.ApiUtil;
import com.wg.fang.http.entity.NoParamsNoCacheForm;
import com.wg.fang.http.subscribers.ProgressSubscriber;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;

/**
 * 消息列表Model层
 */
public class PushMessageModelImpl implements PushMessageModel {
    @Override
    public void requestMessageList(SubscriberOnNextListener listener, Context context) {
        ProgressSubscriber subscriber = new ProgressSubscriber<>(listener, context);
        ApiUtil.executeMethod(subscriber, "getPushMessage", new NoParamsNoCacheForm());
    }
}
