package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.entity.BaseEntity;
import com.wg.fang.http.entity.member.AccountUpdateBean;
import com.wg.fang.http.entity.member.SettingUserEntity;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;

/**
 * Model for the settings screen. Each call reports its result only through the given listener, and
 * the context goes to a ProgressSubscriber built for that call.
 */
public interface SettingActivityModel {

    /**
     * 获取个人信息
     *
     * @param onNextListener
     * @param context
     */
    void getUser(SubscriberOnNextListener<SettingUserEntity> onNextListener, Context context);

    /**
     * 修改个人信息
     *
     * @param onNextListener
     * @param context
     * @param accountUpdateBean
     */
    void updateInfo(SubscriberOnNextListener onNextListener, Context context, AccountUpdateBean accountUpdateBean);

    /**
     * 登出
     *
     * @param onNextListener
     * @param context
     */
    void signoutUser(SubscriberOnNextListener<BaseEntity> onNextListener, Context context);
}
