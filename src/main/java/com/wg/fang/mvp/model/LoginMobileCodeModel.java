package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.entity.member.LoginMobileCodeEntity;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;

/**
 * 网络请求Model接口
 */
public interface LoginMobileCodeModel {
    /**
     * 手机验证码登录
     */
    void loginMobileCode(SubscriberOnNextListener subscriberOnNextListener, Context context, LoginMobileCodeEntity loginMobileCodeEntity);

    /**
     * 发送验证码
     */
    void sendMobileCode(SubscriberOnNextListener subscriberOnNextListener, Context context, String mobile);
}
