/*
 * Implements the settings model by turning each call into one remote request. It wraps the
 * caller's listener and context in a new ProgressSubscriber and hands that subscriber, an
 * operation name and a form to ApiUtil.executeMethod, so the listener receives the result
 * asynchronously.
 */
package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.api.ApiUtil;
import com.wg.fang.http.entity.BaseEntity;
import com.wg.fang.http.entity.NoParamsNoCacheForm;
import com.wg.fang.http.entity.member.AccountUpdateBean;
import com.wg.fang.http.entity.member.SettingUserEntity;
import com.wg.fang.http.subscribers.ProgressSubscriber;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;

public class SettingActivityModelImpl implements SettingActivityModel {

    @Override
    public void getUser(SubscriberOnNextListener<SettingUserEntity> onNextListener, Context context) {
        ProgressSubscriber progressSubscriber = new ProgressSubscriber(onNextListener, context);
        // Requests that take no parameters send an empty NoParamsNoCacheForm rather than null.
        ApiUtil.executeMethod(progressSubscriber, "getUser", new NoParamsNoCacheForm());
    }

    @Override
    public void updateInfo(SubscriberOnNextListener onNextListener, Context context, AccountUpdateBean accountUpdateBean) {
        ProgressSubscriber progressSubscriber = new ProgressSubscriber(onNextListener, context);
        // The operation name sent is "updateUser", not this method's name, so renaming the method
        // does not change the request.
        ApiUtil.executeMethod(progressSubscriber, "updateUser", accountUpdateBean);
    }

    @Override
    public void signoutUser(SubscriberOnNextListener<BaseEntity> onNextListener, Context context) {

        ProgressSubscriber progressSubscriber = new ProgressSubscriber(onNextListener, context);
        ApiUtil.executeMethod(progressSubscriber, "signoutUser", new NoParamsNoCacheForm());
    }
}
