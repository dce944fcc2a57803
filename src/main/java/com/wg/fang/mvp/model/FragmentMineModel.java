/*
 * Declares one request, refreshing user info, taking a result listener and a context.
 */
package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.subscribers.SubscriberOnNextListener;

/**
 * 个人中心Model层
 */
public interface FragmentMineModel {
    void refreshUserInfo(SubscriberOnNextListener listener, Context context);
}
