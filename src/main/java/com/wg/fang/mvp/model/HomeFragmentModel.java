/*
 * Declares three requests: home data for a HomeForm, enabled cities and an app update check.
 * Unlike most models here, each takes the context before the listener.
 */
package com.wg.fang.mvp.model;

import android.content.Context;

import com.wg.fang.http.entity.main.HomeForm;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;

/**
 * 网络请求Model接口
 */
public interface HomeFragmentModel {
    void homeIndex(Context context, SubscriberOnNextListener subscriberOnNextListener, HomeForm homeForm);

    void enableCities(Context context, SubscriberOnNextListener onSubscriberNext);

    void updateApp(Context context, SubscriberOnNextListener onSubscriberNext);
}
