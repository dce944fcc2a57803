/*
 * Sends the two account requests, the user update and the verification code, by wrapping the
 * caller's listener and context in a new ProgressSubscriber and handing it to
 * ApiUtil.executeMethod with a request name and the argument.
 */
package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.api.ApiUtil;
import com.wg.fang.http.entity.member.AccountUpdateBean;
import com.wg.fang.http.subscribers.ProgressSubscriber;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;

/**
 * 本页面相关操作
 */
public class AccountUpdateModelImpl implements AccountUpdateModel {
    @Override
    public void updateInfo(SubscriberOnNextListener listener, Context context, AccountUpdateBean accountUpdateBean) {
        // Each call builds its own subscriber, so two overlapping requests never share one.
        ProgressSubscriber progressSubscriber = new ProgressSubscriber<>(listener, context);
        ApiUtil.executeMethod(progressSubscriber, "updateUser", accountUpdateBean);
    }

    @Override
    public void sendMobileCode(SubscriberOnNextListener listener, Context context, String phone) {
        ProgressSubscriber progressSubscriber = new ProgressSubscriber<>(listener, context);
        ApiUtil.executeMethod(progressSubscriber, "sendMobileCode", phone);
    }
}
