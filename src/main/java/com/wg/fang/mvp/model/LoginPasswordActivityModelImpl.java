/*
 * Sends the password login request by wrapping the caller's listener and context in a new
 * ProgressSubscriber and passing it, the name "loginMobilePassword" and the LoginPasswordEntity to
 * ApiUtil.executeMethod.
 */
package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.api.ApiUtil;
import com.wg.fang.http.entity.member.LoginPasswordEntity;
import com.wg.fang.http.subscribers.ProgressSubscriber;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;

/**
 * 本页面回调
 */
public class LoginPasswordActivityModelImpl implements LoginPasswordActivityModel {
    @Override
    public void loginMobilePassword(SubscriberOnNextListener subscriberOnNextListener, Context context, LoginPasswordEntity loginPasswordEntity) {
        // The subscriber is built anew per call, so repeated login attempts each get their own
        // subscriber.
        ProgressSubscriber progressSubscriber = new ProgressSubscriber<LoginPasswordEntity>(subscriberOnNextListener, context);
        ApiUtil.executeMethod(progressSubscriber, "loginMobilePassword", loginPasswordEntity);
    }
}
