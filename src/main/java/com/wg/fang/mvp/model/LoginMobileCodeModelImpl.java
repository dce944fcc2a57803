/*
 * Handles code-based login in two calls: sendMobileCode requests a code for a number, and
 * loginMobileCode sends the login entity under the "mobileCodeLogin" request name. Both wrap the
 * listener and context in a new ProgressSubscriber for ApiUtil.executeMethod.
 */
package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.api.ApiUtil;
import com.wg.fang.http.entity.member.LoginMobileCodeEntity;
import com.wg.fang.http.subscribers.ProgressSubscriber;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;

/**
 * 网络请求Model接口实现类
 */
public class LoginMobileCodeModelImpl implements LoginMobileCodeModel {

    /**
     * 获取验证码
     */
    @Override
    public void sendMobileCode(SubscriberOnNextListener subscriberOnNextListener, Context context, String mobile) {
        // This uses the same request name as the code requests in AccountUpdateModelImpl and
        // EntrustModelImpl.
        ProgressSubscriber progressSubscriber = new ProgressSubscriber<LoginMobileCodeEntity>(subscriberOnNextListener, context);
        ApiUtil.executeMethod(progressSubscriber, "sendMobileCode", mobile);

    }

    /**
     * 验证码登录
     */
    @Override
    public void loginMobileCode(SubscriberOnNextListener subscriberOnNextListener, Context context, LoginMobileCodeEntity loginMobileCodeEntity) {
        ProgressSubscriber progressSubscriber = new ProgressSubscriber<LoginMobileCodeEntity>(subscriberOnNextListener, context);
        ApiUtil.executeMethod(progressSubscriber, "mobileCodeLogin", loginMobileCodeEntity);
    }
}
