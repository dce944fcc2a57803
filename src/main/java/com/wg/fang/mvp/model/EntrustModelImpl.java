/*
 * Issues the code request for a mobile number and the entrust submission, each through
 * ApiUtil.executeMethod with a newly built subscriber wrapping the caller's listener and context.
 */
package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.api.ApiUtil;
import com.wg.fang.http.entity.main.EntrustForm;
import com.wg.fang.http.subscribers.MapProgressSubscriber;
import com.wg.fang.http.subscribers.ProgressSubscriber;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;

/**
 * 网络请求Model接口实现类
 */
public class EntrustModelImpl implements EntrustModel {
    /**
     * 获取验证码
     */
    @Override
    public void sendMobileCode(SubscriberOnNextListener subscriberOnNextListener, Context context, String mobile) {
        ProgressSubscriber progressSubscriber = new ProgressSubscriber<>(subscriberOnNextListener, context);
        ApiUtil.executeMethod(progressSubscriber, "sendMobileCode", mobile);
    }

    /**
     * 提交委托
     */
    @Override
    public void submitEntrust(SubscriberOnNextListener subscriberOnNextListener, Context context, EntrustForm entrustForm) {
        // The submission is wrapped in MapProgressSubscriber, not the ProgressSubscriber used for
        // the code request, so the two requests go through different subscriber classes.
        MapProgressSubscriber mapProgressSubscriber = new MapProgressSubscriber<>(subscriberOnNextListener, context);
        ApiUtil.executeMethod(mapProgressSubscriber, "submitEntrust", entrustForm);
    }
}
