/*
 * Requests one push message's detail by wrapping its id in a PushMessageForm and sending it as
 * "getPushMessageDetail" through ApiUtil.executeMethod with a new ProgressSubscriber.
 */
package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.api.ApiUtil;
import com.wg.fang.http.entity.member.PushMessageForm;
import com.wg.fang.http.subscribers.ProgressSubscriber;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;

/**
 * 消息详情Model层
 */
public class PushMessageDetailImpl implements PushMessageDetailModel {
    @Override
    public void requestMessageDetail(SubscriberOnNextListener listener, Context context, int id) {
        ProgressSubscriber subscriber = new ProgressSubscriber<>(listener, context);
        // For example, id 42 is sent as new PushMessageForm(42).
        ApiUtil.executeMethod(subscriber, "getPushMessageDetail", new PushMessageForm(id));
    }
}
