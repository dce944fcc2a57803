/*
 * Sends each password request through ApiUtil.executeMethod with a new ProgressSubscriber that
 * wraps the caller's listener and context; the string passed with it names the operation.
 */
package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.api.ApiUtil;
import com.wg.fang.http.entity.member.UserPasswordEntity;
import com.wg.fang.http.subscribers.ProgressSubscriber;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;

public class UpdatePasswordModelImpl implements UpdatePasswordModel {

    @Override
    public void sendMobileCode(SubscriberOnNextListener onNextListener, Context context, String mobile) {
        ProgressSubscriber progressSubscriber = new ProgressSubscriber(onNextListener, context);
        // The mobile number is sent as a bare string instead of a form object.
        ApiUtil.executeMethod(progressSubscriber, "sendMobileCode", mobile);
    }

    @Override
    public void userPassword(SubscriberOnNextListener onNextListener, Context context, UserPasswordEntity userPasswordEntity) {
        ProgressSubscriber progressSubscriber = new ProgressSubscriber(onNextListener, context);
        ApiUtil.executeMethod(progressSubscriber, "userPassword", userPasswordEntity);
    }
}
