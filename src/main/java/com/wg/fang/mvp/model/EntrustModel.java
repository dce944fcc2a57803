package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.entity.main.EntrustForm;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;

/**
 * 网络请求Model接口
 */
public interface EntrustModel {
    /**
     * 发送验证码请求
     *
     * @param subscriberOnNextListener  回调
     * @param context                   上下文
     * @param mobile                    手机号码
     */
    void sendMobileCode(SubscriberOnNextListener subscriberOnNextListener, Context context, String mobile);

    /**
     * 发布委托请求
     *
     * @param subscriberOnNextListener 回调
     * @param context                  上下文
     * @param entrustForm              发布委托表单
     */
    void submitEntrust(SubscriberOnNextListener subscriberOnNextListener, Context context, EntrustForm entrustForm);
}
