package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.entity.member.AccountUpdateBean;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;

/**
 * 账号信息修改Model层
 */
public interface AccountUpdateModel {
    /**
     * 修改用户信息
     *
     * @param listener                 回调
     * @param context                  上下文
     * @param accountUpdateBean        修改参数
     */
    void updateInfo(SubscriberOnNextListener listener, Context context, AccountUpdateBean accountUpdateBean);

    /**
     * 发送验证码
     *
     * @param listener 回调
     * @param context  上下文
     * @param phone    手机号
     */
    void sendMobileCode(SubscriberOnNextListener listener, Context context, String phone);
}
