package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.entity.member.LoginPasswordEntity;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;

/**
 * 网络请求
 */
public interface LoginPasswordActivityModel {
    /**
     * 网络请求
     *
     * @param subscriberOnNextListener 回调
     * @param context                  上下文
     * @param loginPasswordEntity      用户信息
     */
    void loginMobilePassword(SubscriberOnNextListener subscriberOnNextListener, Context context, LoginPasswordEntity loginPasswordEntity);
}
